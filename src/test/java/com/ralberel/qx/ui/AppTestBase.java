package com.ralberel.qx.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralberel.qx.ui.api.CityApi;
import com.ralberel.qx.ui.util.AppUtils;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import stubs.server.QueryServer;

/**
 * Runs the stand-in query service on a free port and points CityApi at it.
 */
public abstract class AppTestBase {

    QueryServer server;

    @Before
    public void startService() throws Exception {
        server = new QueryServer(0, Path.of("stubs/server/records.txt"));
        CityApi.baseUrl = "http://localhost:" + server.port();
    }

    @After
    public void stopService() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, as replies arrive from the service.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Opens the main screen and waits for the service's city list.
     */
    static MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> AppUtils.getStringPref(main, "SAVE_CITYLIST") != null);
        return main;
    }
}
