/*
 * Handles the reply to a token request and either starts the real search or reports the error.
 * With errcode 0 the token is stored on the activity and handed to search. Every other outcome
 * shows a toast and dismisses the loading dialog, and a network failure also shows the history
 * list.
 */
package com.ralberel.qx.ui;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ralberel.qx.ui.util.AppUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the search arguments (cityId, idCard, name) until a token is returned, then passes them
 * with it to the activity's search.
 */
class TokenResponseHandler extends AsyncHttpResponseHandler{

	final int cityId;

	final String idCard;

	final String name;

	final MainActivity activity;
	
	TokenResponseHandler(MainActivity activity,int cityId,String idCard,String name){
		this.activity = activity;
		this.cityId = cityId;
		this.idCard = idCard;
		this.name = name;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

		String result = new String(responseBody);
		
		// An empty body is treated like malformed JSON and gets the same message.
		if(!TextUtils.isEmpty(result)) {
			try {
				JSONObject jso = new JSONObject(result);

				int errCode = jso.getInt("errcode");
				String data = jso.getString("token");

				if(errCode==0) {
					activity.token = data;
					activity.search(cityId,idCard, name, data);
				}else{
					// When errcode is non-zero, the value read from the token field is shown as
					// the error text.
					AppUtils.showLongToast(activity.context, data);
					activity.dismissLoadingDialog();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				AppUtils.showLongToast(activity.context, R.string.json_error);
				activity.dismissLoadingDialog();
			}
		}else{
			AppUtils.showLongToast(activity.context, R.string.json_error);
			activity.dismissLoadingDialog();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		AppUtils.showLongToast(activity.context, R.string.network_error);
		activity.dismissLoadingDialog();
		activity.showHistory();
	}
	
}
