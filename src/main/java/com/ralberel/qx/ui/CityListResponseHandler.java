/*
 * Fills the main screen's city picker from a city list that is cached in preferences and refreshed
 * from the server. onStart runs before the request goes out and shows the cached list at once.
 * onSuccess then parses the fresh JSON reply, replaces the activity's cities, selects the first
 * entry and overwrites the cache. Both paths write the same MainActivity fields (cities,
 * cityInput, cityId, selectedCity), so whichever runs last decides the selection.
 */
package com.ralberel.qx.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ralberel.qx.ui.model.IdNamePair;
import com.ralberel.qx.ui.util.AppUtils;
import com.ralberel.qx.ui.util.DebugLog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CityListResponseHandler extends AsyncHttpResponseHandler{
	
	final MainActivity activity;
	
	CityListResponseHandler(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String result = new String(responseBody);

		try {
			JSONObject jso = new JSONObject(result);

			// The reply must carry both errcode and result; if either is missing, getInt or
			// getString throws JSONException and the current list is left as it was.
			int errCode = jso.getInt("errcode");
			String data = jso.getString("result");

			if (errCode == 0) {
				activity.cities = activity.parseCities(data);
				// 赋值第一项的名称
				if (activity.cities != null) {
					DebugLog.logInfo("获取了最新的列表，并存储");
					activity.cityInput.setText(((IdNamePair) activity.cities.get(0)).getName());
					activity.cityId = ((IdNamePair) activity.cities.get(0)).getCode();
					activity.selectedCity = ((IdNamePair) activity.cities.get(0)).getName();
					// Only the raw result string is cached, so onStart can run it back through
					// parseCities on the next launch.
					AppUtils.putStringPref(activity.context, "SAVE_CITYLIST", data);

					// Only these two city names change the header: each sets the top panel height
					// from its own dimension resource and sets the hint's visibility. Any other
					// first city leaves the header untouched.
					if("深圳".equals(activity.selectedCity)){
						activity.shanghaiHint.setVisibility(View.GONE);
						activity.topPanel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.shenghen_layout_top)));
					}
					if("上海".equals(activity.selectedCity)){
						activity.shanghaiHint.setVisibility(View.VISIBLE);
						activity.topPanel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.shanghai_layout_top)));
					}
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
	}
	
	@Override
	public void onStart() {
		super.onStart();

		String cache = AppUtils.getStringPref(activity.context,
				"SAVE_CITYLIST");// 取缓存的列表
		if (!TextUtils.isEmpty(cache)) {
			activity.cities = activity.parseCities(cache);
			if (activity.cities != null) {
				DebugLog.logInfo("取缓存的列表,先调用缓存城市列表");
				// 赋值第一项的名称
				activity.cityInput.setText(((IdNamePair) activity.cities.get(0)).getName());
				activity.cityId = ((IdNamePair) activity.cities.get(0)).getCode();
				activity.selectedCity = ((IdNamePair) activity.cities.get(0)).getName();
			}
		}

	}
}
