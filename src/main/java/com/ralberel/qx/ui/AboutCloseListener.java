/*
 * Click listener that finishes the AboutActivity it was built with, closing the about screen.
 */
package com.ralberel.qx.ui;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutCloseListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
