/*
 * Half-speed smooth scroller built from any Context: it doubles the time LinearSmoothScroller
 * computes for each scroll distance.
 */
package renz.javacodez.vpn.activities;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class ContextSlowScroller extends LinearSmoothScroller {
    public ContextSlowScroller(Context context) {
        super(context);
    }

    @Override
    public final int calculateTimeForScrolling(int dx) {
        return super.calculateTimeForScrolling(dx) * 2;
    }
}
