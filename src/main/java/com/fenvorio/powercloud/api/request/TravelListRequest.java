/*
 * Fetches one page of travel records for a token and device user, optionally filtered by status,
 * and reports it to a Handler. queryTravelListByPage builds a 300-second-timeout OkHttpClient and
 * a Gson Retrofit per call, enqueues ApiService.queryTravelList and returns at once, and the
 * callback posts a Message under the caller's what.
 */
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
     * pageNo and pageSize page the list. status is an Integer, so null may be passed. token and
     * devUser go through unchanged.
     */
    public void queryTravelListByPage(String token, String devUser, int pageNo, int pageSize, Integer status, final Handler handler, final int what) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = retrofit.create(ApiService.class);
        // The arguments are handed to queryTravelList in the same order as this method's
        // parameters, with status last.
        Call<TravelListResponseDao> call = service.queryTravelList("travel/queryTravelListByPage", token, devUser, pageNo, pageSize, status);
        call.enqueue(new Callback<TravelListResponseDao>() {
            // obj is the TravelListResponseDao, or null for a non-2xx status, so the handler must
            // null-check before reading it.
            @Override
            public void onResponse(Call<TravelListResponseDao> call, Response<TravelListResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what = what;
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<TravelListResponseDao> call, Throwable t) {
                // Only failure is logged, at error level under the tag dev, before the same text
                // is posted; a successful reply or an error status is not logged.
                Log.e("dev", "TravelListRequestImpl onFailure " + t.toString());
                Message message=handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
}
