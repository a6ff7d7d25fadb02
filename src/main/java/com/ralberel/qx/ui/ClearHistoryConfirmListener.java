/*
 * Confirm button of the clear-all-history dialog: it empties the activity's HistoryStore and
 * reloads, which with no records left hides the list and shows the empty layout.
 */
package com.ralberel.qx.ui;

import android.content.DialogInterface;

class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {

    final MainItemClickListener parent;

    ClearHistoryConfirmListener(MainItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (parent.activity.historyStore != null) {
            parent.activity.historyStore.clearAll();
            parent.activity.reloadHistory();
        }
    }

}
