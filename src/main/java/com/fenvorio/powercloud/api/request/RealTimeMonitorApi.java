/*
 * Fetches the latest real-time monitor values for one device and delivers them to a caller's
 * Handler. A fresh OkHttpClient with 300-second timeouts and a Retrofit instance on
 * ServerConfig.serverUrl are built for each call, then the request is enqueued. The outcome is one
 * Message under the caller's `what`: a DeviceMeasureResponseV2Dao, null, or a failure String.
 * Polling means calling the method repeatedly, and each call builds a new client.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.DeviceMeasureResponseV2Dao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the current real-time monitor values for deviceId.
 */
public class RealTimeMonitorApi {

    /**
     * Returns at once; if the caller polls, replies can arrive out of order, and nothing here tags
     * them beyond `what`.
     */
    public void loadRealTimeMonitor(String deviceId,final Handler handler,final int what){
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
        // Parses into the V2 measure type, which differs from DeviceMeasureResponseDao used by the
        // paged measurement query.
        Call<DeviceMeasureResponseV2Dao> call = apiService.queryDeviceMeasureV2("d/device/getRealTimeMonitor", deviceId);

        call.enqueue(new Callback<DeviceMeasureResponseV2Dao>() {
            @Override
            public void onResponse(Call<DeviceMeasureResponseV2Dao> call, Response<DeviceMeasureResponseV2Dao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                // With Retrofit's default Android executor this runs on the main thread, so the
                // Handler can update views directly.
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<DeviceMeasureResponseV2Dao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }

}
