package com.fenvorio.powercloud.model.impl;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.vo.DevListForDevUserResponseDao;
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
 * All devices of one developer user, in a single unpaged reply.
 */
public class DeviceListForDevUserModel {

    public void loadDevices(String accessToken, String userId, final Handler handler, final int method) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit client = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = client.create(ApiService.class);
        Call<DevListForDevUserResponseDao> call = service.queryDevUserDeviceList("d/device/queryDevUserDeviceList", accessToken, userId);
        call.enqueue(new Callback<DevListForDevUserResponseDao>() {
            @Override
            public void onResponse(Call<DevListForDevUserResponseDao> call, Response<DevListForDevUserResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<DevListForDevUserResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }
}
