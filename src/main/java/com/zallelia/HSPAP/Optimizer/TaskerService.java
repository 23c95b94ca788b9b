/*
 * Runs as a started foreground service whose one worker thread loops until interrupted. Each round
 * it fetches the URL stored under "url" in the default preferences, falling back to the
 * optimizer_url string, then broadcasts the outcome and sleeps for the "time" value in the
 * "Interval" preferences. onStartCommand creates the channel, the ongoing notification and the
 * thread only while worker is null. onDestroy interrupts that thread, which then leaves at its
 * next sleep or loop check.
 */
package com.zallelia.HSPAP.Optimizer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps the mobile data connection busy: while it runs, a background thread requests a URL every
 * interval and broadcasts DOWNLOAD_UPDATED with errorOccurred true when the request failed.
 */
public final class TaskerService extends Service {
    private static final String CHANNEL_ID = "optimizer";

    /**
     * Null until the first start command; once set, it keeps later start commands from opening a
     * second loop.
     */
    private Thread worker;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // MainActivity sends a start request on every refresh; only the first goes to the
        // foreground and starts the loop.
        if (worker == null) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.app_name))
                    .setSmallIcon(R.drawable.onon)
                    .setOngoing(true)
                    .build());
            worker = new Thread(this::keepBusy, "TaskerService");
            worker.start();
        }
        // START_STICKY asks the system to recreate a killed service and call onStartCommand again.
        // The new instance has a null worker, so the loop starts afresh.
        return START_STICKY;
    }

    private void keepBusy() {
        // An interrupt that arrives during request() cannot stop the network call. The flag stays
        // set, so the round still broadcasts and then ends at sleep.
        while (!Thread.currentThread().isInterrupted()) {
            Intent update = new Intent("DOWNLOAD_UPDATED");
            update.putExtra("errorOccurred", !request());
            sendBroadcast(update);
            // Read each round, so a new choice in Settings applies without a restart.
            String interval = getSharedPreferences("Interval", MODE_PRIVATE).getString("time", "1000");
            try {
                // The period is the request time plus this sleep, not a fixed rate. With the
                // default "1000" and a failing host, a round can take up to about 11 seconds: 5 s
                // connect, 5 s read and 1 s sleep.
                Thread.sleep(Long.parseLong(interval));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Requests the URL and reads the answer; false when there is no connection or an error status. */
    private boolean request() {
        String url = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("url", getString(R.string.optimizer_url));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Bounds a dead network to about five seconds per phase, so updates keep arriving.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream body = connection.getInputStream()) {
                // An error status throws here, as no connection does.
                body.readAllBytes();
                return true;
            } finally {
                // Runs even when reading throws, so the connection is released on every path.
                connection.disconnect();
            }
        } catch (IOException e) {
            // A malformed stored "url" raises MalformedURLException, a subclass of IOException, so
            // it also ends up here and the round reports an error.
            return false;
        }
    }

    @Override
    public void onDestroy() {
        if (worker != null) {
            worker.interrupt();
        }
        super.onDestroy();
    }
}
