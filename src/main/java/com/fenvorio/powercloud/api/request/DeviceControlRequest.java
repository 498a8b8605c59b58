/*
 * Sends one asynchronous query for a device's control parameters and reports the outcome to an
 * Android Handler. Each call to requestDeviceControl builds its own OkHttpClient and Retrofit
 * instance and reads only the static ServerConfig.serverUrl, so calls share no state. The callback
 * posts one Message tagged with the caller's what code. Its obj is either the parsed
 * DeviceParamsResponseDao or the failure's toString() text.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.DeviceParamsResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.fenvorio.powercloud.net.convert.GsonConverterFactory;

public class DeviceControlRequest {

    public void requestDeviceControl(String deviceId, String functionName, final Handler handler, final int what) {
        // Connect, read and write timeouts are each 300 seconds, so a stalled server can hold the
        // call for minutes before onFailure runs.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);
        Call<DeviceParamsResponseDao> call = apiService.queryDeviceParams("d/device/selectDeviceControlByDeviceId", deviceId, functionName);

        // enqueue returns at once, and the result comes later through exactly one of the two
        // callbacks.
        call.enqueue(new Callback<DeviceParamsResponseDao>() {
            @Override
            public void onResponse(Call<DeviceParamsResponseDao> call, Response<DeviceParamsResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // body() is null for a non-2xx HTTP status, so the handler can receive a null obj
                // on this path.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<DeviceParamsResponseDao> call, Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // On failure obj is a String, not a DeviceParamsResponseDao, so receivers must
                // check its type before casting.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }
}
