/*
 * Fetches a user profile by token. getUserInfo builds a 300-second-timeout OkHttpClient and a Gson
 * Retrofit on ServerConfig.serverUrl, enqueues ApiService.queryUserInfo and returns immediately,
 * so the result only ever arrives later through the Handler.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserInfoRequest {
    /**
     * Loads the profile for token's user. The handler gets the caller's what with a
     * UserInfoResponseDao (or null) on response, or a String on failure.
     */
    public void getUserInfo(String token, final Handler handler, final int what) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit  retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = retrofit.create(ApiService.class);
        // The token is the only argument; an empty or expired token is not checked here, so it
        // shows up only through the server's reply.
        Call<UserInfoResponseDao> userInfoCall = service.queryUserInfo("oauth/user/getInfo", token);
        userInfoCall.enqueue(new Callback<UserInfoResponseDao>() {
            // Runs for any HTTP status; body() is null unless the status is 2xx, so obj can be
            // null even though onResponse ran.
            @Override
            public void onResponse(Call<UserInfoResponseDao> call, Response<UserInfoResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = response.body();
                message.sendToTarget();
            }

            // Covers no connection, a 300-second timeout, or a body Gson could not parse.
            @Override
            public void onFailure(Call<UserInfoResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
}
