/*
 * Shows query results: readIntent takes the result list, ID card and city name from the launching
 * intent's extras, bindViews finds the views, and showResults sets the title and fades the list in
 * through ResultListAdapter. That order matters because showResults reads both the fields and the
 * views. The back container finishes the screen, and pause and resume report the page to
 * analytics.
 */
package com.ralberel.qx.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberel.qx.ui.adapter.ResultListAdapter;
import com.ralberel.qx.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Shows the list built by MainActivity.parseResults. The extras keys "result", "idcard" and
 * "cityname" must match those written by ResultNavigateTask.
 */
public class ResultActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleView;
    private ListView resultList;

    private List results = null;
    private String idCard = null;
    private String cityName = null;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        context = this;

        readIntent();
        bindViews();
        showResults();
    }

    private void readIntent() {
        Bundle extras = getIntent().getExtras();
        // With no extras all three fields stay null, so the layout's title stays and no adapter is
        // set.
        if (extras != null) {
            results = (List) extras.getSerializable("result");
            idCard = extras.getString("idcard");
            cityName = extras.getString("cityname");
        }
    }

    private void bindViews() {
        resultList = (ListView) findViewById(R.id.lv_query_result);
        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back_container);
        backLayout.setOnClickListener(this);
    }

    private void showResults() {
        // The ID card only gates the title; the title text uses just the city name.
        if (idCard != null || cityName != null) {
            titleView.setText("查询结果-" + cityName);
        }
        if (results != null) {
            // Each row fades from transparent to opaque over 80 ms, and the delay factor 1 starts
            // each row one full duration after the previous one in list order, so the third row
            // starts at 160 ms.
            Animation animation = new AlphaAnimation(0F, 1F);
            animation.setDuration(80L);
            LayoutAnimationController controller = new LayoutAnimationController(animation, 1);
            controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
            ResultListAdapter adapter = new ResultListAdapter(results);
            resultList.setAdapter(adapter);
            resultList.setLayoutAnimation(controller);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back_container:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ResultScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ResultScreen");
        MobclickAgent.onResume(this);
    }

}
