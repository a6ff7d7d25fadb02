/*
 * Runs the query screen. onCreate binds views first, then initData builds the loading dialog and
 * history store, seeds two cities, shows saved history and requests the city list, and initUmeng
 * starts the analytics, update and feedback agents. Every query goes through search, which opens
 * the loading dialog, records the query, and sends either a result request with the cached token
 * or a token request first. The package-private fields are the state the listener and handler
 * classes read and change directly.
 */
package com.ralberel.qx.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralberel.qx.ui.adapter.CityListAdapter;
import com.ralberel.qx.ui.adapter.HistoryAdapter;
import com.ralberel.qx.ui.api.CityApi;
import com.ralberel.qx.ui.base.BaseActivity;
import com.ralberel.qx.ui.db.HistoryStore;
import com.ralberel.qx.ui.model.HistoryRecord;
import com.ralberel.qx.ui.model.IdNamePair;
import com.ralberel.qx.ui.model.StringPair;
import com.ralberel.qx.ui.util.AppUtils;
import com.ralberel.qx.ui.util.ScreenUtils;
import com.ralberel.qx.ui.widget.ClearEditText;
import com.ralberel.qx.ui.widget.ThemedDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Query screen with a city picker, ID card and name inputs, and a list of past queries. Query
 * handlers read and write token, accepting, cityId and selectedCity directly.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private ListView historyList;
    /**
     * Set to this in onCreate; the listener and handler classes use it for toasts, dialogs and
     * requests.
     */
    Context context;
    ClearEditText idCardInput;
    RelativeLayout topPanel;
    LinearLayout shanghaiHint;
    ClearEditText nameInput;
    ClearEditText cityInput;
    private Button queryButton;
    private RelativeLayout moreLayout;
    private ImageView moreHint;
    private LinearLayout emptyLayout;

    /**
     * Built in initData. search treats it showing as a query already in flight, and cancelling it
     * reaches MainCancelListener.
     */
    ThemedDialog loadingDialog = null;
    /**
     * Unparameterized list of IdNamePair entries for the city popup, seeded with the two cities in
     * initData.
     */
    List cities = new ArrayList();
    HistoryStore historyStore = null;
    /**
     * Created by the first showHistory call that finds records and refreshed with setItems
     * afterwards; reloadHistory relies on it existing.
     */
    private HistoryAdapter historyAdapter = null;
    private FeedbackAgent feedbackAgent = null;

    // 屏幕宽高
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Current city name; it picks the input rule in onClick, the layout in updateLayoutForCity and
     * whether search stores the name. "深圳" pairs with the initial cityId 1.
     */
    String selectedCity = "深圳";
    /**
     * Id sent with each query; the popup and history listeners update it together with
     * selectedCity.
     */
    int cityId = 1;
    /**
     * search sets it when it opens the dialog, MainCancelListener clears it on cancel, and
     * CityQueryResponseHandler ignores success replies while it is false.
     */
    boolean accepting = true;

    /**
     * While null or empty, search requests a token first; CityQueryResponseHandler sets it back to
     * null on errcode -2.
     */
    String token = null;
    /**
     * Set by the first back press. A back press while it is true calls killProcess.
     */
    boolean exitPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;

        // bindViews must come first, since initData uses moreHint and the history views.
        bindViews();
        initData();
        initUmeng();
    }

    /**
     * 初始化友盟SDK
     */
    private void initUmeng() {
        // 友盟在线参数
        MobclickAgent.updateOnlineConfig(context);
        // 友盟检测更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
        // 友盟意见反馈
        feedbackAgent = new FeedbackAgent(context);
        feedbackAgent.sync();
    }

    private void initData() {
        // Index 0 is the width, which showCityPopup halves for the popup.
        int[] screenSize = ScreenUtils.getScreenSize(this);
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];

        // 搜索的Loading
        loadingDialog = AppUtils.createLoadingDialog(context, R.string.text_loading).build();
        loadingDialog.setOnCancelListener(new MainCancelListener(this));

        historyStore = new HistoryStore(context);
        cities.add(new IdNamePair(1, "深圳"));
        cities.add(new IdNamePair(2, "上海"));

        // onClick stores 1 here when the more menu opens, so the hint icon stays hidden from then
        // on.
        if (AppUtils.getIntPref(context, "HINT_MORE") == 1) {
            moreHint.setVisibility(View.GONE);
        } else {
            moreHint.setVisibility(View.VISIBLE);
        }

        // 加载本地历史查询记录
        refreshHistory();
        // 加载城市列表
        fetchCities();
    }

    private void refreshHistory() {
        showHistory();
    }

    private void bindViews() {
        topPanel = (RelativeLayout) findViewById(R.id.rl_first_panel);
        historyList = (ListView) findViewById(R.id.lv_history_record);
        shanghaiHint = (LinearLayout) findViewById(R.id.ll_shanghai_hint_container);
        idCardInput = (ClearEditText) findViewById(R.id.et_id_card_input);
        nameInput = (ClearEditText) findViewById(R.id.et_name_input);
        cityInput = (ClearEditText) findViewById(R.id.et_city_picker);
        moreHint = (ImageView) findViewById(R.id.iv_menu_hint);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_record_container);
        cityInput.setOnClickListener(this);
        queryButton = (Button) findViewById(R.id.btn_query);
        queryButton.setOnClickListener(this);
        moreLayout = (RelativeLayout) findViewById(R.id.rl_more_container);
        moreLayout.setOnClickListener(this);
    }

    /**
     * Shows records only when there are some: the list becomes visible with the clear-all footer,
     * and the adapter and both item listeners are made on the first call and refreshed later. With
     * no records nothing changes; reloadHistory is the one that switches to the empty layout.
     */
    @SuppressWarnings("unchecked")
    final void showHistory() {
        List<HistoryRecord> historys = historyStore.loadAll();
        if (historys != null && historys.size() > 0) {
            historyList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // 添加清理查询历史记录view
            if (historyList.getFooterViewsCount() < 1) {
                // The footer count check keeps repeat calls to one footer, which the item
                // listeners treat as the last position.
                View clearContainer = LayoutInflater.from(context).inflate(
                        R.layout.history_footer_view, null);
                historyList.addFooterView(clearContainer);
            }
            if (historyAdapter == null) {
                historyAdapter = new HistoryAdapter(historys);
                historyList.setAdapter(historyAdapter);
                // 条目长按监听
                historyList.setOnItemLongClickListener(new MainItemLongClickListener(this));
                // 条目点击监听
                historyList.setOnItemClickListener(new MainItemClickListener(this));
            } else {
                historyAdapter.setItems(historys);
            }
        }
    }

    /**
     * Used after a delete or clear-all: it refreshes the adapter, or hides the list and shows the
     * empty layout when no records remain.
     */
    final void reloadHistory() {
        if (historyStore != null) {
            List<HistoryRecord> historys = historyStore.loadAll();
            if (historys != null && historys.size() > 0) {
                historyAdapter.setItems(historys);
            } else {
                historyList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取城市列表
     */
    private void fetchCities() {
        CityApi.fetchCityList(new CityListResponseHandler(this));
    }

    /**
     * Names other than the two known cities leave the layout unchanged; each known city sets the
     * hint visibility and a top panel height from its own dimension resource.
     */
    final void updateLayoutForCity(String city) {
        if ("深圳".equals(city)) {
            shanghaiHint.setVisibility(View.GONE);
            topPanel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.shenghen_layout_top)));
        }
        if ("上海".equals(city)) {
            shanghaiHint.setVisibility(View.VISIBLE);
            topPanel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.shanghai_layout_top)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_city_picker:
                hideKeyboard(cityInput);
                hideKeyboard(idCardInput);
                hideKeyboard(nameInput);
                showCityPopup(cityInput, cities);
                break;
            case R.id.btn_query:
                String name = nameInput.getText().toString();
                String idCard = idCardInput.getText().toString();
                hideKeyboard(cityInput);
                hideKeyboard(idCardInput);
                hideKeyboard(nameInput);
                // Example: with "深圳" an 18-character ID card is enough; with "上海" a one-character
                // name fails because at least two characters are needed. Either failure shows the
                // same input hint toast, and any other city sends nothing.
                if ("深圳".equals(selectedCity)) {
                    if (idCard.length() == 18) {
                        search(cityId, idCard, name, token);
                    } else {
                        AppUtils.showShortToast(context, R.string.tip_hint_image_input);
                    }
                }
                if ("上海".equals(selectedCity)) {
                    if (idCard.length() == 18 && name.length() > 1) {
                        search(cityId, idCard, name, token);
                    } else {
                        AppUtils.showShortToast(context, R.string.tip_hint_image_input);
                    }
                }
                break;
            case R.id.rl_more_container:
                // Saving 1 under "HINT_MORE" is what initData checks on later starts.
                AppUtils.putIntPref(context, "HINT_MORE", 1);
                moreHint.setVisibility(View.GONE);
                AppUtils.launchActivity(context, MoreActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * 弹出城市选择列表
     * 
     * @param anchor
     *            锚点view
     * @param cities
     *            要显示的城市集合
     */
    private void showCityPopup(View anchor, List cities) {
        @SuppressLint("InflateParams")
        View cityPickerView = getLayoutInflater().inflate(R.layout.popup_city_picker, null);
        // Example: on a 1080-pixel-wide screen the popup is 540 pixels wide, with its height
        // following its content.
        int width = screenWidth / 2;
        int height = LayoutParams.WRAP_CONTENT;
        // 创建PopupWindow窗口，宽为屏幕宽度的一半
        PopupWindow cityPicker = new PopupWindow(cityPickerView, width, height, true);
        cityPicker.setTouchable(true);
        cityPicker.setOutsideTouchable(true);
        cityPicker.setAnimationStyle(R.style.popup_anim);
        // PopupWindow needs a background to dismiss on outside touches on older platforms; the
        // drawable wraps a null bitmap, so nothing is drawn.
        cityPicker.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        cityPicker.showAtLocation(anchor, Gravity.CENTER, 0, 0);

        ListView cityPickerList = (ListView) cityPickerView.findViewById(R.id.lv_city_list);
        cityPickerList.setAdapter(new CityListAdapter(context, cities));
        // 条目点击监听
        cityPickerList.setOnItemClickListener(new CityPopupItemClickListener(this, cityPicker));
    }

    /**
     * Handles both new queries and resends. Only when the loading dialog is not showing does it
     * open it, save the query to history if hasRecord finds no match, log the event and set
     * accepting; a resend from CityQueryResponseHandler finds the dialog showing and goes straight
     * to the request. A non-empty token sends fetchCityResult, otherwise fetchToken gets a
     * TokenResponseHandler with the same arguments.
     */
    final void search(int cityId, String idCard, String name, String token) {
        // 如果上次搜索没取消--防止快速重复弹出Loading
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            // 保存/更新历史查询记录
            boolean exists = historyStore.hasRecord(new HistoryRecord(cityId, selectedCity, "上海".equals(selectedCity) ? name : "",
                    idCard));
            // The name is stored only for "上海". A new record is saved only when hasRecord
            // returns false.
            if (!exists) {
                historyStore.saveRecord(new HistoryRecord(cityId, selectedCity, "上海".equals(selectedCity) ? name : "", idCard));
            }
            MobclickAgent.onEvent(context, "Search");
            accepting = true;
        }
        if (!TextUtils.isEmpty(token)) {
            CityApi.fetchCityResult(context, cityId, idCard, name, token,
                    new CityQueryResponseHandler(this, idCard, cityId, name));
        } else {
            CityApi.fetchToken(context, new TokenResponseHandler(this, cityId, idCard, name));
        }
    }

    /**
     * 解析查询结果JSON
     */
    final List parseResults(String resultJson) {
        // Each element's "desc" and "value" become one StringPair, in array order. Returns null,
        // never an empty list, for empty input, an empty array or any JSON error; a one-element
        // array gives a one-item list.
        List results = null;
        try {
            if (!TextUtils.isEmpty(resultJson)) {
                JSONArray array = new JSONArray(resultJson);
                if (array.length() > 0) {
                    results = new ArrayList();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = (JSONObject) (array.get(i));
                        String display = obj.getString("desc");
                        String type = obj.getString("value");
                        results.add(new StringPair(display, type));
                    }
                    return results;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析城市列表JSON
     */
    final List parseCities(String citiesJson) {
        // Same pattern as parseResults, with "cityid" and "cityname" going into IdNamePair. The
        // local cities shadows the field, so the field is not changed here.
        List cities = null;
        try {
            if (!TextUtils.isEmpty(citiesJson)) {
                JSONArray array = new JSONArray(citiesJson);
                if (array.length() > 0) {
                    cities = new ArrayList();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = (JSONObject) (array.get(i));
                        int cityId = obj.getInt("cityid");
                        String cityName = obj.getString("cityname");
                        cities.add(new IdNamePair(cityId, cityName));
                    }
                    return cities;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns true, so the default back handling never runs; other keys keep the
        // superclass result.
        boolean result = true;
        // 被按下的是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                killProcess(context);
            } else {
                exitPending = true;
                AppUtils.showLongToast(context, R.string.tip_hint_pending_exit);
                // The Handler is bound to the calling thread, so ResetFlagTask runs there 3000 ms
                // after the first press.
                new Handler().postDelayed(new ResetFlagTask(this), 3000);
            }

        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
        MobclickAgent.onResume(this);
    }

}
