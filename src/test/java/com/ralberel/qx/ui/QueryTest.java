package com.ralberel.qx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralberel.qx.ui.model.StringPair;
import com.ralberel.qx.ui.util.AppUtils;

import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QueryTest extends AppTestBase {

    static final String SHENZHEN_ID = "440301199001011234";
    static final String SHANGHAI_ID = "310101198806063456";

    static void pickCity(MainActivity main, int position) {
        main.findViewById(R.id.et_city_picker).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_city_list);
        list.performItemClick(null, position, position);
        assertFalse(popup.isShowing());
    }

    static void query(MainActivity main, String idCard, String name) {
        main.idCardInput.setText(idCard);
        main.nameInput.setText(name);
        main.findViewById(R.id.btn_query).performClick();
    }

    static Intent awaitResult(MainActivity main) throws InterruptedException {
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void cityListFromServiceReplacesCacheAndSelectsFirstCity() throws Exception {
        AppUtils.putStringPref(RuntimeEnvironment.getApplication(), "SAVE_CITYLIST",
                "[{\"cityid\":2,\"cityname\":\"上海\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> AppUtils.getStringPref(main, "SAVE_CITYLIST").contains("深圳"));
        assertEquals(2, main.cities.size());
        assertEquals("深圳", main.selectedCity);
        assertEquals(1, main.cityId);
        assertEquals("深圳", main.cityInput.getText().toString());
        assertEquals(View.GONE, main.shanghaiHint.getVisibility());
    }

    @Test
    public void cachedCityListAppliesWhenServiceIsDown() throws Exception {
        server.stop();
        AppUtils.putStringPref(RuntimeEnvironment.getApplication(), "SAVE_CITYLIST",
                "[{\"cityid\":2,\"cityname\":\"上海\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.cities.size() == 1);
        assertEquals("上海", main.selectedCity);
        assertEquals(2, main.cityId);
        assertEquals("上海", main.cityInput.getText().toString());
    }

    @Test
    public void pickingCityShowsNameRowOnlyForShanghai() throws Exception {
        MainActivity main = startMain();
        pickCity(main, 1);
        assertEquals(2, main.cityId);
        assertEquals("上海", main.cityInput.getText().toString());
        assertEquals("已选择：上海", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.shanghaiHint.getVisibility());
        pickCity(main, 0);
        assertEquals("深圳", main.selectedCity);
        assertEquals(View.GONE, main.shanghaiHint.getVisibility());
    }

    @Test
    public void shenzhenQueryOpensResultAndStoresOneRecordForRepeats() throws Exception {
        MainActivity main = startMain();
        query(main, SHENZHEN_ID, "");
        assertTrue(main.loadingDialog.isShowing());
        Intent result = awaitResult(main);
        assertFalse(main.loadingDialog.isShowing());
        query(main, SHENZHEN_ID, "");
        awaitResult(main);
        assertEquals(1, main.historyStore.loadAll().size());

        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("查询结果-深圳", ((TextView) screen.findViewById(R.id.tv_title)).getText());
        ListView rows = screen.findViewById(R.id.lv_query_result);
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("受理编号", ((StringPair) rows.getAdapter().getItem(0)).getKey());
        screen.findViewById(R.id.ll_back_container).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shanghaiQueryWithoutNameIsRefused() throws Exception {
        MainActivity main = startMain();
        pickCity(main, 1);
        query(main, SHANGHAI_ID, "");
        assertEquals(main.getString(R.string.tip_hint_image_input),
                ShadowToast.getTextOfLatestToast());
        assertFalse(main.loadingDialog.isShowing());
        assertNull(main.token);
        assertEquals(0, main.historyStore.loadAll().size());
    }

    @Test
    public void staleTokenIsReplacedAndQueryResent() throws Exception {
        MainActivity main = startMain();
        main.token = "stale";
        query(main, SHENZHEN_ID, "");
        awaitResult(main);
        assertNotNull(main.token);
        assertNotEquals("stale", main.token);
    }

    @Test
    public void recordTheServiceLacksToastsItsMessage() throws Exception {
        MainActivity main = startMain();
        query(main, "110101199001010000", "");
        waitUntil(() -> "未查询到该申请人的办理记录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertFalse(main.loadingDialog.isShowing());
    }

    @Test
    public void serviceDownToastsErrorAndDismissesDialog() throws Exception {
        MainActivity main = startMain();
        server.stop();
        query(main, SHENZHEN_ID, "");
        waitUntil(() -> !main.loadingDialog.isShowing());
        assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledQueryIgnoresLateReply() throws Exception {
        MainActivity main = startMain();
        query(main, SHENZHEN_ID, "");
        awaitResult(main);
        // A request whose headers never end holds the service's one dispatcher thread, so the
        // reply can only come after the cancel has been handled.
        try (Socket stall = new Socket("localhost", server.port())) {
            stall.getOutputStream().write("GET /cities HTTP/1.1\r\n".getBytes());
            Thread.sleep(200);
            query(main, SHENZHEN_ID, "");
            main.loadingDialog.cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertFalse(main.accepting);
    }

    @Test
    public void tappingHistoryRecordQueriesAgain() throws Exception {
        MainActivity main = startMain();
        pickCity(main, 1);
        query(main, SHANGHAI_ID, "张三");
        awaitResult(main);
        pickCity(main, 0);
        main.idCardInput.setText("");
        ListView history = main.findViewById(R.id.lv_history_record);
        history.performItemClick(null, 0, 0);
        assertEquals("张三", main.nameInput.getText().toString());
        assertEquals(SHANGHAI_ID, main.idCardInput.getText().toString());
        assertEquals(View.VISIBLE, main.shanghaiHint.getVisibility());
        assertEquals("上海", awaitResult(main).getStringExtra("cityname"));
    }
}
