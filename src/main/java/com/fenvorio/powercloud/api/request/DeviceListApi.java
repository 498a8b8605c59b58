/*
 * Queries a filtered, paged device list and returns the result to a caller's Handler. The single
 * method builds its own OkHttpClient with 300-second timeouts and a Retrofit instance on
 * ServerConfig.serverUrl. It forwards the token, three filter strings and the paging values, then
 * enqueues the call. The Handler receives one Message under the caller's `what`, with obj set to a
 * DeviceListResponseDao, null, or a failure String.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.DeviceListResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Device list query with device status, industry and keyword filters.
 */
public class DeviceListApi {


    /**
     * deviceStatus, industry and keyword are passed as Strings unchanged; their format is not
     * checked here.
     */
    public void loadDeviceList(String token, String deviceStatus, String industry, String keyword, int pageNumber, int pageSize, final Handler handler, final int what){
        // Client and Retrofit are rebuilt on every call, so changing the timeouts or the converter
        // means editing each method separately.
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
        // Arguments keep the order the ApiService method declares, so reordering them here would
        // silently send the filters under the wrong names.
        Call<DeviceListResponseDao> call = apiService.queryDeviceList("d/device/queryDeviceList", token, deviceStatus, industry, keyword, pageNumber, pageSize);

        call.enqueue(new Callback<DeviceListResponseDao>() {
            @Override
            public void onResponse(Call<DeviceListResponseDao> call, Response<DeviceListResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                // Page bounds are not checked on either side here; an out-of-range pageNumber
                // returns whatever the server sends, possibly an empty list, and that is not a
                // failure.
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<DeviceListResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
}
