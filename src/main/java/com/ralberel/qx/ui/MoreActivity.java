/*
 * Runs the more menu, whose rows all go through one onClick switch: back, feedback through the
 * feedback agent, a plain-text share of the app name, a manual update check, the about and usage
 * screens, and rating in the app market. Pause and resume report the page "MoreScreen" to the
 * analytics agent.
 */
package com.ralberel.qx.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralberel.qx.ui.base.BaseActivity;
import com.ralberel.qx.ui.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

public class MoreActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout shareLayout;
    private LinearLayout updateLayout;
    private LinearLayout aboutLayout;
    private LinearLayout useStateLayout;
    private LinearLayout rateLayout;

    /**
     * Set to this in onCreate and used for toasts, launches and the agents.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        context = this;

        bindViews();
    }

    /**
     * Each row container is bound and given this activity as click listener; its id picks the
     * branch in onClick.
     */
    private void bindViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_back_container);
        backLayout.setOnClickListener(this);
        feedbackLayout = (LinearLayout) findViewById(R.id.ll_more_feedback_container);
        feedbackLayout.setOnClickListener(this);
        shareLayout = (LinearLayout) findViewById(R.id.ll_more_share_container);
        shareLayout.setOnClickListener(this);
        updateLayout = (LinearLayout) findViewById(R.id.ll_more_update_container);
        updateLayout.setOnClickListener(this);
        aboutLayout = (LinearLayout) findViewById(R.id.ll_more_about_container);
        aboutLayout.setOnClickListener(this);
        useStateLayout = (LinearLayout) findViewById(R.id.ll_more_use_state_container);
        useStateLayout.setOnClickListener(this);
        rateLayout = (LinearLayout) findViewById(R.id.ll_more_rate_container);
        rateLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back_container:
                finish();
                break;
            case R.id.ll_more_feedback_container:
                // A new FeedbackAgent is made for each tap, apart from the instance MainActivity
                // syncs at start.
                new FeedbackAgent(context).startFeedbackActivity();
                break;
            case R.id.ll_more_share_container:
                // ACTION_SEND with text/plain is wrapped in a chooser so the user picks the target
                // app; only the app name is shared.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                startActivity(Intent.createChooser(share, "分享"));
                break;
            case R.id.ll_more_update_container:
                Toast.makeText(context, "检测更新中…", Toast.LENGTH_SHORT).show();
                // The auto popup is switched off and UpdateResponseListener registered before
                // forceUpdate runs, so the listener is in place when the result arrives.
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
                UmengUpdateAgent.forceUpdate(context);
                break;
            case R.id.ll_more_about_container:
                AppUtils.launchActivity(context, AboutActivity.class, null);
                break;
            case R.id.ll_more_use_state_container:
                AppUtils.launchActivity(context, UseStateActivity.class, null);
                break;
            case R.id.ll_more_rate_container:
                // The market URI names this app by its package name, and FLAG_ACTIVITY_NEW_TASK
                // starts the store in its own task. With no app to handle the URI, startActivity
                // throws ActivityNotFoundException, which becomes a toast instead of a crash.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MoreScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MoreScreen");
        MobclickAgent.onResume(this);
    }

}
