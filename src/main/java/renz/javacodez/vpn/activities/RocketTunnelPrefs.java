package renz.javacodez.vpn.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import renz.javacodez.vpn.R;
import renz.javacodez.vpn.service.RenzInjectorService;

public class RocketTunnelPrefs extends PreferenceActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        // Reads the shared injector service reference; the value is not used
        RenzInjectorService injectorService = BaseVpnActivity.injectorService;
        super.onCreate(bundle);
        // Preferences are added only after super.onCreate has set up the activity's preference
        // list.
        addPreferencesFromResource(R.xml.ff_settings);
    }
}
