package com.ralberel.qx.ui;

import android.os.Bundle;
import android.os.Handler;

import com.ralberel.qx.ui.base.BaseActivity;

/**
 * The launcher screen: shows the splash, then LaunchMainTask opens MainActivity.
 */
public class SplashActivity extends BaseActivity {

    static final long SPLASH_DELAY_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new LaunchMainTask(this), SPLASH_DELAY_MS);
    }
}
