/*
 * Resolves the launcher activity from the manifest, opens it, waits until its appsgrid has an
 * adapter, and then walks the window's view tree depth first. Each TextView prints its class and
 * text. Each grid prints its cells' names.
 */
package com.garrafen.hindistory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the test suite): runs the stub server, opens the
 * manifest's launcher activity, waits for the app wall and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppFlow {

    @Test
    public void start() throws Exception {
        // The class comes from the manifest's launcher entry, so a change there is followed here.
        // asSubclass throws if that class is not an Activity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garrafen.hindistory");
        final Activity screen = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        // The launcher screen must contain an appsgrid, or this wait cannot succeed.
        until(() -> ((GridView) screen.findViewById(R.id.appsgrid)).getAdapter() != null);

        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * TextView is checked first, so Buttons and other subclasses print their text. GridView is
     * checked before ViewGroup, so a grid's children are not walked. Instead a fresh cell is made
     * from the adapter for each position, which also prints cells that were never laid out.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                System.out.println("[grid cell " + i + "] "
                        + ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.name)).getText());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
