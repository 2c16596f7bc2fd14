package renz.javacodez.vpn.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayDeque;

import renz.javacodez.vpn.activities.BaseVpnActivity;

public class RenzOpenVPNservice extends Service {
    public final ArrayDeque<LogEntry> logQueue = new ArrayDeque<>();
    // The bound screen that new entries are handed to, or null
    public BaseVpnActivity activity;

    @Override
    public final IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    // The list sees the entry before the queue does, so a reconnect reset keeps it in both
    public final void log(String message) {
        LogEntry entry = new LogEntry(message);
        if (this.activity != null) {
            this.activity.addLogEntry(entry);
        }
        this.logQueue.add(entry);
    }

    public final class LocalBinder extends Binder {
        public final RenzOpenVPNservice getService() {
            return RenzOpenVPNservice.this;
        }
    }

    public static final class LogEntry {
        public final String message;

        public LogEntry(String message) {
            this.message = message;
        }
    }

    public static final class StatusUpdate {
    }
}
