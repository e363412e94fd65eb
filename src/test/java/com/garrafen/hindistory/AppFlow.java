package com.garrafen.hindistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TabHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Runs the stub server for each test and walks the app from screen to screen as a user would. */
abstract class AppFlow {

    static final String TOAST = "Please check your internet connection";

    StubServer server;

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        server = new StubServer(Paths.get("stubs/data"));
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Serves only body, at services/name, from then on. */
    void serveOnly(String name, String body) throws Exception {
        new File(data.getRoot(), "services").mkdir();
        Files.write(new File(data.getRoot(), "services/" + name).toPath(), body.getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = new StubServer(data.getRoot().toPath());
        server.useAsProxy();
    }

    /** Runs the main looper, where Volley delivers, until done holds (10 s at most). */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The launcher screen, once its app wall has come. */
    static FirstActivity launch() throws InterruptedException {
        final FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        until(() -> ((AdapterView<?>) first.findViewById(R.id.appsgrid)).getAdapter() != null);
        return first;
    }

    /** Checks that from started the given screen, and opens it with the intent it was given. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Launcher, start button, the tab bar's tab: the category screen, once its grid has come. */
    static AllCategoriesList openCategories() throws InterruptedException {
        FirstActivity first = launch();
        first.findViewById(R.id.btn_start).performClick();
        TabHost tabHost = next(first, TabBarActivity.class).getTabHost();
        Intent tab = shadowOf(shadowOf(tabHost).getSpecByTag("categories")).getContentAsIntent();
        assertEquals(AllCategoriesList.class.getName(), tab.getComponent().getClassName());
        final AllCategoriesList categories = Robolectric.buildActivity(AllCategoriesList.class, tab).setup().get();
        until(() -> ((AdapterView<?>) categories.findViewById(R.id.cotegory_grid)).getAdapter() != null);
        return categories;
    }
}
