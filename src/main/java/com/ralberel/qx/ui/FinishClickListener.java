/*
 * Closes the owning UseStateActivity when the view it is attached to is clicked.
 */
package com.ralberel.qx.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final UseStateActivity activity;

	FinishClickListener(UseStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
