/*
 * Submits profile changes (full name, sex, account name, email and photo URL) with a token and
 * reports the result to a Handler. A fresh OkHttpClient with 300-second timeouts and a Gson
 * Retrofit are built per call, the ApiService.updateUserInfo call is enqueued, and the callback
 * posts an UpdateUserInfoResponseDao, null, or a failure String under the caller's what.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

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

public class UserInfoUpdateRequest {
    /**
     * All six Strings are handed to updateUserInfo in declaration order with token last; none is
     * checked, so a null or empty field is passed on as given.
     */
    public void updateUserInfo(String fullName, String sex, String accountName,
                               String email, String photoUrl, String token,
                               final Handler handler, final int what) {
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
        Call<UpdateUserInfoResponseDao> call = service.updateUserInfo("oauth/user/updateUser", fullName,
                sex, accountName, email, photoUrl, token);
        // Logs at error level under the tag dev when the call is enqueued, before any reply.
        Log.e("dev","UpdateUserInfoResquestImpl requestUpdateUserInfo ");
        call.enqueue(new Callback<UpdateUserInfoResponseDao>() {
            @Override
            public void onResponse(Call<UpdateUserInfoResponseDao> call, Response<UpdateUserInfoResponseDao> response) {
                Log.e("dev","UpdateUserInfoResquestImpl onResponse ");
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = response.body();
                message.sendToTarget();
            }

            // Failure is not logged, unlike enqueue and response, and reaches the handler only as
            // a String.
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
