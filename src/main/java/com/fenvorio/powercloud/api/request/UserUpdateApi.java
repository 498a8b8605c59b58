/*
 * Sends a password update for the user identified by a token and reports the server reply to a
 * caller's Handler. The single method builds a fresh OkHttpClient with 300-second timeouts and a
 * Retrofit instance on ServerConfig.serverUrl, passes the password and the token, and enqueues the
 * call. The Handler gets one Message under the caller's `what`: an UpdateUserInfoResponseDao, null
 * for a non-2xx status, or a String from the Throwable.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * No fields; every updateUser call is a separate request with its own client.
 */
public class UserUpdateApi {


    /**
     * password is forwarded as is. The result arrives once, either as the parsed body or as a
     * failure String.
     */
    public void updateUser(String password, String token, final Handler handler, final int what) {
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
        // The password comes before the token, in the parameter order updatePassword declares;
        // swapping them would send each value under the other's name.
        Call<UpdateUserInfoResponseDao> call = apiService.updatePassword("oauth/user/updateUser", password, token);

        call.enqueue(new Callback<UpdateUserInfoResponseDao>() {
            @Override
            public void onResponse(Call<UpdateUserInfoResponseDao> call, Response<UpdateUserInfoResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                // A non-null body does not by itself mean the update was accepted; any status it
                // carries is left to the receiver to read.
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<UpdateUserInfoResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
}
