/*
 * Shows a single toggle screen that starts or stops TaskerService and recolours its background to
 * match whether that service is running. A tap on the bgoff image starts or stops the service.
 * onResume re-reads the service state after a short delay. A broadcast receiver recolours the
 * screen on each "DOWNLOAD_UPDATED" broadcast. Separately, onCreate asks the User Messaging
 * Platform for consent, and initializeAds loads the banner once consent allows it, whichever
 * consent path gets there first.
 */
package com.zallelia.HSPAP.Optimizer

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.preference.PreferenceManager

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.concurrent.atomic.AtomicBoolean

import pl.bclogic.pulsator4droid.library.PulsatorLayout

class MainActivity : AppCompatActivity() {

    lateinit var infotext: TextView
    private lateinit var adView: AdView
    /**
     * Starts false; initializeAds flips it to true so the consent callback and the onCreate check
     * cannot both load the banner.
     */
    private val adsStarted = AtomicBoolean(false)
    /**
     * Assigned in onCreate and read on every broadcast the receiver gets, to look up the
     * showRedError setting.
     */
    lateinit var sPref: SharedPreferences
    /**
     * Only written to the saved state under the "log" key; nothing in this class assigns it beyond
     * the empty default.
     */
    private var logText: String = ""

    /**
     * NONE skips locking; the manager is created on first use in requestNotificationPermission,
     * which runs on the main thread.
     */
    private val notificationManager by lazy(LazyThreadSafetyMode.NONE) {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Bound to the main looper, so the delayed refresh posted in onResume runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var consentInformation: ConsentInformation

    // Receiver
    private val taskerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing setting counts as true, so broadcasts are acted on unless the user turned
            // the option off.
            val showRedError = sPref.getBoolean("showRedError", true)
            if (!showRedError) return

            val extras = intent.extras
            // Missing extras, or an errorOccurred value that is absent or false, take the normal
            // branch below.
            if (extras != null && extras.getBoolean("errorOccurred")) {
                findViewById<ConstraintLayout>(R.id.constraintbg)
                    ?.setBackgroundResource(R.drawable.bg_color_error)
                infotext.text = getString(R.string.noconnection)
                infotext.setTextColor(Color.WHITE)
            } else {
                // Green-style bg_color when the service is reported running, bg_color_blue
                // otherwise; the error background is replaced on the next non-error broadcast.
                findViewById<ConstraintLayout>(R.id.constraintbg)
                    ?.setBackgroundResource(
                        if (isTaskerServiceRunning()) R.drawable.bg_color
                        else R.drawable.bg_color_blue
                    )
                infotext.setText(R.string.infotext)
                // TRANSPARENT hides the info text while the service runs.
                if (isTaskerServiceRunning()) infotext.setTextColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Walks every running service the ActivityManager reports and matches on the fully qualified
     * class name; an empty list or no match gives false.
     */
    private fun isTaskerServiceRunning(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (TaskerService::class.java.name == service.service.className) return true
        }
        return false
    }

    // ==== System Callbacks =======================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mymain)

        adView = findViewById(R.id.adView)

        FirebaseAnalytics.getInstance(this)
        // Registered before sPref is assigned; that is fine because broadcasts are delivered on
        // the main thread only after onCreate returns. It is unregistered in onDestroy.
        registerReceiver(taskerReceiver, IntentFilter("DOWNLOAD_UPDATED"), RECEIVER_EXPORTED)

        sPref = PreferenceManager.getDefaultSharedPreferences(this)

        val bgoff = findViewById<ImageView>(R.id.bgoff)
        // Each tap flips between the running and stopped states based on the live service check,
        // not on a stored flag.
        bgoff.setOnClickListener { onBackgroundClick(bgoff) }

        infotext = findViewById(R.id.infotext)
        infotext.setText(R.string.infotext)
        infotext.setTextColor(Color.WHITE)

        findViewById<PulsatorLayout>(R.id.pulsator).start()

        val paramsBuilder = ConsentRequestParameters.Builder()
        val params = paramsBuilder.build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // On success the form step runs in onConsentInfoUpdated; a failure is only logged, and ads
        // may still start through the check below.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            { onConsentInfoUpdated() },
            { formError -> logConsentError(formError) }
        )

