/*
 * Cancel button of the delete-one-record dialog opened by a long press; it only dismisses the
 * dialog, so the record stays stored.
 */
package com.ralberel.qx.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final MainItemLongClickListener parent;

    DismissDialogListener(MainItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
