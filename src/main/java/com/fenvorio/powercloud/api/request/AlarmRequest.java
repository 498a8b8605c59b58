/*
 * Wraps two server queries, an energy summary for the home page and a paged alarm list, and
 * reports each to a caller's Handler. Both methods repeat the same steps: a new OkHttp client with
 * 300-second timeouts, a new Retrofit bound to ServerConfig.serverUrl with Gson conversion, an
 * ApiService proxy, and an enqueued call. They share no state, so they can be called in any order
 * or together, and results arrive later as Messages carrying the caller's what code.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.bean.SaveEnergyResponseDao;
import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AlarmRequest {
    /**
     * Sends only the token; nothing is returned, and the result or error text reaches the Handler
     * under what.
     */
    public void querySaveEnergy(String token,final Handler handler, final int what){
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = httpClientBuilder.build();

        // Retrofit resolves the relative path given to each ApiService method against this base
        // URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);

        Call<SaveEnergyResponseDao> call = apiService.saveEnergy("applyIndex/energyDataHomePage", token);

        call.enqueue(new Callback<SaveEnergyResponseDao>() {
            @Override
            public void onResponse(Call<SaveEnergyResponseDao> call, Response<SaveEnergyResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A SaveEnergyResponseDao for a 2xx reply, null otherwise; onFailure sends a
                // String instead, so the Handler must check obj's type.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<SaveEnergyResponseDao> call, Throwable throwable) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });

    }

    /**
     * pageNo, pageSize and hours are not range-checked; zero or negative values reach the server as
     * given.
     */
    public void queryAlarmList(String token, int pageNo, int pageSize, int hours, final Handler handler, final int what) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = httpClientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);

        Call<AlarmListResponseDao> call = apiService.queryAlarmList("d/device/getAlarmList", token, pageNo, pageSize, hours);

        // If both methods are given the same what, the Handler can tell the replies apart only by
        // the DAO type in obj.
        call.enqueue(new Callback<AlarmListResponseDao>() {
            @Override
            public void onResponse(Call<AlarmListResponseDao> call, Response<AlarmListResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<AlarmListResponseDao> call, Throwable throwable) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // Network errors, timeouts and Gson conversion errors all end up here as the
                // throwable's text.
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }
}
