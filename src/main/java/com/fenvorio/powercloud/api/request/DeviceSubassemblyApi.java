/*
 * Requests a page of subassembly records for one device and hands the result to a caller's
 * Handler. The method builds its own OkHttpClient with 300-second timeouts and a Retrofit instance
 * on ServerConfig.serverUrl. It forwards deviceId with the paging values and enqueues the call.
 * One Message arrives under the caller's `what`, with obj set to a
 * DeviceSubassemblyInfoResponseDao, null, or a failure String.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.DeviceSubassemblyInfoResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stateless; each call is independent and shares nothing with earlier ones.
 */
public class DeviceSubassemblyApi {


    /**
     * No token is sent for this query; paging values are forwarded without bounds checks.
     */
    public void loadDeviceSubassemblyInfo(String deviceId, int pageNumber, int pageSize,final Handler handler, final int what){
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
        // deviceId, pageNumber and pageSize follow the route in that order, matching
        // querySubassemblies.
        Call<DeviceSubassemblyInfoResponseDao> call = apiService.querySubassemblies("d/device/queryDeviceSubassemblyInfo", deviceId, pageNumber, pageSize);

        call.enqueue(new Callback<DeviceSubassemblyInfoResponseDao>() {
            @Override
            public void onResponse(Call<DeviceSubassemblyInfoResponseDao> call, Response<DeviceSubassemblyInfoResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                // obj is null when the status is not 2xx; a receiver that casts straight to the
                // Dao must check for null first.
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<DeviceSubassemblyInfoResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
}
