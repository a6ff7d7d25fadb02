/*
 * Handles the confirm button of the delete-one-record dialog opened by a long press: it deletes
 * the captured HistoryRecord from the activity's store and reports the outcome with a toast.
 */
package com.ralberel.qx.ui;

import android.content.DialogInterface;

import com.ralberel.qx.ui.model.HistoryRecord;
import com.ralberel.qx.ui.util.AppUtils;

class CityDeleteConfirmListener implements DialogInterface.OnClickListener {

    final MainItemLongClickListener parent;
    final HistoryRecord record;

    CityDeleteConfirmListener(MainItemLongClickListener parent, HistoryRecord record) {
        this.parent = parent;
        this.record = record;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (parent.activity.historyStore != null) {
            // Only a count above zero counts as success, and only then is the list reloaded, so a
            // failed delete leaves the shown list as it was.
            if (parent.activity.historyStore.deleteRecord(record) > 0) {
                AppUtils.showShortToast(parent.activity.context, R.string.tip_hint_delete_success);
                parent.activity.reloadHistory();
            } else {
                AppUtils.showShortToast(parent.activity.context, R.string.tip_hint_delete_failure);
            }
        }
    }

}
