package com.ralberel.qx.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralberel.qx.ui.model.HistoryRecord;
import com.ralberel.qx.ui.model.IdNamePair;
import com.ralberel.qx.ui.util.AppUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): opens the app from its launcher activity under Robolectric, as its
 * host does, against the stand-in query service, and prints what the main screen shows. Its name
 * keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash: " + splash.getTitle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil(() -> AppUtils.getStringPref(main, "SAVE_CITYLIST") != null);

        System.out.println("Main screen, selected city: " + main.cityInput.getText());
        for (Object city : main.cities) {
            System.out.println("  city list: " + ((IdNamePair) city).getName());
        }
        ListView history = main.findViewById(R.id.lv_history_record);
        ListAdapter rows = history.getAdapter();
        if (history.getVisibility() != View.VISIBLE || rows == null) {
            System.out.println("History: no records");
            return;
        }
        for (int i = 0; i < rows.getCount() - history.getFooterViewsCount(); i++) {
            HistoryRecord record = (HistoryRecord) rows.getItem(i);
            System.out.println("  history: " + record.getCityName() + " " + record.getName() + " "
                    + record.getIdCard());
        }
    }
}
