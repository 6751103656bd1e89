/*
 * Tests how the application picks its server settings. The start-up values point at the local test
 * server. ServerSettingsStore.saveServerSettings chooses the entry whose API equals the running
 * SDK level, and the other entry when none matches.
 */
package com.elmerel.common.application;

import static org.junit.Assert.assertEquals;

import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.ServerSettingsDataModel;
import com.elmerel.common.modules.ServerSettingsStore;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts with its server settings; the entry for the device's API level wins over the default. */
@RunWith(RobolectricTestRunner.class)
public class BritannicaApplictionTest {

    @Test
    public void startsWithTheDefaultSettingsPointingAtThisMachine() {
        BritannicaAppliction app = BritannicaAppliction.getInstance();
        // userUrl must be the Drupal base URL with /user appended.
        assertEquals("http://127.0.0.1:8765/drupal", app.serverSettings.Config_Drupal_Service_Base_URL);
        assertEquals("http://127.0.0.1:8765/drupal/user", AppConfig.userUrl);
    }

    @Test
    public void settingsForThisApiLevelWinOverTheDefault() {
        ServerSettingsDataModel fallback = new ServerSettingsDataModel();
        // API -10 matches no real SDK level, so this entry wins only when no entry matches; the
        // limits 10 and 20 show which entry was picked.
        fallback.API = -10;
        fallback.Config_Query_Limit = 10;
        ServerSettingsDataModel thisLevel = new ServerSettingsDataModel();
        thisLevel.API = android.os.Build.VERSION.SDK_INT;
        thisLevel.Config_Query_Limit = 20;
        ServerSettingsStore.saveServerSettings(Arrays.asList(fallback, thisLevel));
        assertEquals(20, BritannicaAppliction.getInstance().serverSettings.Config_Query_Limit);

        // Saving only the fallback must replace the earlier choice, so the limit goes back from 20
        // to 10.
        ServerSettingsStore.saveServerSettings(Arrays.asList(fallback));
        assertEquals(10, BritannicaAppliction.getInstance().serverSettings.Config_Query_Limit);
    }
}
