/*
 * Requests the form types for one device and passes the parsed result, or a failure description,
 * to a caller's Handler. The method builds a fresh OkHttpClient with 300-second timeouts and a
 * Retrofit instance on ServerConfig.serverUrl, enqueues one call and returns right away. Both
 * outcomes arrive as a single Message with the caller's `what`: obj is a ComponentTypeResponseDao,
 * null, or a String.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.ComponentTypeResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Loads the list of component or device form types for deviceId.
 */
public class ComponentTypeApi {

    /**
     * Returns before the network work starts; the caller must wait on the Handler under `what`,
     * and that one code covers both success and failure.
     */
    public void loadDeviceFormInfo(String deviceId,final Handler handler, final int what){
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
        // Only deviceId is sent with the route; it is not checked for null or empty here.
        Call<ComponentTypeResponseDao> call = apiService.queryComponentTypes("d/device/queryDeviceFormInfo", deviceId);

        call.enqueue(new Callback<ComponentTypeResponseDao>() {
            @Override
            public void onResponse(Call<ComponentTypeResponseDao> call, Response<ComponentTypeResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<ComponentTypeResponseDao> call, Throwable t) {
                // Failures are logged and also passed on, so a receiver that ignores String
                // objects still leaves a trace in logcat.
                Log.e("jdoe", "ComponentTypeRequestImpl onFailure "+t.toString());
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
}
