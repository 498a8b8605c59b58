/*
 * Submits a fault record to the "f/fault/create" path and reports the reply through a caller's
 * Handler. The call is enqueued, so submitFaultRecord returns at once and the outcome arrives
 * later as a Message carrying the caller's what code: the parsed NullResponseDao, null for a
 * non-2xx status, or the failure's text.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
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
 * Submits a fault record for deviceId with desc and faultTime; faultType is not sent.
 */
public class FaultCreateRequest {
    public void submitFaultRecord(String token,String deviceId, String faultType, String desc, long faultTime , final Handler handler, final int what) {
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

        // Arguments go as token, desc, deviceId, faultTime, which differs from the method's own
        // parameter order; desc and deviceId are both Strings, so swapping them would still
        // compile and only show in the server's result.
        Call<NullResponseDao> call = apiService.submitFaultRecord("f/fault/create",token, desc,deviceId,faultTime);

        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable throwable) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // handler must be non-null; a null one throws inside this callback, not in
                // submitFaultRecord.
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }
}
