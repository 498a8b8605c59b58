package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.TravelListResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TravelListRequest {
    /**
     * start and pageSize page the list. status is an Integer, so null may be passed. workId and
     * userId go through unchanged.
     */
    public void queryTravelListByPage(String workId, String userId, int start, int pageSize, Integer status, final Handler handler, final int method) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit client = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = client.create(ApiService.class);
        Call<TravelListResponseDao> call = service.queryTravelList("travel/queryTravelListByPage", workId, userId, start, pageSize, status);
        call.enqueue(new Callback<TravelListResponseDao>() {
            @Override
            public void onResponse(Call<TravelListResponseDao> call, Response<TravelListResponseDao> response) {
                // The Message comes from the handler's pool, and sendToTarget queues it on the
                // handler's thread.
                Message message=handler.obtainMessage();
                message.what = method;
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<TravelListResponseDao> call, Throwable t) {
                // Failures are logged at error level under tag "dev" before being posted, so they
                // show in logcat even if the Handler ignores them.
                Log.e("dev", "TravelListRequestImpl onFailure " + t.toString());
                Message message=handler.obtainMessage();
                message.what = method;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
}
