/*
 * Robolectric tests of the log screen, driven through one real service instance bound to the test
 * application. Each test writes lines through the service's log method and opens the screen. It
 * then checks that the screen's entries match the service's queue and which row is last fully
 * visible. The tests cover queued history, live lines and the reset past 30, copying to the
 * clipboard, clearing, and unbinding on destroy.
 */
package renz.javacodez.vpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.text.ClipboardManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import renz.javacodez.vpn.R;
import renz.javacodez.vpn.service.RenzOpenVPNservice;

@RunWith(RobolectricTestRunner.class)
public class RocketTunnelPlusLogTest {
    RenzOpenVPNservice service = Robolectric.setupService(RenzOpenVPNservice.class);
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void bindService() {
        // Makes the screen's bindService connect to this same service instance.
        shadowOf(this.app).setComponentNameAndServiceForBindService(new ComponentName(this.app, RenzOpenVPNservice.class), this.service.onBind(null));
    }

    void log(int lines) {
        for (int i = 0; i < lines; i++) {
            this.service.log("line " + i);
        }
    }

    ActivityController<RocketTunnelPlusLog> open() {
        ActivityController<RocketTunnelPlusLog> controller = Robolectric.buildActivity(RocketTunnelPlusLog.class).setup();
        // Lets posted work, such as the binding callback and scrolling, finish before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return controller;
    }

    void assertShown(RocketTunnelPlusLog screen, int last) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The screen's list must hold the same entries as the queue, in the same order.
        assertEquals(new ArrayList<>(this.service.logQueue), screen.entries);
        // This checks that the list is scrolled to the newest row; -1 means there are no rows.
        assertEquals(last, ((LinearLayoutManager) screen.logList.getLayoutManager()).findLastCompletelyVisibleItemPosition());
    }

    void assertCopied(String text) {
        assertEquals(text, ((ClipboardManager) this.app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("Log Copied!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openShowsQueuedLogAtNewest() {
        log(40);
        // 40 lines are indexed 0 to 39, so the newest row is 39.
        assertShown(open().get(), 39);
    }

    @Test
    public void liveLinesAppendAndReconnectResetsPast30() {
        RocketTunnelPlusLog screen = open().get();
        log(30);
        this.service.log("Reconnecting...");
        // The first Reconnecting line makes 31 entries, so the newest is at index 30.
        assertShown(screen, 30);
        this.service.log("Reconnecting...");
        // The second arrives past 30 lines and resets the log, leaving only itself in both list
        // and queue, at index 0.
        assertShown(screen, 0);
    }

    @Test
    public void copyLogCopiesEveryMessage() {
        log(2);
        shadowOf(open().get()).clickMenuItem(R.id.action_copy_log);
        // Each message is copied with a trailing newline.
        assertCopied("line 0\nline 1\n");
    }

    @Test
    public void clearLogEmptiesListAndQueue() {
        log(2);
        RocketTunnelPlusLog screen = open().get();
        shadowOf(screen).clickMenuItem(R.id.action_clear_log);
        assertTrue(this.service.logQueue.isEmpty());
        assertShown(screen, -1);
        // A freshly opened screen is empty too, since the queue was cleared.
        assertShown(open().get(), -1);
    }

    @Test
    public void leaveUnbindsService() {
        // After destroy, a later log line must not reach the old screen, and no connection may
        // stay bound.
        RocketTunnelPlusLog screen = open().destroy().get();
        this.service.log("late");
        assertTrue(screen.entries.isEmpty());
        assertTrue(shadowOf(this.app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void longPressCopiesThatEntry() {
        log(2);
        open().get().logList.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // Only the pressed entry at position 1 is copied.
        assertCopied("line 1\n");
    }
}
