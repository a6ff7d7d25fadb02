package com.ralberel.qx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppTestBase {

    /**
     * Opens the screen that the given row of the previous screen starts.
     */
    static <T extends Activity> T open(Activity from, int rowId, Class<T> screen) {
        from.findViewById(rowId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @After
    public void dropUpdateListener() {
        UmengUpdateAgent.setUpdateListener(null);
    }

    static MoreActivity openMore() throws InterruptedException {
        return open(startMain(), R.id.rl_more_container, MoreActivity.class);
    }

    @Test
    public void menuHintStaysHiddenAfterFirstVisit() throws Exception {
        MainActivity first = startMain();
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_menu_hint).getVisibility());
        open(first, R.id.rl_more_container, MoreActivity.class);
        assertEquals(View.GONE, startMain().findViewById(R.id.iv_menu_hint).getVisibility());
    }

    @Test
    public void aboutShowsVersionAndClosesOnBackRow() throws Exception {
        AboutActivity about = open(openMore(), R.id.ll_more_about_container, AboutActivity.class);
        assertEquals("当前版本：1.0",
                ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        about.findViewById(R.id.ll_back_container).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void usageHelpClosesOnBackRow() throws Exception {
        UseStateActivity help = open(openMore(), R.id.ll_more_use_state_container,
                UseStateActivity.class);
        help.findViewById(R.id.ll_back_container).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void updateRowToastsStatusForNetwork() throws Exception {
        MoreActivity more = openMore();
        more.findViewById(R.id.ll_more_update_container).performClick();
        assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());

        shadowOf((ConnectivityManager) more.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        more.findViewById(R.id.ll_more_update_container).performClick();
        assertEquals("连接超时，网络有问题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateRowOpensMarketPage() throws Exception {
        MoreActivity more = openMore();
        more.findViewById(R.id.ll_more_rate_container).performClick();
        Intent rate = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.ralberel.qx.ui", rate.getDataString());

        // With no app store installed the tap toasts instead of crashing.
        shadowOf(more.getApplication()).checkActivities(true);
        more.findViewById(R.id.ll_more_rate_container).performClick();
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareRowOffersAppNameToShare() throws Exception {
        MoreActivity more = openMore();
        more.findViewById(R.id.ll_more_share_container).performClick();
        Intent chooser = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("办证进度查询", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
