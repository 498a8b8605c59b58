/*
 * Reports a longitude and latitude for a token as fire and forget: a fresh OkHttpClient with
 * 300-second timeouts and a Gson Retrofit enqueue the call, and no result is returned.
 */
package com.fenvorio.powercloud.api.request;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.NullResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LocationRequest {

    /**
     * Takes no Handler, so the caller never learns whether the update reached the server.
     */
    public void updateUserLocation(String token, double lon, double lat){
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
        Call<NullResponseDao> call = service.updateLocation("l/location/updateUserLocation",token,lon,lat);
        call.enqueue(new Callback<NullResponseDao>() {
            // Both callbacks are empty, so an error status, a parse error and a network failure
            // are all dropped without any message or log.
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable throwable) {
            }
        });
    }
}
