/*
 * Caches the three TextViews of one history row, stored as that row's tag.
 */
package com.ralberel.qx.ui.adapter;

import android.widget.TextView;

class HistoryHolder {
	TextView cityNameView;
	TextView nameView;
	TextView idCardView;
}
