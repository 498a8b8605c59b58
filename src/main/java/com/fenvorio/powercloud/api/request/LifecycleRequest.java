/*
 * Asks the "d/device/getLastDeviceLife" path for a device's latest lifecycle entry and passes the
 * outcome to a caller's Handler. A new client with 300-second timeouts and a new Retrofit instance
 * are built for each call, then the request is enqueued so queryLifecycle returns before any
 * reply.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.LifecycleResponseDao;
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
 * Requests the last device life entry with only deviceId and reports it to handler.
 */
public class LifecycleRequest {
    /**
     * Messages go to handler's own Looper, so the caller decides which thread reads the result.
     */
    public void queryLifecycle(String deviceId,final Handler handler,final int what){
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = httpClientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);

        Call<LifecycleResponseDao> call = apiService.queryLifecycle("d/device/getLastDeviceLife", deviceId);

        call.enqueue(new Callback<LifecycleResponseDao>() {
            @Override
            public void onResponse(Call<LifecycleResponseDao> call, Response<LifecycleResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // obj is a LifecycleResponseDao, or null if the server answered with a non-2xx
                // status.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<LifecycleResponseDao> call, Throwable throwable) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // Failures send a String under the same what code, so the Handler must branch on
                // obj's type.
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }
}
