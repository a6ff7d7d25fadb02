/*
 * Caches one result row's key, value and divider views, kept as its tag.
 */
package com.ralberel.qx.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ResultHolder {
	TextView keyView;
	TextView valueView;
	LinearLayout dividerLayout;
}
