/*
 * Shows VPN service log entries in a list and lets the user copy or clear them. onCreate builds
 * the RecyclerView over the entries list, points the adapter's listener at this activity and binds
 * the service. loadQueuedLogs copies the service's logQueue into entries, and addLogEntry appends
 * single entries. Each change to entries is followed by an adapter notification, and each clear of
 * the list also clears the service's logQueue. After an entry is added, the list smooth-scrolls to
 * the newest row at half the default speed.
 */
package renz.javacodez.vpn.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

import renz.javacodez.vpn.R;
import renz.javacodez.vpn.service.RenzOpenVPNservice;

import unnamed.LogAdapter;
import unnamed.StringDecoder;

public class RocketTunnelPlusLog extends BaseVpnActivity implements AdapterView.OnItemLongClickListener {
    /**
     * Handed to logAdapter in onCreate and then changed in place, so every edit here must be
     * followed by an adapter notify call.
     */
    public ArrayList<RenzOpenVPNservice.LogEntry> entries;
    public LogAdapter logAdapter;
    public RecyclerView logList;

    /**
     * Status updates are ignored; this screen only reacts to log entries.
     */
    @Override
    public final void onStatusUpdate(RenzOpenVPNservice.StatusUpdate update) {
    }

    @Override
    public final void addLogEntry(RenzOpenVPNservice.LogEntry entry) {
        // A reconnect resets the log once it has grown past 30 entries
        if (entry.message.contains("Reconnecting...") && this.entries.size() > 30) {
            ArrayDeque<RenzOpenVPNservice.LogEntry> logQueue;
            // The local list and the service queue are emptied together, so a later loadQueuedLogs
            // cannot bring the dropped entries back.
            this.entries.clear();
            RenzOpenVPNservice service = this.vpnService;
            // vpnService may be null, in which case only the local list is cleared.
            if (service != null) {
                logQueue = service.logQueue;
            } else {
                logQueue = null;
            }
            if (logQueue != null) {
                logQueue.clear();
            }
            this.logAdapter.notifyDataSetChanged();
        }
        // Example: at 31 entries a "Reconnecting..." message empties the list and becomes item 0,
        // while at 30 entries it is simply appended as item 30.
        this.entries.add(entry);
        this.logAdapter.notifyItemInserted(this.entries.size() - 1);
        int newest = this.entries.size() - 1;
        // The index is checked against the adapter count before a new scroller is aimed at the
        // newest row.
        if (newest >= 0 && newest < this.logAdapter.getItemCount()) {
            ContextSlowScroller scroller = new ContextSlowScroller(this);
            scroller.setTargetPosition(newest);
            this.logList.getLayoutManager().startSmoothScroll(scroller);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ff_activity_vpn_log);
        this.logList = findViewById(R.id.recycler_view);
        this.logList.setLayoutManager(new LinearLayoutManager(this));
        // Row inserts and clears do not change the RecyclerView's own size.
        this.logList.setHasFixedSize(true);
        this.entries = new ArrayList<>();
        this.logAdapter = new LogAdapter(this.entries);
        // Lets the adapter pass long clicks back to onItemLongClick.
        this.logAdapter.listener = this;
        this.logList.setAdapter(this.logAdapter);
        // The service is created if it is not running and is bound as important to this client.
        bindService(new Intent(this, RenzOpenVPNservice.class).setAction(StringDecoder.decode(-2224184665249L)), this.serviceConnection, BIND_AUTO_CREATE | BIND_IMPORTANT);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vpn_log, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        unbindVpnService();
        super.onDestroy();
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the long-pressed entry's message is copied, with a trailing newline.
        if (this.entries.size() > 0) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(this.entries.get(position).message + "\n");
            showMessage("Log Copied!");
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Anything other than copy or clear falls through to the base handler, which is also
        // called after both of these actions.
        if (menuItem.getItemId() != R.id.action_copy_log) {
            // Clearing happens only when there is something to clear, and it also empties the
            // service queue.
            if (menuItem.getItemId() == R.id.action_clear_log && this.entries.size() > 0) {
                this.entries.clear();
                ArrayDeque<RenzOpenVPNservice.LogEntry> logQueue;
                RenzOpenVPNservice service = this.vpnService;
                if (service != null) {
                    logQueue = service.logQueue;
                } else {
                    logQueue = null;
                }
                if (logQueue != null) {
                    logQueue.clear();
                }
                this.logAdapter.notifyDataSetChanged();
            }
        } else {
            // Example: messages "A" and "B" become "A\nB\n"; an empty log copies an empty string.
            StringBuilder sb = new StringBuilder();
            if (this.entries.size() > 0) {
                Iterator<RenzOpenVPNservice.LogEntry> it = this.entries.iterator();
                while (it.hasNext()) {
                    sb.append(it.next().message + "\n");
                }
            }
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(sb.toString());
            showMessage("Log Copied!");
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void loadQueuedLogs() {
        ArrayDeque<RenzOpenVPNservice.LogEntry> logQueue;
        RenzOpenVPNservice service = this.vpnService;
        if (service != null) {
            logQueue = service.logQueue;
        } else {
            logQueue = null;
        }
        if (logQueue != null) {
            // Each queued entry is appended and the adapter refreshed, then the view scrolls
            // toward that entry; the loop stops early if the index falls outside the adapter's
            // item count.
            Iterator<RenzOpenVPNservice.LogEntry> it = logQueue.iterator();
            while (it.hasNext()) {
                this.entries.add(it.next());
                this.logAdapter.notifyDataSetChanged();
                int newest = this.entries.size() - 1;
                if (newest >= 0 && newest < this.logAdapter.getItemCount()) {
                    // Same doubled scroll time as ContextSlowScroller, built from this activity.
                    ActivitySlowScroller scroller = new ActivitySlowScroller(this);
                    scroller.setTargetPosition(newest);
                    this.logList.getLayoutManager().startSmoothScroll(scroller);
                } else {
                    return;
                }
            }
        }
    }
}
