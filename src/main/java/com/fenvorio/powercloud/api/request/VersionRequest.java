/*
 * Asks "version/getLatestVersion" for the newest version info for id and passes the reply to a
 * caller's Handler. requestLatestVersion wires a 300-second-timeout client into a fresh Retrofit
 * instance, creates an ApiService proxy, and enqueues queryVersionInfo so the method returns at
 * once.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.VersionInfoResponseDao;
import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VersionRequest {
    /**
     * No token is sent; id is forwarded unchanged and not checked for null.
     */
    public void requestLatestVersion(String id, final Handler handler, final int what){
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

        Call<VersionInfoResponseDao> call = apiService.queryVersionInfo("version/getLatestVersion",id);

        call.enqueue(new Callback<VersionInfoResponseDao>() {
            @Override
            public void onResponse(Call<VersionInfoResponseDao> call, Response<VersionInfoResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // VersionInfoResponseDao on a 2xx status, otherwise null; a Handler comparing
                // versions must handle the null.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<VersionInfoResponseDao> call, Throwable throwable) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // The failure's text, not the Throwable, is posted under the same what.
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }
}
