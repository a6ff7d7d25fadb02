/*
 * Shared activity base offering two helpers. One reports the shutdown to the analytics agent
 * before ending the app's own process, and the other drops focus from a text field and closes the
 * soft keyboard attached to it.
 */
package com.ralberel.qx.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

	public void killProcess(Context context) {
		MobclickAgent.onKillProcess(context);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void hideKeyboard(EditText editText) {
		editText.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
