/*
 * Checks that the application makes a 44-character id starting with the date and saves it in the
 * "uuidCache" preferences. It then checks that onCreate reuses that id when run again and that
 * each created activity is recorded as current.
 */
package com.zenbevio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSavesTheIdOnceAndTracksActivities() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        String id = MainApplication.uuid;
        assertEquals(44, id.length());
        assertTrue(id.startsWith(AppUtils.getDateString()));
        assertEquals(id, app.getSharedPreferences("uuidCache", 0).getString("uuidString", ""));

        // With the field cleared, onCreate can only get the same value back from the saved
        // preference.
        MainApplication.uuid = null;
        app.onCreate();
        assertEquals(id, MainApplication.uuid);

        Activity activity = Robolectric.buildActivity(SplashAdActivityTO.class).create().get();
        assertSame(activity, app.getCurrentActivity());
    }
}
