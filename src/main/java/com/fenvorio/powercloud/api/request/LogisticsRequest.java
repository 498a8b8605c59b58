/*
 * Looks up logistics details for a work list through the "f/logistics/getInfoWithOrekListId" path
 * and reports them to a caller's Handler. queryLogisticsInfo constructs a client, a Retrofit
 * instance and an ApiService proxy, enqueues the call and returns immediately; the Handler later
 * receives a Message tagged with what.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.LogisticsInfoResponseDao;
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
 * Fetches logistics info; only workListId is sent.
 */
public class LogisticsRequest {
    /**
     * No token is passed, and workListId is not checked for null or emptiness before sending.
     */
    public void queryLogisticsInfo(String workListId, final Handler handler, final int what){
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

        Call<LogisticsInfoResponseDao> call = apiService.queryLogisticsInfo("f/logistics/getInfoWithOrekListId", workListId);

        call.enqueue(new Callback<LogisticsInfoResponseDao>() {
            @Override
            public void onResponse(Call<LogisticsInfoResponseDao> call, Response<LogisticsInfoResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // Holds a LogisticsInfoResponseDao, or null when the response status is not 2xx.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<LogisticsInfoResponseDao> call, Throwable throwable) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // Connection errors, timeouts after up to 300 seconds, and conversion errors all
                // arrive here as the throwable's text.
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }
}
