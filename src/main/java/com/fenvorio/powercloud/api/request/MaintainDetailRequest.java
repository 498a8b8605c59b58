/*
 * Fetches one maintenance record's details from "m/maintain/detail" by maintainId and token, and
 * reports the result to a caller's Handler. The work is split between an enqueued Retrofit call
 * and two callbacks, each of which posts a Message tagged with the caller's what code.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.MaintainResponseDao;
import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MaintainDetailRequest {
    public void queryMaintainDetail(String maintainId, String token, final Handler handler, final int what){
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS);
        // Built per call and never stored on the instance, so one MaintainDetailRequest can be
        // reused across calls.
        OkHttpClient okHttpClient = httpClientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);

        // maintainId comes before token here, matching the method's own parameter order.
        Call<MaintainResponseDao> call = apiService.queryMaintainDetail("m/maintain/detail", maintainId, token);

        call.enqueue(new Callback<MaintainResponseDao>() {
            @Override
            public void onResponse(Call<MaintainResponseDao> call, Response<MaintainResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = response.body();
                // A MaintainResponseDao on success; null when the server returns a non-2xx status.
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<MaintainResponseDao> call, Throwable throwable) {
                Message msg = handler.obtainMessage();
                // The Handler receives a String here, not a Throwable, so the stack trace is not
                // passed on.
                msg.what = what;
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }
}
