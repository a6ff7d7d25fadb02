package com.ralberel.qx.ui.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * The query service's three requests. Replies are JSON objects with an "errcode"; the handlers
 * read the rest.
 */
public class CityApi {

    /**
     * Where the query service answers. It defaults to this machine; a test or a start points it
     * at the service's port.
     */
    public static String baseUrl = "http://localhost:8080";

    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        // A down service is reported at once instead of after several retries.
        client.setMaxRetriesAndTimeout(0, AsyncHttpClient.DEFAULT_SOCKET_TIMEOUT);
    }

    /**
     * Reply: errcode 0 and "result", an array of {"cityid", "cityname"}.
     */
    public static void fetchCityList(AsyncHttpResponseHandler handler) {
        client.get(baseUrl + "/cities", handler);
    }

    /**
     * Reply: errcode 0 and "token"; on another errcode "token" holds the message.
     */
    public static void fetchToken(Context context, AsyncHttpResponseHandler handler) {
        client.get(context, baseUrl + "/token", handler);
    }

    /**
     * Reply: errcode 0 and "result", an array of {"desc", "value"}; errcode -2 for an unknown or
     * expired token; another errcode with the message in "result".
     */
    public static void fetchCityResult(Context context, int cityId, String idCard, String name,
            String token, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("cityid", cityId);
        params.put("idcard", idCard);
        params.put("name", name);
        params.put("token", token);
        client.get(context, baseUrl + "/query", params, handler);
    }
}
