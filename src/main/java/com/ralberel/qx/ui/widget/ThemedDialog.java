package com.ralberel.qx.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ralberel.qx.ui.R;

/**
 * Cancelable loading dialog that shows one message while a query runs.
 */
public class ThemedDialog extends Dialog {

    ThemedDialog(Context context, int messageId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_loading_text)).setText(messageId);
        setCancelable(true);
    }

    public static class Builder {

        private final Context context;
        private final int messageId;

        public Builder(Context context, int messageId) {
            this.context = context;
            this.messageId = messageId;
        }

        public ThemedDialog build() {
            return new ThemedDialog(context, messageId);
        }
    }
}
