/*
 * Posts a new maintenance entry to the "m/maintain/addMaintain" path and hands the outcome to a
 * caller's Handler. Each call to addMaintain builds a fresh OkHttp client, a Retrofit instance and
 * an ApiService proxy, then enqueues the request so the method returns before any reply. Either
 * callback posts a Message tagged with the caller's what code, so the Handler must tell success
 * from failure by the type of msg.obj.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.bean.NullResponseDao;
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
 * Adds a maintenance notice; desc, deviceIds, theme, planTime, type and companyId are sent along
 * unchanged.
 */
public class AddMaintainRequest {
    public void addMaintain(String token,String desc, String deviceIds, String theme, long planTime ,int type, String companyId, final Handler handler, final int what) {
        // All three timeouts are 300 seconds, so a stalled server can keep the call pending for up
        // to five minutes per phase before onFailure runs.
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

        Call<NullResponseDao> call = apiService.submitNotice("m/maintain/addMaintain",token, desc,deviceIds,theme,planTime,type,companyId);

        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // body() is null when the server replies with a non-2xx status, so the Handler can
                // get null here as well as a NullResponseDao.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable throwable) {
                // The failure is logged under the ApiLog tag at error level before posting, and
                // the Handler receives only the throwable's text, not the object.
                Log.e("ApiLog", "NewOperationRequestImpl onFailure " + throwable.toString());
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }
}
