/*
 * Smooth scroller for a RecyclerView that reports twice LinearSmoothScroller's time for any
 * distance, so each scroll runs at half speed.
 */
package renz.javacodez.vpn.activities;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class ActivitySlowScroller extends LinearSmoothScroller {
    public ActivitySlowScroller(BaseVpnActivity baseVpnActivity) {
        super(baseVpnActivity);
    }

    @Override
    public final int calculateTimeForScrolling(int dx) {
        return super.calculateTimeForScrolling(dx) * 2;
    }
}
