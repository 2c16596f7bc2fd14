/*
 * Checks that the settings screen starts under Robolectric with a preference screen attached after
 * setup.
 */
package renz.javacodez.vpn.activities;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RocketTunnelPrefsTest {
    @Test
    public void opensWithItsSettings() {
        assertNotNull(Robolectric.setupActivity(RocketTunnelPrefs.class).getPreferenceScreen());
    }
}
