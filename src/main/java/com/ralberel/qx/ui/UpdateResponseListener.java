/*
 * Reports the result of an update check to the user on MoreActivity. Status 0 opens the update
 * agent's own dialog with the returned details. Statuses 1 to 3 each show a short toast, and any
 * other status shows nothing.
 */
package com.ralberel.qx.ui;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResponseListener implements UmengUpdateListener {

	final MoreActivity activity;

	UpdateResponseListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // 有更新
			UmengUpdateAgent.showUpdateDialog(activity.context, updateInfo);
			break;
		case 1: // 无更新
			Toast.makeText(activity.context, "当前是最新版本", Toast.LENGTH_SHORT)
					.show();
			break;
		case 2: // 没有wifi
			Toast.makeText(activity.context, "没有wifi连接， 只在wifi下更新",
					Toast.LENGTH_SHORT).show();
			break;
		case 3: // 超时
			Toast.makeText(activity.context, "连接超时，网络有问题",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
