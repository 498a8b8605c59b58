/*
 * Requests paged measurement data for one device and posts the outcome to a caller's Handler. A
 * fresh OkHttpClient with 300-second timeouts and a Retrofit instance on ServerConfig.serverUrl
 * are built per call. The call forwards the token, realParams, the integer dataType, the deviceId
 * and the paging values, then is enqueued. One Message comes back under the caller's `what`: obj
 * is a DeviceMeasureResponseDao, null, or a String.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.DeviceMeasureResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no state, so concurrent loadDeviceMeasure calls don't interfere; each gets its own
 * callback.
 */
public class DeviceMeasureApi {


    /**
     * realParams, dataType and deviceId are forwarded as given, together with the paging values.
     */
    public void loadDeviceMeasure(String token,String realParams,int dataType, String deviceId, int pageNumber, int pageSize, final Handler handler, final int what){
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
        // dataType travels as an int; its meaning is defined by the server, and this code does not
        // interpret it.
        Call<DeviceMeasureResponseDao> call = apiService.queryDeviceMeasures("d/device/queryDeviceMeasure", token,realParams, dataType, deviceId, pageNumber, pageSize);

        call.enqueue(new Callback<DeviceMeasureResponseDao>() {
            @Override
            public void onResponse(Call<DeviceMeasureResponseDao> call, Response<DeviceMeasureResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                // Receivers must handle three shapes under one `what`: the Dao, null for a non-2xx
                // status, or a String from the failure callback.
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<DeviceMeasureResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
}
