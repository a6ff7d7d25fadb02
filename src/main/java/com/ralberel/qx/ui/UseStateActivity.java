/*
 * Shows a static layout whose only wired control is the back container, handled by a
 * FinishClickListener built with this activity.
 */
package com.ralberel.qx.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.ralberel.qx.ui.base.BaseActivity;

public class UseStateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_state);
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.ll_back_container);
        backLayout.setOnClickListener(new FinishClickListener(this));
    }

}
