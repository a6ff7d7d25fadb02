/*
 * Handles long presses on the history list: a record opens a delete confirmation wired to
 * CityDeleteConfirmListener and DismissDialogListener, while the footer position is ignored.
 */
package com.ralberel.qx.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralberel.qx.ui.model.HistoryRecord;
import com.ralberel.qx.ui.util.AppUtils;

class MainItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MainActivity activity;

    MainItemLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        ListView listView = (ListView) parent;
        if (position < listView.getCount() - 1) {

            // 长按单个历史记录条目，弹出删除确认框
            final HistoryRecord record = (HistoryRecord) listView.getItemAtPosition(position);
            AppUtils.showConfirmDialog(activity.context, R.string.is_del,
                    R.string.warm_hint, R.string.yes,
                    R.string.no, new CityDeleteConfirmListener(this, record),
                    new DismissDialogListener(this));
        }
        // Returning true consumes the long press even on the footer, so no item click follows it.
        return true;
    }

}
