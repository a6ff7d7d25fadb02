/*
 * Receives the reply to one result query and acts on its errcode: 0 parses the result list and
 * opens ResultActivity, -2 clears the activity's token and resends the same query, and any other
 * code shows the server's result text. onFinish refreshes the history list after each reply,
 * success or failure.
 */
package com.ralberel.qx.ui;

import android.os.Handler;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ralberel.qx.ui.util.AppUtils;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one query's arguments so the query can be resent after errcode -2.
 */
class CityQueryResponseHandler extends AsyncHttpResponseHandler {

    final MainActivity activity;
    final String idCard;
    final int cityId;
    final String name;

    CityQueryResponseHandler(MainActivity activity, String idCard, int cityId,
            String name) {
        this.activity = activity;
        this.idCard = idCard;
        this.cityId = cityId;
        this.name = name;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.showHistory();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String content = new String(responseBody);

        // accepting is false after the user cancels the loading dialog, so a late success reply is
        // dropped with no toast, navigation or dialog change.
        if (activity.accepting) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                int errcode = jsonObject.getInt("errcode");
                String result = jsonObject.getString("result");
                if (errcode == 0) {
                    List results = activity.parseResults(result);
                    // parseResults returns null for an empty or unparseable array, so errcode 0
                    // then only dismisses the dialog and the screen stays put.
                    if (results != null && results.size() > 0) {
                        // 跳转到结果列表
                        // Navigation waits 200 ms, while the dialog below is dismissed at once.
                        new Handler().postDelayed(new ResultNavigateTask(this, results), 200);
                    }
                    activity.dismissLoadingDialog();
                } else if (errcode == -2) {
                    // The loading dialog is still showing, so search skips its history save and,
                    // with the token now null, goes through fetchToken before the query is sent
                    // again.
                    activity.token = null;
                    activity.search(cityId, idCard, name, activity.token);
                } else {
                    AppUtils.showLongToast(activity.context, result);
                    activity.dismissLoadingDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.showLongToast(activity.context, R.string.json_error);
                activity.dismissLoadingDialog();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        AppUtils.showLongToast(activity.context, R.string.tip_hint_system_error);
        activity.dismissLoadingDialog();
    }

}
