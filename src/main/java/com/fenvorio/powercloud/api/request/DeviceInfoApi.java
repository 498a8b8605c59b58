/*
 * Fetches general information for one device and delivers it to a caller's Handler. A new
 * OkHttpClient with 300-second timeouts and a Retrofit instance on ServerConfig.serverUrl are
 * built for the call, which is then enqueued. One Message comes back under the caller's `what`.
 * Its obj holds a DeviceInfoResponseDao, or null when there is no usable body, or a String
 * describing the failure.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.DeviceInfoResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Loads general device info for deviceId.
 */
public class DeviceInfoApi {


    /**
     * Non-blocking: the method returns at once, and handler must stay valid until the callback
     * runs, or the NullPointerException surfaces on the callback thread.
     */
    public void loadDeviceInfo(String deviceId,final Handler handler, final int what){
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
        // deviceId is the only value sent with the route; no token is passed for this query.
        Call<DeviceInfoResponseDao> call = apiService.queryDeviceInfo("d/device/getInfo", deviceId);

        call.enqueue(new Callback<DeviceInfoResponseDao>() {
            @Override
            public void onResponse(Call<DeviceInfoResponseDao> call, Response<DeviceInfoResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                // A null obj here means the server answered with a non-2xx status or an empty
                // body; it is not a network failure, which arrives as a String instead.
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<DeviceInfoResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
}
