/*
 * Shows the about screen: the version label is filled from the package info, a tap on the back
 * container finishes the activity through AboutCloseListener, and pause and resume report the page
 * "AboutScreen" to the analytics agent.
 */
package com.ralberel.qx.ui;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralberel.qx.ui.base.BaseActivity;
import com.ralberel.qx.ui.util.PackageUtils;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        PackageInfo pi = PackageUtils.getPackageInfo(this);
        // With null package info the version label keeps the text from its layout.
        if (pi != null) {
            TextView versionView = (TextView) findViewById(R.id.tv_about_version);
            versionView.setText("当前版本：" + pi.versionName);
        }
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.ll_back_container);
        backLayout.setOnClickListener(new AboutCloseListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AboutScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AboutScreen");
        MobclickAgent.onResume(this);
    }

}
