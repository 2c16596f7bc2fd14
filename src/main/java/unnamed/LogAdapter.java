/*
 * Shows log entries in a RecyclerView, one row per entry in the platform's one-line text layout.
 * It reads the given list directly, so whoever changes that list must notify the adapter. A
 * long-press on a row is passed to the listener with the row's position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import renz.javacodez.vpn.service.RenzOpenVPNservice;

public final class LogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<RenzOpenVPNservice.LogEntry> entries;
    // Told of a long-press on a row, with the row's position
    public AdapterView.OnItemLongClickListener listener;

    public LogAdapter(List<RenzOpenVPNservice.LogEntry> entries) {
        this.entries = entries;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is made.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
        // The position is read when the press happens, not when the holder is made, because
        // holders are reused for other rows. The listener must be set before any long-press, and
        // the AdapterView argument is null.
        holder.itemView.setOnLongClickListener(view -> this.listener.onItemLongClick(null, view, holder.getAdapterPosition(), holder.getItemId()));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(this.entries.get(position).message);
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }
}
