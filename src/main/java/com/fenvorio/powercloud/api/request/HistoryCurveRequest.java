/*
 * Fetches running-data curves for one device over a time window from the
 * "d/device/queryDeviceRunningInfoByMeasureIds" path. No token is sent with this request. Results
 * are delivered asynchronously to a caller's Handler as a Message tagged with what, holding a
 * HistoryCurveResponseDao, null, or the failure's text.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.bean.HistoryCurveResponseDao;
import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Requests curve data for deviceId, endTime, measureIds, startTime and timeInterval, all passed
 * unchanged; none is checked here.
 */
public class HistoryCurveRequest {
    public void queryHistoryCurve(String deviceId, long endTime, String measureIds, long startTime, int timeInterval, final Handler handler, final int what) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = httpClientBuilder.build();

        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);

        // Arguments go as deviceId, endTime, measureIds, startTime, timeInterval; both times are
        // longs, so swapping start and end would compile and only show up in the server's reply.
        Call<HistoryCurveResponseDao> call = apiService.queryHistoryCurve("d/device/queryDeviceRunningInfoByMeasureIds", deviceId, endTime, measureIds, startTime, timeInterval);

        call.enqueue(new Callback<HistoryCurveResponseDao>() {
            @Override
            public void onResponse(Call<HistoryCurveResponseDao> call, Response<HistoryCurveResponseDao> response) {
                // Both callbacks write a fixed line to the ApiLog tag at error level, recording
                // only which callback ran, before posting.
                Log.e("ApiLog", "HistoryCurveRequestImpl aaa onResponse ");
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A non-2xx reply makes body() null, which reaches the Handler as a null obj.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<HistoryCurveResponseDao> call, Throwable throwable) {
                Log.e("ApiLog", "HistoryCurveRequestImpl aaa onFailure ");
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }
}
