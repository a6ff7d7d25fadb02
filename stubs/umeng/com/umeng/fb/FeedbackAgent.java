// Stand-in for Umeng's feedback SDK, which can't be had: it only logs what it is asked.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

    private static final String TAG = "FeedbackAgent";

    /**
     * The context is ignored and nothing is stored for later feedback.
     */
    public FeedbackAgent(Context context) {
    }

    public void sync() {
        Log.i(TAG, "sync");
    }

    public void startFeedbackActivity() {
        Log.i(TAG, "startFeedbackActivity");
    }
}
