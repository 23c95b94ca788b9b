/*
 * Runs a settings screen with two independent controls. Six switches act as a single-choice group
 * for an interval string ("500", "700", "1000", "2000", "3000" or "5000"). The chosen string is
 * stored under key "time" in preferences "Interval", and onCreate reads it back to check the
 * matching switch. A seventh switch marks a turbo add-on that is unlocked by watching a rewarded
 * ad. The reward callback sets the boolean "checkreward" in preferences "RewardVideo", and
 * onResume redraws the add-on switch and the video button from that flag. Both the back key and
 * the back button finish this screen and open MainActivity.
 */
package com.zallelia.HSPAP.Optimizer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class Settings extends AppCompatActivity {

    /**
     * The six interval switches map in order to "500", "700", "1000", "2000", "3000" and "5000".
     */
    private SwitchCompat switchOne;
    private SwitchCompat switchTwo;
    private SwitchCompat switchThree;
    /**
     * Unlike the other switches, this one is public and is reached through getSwitchFour and
     * setSwitchFour.
     */
    public SwitchCompat switchFour;
    private SwitchCompat switchFive;
    private SwitchCompat switchSix;
    /**
     * Has no change listener, so toggling it by hand stores nothing, and the next onResume resets
     * it from the saved flag.
     */
    private SwitchCompat switchTurbo;
    private Button btnBack;
    private Button btnVideo;
    /**
     * Null until RewardedAd.load succeeds; showRewardedAd does nothing but log while it is null.
     */
    private RewardedAd rewardedAd;
    /**
     * Click handler for the video button; it only tries to show the rewarded ad.
     */
    private static final void onVideoButtonClick(Settings this$0, View view) {
        e6.i_2.e(this$0, "this$0");
        this$0.showRewardedAd();
    }

    // Each interval switch stores its value and unchecks the other interval switches.
    private static final void onInterval500Changed(Settings this$0, CompoundButton buttonView, boolean isChecked) {
        e6.i_2.e(this$0, "this$0");
        // Unchecking a switch also calls its listener, with false. Returning here keeps that from
        // writing a value or unchecking others, so one tap produces exactly one write and no chain
        // of updates.
        if (!isChecked) {
            return;
        }
        // onCreate compares the stored string exactly, so this text must match its restore check.
        SharedPreferences.Editor editor = this$0.getSharedPreferences("Interval", MODE_PRIVATE).edit();
        editor.putString("time", "500");
        editor.apply();
        // Each of the other five switches is unchecked in turn. CompoundButton notifies only on a
        // real change, so already-unchecked switches do nothing, and the one that was on reaches
        // the early return above.
        SwitchCompat switchCompat = this$0.switchTwo;
        SwitchCompat switchCompat2 = null;
        if (switchCompat == null) {
            e6.i_2.n("switchtwo");
            switchCompat = null;
        }
        switchCompat.setChecked(false);
        SwitchCompat switchCompat3 = this$0.switchThree;
        if (switchCompat3 == null) {
            e6.i_2.n("switchthree");
            switchCompat3 = null;
        }
        switchCompat3.setChecked(false);
        this$0.getSwitchFour().setChecked(false);
        SwitchCompat switchCompat4 = this$0.switchFive;
        if (switchCompat4 == null) {
            e6.i_2.n("switchfive");
            switchCompat4 = null;
        }
        switchCompat4.setChecked(false);
        SwitchCompat switchCompat5 = this$0.switchSix;
        if (switchCompat5 == null) {
            e6.i_2.n("switchsix");
        } else {
            switchCompat2 = switchCompat5;
        }
        switchCompat2.setChecked(false);
    }

    /**
     * Handler for switchTwo: stores "700" and unchecks switches one, three, four, five and six.
     */
    private static final void onInterval700Changed(Settings this$0, CompoundButton buttonView, boolean isChecked) {
        e6.i_2.e(this$0, "this$0");
        if (!isChecked) {
            return;
        }
        SharedPreferences.Editor editor = this$0.getSharedPreferences("Interval", MODE_PRIVATE).edit();
        editor.putString("time", "700");
        editor.apply();
        SwitchCompat switchCompat = this$0.switchOne;
        SwitchCompat switchCompat2 = null;
        if (switchCompat == null) {
            e6.i_2.n("switchone");
            switchCompat = null;
        }
        switchCompat.setChecked(false);
        SwitchCompat switchCompat3 = this$0.switchThree;
        if (switchCompat3 == null) {
            e6.i_2.n("switchthree");
            switchCompat3 = null;
        }
        switchCompat3.setChecked(false);
        this$0.getSwitchFour().setChecked(false);
        SwitchCompat switchCompat4 = this$0.switchFive;
        if (switchCompat4 == null) {
            e6.i_2.n("switchfive");
            switchCompat4 = null;
        }
        switchCompat4.setChecked(false);
        SwitchCompat switchCompat5 = this$0.switchSix;
        if (switchCompat5 == null) {
            e6.i_2.n("switchsix");
        } else {
            switchCompat2 = switchCompat5;
        }
        switchCompat2.setChecked(false);
    }

    /**
     * Handler for switchThree: stores "1000" and unchecks switches two, one, four, five and six.
     * "1000" is also the default that onCreate falls back to.
     */
    private static final void onInterval1000Changed(Settings this$0, CompoundButton buttonView, boolean isChecked) {
        e6.i_2.e(this$0, "this$0");
        if (!isChecked) {
            return;
        }
        SharedPreferences.Editor editor = this$0.getSharedPreferences("Interval", MODE_PRIVATE).edit();
        editor.putString("time", "1000");
        editor.apply();
        SwitchCompat switchCompat = this$0.switchTwo;
        SwitchCompat switchCompat2 = null;
        if (switchCompat == null) {
            e6.i_2.n("switchtwo");
            switchCompat = null;
        }
        switchCompat.setChecked(false);
        SwitchCompat switchCompat3 = this$0.switchOne;
        if (switchCompat3 == null) {
            e6.i_2.n("switchone");
            switchCompat3 = null;
        }
        switchCompat3.setChecked(false);
        this$0.getSwitchFour().setChecked(false);
        SwitchCompat switchCompat4 = this$0.switchFive;
        if (switchCompat4 == null) {
            e6.i_2.n("switchfive");
            switchCompat4 = null;
        }
        switchCompat4.setChecked(false);
        SwitchCompat switchCompat5 = this$0.switchSix;
        if (switchCompat5 == null) {
            e6.i_2.n("switchsix");
        } else {
            switchCompat2 = switchCompat5;
        }
        switchCompat2.setChecked(false);
    }

    /**
     * Handler for switchFour: stores "2000" and unchecks the other five switches. It reaches them
     * through the fields directly, since it does not touch its own switch.
     */
    private static final void onInterval2000Changed(Settings this$0, CompoundButton buttonView, boolean isChecked) {
        e6.i_2.e(this$0, "this$0");
        if (!isChecked) {
            return;
        }
        SharedPreferences.Editor editor = this$0.getSharedPreferences("Interval", MODE_PRIVATE).edit();
        editor.putString("time", "2000");
        editor.apply();
        SwitchCompat switchCompat = this$0.switchTwo;
        SwitchCompat switchCompat2 = null;
        if (switchCompat == null) {
            e6.i_2.n("switchtwo");
            switchCompat = null;
        }
        switchCompat.setChecked(false);
        SwitchCompat switchCompat3 = this$0.switchThree;
        if (switchCompat3 == null) {
            e6.i_2.n("switchthree");
            switchCompat3 = null;
        }
        switchCompat3.setChecked(false);
        SwitchCompat switchCompat4 = this$0.switchOne;
        if (switchCompat4 == null) {
            e6.i_2.n("switchone");
            switchCompat4 = null;
        }
        switchCompat4.setChecked(false);
        SwitchCompat switchCompat5 = this$0.switchFive;
        if (switchCompat5 == null) {
            e6.i_2.n("switchfive");
            switchCompat5 = null;
        }
        switchCompat5.setChecked(false);
        SwitchCompat switchCompat6 = this$0.switchSix;
        if (switchCompat6 == null) {
            e6.i_2.n("switchsix");
        } else {
            switchCompat2 = switchCompat6;
        }
        switchCompat2.setChecked(false);
    }

    /**
     * Handler for switchFive: stores "3000" and unchecks switches two, three, four, one and six.
     */
    private static final void onInterval3000Changed(Settings this$0, CompoundButton buttonView, boolean isChecked) {
        e6.i_2.e(this$0, "this$0");
        if (!isChecked) {
            return;
        }
        SharedPreferences.Editor editor = this$0.getSharedPreferences("Interval", MODE_PRIVATE).edit();
        editor.putString("time", "3000");
        editor.apply();
        SwitchCompat switchCompat = this$0.switchTwo;
        SwitchCompat switchCompat2 = null;
        if (switchCompat == null) {
            e6.i_2.n("switchtwo");
            switchCompat = null;
        }
        switchCompat.setChecked(false);
        SwitchCompat switchCompat3 = this$0.switchThree;
        if (switchCompat3 == null) {
            e6.i_2.n("switchthree");
            switchCompat3 = null;
        }
        switchCompat3.setChecked(false);
        this$0.getSwitchFour().setChecked(false);
        SwitchCompat switchCompat4 = this$0.switchOne;
        if (switchCompat4 == null) {
            e6.i_2.n("switchone");
            switchCompat4 = null;
        }
        switchCompat4.setChecked(false);
        SwitchCompat switchCompat5 = this$0.switchSix;
        if (switchCompat5 == null) {
            e6.i_2.n("switchsix");
        } else {
            switchCompat2 = switchCompat5;
        }
        switchCompat2.setChecked(false);
    }

    /**
     * Handler for switchSix: stores "5000" and unchecks switches two, three, four, five and one.
     */
    private static final void onInterval5000Changed(Settings this$0, CompoundButton buttonView, boolean isChecked) {
        e6.i_2.e(this$0, "this$0");
        if (!isChecked) {
            return;
        }
        SharedPreferences.Editor editor = this$0.getSharedPreferences("Interval", MODE_PRIVATE).edit();
        editor.putString("time", "5000");
        editor.apply();
        SwitchCompat switchCompat = this$0.switchTwo;
        SwitchCompat switchCompat2 = null;
        if (switchCompat == null) {
            e6.i_2.n("switchtwo");
            switchCompat = null;
        }
        switchCompat.setChecked(false);
        SwitchCompat switchCompat3 = this$0.switchThree;
        if (switchCompat3 == null) {
            e6.i_2.n("switchthree");
            switchCompat3 = null;
        }
        switchCompat3.setChecked(false);
        this$0.getSwitchFour().setChecked(false);
        SwitchCompat switchCompat4 = this$0.switchFive;
        if (switchCompat4 == null) {
            e6.i_2.n("switchfive");
            switchCompat4 = null;
        }
        switchCompat4.setChecked(false);
        SwitchCompat switchCompat5 = this$0.switchOne;
        if (switchCompat5 == null) {
            e6.i_2.n("switchone");
        } else {
            switchCompat2 = switchCompat5;
        }
        switchCompat2.setChecked(false);
    }

    /**
     * Same steps as onBackPressed: closes this screen and opens MainActivity.
     */
    private static final void onBackButtonClick(Settings this$0, View view) {
        e6.i_2.e(this$0, "this$0");
        this$0.finish();
        this$0.startActivity(new Intent(this$0, MainActivity.class));
    }

    /**
     * Runs when the user earns the reward. It updates the add-on switch, shows a toast, hides the
     * video button and persists the unlock. Its UI steps match the unlocked branch of onResume, so
     * changes to one must be mirrored in the other.
     */
    private final void enableTurboHspa() {
        TextView textView = null;
        SwitchCompat switchCompat = this.switchTurbo;
        if (switchCompat == null) {
            e6.i_2.n("switchTurbo");
            switchCompat = null;
        }
        switchCompat.setChecked(true);
        // SwitchCompat is a TextView subclass, so the switch's own label text and colour are set
        // directly.
        TextView textView2 = this.switchTurbo;
        if (textView2 == null) {
            e6.i_2.n("switchTurbo");
            textView2 = null;
        }
        textView2.setTextColor(Color.parseColor("#8BC34A"));
        TextView textView3 = this.switchTurbo;
        if (textView3 == null) {
            e6.i_2.n("switchTurbo");
            textView3 = null;
        }
        textView3.setText(R.string.turbo_hspa_addon_enabled);
        Toast.makeText(this, R.string.turbo_hspa_addon_enabled, Toast.LENGTH_SHORT).show();
        Button button = this.btnVideo;
        if (button == null) {
            e6.i_2.n("btnVideo");
        } else {
            textView = button;
        }
        // INVISIBLE hides the video button but keeps its layout space.
        textView.setVisibility(View.INVISIBLE);
        // Saved in app-wide preferences, so the unlock survives restarts. onResume reads it back
        // on every return to this screen.
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("RewardVideo", MODE_PRIVATE).edit();
        editor.putBoolean("checkreward", true);
        editor.apply();
    }

    /**
     * If no ad has loaded yet, a click only logs and the button stays visible.
     */
    private final void showRewardedAd() {
        if (this.rewardedAd == null) {
            Log.d("ContentValues", "The rewarded ad wasn't ready yet.");
        } else {
            e6.i_2.b(this.rewardedAd);
            RewardedAd ad = this.rewardedAd;
            final Settings settings = this;
            // The lambda runs only when the ad reports an earned reward. Closing the ad early
            // skips onRewardEarned, so nothing is unlocked.
            ad.show(this, rewardItem -> onRewardEarned(settings, rewardItem));
        }
    }

    /**
     * Links the ad's reward callback to enableTurboHspa.
     */
    private static final void onRewardEarned(Settings this$0, RewardItem rewardItem) {
        e6.i_2.e(this$0, "this$0");
        Log.d("ContentValues", "The user earned the reward.");
        this$0.enableTurboHspa();
    }

    /**
     * Lets the anonymous load callback store the loaded ad, or clear it with null.
     */
    public static final void setRewardedAd(Settings settings, RewardedAd ad) {
        settings.rewardedAd = ad;
    }

    public final void setSwitchFour(SwitchCompat switchCompat) {
        e6.i_2.e(switchCompat, "<set-?>");
        this.switchFour = switchCompat;
    }

    /**
     * Before onCreate calls setSwitchFour, control reaches the e6.i_2.n call with the field name
     * and this method returns null.
     */
    public final SwitchCompat getSwitchFour() {
        SwitchCompat switchCompat = this.switchFour;
        if (switchCompat != null) {
            return switchCompat;
        }
        e6.i_2.n("switchfour");
        return null;
    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysettings);
        AdRequest request = new AdRequest.Builder().build();
        e6.i_2.d(request, "build(...)");
        // The ad loads asynchronously. Until onAdLoaded runs, rewardedAd stays null and the video
        // button only logs.
        RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID", request, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                e6.i_2.e(loadAdError, "loadAdError");
                Log.d("ContentValues", loadAdError.getMessage());
                Settings.setRewardedAd(Settings.this, null);
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                e6.i_2.e(rewardedAd, "rewardedAd");
                Settings.setRewardedAd(Settings.this, rewardedAd);
                Log.d("ContentValues", "Ad was loaded.");
            }
        });
        View viewFindViewById = findViewById(R.id.SCBSwitch);
        e6.i_2.d(viewFindViewById, "findViewById(...)");
        // Every view field is assigned here before any listener or onResume reads it.
        this.switchTurbo = (SwitchCompat) viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.switch1);
        e6.i_2.d(viewFindViewById2, "findViewById(...)");
        this.switchOne = (SwitchCompat) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.switch2);
        e6.i_2.d(viewFindViewById3, "findViewById(...)");
        this.switchTwo = (SwitchCompat) viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.switch3);
        e6.i_2.d(viewFindViewById4, "findViewById(...)");
        this.switchThree = (SwitchCompat) viewFindViewById4;
        View viewFindViewById5 = findViewById(R.id.switch4);
        e6.i_2.d(viewFindViewById5, "findViewById(...)");
        setSwitchFour((SwitchCompat) viewFindViewById5);
        View viewFindViewById6 = findViewById(R.id.switch5);
        e6.i_2.d(viewFindViewById6, "findViewById(...)");
        this.switchFive = (SwitchCompat) viewFindViewById6;
        View viewFindViewById7 = findViewById(R.id.switch6);
        e6.i_2.d(viewFindViewById7, "findViewById(...)");
        this.switchSix = (SwitchCompat) viewFindViewById7;
        View viewFindViewById8 = findViewById(R.id.btnVideo);
        e6.i_2.d(viewFindViewById8, "findViewById(...)");
        Button button = (Button) viewFindViewById8;
        this.btnVideo = button;
        View backView = null;
        if (button == null) {
            e6.i_2.n("btnVideo");
            button = null;
        }
        final Settings settings = this;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Settings.onVideoButtonClick(settings, view);
            }
        });
        // With no saved value the default "1000" applies, so switchThree starts checked on first
        // run. A string outside the six known values leaves every switch unchecked.
        String time = getSharedPreferences("Interval", MODE_PRIVATE).getString("time", "1000");
        e6.i_2.b(time);
        // The checks are independent ifs, and since the six strings differ, at most one switch is
        // checked. For example, "2000" checks only switchFour.
        if (e6.i_2.a(time, "500")) {
            SwitchCompat switchCompat = this.switchOne;
            if (switchCompat == null) {
                e6.i_2.n("switchone");
                switchCompat = null;
            }
            switchCompat.setChecked(true);
        }
        if (e6.i_2.a(time, "700")) {
            SwitchCompat switchCompat2 = this.switchTwo;
            if (switchCompat2 == null) {
                e6.i_2.n("switchtwo");
                switchCompat2 = null;
            }
            switchCompat2.setChecked(true);
        }
        if (e6.i_2.a(time, "1000")) {
            SwitchCompat switchCompat3 = this.switchThree;
            if (switchCompat3 == null) {
                e6.i_2.n("switchthree");
                switchCompat3 = null;
            }
            switchCompat3.setChecked(true);
        }
        if (e6.i_2.a(time, "2000")) {
            getSwitchFour().setChecked(true);
        }
        if (e6.i_2.a(time, "3000")) {
            SwitchCompat switchCompat4 = this.switchFive;
            if (switchCompat4 == null) {
                e6.i_2.n("switchfive");
                switchCompat4 = null;
            }
            switchCompat4.setChecked(true);
        }
        if (e6.i_2.a(time, "5000")) {
            SwitchCompat switchCompat5 = this.switchSix;
            if (switchCompat5 == null) {
                e6.i_2.n("switchsix");
                switchCompat5 = null;
            }
            switchCompat5.setChecked(true);
        }
        // Listeners are attached only after the restore above. Because of this, checking the saved
        // switch does not rewrite the preference or uncheck the others.
        SwitchCompat switchCompat6 = this.switchOne;
        if (switchCompat6 == null) {
            e6.i_2.n("switchone");
            switchCompat6 = null;
        }
        switchCompat6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Settings.onInterval500Changed(settings, compoundButton, isChecked);
            }
        });
        SwitchCompat switchCompat7 = this.switchTwo;
        if (switchCompat7 == null) {
            e6.i_2.n("switchtwo");
            switchCompat7 = null;
        }
        switchCompat7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Settings.onInterval700Changed(settings, compoundButton, isChecked);
            }
        });
        SwitchCompat switchCompat8 = this.switchThree;
        if (switchCompat8 == null) {
            e6.i_2.n("switchthree");
            switchCompat8 = null;
        }
        switchCompat8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Settings.onInterval1000Changed(settings, compoundButton, isChecked);
            }
        });
        // switchFour goes through its getter, while the other switches are read from their fields.
        getSwitchFour().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Settings.onInterval2000Changed(settings, compoundButton, isChecked);
            }
        });
        SwitchCompat switchCompat9 = this.switchFive;
        if (switchCompat9 == null) {
            e6.i_2.n("switchfive");
            switchCompat9 = null;
        }
        switchCompat9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Settings.onInterval3000Changed(settings, compoundButton, isChecked);
            }
        });
        SwitchCompat switchCompat10 = this.switchSix;
        if (switchCompat10 == null) {
            e6.i_2.n("switchsix");
            switchCompat10 = null;
        }
        switchCompat10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Settings.onInterval5000Changed(settings, compoundButton, isChecked);
            }
        });
        // The back button uses the same steps as onBackPressed.
        View viewFindViewById9 = findViewById(R.id.btnback);
        e6.i_2.d(viewFindViewById9, "findViewById(...)");
        Button button2 = (Button) viewFindViewById9;
        this.btnBack = button2;
        if (button2 == null) {
            e6.i_2.n("btnback");
        } else {
            backView = button2;
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Settings.onBackButtonClick(settings, view);
            }
        });
    }

    @Override
    protected void onResume() {
        TextView textView = null;
        if (getApplicationContext().getSharedPreferences("RewardVideo", MODE_PRIVATE).getBoolean("checkreward", false)) {
            SwitchCompat switchCompat = this.switchTurbo;
            if (switchCompat == null) {
                e6.i_2.n("switchTurbo");
                switchCompat = null;
            }
            switchCompat.setChecked(true);
            TextView textView2 = this.switchTurbo;
            if (textView2 == null) {
                e6.i_2.n("switchTurbo");
                textView2 = null;
            }
            textView2.setTextColor(Color.parseColor("#8BC34A"));
            TextView textView3 = this.switchTurbo;
            if (textView3 == null) {
                e6.i_2.n("switchTurbo");
                textView3 = null;
            }
            textView3.setText(R.string.turbo_hspa_addon_enabled);
            Button button = this.btnVideo;
            if (button == null) {
                e6.i_2.n("btnVideo");
            } else {
                textView = button;
            }
            textView.setVisibility(View.INVISIBLE);
        } else {
            // Locked state: the switch is unchecked, the label is set to the disabled string and a
            // separate colour is used.
            SwitchCompat switchCompat2 = this.switchTurbo;
            if (switchCompat2 == null) {
                e6.i_2.n("switchTurbo");
                switchCompat2 = null;
            }
            switchCompat2.setChecked(false);
            TextView textView4 = this.switchTurbo;
            if (textView4 == null) {
                e6.i_2.n("switchTurbo");
                textView4 = null;
            }
            textView4.setTextColor(Color.parseColor("#4a4848"));
            TextView textView5 = this.switchTurbo;
            if (textView5 == null) {
                e6.i_2.n("switchTurbo");
                textView5 = null;
            }
            textView5.setText(R.string.turbo_hspa_addon_disabled);
            Button button2 = this.btnVideo;
            if (button2 == null) {
                e6.i_2.n("btnVideo");
            } else {
                textView = button2;
            }
            // The video is offered again while the add-on is not unlocked.
            textView.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }
}
