/*
 * Checks the launcher screen's app wall against the local server started by AppFlow. The grid is
 * filled from the served list, and the first entry's download URL is stored. The grid appears only
 * when the list is read with status true and a first flag of "1". Tapping a cell or the finger
 * image opens a page. Back asks for confirmation before the screen finishes.
 */
package com.garrafen.hindistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.utils.AppsName;
import com.utils.SaveDownloadURL;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppWallTest extends AppFlow {

    /**
     * The name fills the first %s and, through %1$s, both URLs. The second argument fills
     * app_desc, which these tests use as the flag. For example, ("x", "0") gives an app_url ending
     * "/x", an app_large_url ending "/large/x", and app_desc "0".
     */
    private static final String APP = "{\"app_name\": \"%s\", \"app_url\": \"http://a/%1$s\", \"app_logo\": \"http://a/l.png\","
            + " \"app_desc\": \"%s\", \"app_large_url\": \"http://a/large/%1$s\"}";

    @Test
    public void launchFillsTheAppWallAndKeepsTheFirstDownloadUrl() throws Exception {
        FirstActivity first = launch();

        assertNotNull(first.findViewById(R.id.iv_finger).getAnimation());
        GridView grid = first.findViewById(R.id.appsgrid);
        // The names are compared as a set, so the grid's order is not checked.
        Set<String> names = new HashSet<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(new HashSet<String>(Arrays.asList("Hindi Jokes", "Hindi Shayari", "Hindi Quotes")), names);
        assertEquals("https://play.google.com/store/apps/details?id=com.garrafen.hindistory",
                SaveDownloadURL.getInstance().geturl());
    }

    @Test
    public void appWallIsShownOnlyForAReadableListFlaggedOne() throws Exception {
        // the first entry's flag is not "1": no grid, but the download URL is kept
        GridView grid = launchWith("{\"status\": true, \"applist\": [" + String.format(APP, "x", "0") + "]}");
        // Waiting until this entry's app_large_url is stored shows the response was handled.
        // Without that wait, the null adapter below would prove nothing.
        until(() -> "http://a/large/x".equals(SaveDownloadURL.getInstance().geturl()));
        assertNull(grid.getAdapter());

        // With status false, even a flagged entry gives the toast and no grid.
        grid = launchWith("{\"status\": false, \"applist\": [" + String.format(APP, "x", "1") + "]}");
        until(() -> TOAST.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(grid.getAdapter());
        // Reset so the next wait cannot match the toast from this step.
        ShadowToast.reset();

        // no server: the toast, and the finger opens nothing
        System.setProperty("http.proxyPort", "9");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        until(() -> TOAST.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((GridView) first.findViewById(R.id.appsgrid)).getAdapter());
        first.findViewById(R.id.iv_finger).performClick();
        // With no list read, the finger image starts no activity.
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    /**
     * Only the given applist body is served. The grid is returned without waiting, so callers wait
     * on their own condition.
     */
    private GridView launchWith(String applist) throws Exception {
        serveOnly("applist", applist);
        return Robolectric.buildActivity(FirstActivity.class).setup().get().findViewById(R.id.appsgrid);
    }

    @Test
    public void tapsOpenTheAppsPages() throws Exception {
        FirstActivity first = launch();
        GridView grid = first.findViewById(R.id.appsgrid);

        // The second cell's app_url must become the data of the started intent.
        grid.performItemClick(null, 1, 1);
        assertEquals(((AppsName) grid.getAdapter().getItem(1)).app_url,
                shadowOf(first).getNextStartedActivity().getDataString());

        first.findViewById(R.id.iv_finger).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.hindijokes",
                shadowOf(first).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeQuitting() throws Exception {
        FirstActivity first = launch();

        pressBackAndAnswer(first, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(first.isFinishing());

        pressBackAndAnswer(first, DialogInterface.BUTTON_POSITIVE);
        assertTrue(first.isFinishing());
    }

    private void pressBackAndAnswer(FirstActivity first, int button) {
        // A full press, down then up, is sent as a real key would send it.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog is showing and the screen has not finished, so quitting waits for the answer.
        assertFalse(first.isFinishing());
        assertEquals("Are you sure???", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // Runs the work posted by the button click, so isFinishing reflects the answer.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
