/*
 * Fetches the list of work items in progress for a token and posts the result to a caller's
 * Handler. The method builds a fresh OkHttpClient with 300-second timeouts and a Retrofit instance
 * on ServerConfig.serverUrl, then enqueues one call. One Message arrives under the caller's
 * `what`, with obj set to a WorkListResponseDao, null, or a failure String.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.WorkListResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * No fields; each load is independent and may overlap with others.
 */
public class WorkListApi {

    /**
     * Returns before the request runs; the Handler must outlive the call, or the callback's
     * obtainMessage throws on a null reference.
     */
    public void loadDoingWorkList(String token, final Handler handler, final int what) {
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
        // The token is the only input besides the route; paging is not sent, so the server decides
        // how much it returns.
        Call<WorkListResponseDao> call = apiService.queryWorkList("operation/getDoingWorkList", token);

        call.enqueue(new Callback<WorkListResponseDao>() {
            @Override
            public void onResponse(Call<WorkListResponseDao> call, Response<WorkListResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                // A receiver has to test obj with instanceof, since the Dao, null and a String can
                // all arrive under the same `what`.
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<WorkListResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
}
