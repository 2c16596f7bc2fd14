/*
 * Gives VPN screens a shared link to the running VPN service. After binding with
 * serviceConnection, the connection stores the service and registers the screen as its current
 * activity. New log lines then reach addLogEntry, and loadQueuedLogs fills in earlier ones.
 * unbindVpnService drops that registration before unbinding. Subclasses supply the status, entry
 * and queue handlers.
 */
package renz.javacodez.vpn.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.Toast;

import renz.javacodez.vpn.service.RenzInjectorService;
import renz.javacodez.vpn.service.RenzOpenVPNservice;

public abstract class BaseVpnActivity extends Activity {
    public static RenzInjectorService injectorService;
    public RenzOpenVPNservice vpnService;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            BaseVpnActivity.this.vpnService = ((RenzOpenVPNservice.LocalBinder) binder).getService();
            // Registering before loading the queue means lines logged from now on go straight to
            // addLogEntry.
            BaseVpnActivity.this.vpnService.activity = BaseVpnActivity.this;
            loadQueuedLogs();
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            BaseVpnActivity.this.vpnService = null;
        }
    };

    public final void unbindVpnService() {
        if (this.vpnService != null) {
            // Stops the service from calling a screen that is going away.
            this.vpnService.activity = null;
        }
        unbindService(this.serviceConnection);
        // Android does not call onServiceDisconnected on a normal unbind, so the field is reset
        // here.
        this.vpnService = null;
    }

    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public abstract void onStatusUpdate(RenzOpenVPNservice.StatusUpdate update);

    public abstract void addLogEntry(RenzOpenVPNservice.LogEntry entry);

    public abstract void loadQueuedLogs();
}
