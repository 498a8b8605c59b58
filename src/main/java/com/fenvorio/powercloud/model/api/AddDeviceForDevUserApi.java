package com.fenvorio.powercloud.model.api;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Adds a developer user's devices to a work order.
 */
public class AddDeviceForDevUserApi {

    /**
     * Each id goes out as its own deviceIds field.
     */
    public void addDevices(String workId, List<String> deviceIds, final Handler handler, final int method) {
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
        Call<NullResponseDao> call = service.addWorkListDevices("operation/addWorkListDevices", workId, deviceIds);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }
}
