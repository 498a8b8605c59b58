/*
 * Fetches alarm lists from the server in two ways and hands each result to a caller-supplied
 * Handler. One way takes a device id and a page; the other takes a token, a condition string and a
 * page. Each call builds its own OkHttpClient, Retrofit and ApiService proxy, then enqueues the
 * request and returns at once. The reply comes back later as one Message carrying the caller's
 * `what`. Its obj is the parsed body, which is null when the server gives no usable body, or a
 * String made from the Throwable when the call fails. The class has no fields, so calls can
 * overlap and come in any order.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.AlarmListAllResponseDao;
import com.fenvorio.powercloud.bean.AlarmListResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stateless wrapper: each public method owns its whole request lifecycle, and the Handler is the
 * only link back to the caller.
 */
public class AlarmListApi {

    /**
     * Loads one page of alarms for devId. A new client and Retrofit instance are built on every
     * call, so no connection state is shared between requests.
     */
    public void loadAlarmListByDevice(String devId, int pageNumber, int pageSize, final Handler handler, final int what){
        // Connect, read and write each allow up to 300 seconds, so a server that stops responding
        // can hold a request for minutes before onFailure runs.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .readTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .writeTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .build();
        // The Gson converter turns the JSON reply into AlarmListResponseDao; a body that fails to
        // parse is routed to onFailure, not onResponse.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // The route string goes first, and the device id and paging values follow unchanged;
        // pageNumber and pageSize are not range-checked here.
        Call<AlarmListResponseDao> call = apiService.queryDeviceAlarms("i/warning/getListWithDevId",devId, pageNumber, pageSize);

        // enqueue runs the call on OkHttp's worker threads; on Android, Retrofit delivers these
        // callbacks on the main thread by default.
        call.enqueue(new Callback<AlarmListResponseDao>() {
            @Override
            public void onResponse(Call<AlarmListResponseDao> call, Response<AlarmListResponseDao> response) {
                // response.body() is null for a non-2xx status, so the Handler can receive obj ==
                // null under the same `what` it gets on success; a null handler throws here inside
                // the callback, not at the call site.
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<AlarmListResponseDao> call, Throwable t) {
                // Throwable.toString() gives the exception class name, then the message when there
                // is one, so a receiver can tell failure from success only by checking whether obj
                // is a String.
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }

    /**
     * Same reply contract as above; condition is passed through unchanged with the page arguments.
     */
    public void loadAlarmListByCondition(String token, String condition, int pageNumber, int pageSize, final Handler handler, final int what){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .readTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .writeTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // This query also sends a token and an opaque condition string, and it expects the wider
        // AlarmListAllResponseDao shape.
        Call<AlarmListAllResponseDao> call = apiService.queryAlarmsAll("operation/queryAlarmListByCondition",token, condition, pageNumber, pageSize);

        call.enqueue(new Callback<AlarmListAllResponseDao>() {
            @Override
            public void onResponse(Call<AlarmListAllResponseDao> call, Response<AlarmListAllResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<AlarmListAllResponseDao> call, Throwable t) {
                // Of the two failure paths in this file, only this one logs before it posts the
                // same String message.
                Log.e("jdoe", "AlarmListRequestImpl onFailure "+t.toString());
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }

}
