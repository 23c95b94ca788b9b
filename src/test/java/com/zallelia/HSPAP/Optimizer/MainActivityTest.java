/*
 * Drives MainActivity under Robolectric. It checks the on and off screen looks, the ad start-up
 * under consent, the service start and stop on a tap, the reaction to DOWNLOAD_UPDATED broadcasts
 * and the menu's outgoing intents. Every test starts from open(), which builds a resumed activity
 * and advances the main looper by 500 ms. Looks are read back as the resource ids recorded by
 * Robolectric's bitmap shadows. Started services and activities come from ShadowApplication
 * queues, and each getNext call takes one entry in order.
 */
package com.zallelia.HSPAP.Optimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.zallelia.HSPAP.Optimizer";
    /**
     * Used both as a probe for hasReceiverForIntent and as a template: tests copy it with new
     * Intent(UPDATE) before adding extras, so the constant itself never carries one.
     */
    private static final Intent UPDATE = new Intent("DOWNLOAD_UPDATED");

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowApplication app;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        app = shadowOf(activity.getApplication());
        // The activity defers its service check by 500 ms after resume, as
        // resumeFollowsTheRunningServiceAfter500Ms pins. Idling here lets that first check finish
        // before any test looks at the screen.
        idle(500);
    }

    /**
     * Makes the ActivityManager report one running service named TaskerService. Code that reads
     * the running-service list then sees it as running, though nothing was started.
     */
    private void serviceRuns() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(activity, TaskerService.class);
        shadowOf(activity.getSystemService(ActivityManager.class)).setServices(List.of(info));
    }

    /**
     * Works only for BitmapDrawable; any other drawable makes the cast throw ClassCastException.
     * It returns the resource id the bitmap was decoded from, so it can be compared with
     * R.drawable ids.
     */
    private static int resourceOf(Drawable drawable) {
        return shadowOf(((BitmapDrawable) drawable).getBitmap()).getCreatedFromResId();
    }

    private int background() {
        return resourceOf(activity.findViewById(R.id.constraintbg).getBackground());
    }

    private int image() {
        return resourceOf(((ImageView) activity.findViewById(R.id.bgoff)).getDrawable());
    }

    private TextView infotext() {
        return activity.findViewById(R.id.infotext);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensWithStoppedLookAdsOnceAndTheReceiver() {
        assertEquals(R.drawable.bg_color_blue, background());
        assertEquals(R.drawable.offoff, image());
        assertEquals(activity.getString(R.string.infotext), infotext().getText().toString());
        assertFalse(activity.getSupportActionBar().isShowing());
        // The counts must be exactly one each: initializing twice or loading the banner twice
        // would fail. The lines come from the log calls in MobileAds.initialize and AdView.loadAd.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals("Mobile Ads initialized.")).count());
        assertEquals(1, ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals("Banner ad loaded.")).count());
        assertTrue(app.hasReceiverForIntent(UPDATE));
        // Destroying must unregister the receiver, which the next assertion checks.
        controller.destroy();
        assertFalse(app.hasReceiverForIntent(UPDATE));
        // Robolectric ends infinite animators once frames run, so the rings are checked on creation.
        MainActivity created = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(((PulsatorLayout) created.findViewById(R.id.pulsator)).isStarted());
    }

    @Test
    public void noAdsStartWhileTheConsentFormIsUnanswered() {
        // Drops the activity from open() and its logs, so only the activity built below is
        // counted.
        controller.destroy();
        ShadowLog.clear();
        // A static flag. The finally block resets it so later tests in the same JVM see no consent
        // form.
        ConsentInformation.consentRequired = true;
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            idle(500);
        } finally {
            ConsentInformation.consentRequired = false;
        }
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    @Test
    public void tapStartsTheServiceAndADeniedNotificationPermissionToasts() {
        // With notifications off, a tap must ask for POST_NOTIFICATIONS. Robolectric does not
        // answer, so the test passes the denied result itself, reusing request code 101.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        activity.findViewById(R.id.bgoff).performClick();
        idle(500);
        // Robolectric only records the start intent; the service does not run here.
        assertEquals(TaskerService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(R.drawable.bg_color, background());
        assertEquals(R.drawable.onon, image());
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(101, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Notification is not Enabled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapWhileRunningStopsTheServiceAndOpensPauseScreen() {
        serviceRuns();
        activity.findViewById(R.id.bgoff).performClick();
        assertEquals(TaskerService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.offoff, image());
        assertFalse(activity.getSupportActionBar().isShowing());
        // Stopping from the main screen hands over to PauseScreen and finishes this activity.
        assertEquals(PauseScreen.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void broadcastsShowTheConnectionStateUnlessShowRedErrorIsOff() {
        activity.sendBroadcast(new Intent(UPDATE).putExtra("errorOccurred", true));
        // Robolectric delivers broadcasts through the main looper, so idle(0) runs the pending
        // onReceive before the assertions.
        idle(0);
        assertEquals(R.drawable.bg_color_error, background());
        assertEquals(activity.getString(R.string.noconnection), infotext().getText().toString());
        // An update with no errorOccurred extra must restore the normal blue look and text.
        activity.sendBroadcast(new Intent(UPDATE));
        idle(0);
        assertEquals(R.drawable.bg_color_blue, background());
        assertEquals(activity.getString(R.string.infotext), infotext().getText().toString());
        // commit writes at once, so the next broadcast already sees showRedError as false.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("showRedError", false).commit();
        activity.sendBroadcast(new Intent(UPDATE).putExtra("errorOccurred", true));
        idle(0);
        assertEquals(R.drawable.bg_color_blue, background());
    }

    @Test
    public void resumeFollowsTheRunningServiceAfter500Ms() {
        serviceRuns();
        controller.pause().resume();
        // Idling 499 ms and then 1 ms pins the switch to the running look at exactly 500 ms after
        // resume.
        idle(499);
        assertEquals(R.drawable.bg_color_blue, background());
        idle(1);
        assertEquals(R.drawable.bg_color, background());
        assertEquals(R.drawable.onon, image());
        // A colour of 0 is fully transparent, so the info text is hidden while running.
        assertEquals(0, infotext().getCurrentTextColor());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void menuOpensPagesAndSettings() {
        activity.onCreateOptionsMenu(new RoboMenu(activity));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        // Rating first tries the market: scheme. Robolectric accepts any activity intent unless
        // checkActivities is on, so this intent is simply recorded.
        assertEquals("market://details?id=com.zallelia.HSPAP.Optimizer", app.getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent share = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.privacy));
        assertEquals("https://privacy.example/home", app.getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.pro));
        // The paid app's page is the store page with ".NoAds" added to the package id.
        assertEquals(STORE_PAGE + ".NoAds", app.getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertEquals(Settings.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // Opening Settings also finishes the main screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreAppAnswers() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        // From here startActivity throws ActivityNotFoundException for intents nothing resolves.
        // Only the http store page has a resolver, so the market intent fails and the activity
        // must fall back to the web page.
        app.checkActivities(true);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        assertEquals(STORE_PAGE, app.getNextStartedActivity().getDataString());
    }
}
