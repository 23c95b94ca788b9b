/*
 * Exercises Settings under Robolectric. Six interval switches behave as one radio group and write
 * a millisecond string as "time" in the "Interval" preferences, which TaskerService reads each
 * round. A turbo switch is unlocked by the rewarded ad and remembered as "checkreward" in the
 * "RewardVideo" preferences. SWITCHES and VALUES are parallel arrays: index i pairs a switch with
 * the string it stores.
 */
package com.zallelia.HSPAP.Optimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final int[] SWITCHES = {R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch4, R.id.switch5, R.id.switch6};
    private static final String[] VALUES = {"500", "700", "1000", "2000", "3000", "5000"};

    /**
     * The same file Settings writes. Robolectric resets shared preferences between tests, so each
     * test starts with no "time" key.
     */
    private final SharedPreferences interval = RuntimeEnvironment.getApplication().getSharedPreferences("Interval", Context.MODE_PRIVATE);

    private static Settings open() {
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    private static void assertOnlyChecked(Settings settings, int checked) {
        for (int i = 0; i < SWITCHES.length; i++) {
            // The message VALUES[i] names the switch whose checked state is wrong.
            assertEquals(VALUES[i], i == checked, ((SwitchCompat) settings.findViewById(SWITCHES[i])).isChecked());
        }
    }

    @Test
    public void eachIntervalSwitchStoresItsValueAndUnchecksTheOthers() {
        Settings settings = open();
        // Clicking from last to first moves the check every time. The first click, on switch6,
        // stores "5000" and must uncheck switch3, which is checked by default.
        for (int i = SWITCHES.length - 1; i >= 0; i--) {
            settings.findViewById(SWITCHES[i]).performClick();
            assertEquals(VALUES[i], interval.getString("time", null));
            assertOnlyChecked(settings, i);
        }
    }

    @Test
    public void openingRestoresTheStoredSwitchAndWritesNothing() {
        // With nothing stored, index 2 ("1000") is checked, the same default TaskerService uses.
        // Opening must not write it back.
        assertOnlyChecked(open(), 2);
        assertFalse(interval.contains("time"));
        interval.edit().putString("time", "3000").commit();
        // A stored "3000" is at index 4, so switch5 alone is checked.
        assertOnlyChecked(open(), 4);
    }

    @Test
    public void rewardedVideoUnlocksTurboForLaterVisits() {
        // Resumed but not yet idle, so the rewarded ad has not loaded.
        Settings settings = Robolectric.buildActivity(Settings.class).create().start().resume().get();
        SwitchCompat turbo = settings.findViewById(R.id.SCBSwitch);
        View video = settings.findViewById(R.id.btnVideo);
        // The load callback is still queued on the main looper, so this click only logs under
        // "ContentValues" and changes nothing.
        video.performClick();
        assertTrue(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(l -> l.msg.equals("The rewarded ad wasn't ready yet.")));
        assertFalse(turbo.isChecked());
        assertEquals(settings.getString(R.string.turbo_hspa_addon_disabled), turbo.getText().toString());
        assertEquals(View.VISIBLE, video.getVisibility());
        // Runs the queued load. The next click shows the ad, which pays its reward immediately.
        shadowOf(Looper.getMainLooper()).idle();
        video.performClick();
        String enabled = settings.getString(R.string.turbo_hspa_addon_enabled);
        assertTrue(turbo.isChecked());
        assertEquals(enabled, turbo.getText().toString());
        assertEquals(Color.parseColor("#8BC34A"), turbo.getCurrentTextColor());
        assertEquals(enabled, ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, video.getVisibility());
        assertTrue(settings.getSharedPreferences("RewardVideo", Context.MODE_PRIVATE).getBoolean("checkreward", false));
        // A fresh Settings must read "checkreward" and open already unlocked, with the video
        // button hidden.
        Settings later = open();
        assertEquals(enabled, ((SwitchCompat) later.findViewById(R.id.SCBSwitch)).getText().toString());
        assertEquals(View.INVISIBLE, later.findViewById(R.id.btnVideo).getVisibility());
    }

    @Test
    public void backButtonAndSystemBackOpenTheMainScreen() {
        Settings settings = open();
        // Both back paths must start MainActivity; each getNextStartedActivity call takes one of
        // the two intents.
        settings.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.btnback).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
