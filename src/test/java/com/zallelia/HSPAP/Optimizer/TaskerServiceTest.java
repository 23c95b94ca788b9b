/*
 * Runs TaskerService against a real HttpServer on the loopback address, so the worker thread makes
 * actual HTTP requests. serveOnLoopback registers a receiver that collects DOWNLOAD_UPDATED
 * intents, starts the server on a free port, points "url" at it and sets the interval to 500 ms.
 * stop then destroys the service and the server, so every test must assign service. The worker's
 * broadcasts arrive through the main looper, so await sleeps and idles that looper in turn until
 * its condition holds.
 */
package com.zallelia.HSPAP.Optimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class TaskerServiceTest {
    private final List<Intent> updates = new ArrayList<>();
    /**
     * Incremented on the server's handler thread, hence atomic.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Written by the test thread and read on the server thread, hence volatile. A value of 503
     * makes getInputStream throw, so request() returns false.
     */
    private volatile int status = 200;
    private HttpServer server;
    private ServiceController<TaskerService> service;
    private Context context;

    @Before
    public void serveOnLoopback() throws IOException {
        context = RuntimeEnvironment.getApplication();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.add(intent);
            }
        }, new IntentFilter("DOWNLOAD_UPDATED"), Context.RECEIVER_EXPORTED);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // A length of -1 sends headers with no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("url", "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/").commit();
        // A 500 ms interval gives several rounds well inside await's ten seconds.
        context.getSharedPreferences("Interval", Context.MODE_PRIVATE).edit().putString("time", "500").commit();
    }

    @After
    public void stop() {
        service.destroy();
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each pass sleeps 20 ms so the worker can progress, then runs the queued broadcasts. The
        // loop ends when the condition holds or the deadline passes, and the final assertion fails
        // the test on timeout.
        for (long end = System.nanoTime() + 10_000_000_000L; !condition.getAsBoolean() && System.nanoTime() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean workerRuns() {
        // Finds the worker by the thread name TaskerService gives it.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("TaskerService"));
    }

    @Test
    public void requestsEveryIntervalInTheForegroundUntilStopped() throws InterruptedException {
        // Arguments are flags 0 and startId 1. The start command brings the service to the
        // foreground and starts the worker.
        service = Robolectric.buildService(TaskerService.class).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        await(() -> updates.size() >= 2);
        // Defaults to true, so an update missing the extra would fail the check.
        assertFalse(updates.get(0).getBooleanExtra("errorOccurred", true));
        assertTrue(requests.get() >= 2);
        status = 503;
        // Only the latest update counts, since rounds from before the 503 still report success.
        await(() -> updates.get(updates.size() - 1).getBooleanExtra("errorOccurred", false));
        assertTrue(workerRuns());
        service.destroy();
        // The interrupt from onDestroy must end the thread within ten seconds.
        await(() -> !workerRuns());
    }

    @Test
    public void startedFromTheMainScreenWithNoConnectionItTurnsTheScreenRed() throws InterruptedException {
        // With the server closed, the connection is refused and every round reports an error.
        server.stop(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.bgoff).performClick();
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        // Robolectric only records startService, so the service is built from the recorded intent.
        service = Robolectric.buildService(TaskerService.class, start).create().startCommand(0, 1);
        await(() -> !updates.isEmpty());
        assertTrue(updates.get(0).getBooleanExtra("errorOccurred", false));
        // The activity's own receiver gets the same broadcast and must show the no-connection
        // text.
        assertEquals(activity.getString(R.string.noconnection),
                ((TextView) activity.findViewById(R.id.infotext)).getText().toString());
    }
}
