/*
 * Runnable posted by CityQueryResponseHandler that packs the parsed results, the query's ID card
 * and the activity's current city name into a Bundle and launches ResultActivity with it.
 */
package com.ralberel.qx.ui;

import android.os.Bundle;

import com.ralberel.qx.ui.util.AppUtils;

import java.io.Serializable;
import java.util.List;

class ResultNavigateTask implements Runnable {

    final CityQueryResponseHandler query;
    final List results;

    ResultNavigateTask(CityQueryResponseHandler query, List results) {
        this.query = query;
        this.results = results;
    }

    @Override
    public void run() {
        // 保存结果集 跳转到结果列表
        Bundle bundle = new Bundle();
        // The cast holds because parseResults builds an ArrayList.
        bundle.putSerializable("result", (Serializable) results);
        bundle.putString("idcard", query.idCard);
        // The city name is read when the task runs, 200 ms after the reply, not taken from the
        // query.
        bundle.putString("cityname", query.activity.selectedCity);
        AppUtils.launchActivity(query.activity.context, ResultActivity.class, bundle);
    }

}
