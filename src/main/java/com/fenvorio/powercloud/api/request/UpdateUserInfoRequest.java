/*
 * Sends a photo URL and token to "oauth/user/updateUser" and reports the outcome to a caller's
 * Handler. updateUser builds a client with 300-second timeouts, a Retrofit instance and an
 * ApiService proxy, then enqueues updatePhoto so the result arrives later as a Message tagged with
 * what.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;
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
 * Sends photoUrl to the user update endpoint and reports the result through handler.
 */
public class UpdateUserInfoRequest {
    /**
     * photoUrl comes before token, and both are passed unchanged; neither is checked for null.
     */
    public void updateUser(String photoUrl,String token, final Handler handler, final int what) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS);
        // A new client per call, so no connections or settings are shared with other requests.
        OkHttpClient okHttpClient = httpClientBuilder.build();

        // baseUrl() throws if ServerConfig.serverUrl is not an absolute URL ending in '/'.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);

        Call<UpdateUserInfoResponseDao> call = apiService.updatePhoto("oauth/user/updateUser", photoUrl, token);

        call.enqueue(new Callback<UpdateUserInfoResponseDao>() {
            @Override
            public void onResponse(Call<UpdateUserInfoResponseDao> call, Response<UpdateUserInfoResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // UpdateUserInfoResponseDao for a 2xx reply, null for any other status.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<UpdateUserInfoResponseDao> call, Throwable throwable) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A network, timeout or conversion failure sends the throwable's text instead, so
                // obj's type tells the Handler which callback ran.
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }
}
