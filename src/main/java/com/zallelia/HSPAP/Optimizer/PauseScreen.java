/*
 * Shows a waiting screen that ends after a fixed delay and may show a full-screen interstitial ad
 * when the delay ends. onCreate starts the ad load, binds the status text, progress bar and
 * dismiss button, and posts a 5000 ms callback on the main looper. The load callback stores the
 * ad, or null on failure, in interstitialAd. The onStart and onStop overrides keep the started
 * flag current. When the delay ends, onDelayElapsed shows the ad only if both of these allow it,
 * and then swaps the progress bar for the finished state. The dismiss button opens MainActivity
 * and closes this screen.
 */
package com.zallelia.HSPAP.Optimizer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PauseScreen extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);

    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails. The
     * delayed callback reads it only once, so an ad that loads after the 5 s mark is never shown
     * by this screen.
     */
    private InterstitialAd interstitialAd;
    /**
     * True only between onStart and onStop, so the ad is shown only while this activity is in the
     * started state.
     */
    private boolean started;

    public Button dismissButton;

    public ImageView imageDisplay;

    public TextView statusText;

    private ProgressBar progress;

    private Animation animation;

    /**
     * Holds no members; the public constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Lets the anonymous load callback store the loaded ad, or clear it with null.
     */
    public static final void setInterstitialAd(PauseScreen pauseScreen, InterstitialAd ad) {
        pauseScreen.interstitialAd = ad;
    }

    /**
     * Before onCreate assigns the button, control reaches the e6.i_2.n call with the field name
     * and this method returns null.
     */
    public final Button getDismissButton() {
        Button button = this.dismissButton;
        if (button != null) {
            return button;
        }
        e6.i_2.n("dismissButton");
        return null;
    }

    public final ImageView getImageDisplay() {
        ImageView imageView = this.imageDisplay;
        if (imageView != null) {
            return imageView;
        }
        e6.i_2.n("imageDisplay");
        return null;
    }

    public final TextView getStatusText() {
        TextView textView = this.statusText;
        if (textView != null) {
            return textView;
        }
        e6.i_2.n("statusText");
        return null;
    }

    public final void setDismissButton(Button button) {
        e6.i_2.e(button, "<set-?>");
        this.dismissButton = button;
    }

    public final void setImageDisplay(ImageView imageView) {
        e6.i_2.e(imageView, "<set-?>");
        this.imageDisplay = imageView;
    }

    public final void setStatusText(TextView textView) {
        e6.i_2.e(textView, "<set-?>");
        this.statusText = textView;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pause_main);
        AdRequest adRequest = new AdRequest.Builder().build();
        e6.i_2.d(adRequest, "build(...)");
        // The load runs asynchronously and reports through one of the two callbacks. It may finish
        // before or after the 5 s delay, and the UI below does not wait for it.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                e6.i_2.e(adError, "adError");
                String errorMessage = adError.toString();
                if (errorMessage != null) {
                    Log.d("ContentValues", errorMessage);
                }
                PauseScreen.setInterstitialAd(PauseScreen.this, null);
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                e6.i_2.e(interstitialAd, "interstitialAd");
                Log.d("ContentValues", "Ad was loaded.");
                PauseScreen.setInterstitialAd(PauseScreen.this, interstitialAd);
            }
        });
        // A single Animation instance is attached to both the status text and the progress bar.
        this.animation = AnimationUtils.loadAnimation(this, R.anim.animation);
        View viewFindViewById = findViewById(R.id.textView);
        e6.i_2.d(viewFindViewById, "findViewById(...)");
        setStatusText((TextView) viewFindViewById);
        getStatusText().setAnimation(this.animation);
        View viewFindViewById2 = findViewById(R.id.progressBar);
        e6.i_2.d(viewFindViewById2, "findViewById(...)");
        ProgressBar progressBar = (ProgressBar) viewFindViewById2;
        this.progress = progressBar;
        if (progressBar == null) {
            e6.i_2.n("progress");
            progressBar = null;
        }
        progressBar.setAnimation(this.animation);
        final PauseScreen pauseScreen = this;
        // The callback runs on the main thread after 5000 ms, so onDelayElapsed can touch views
        // directly. It runs whether or not the ad has loaded.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                PauseScreen.onDelayElapsed(pauseScreen);
            }
        }, 5000L);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        View viewFindViewById3 = findViewById(R.id.dismiss);
        e6.i_2.d(viewFindViewById3, "findViewById(...)");
        setDismissButton((Button) viewFindViewById3);
        // The listener is attached now, and onDelayElapsed later sets the same button to VISIBLE.
        // Finishing after startActivity takes this screen off the back stack, so back from
        // MainActivity does not return here.
        getDismissButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PauseScreen.this, MainActivity.class);
                intent.putExtra("key", "1");
                PauseScreen.this.startActivity(intent);
                PauseScreen.this.finish();
            }
        });
    }

    // Shows the interstitial ad if loaded and visible, then reveals the dismiss button and image.
    private static final void onDelayElapsed(PauseScreen pauseScreen) {
        e6.i_2.e(pauseScreen, "this$0");
        InterstitialAd ad = pauseScreen.interstitialAd;
        // The ad is shown only when it has loaded and the activity is started. For example, if the
        // user leaves at 3 s, onStop clears started, so at 5 s only the log line runs. The button,
        // text and image are still updated below in every case.
        if (ad == null || !pauseScreen.started) {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        } else if (ad != null) {
            ad.show(pauseScreen);
        }
        // Looks up the dismiss view again and stores it in the field before changing its
        // visibility.
        View viewFindViewById = pauseScreen.findViewById(R.id.dismiss);
        e6.i_2.d(viewFindViewById, "findViewById(...)");
        pauseScreen.setDismissButton((Button) viewFindViewById);
        pauseScreen.getDismissButton().setVisibility(View.VISIBLE);
        // The status text changes whether or not an ad was shown.
        pauseScreen.getStatusText().setText(pauseScreen.getString(R.string.services_stopped));
        View viewFindViewById2 = pauseScreen.findViewById(R.id.imgDisp);
        e6.i_2.d(viewFindViewById2, "findViewById(...)");
        pauseScreen.setImageDisplay((ImageView) viewFindViewById2);
        pauseScreen.getImageDisplay().setVisibility(View.VISIBLE);
        ProgressBar progressBar = pauseScreen.progress;
        if (progressBar == null) {
            e6.i_2.n("progress");
            progressBar = null;
        }
        // GONE also gives up the progress bar's layout space.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set after super.onStart so a pending delayed callback can show the ad.
        this.started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared when the activity stops, so a delay that ends while the app is in the background
        // skips the ad.
        this.started = false;
    }
}
