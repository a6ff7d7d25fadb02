/*
 * Cancel button of the clear-all-history dialog: it dismisses the dialog and leaves the stored
 * history as it is.
 */
package com.ralberel.qx.ui;

import android.content.DialogInterface;

class ClearHistoryCancelListener implements DialogInterface.OnClickListener {

    final MainItemClickListener parent;

    ClearHistoryCancelListener(MainItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
