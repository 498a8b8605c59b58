/*
 * Fetches trip data for a token from "oauth/user/getUserTrip" and reports it to a caller's
 * Handler. queryMyTrip builds its own client, Retrofit instance and ApiService proxy and enqueues
 * the call; the Handler then gets a MyTripResponseDao, null, or an error string under what.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.vo.MyTripResponseDao;
import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserTripRequest {
    public void queryMyTrip(String token, final Handler handler,final int what){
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

        // The reply type comes from the bean.vo package, unlike the other reply DAOs in these
        // requests.
        Call<MyTripResponseDao> call = apiService.queryMyTrip("oauth/user/getUserTrip", token);

        call.enqueue(new Callback<MyTripResponseDao>() {
            @Override
            public void onResponse(Call<MyTripResponseDao> call, Response<MyTripResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = response.body();
                // Null when the server responds with a non-2xx status.
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<MyTripResponseDao> call, Throwable throwable) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = throwable.toString();
                // Includes read timeouts, which can take up to 300 seconds to fire.
                msg.sendToTarget();
            }
        });
    }
}
