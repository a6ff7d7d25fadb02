/*
 * Runnable that opens MainActivity and then finishes the splash screen, so going back does not
 * return to it.
 */
package com.ralberel.qx.ui;

import com.ralberel.qx.ui.util.AppUtils;

class LaunchMainTask implements Runnable {
	
	final SplashActivity activity;
	
	LaunchMainTask(SplashActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		AppUtils.launchActivity(activity, MainActivity.class, null);
		activity.finish();
	}

}