        // Uses consent already stored from an earlier session, so ads can start without waiting
        // for the update above.
        if (consentInformation.canRequestAds()) {
            initializeAds()
        }
    }

    private fun onMobileAdsInitialized(status: InitializationStatus) {}

    /**
     * Running: stop the service, show the off image, open PauseScreen and close this screen.
     * Stopped: start the service, show the on image and ask for notification permission.
     */
    private fun onBackgroundClick(bgoff: ImageView) {
        val running = isTaskerServiceRunning()
        if (running) {
            showStoppedState()
            bgoff.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.offoff))
            startActivity(Intent(this, PauseScreen::class.java))
            finish()
        } else {
            showRunningState()
            bgoff.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.onon))
            requestNotificationPermission()
        }
    }

    private fun onConsentInfoUpdated() {
        // The callback runs after the form is dismissed or when no form is needed; formError is
        // null unless loading or showing failed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
            if (formError != null) {
                logConsentError(formError)
            }
            if (consentInformation.canRequestAds()) {
                initializeAds()
            }
        }
    }

    private fun logConsentError(formError: FormError) {
        Log.w("MainActivity", "${formError.errorCode}: ${formError.message}")
    }

    /**
     * Called from onResume with this activity; it mirrors the service state into the action bar,
     * background, text and bgoff image without toggling anything by itself.
     */
    private fun refreshBackground(activity: MainActivity) {
        if (activity.isTaskerServiceRunning()) {
            activity.showRunningState()
            activity.findViewById<ImageView>(R.id.bgoff).setImageDrawable(
                ResourcesCompat.getDrawable(activity.resources, R.drawable.onon, null)
            )
        } else {
            activity.showStoppedState()
            activity.findViewById<ImageView>(R.id.bgoff).setImageDrawable(
                ResourcesCompat.getDrawable(activity.resources, R.drawable.offoff, null)
            )
        }
    }

    private fun showStoppedState() {
        // The second check after stopService only turns the background blue once the service is no
        // longer listed.
        if (isTaskerServiceRunning()) {
            stopService(Intent(this, TaskerService::class.java))
        }
        // The action bar is shown only in the running state.
        supportActionBar?.hide()
        infotext.setText(R.string.infotext)
        val constraintbg = findViewById<ConstraintLayout>(R.id.constraintbg)
        if (!isTaskerServiceRunning()) {
            constraintbg?.setBackgroundResource(R.drawable.bg_color_blue)
        }
    }

    private fun showRunningState() {
        // The background switches to bg_color at once, but the text is hidden only if the service
        // already shows up as running here.
        startService(Intent(this, TaskerService::class.java))
        supportActionBar?.show()
        findViewById<ConstraintLayout>(R.id.constraintbg)?.setBackgroundResource(R.drawable.bg_color)
        if (isTaskerServiceRunning()) infotext.setTextColor(Color.TRANSPARENT)
    }

    private fun requestNotificationPermission() {
        // From Android 13 (TIRAMISU) POST_NOTIFICATIONS is a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asks only when notifications are off and the permission is still denied; 101 is the
            // request code matched in onRequestPermissionsResult.
            if (!notificationManager.areNotificationsEnabled()
                && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    101,
                )
            }
        }
    }

    override fun onStart() { super.onStart() }
    override fun onPause() { super.onPause() }
    override fun onStop() { super.onStop() }

    override fun onResume() {
        super.onResume()
        // The 500 ms delay gives a service started or stopped just before this point time to
        // appear in, or drop out of, the running list.
        handler.postDelayed({ refreshBackground(this) }, 500)
    }

    override fun onDestroy() {
        unregisterReceiver(taskerReceiver)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The first non-granted result shows a toast and returns. If grantResults is empty, the
        // loop is skipped and "granted" is logged.
        if (requestCode == 101) {
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Log.d("MainActivity", "not granted")
                    Toast.makeText(this, "Notification is not Enabled", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            Log.d("MainActivity", "granted")
        }
    }

    private fun initializeAds() {
        // getAndSet returns the old value, so only the caller that flips it from false to true
        // runs MobileAds.initialize and loads the banner.
        if (!adsStarted.getAndSet(true)) {
            // The initialization callback is a no-op, and the banner request is sent without
            // waiting for it.
            MobileAds.initialize(this) { status -> onMobileAdsInitialized(status) }
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            // Cancelled results are swallowed; every other result code goes to the default
            // handling.
            RESULT_CANCELED -> {}
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.rate -> {
                // Tries the market: scheme first; if no app handles it, the web store page is
                // opened instead, and that second startActivity is not guarded.
                val uri = "market://details?id=$packageName".toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    // NO_HISTORY, NEW_DOCUMENT and MULTIPLE_TASK keep the store page out of this
                    // app's back stack and open it in a task of its own.
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                }
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val googlePlayUri =
                        "http://play.google.com/store/apps/details?id=$packageName".toUri()
                    startActivity(
                        Intent(Intent.ACTION_VIEW, googlePlayUri)
                    )
                }
                true
            }
            R.id.share -> {
                try {
                    val shareLink = "http://play.google.com/store/apps/details?id=$packageName"
                    Intent(Intent.ACTION_SEND).also {
                        // Plain-text share of the app name followed by a blank line and the store
                        // link; with no share target, the exception is printed and the menu item
                        // still counts as handled.
                        it.putExtra(Intent.EXTRA_TEXT, "HSAP+ Optimizer\n \n$shareLink")
                        it.type = "text/plain"
                        startActivity(it)
                    }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                true
            }
            R.id.privacy -> {
                try {
                    val privacyUri = "https://privacy.example/home".toUri()
                    Intent(Intent.ACTION_VIEW, privacyUri).also { startActivity(it) }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                true
            }
            R.id.pro -> {
                try {
                    // Opens the store page of the package with the NoAds suffix rather than this
                    // app's own package.
                    val marketUri = "http://play.google.com/store/apps/details?id=com.zallelia.HSPAP.Optimizer.NoAds".toUri()
                    Intent(Intent.ACTION_VIEW, marketUri).also { startActivity(it) }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                true
            }
            R.id.action_settings -> {
                startActivity(Intent(this, Settings::class.java))
                // Settings is opened as a new screen and this one is finished, so onDestroy
                // unregisters the receiver.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under "log"; no restore of this key appears in this class.
        outState.putString("log", logText)
    }

    companion object
}
