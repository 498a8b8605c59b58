/*
 * Requests one page of maintenance entries for a single device and forwards the result to a
 * caller's Handler. queryOperations builds a 300-second-timeout client and a Retrofit instance,
 * calls ApiService.queryOperations, and enqueues it so the method returns before any reply.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.OperationListResponseDao;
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
 * Uses the same path as MaintainDeviceListRequest but sends only deviceId, token and paging.
 */
public class MaintainDevicePagedRequest {
    /**
     * pageNum and pageSize are not range-checked; zero or negative values are sent as given.
     */
    public void queryOperations(String deviceId, String token, int pageNum, int pageSize, final Handler handler, final int what) {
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

        // deviceId goes before token, unlike MaintainDeviceListRequest whose call starts with
        // token; the order must match the ApiService.queryOperations declaration.
        Call<OperationListResponseDao> call = apiService.queryOperations("m/maintain/list/device",deviceId, token,pageNum,pageSize);

        call.enqueue(new Callback<OperationListResponseDao>() {
            @Override
            public void onResponse(Call<OperationListResponseDao> call, Response<OperationListResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // obj is the OperationListResponseDao, or null for a non-2xx status.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<OperationListResponseDao> call, Throwable throwable) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // Failures post the throwable's text under the same what.
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }
}
