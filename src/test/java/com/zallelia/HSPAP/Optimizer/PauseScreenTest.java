/*
 * Checks PauseScreen's five-second hold. Dismiss and the image stay invisible and back is ignored
 * until 5000 ms of main-looper time have passed. Then the loaded interstitial is shown once if the
 * screen is still in front, and dismiss opens MainActivity with "key" set to "1". Time moves with
 * idleFor, and shown ads are counted from log lines.
 */
package com.zallelia.HSPAP.Optimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PauseScreenTest {
    /**
     * Counts the line that InterstitialAd.show writes under the "Ads" tag.
     */
    private static long adsShown() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals("Interstitial ad shown.")).count();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void revealsDismissAfterFiveSecondsShowingTheLoadedAd() {
        PauseScreen pause = Robolectric.buildActivity(PauseScreen.class).setup().get();
        // 4000 ms plus the 1000 ms below make 5000. Splitting them lets the hidden state be
        // checked just before the threshold.
        idleFor(4000);
        assertEquals(View.INVISIBLE, pause.findViewById(R.id.dismiss).getVisibility());
        assertEquals(View.INVISIBLE, pause.findViewById(R.id.imgDisp).getVisibility());
        assertFalse(pause.getSupportActionBar().isShowing());
        pause.onBackPressed();
        // Back is swallowed during the hold; the screen must not finish.
        assertFalse(pause.isFinishing());
        idleFor(1000);
        assertEquals(1, adsShown());
        assertEquals(View.VISIBLE, pause.findViewById(R.id.dismiss).getVisibility());
        assertEquals(View.VISIBLE, pause.findViewById(R.id.imgDisp).getVisibility());
        assertEquals(View.GONE, pause.findViewById(R.id.progressBar).getVisibility());
        assertEquals(pause.getString(R.string.services_stopped), ((TextView) pause.findViewById(R.id.textView)).getText().toString());
        pause.findViewById(R.id.dismiss).performClick();
        Intent main = shadowOf(pause).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("key"));
        assertTrue(pause.isFinishing());
    }

    @Test
    public void aStoppedScreenRevealsDismissWithoutShowingTheAd() {
        ActivityController<PauseScreen> controller = Robolectric.buildActivity(PauseScreen.class).setup();
        // Stopping before five seconds must skip the ad but still reveal dismiss once the time
        // passes.
        controller.pause().stop();
        idleFor(5000);
        assertEquals(0, adsShown());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.dismiss).getVisibility());
    }
}
