/*
 * Runs one Robolectric test, either under a test runner or through main, which passes the class to
 * JUnitCore, prints each failure's trace and exits with 0 or 1. launch builds the launcher
 * activity through full setup and advances the main looper by one second. It then prints whether
 * the action bar shows and walks the view tree depth first. print and appendResource write one
 * line per view, indenting two spaces per level.
 */
package com.zallelia.HSPAP.Optimizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric is the host here. It launches the manifest's launcher activity as Android
 * would, lets the main looper run and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit status lets a calling script tell success from failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the next line would then throw NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // One second covers the 500 ms deferred work the main screen schedules after resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The cast assumes an AppCompatActivity; any other launcher would throw here.
        ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
        System.out.println(launcher.getSimpleName() + ": action bar "
                + (bar != null && bar.isShowing() ? "shown" : "hidden"));
        // android.R.id.content is the frame that holds the activity's own layout, so the window
        // decor is left out.
        print(activity.findViewById(android.R.id.content), "  ");
    }

    /**
     * Each line holds the class name, "#" and the id's entry name when there is an id, the
     * visibility, any text and any background or image name. Children are printed after their
     * parent with two more spaces of indent.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Every value other than VISIBLE and GONE prints as invisible.
        line.append(view.getVisibility() == View.VISIBLE ? " visible" : view.getVisibility() == View.GONE ? " gone" : " invisible");
        if (view instanceof TextView) {
            line.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        appendResource(line, " background=", view, view.getBackground());
        if (view instanceof ImageView) {
            appendResource(line, " image=", view, ((ImageView) view).getDrawable());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void appendResource(StringBuilder line, String label, View view, Drawable drawable) {
        // Views without a background or image add nothing to the line.
        if (drawable == null) {
            return;
        }
        // Robolectric records the source id on the bitmap's shadow for bitmap drawables and on the
        // drawable's shadow otherwise.
        int id = drawable instanceof BitmapDrawable
                ? shadowOf(((BitmapDrawable) drawable).getBitmap()).getCreatedFromResId()
                : shadowOf(drawable).getCreatedFromResId();
        // An id of 0 means the drawable was not loaded from a resource, so its class name is
        // printed instead, for example ColorDrawable.
        line.append(label).append(id > 0 ? view.getResources().getResourceEntryName(id) : drawable.getClass().getSimpleName());
    }
}
