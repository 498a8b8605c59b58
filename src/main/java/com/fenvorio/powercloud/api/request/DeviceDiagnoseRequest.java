/*
 * Asks the server for diagnosis data over a list of measures within a date and time window, and
 * reports the result to a Handler. requestDeviceDiagnose builds a fresh client and Retrofit
 * instance from ServerConfig.serverUrl on each call and starts one asynchronous call. Whichever
 * callback fires posts one Message carrying the caller's what code. That Message holds either the
 * DeviceDiagnoseResponseDao body or an error string.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.DeviceDiagnoseResponseDao;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.fenvorio.powercloud.net.convert.GsonConverterFactory;

public class DeviceDiagnoseRequest {

    /**
     * measureIds and the other arguments go to the server unchecked; an empty or null list is not
     * caught here.
     */
    public void requestDeviceDiagnose(List<String> measureIds, String date, String startTime, String endTime, final Handler handler, final int what) {
        // All three timeouts are 300 seconds; a slow diagnosis query waits that long before
        // failing.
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

        // The relative path string is the first argument, and the remaining arguments keep the
        // order of this method's parameters.
        Call<DeviceDiagnoseResponseDao> call = apiService.queryDeviceDiagnosis("d/device/queryDeviceDiagnoseInfoApp", measureIds, date, startTime, endTime);
        // Retrofit on Android runs these callbacks on the main thread, and sendToTarget then
        // queues the message on the handler's own looper.
        call.enqueue(new Callback<DeviceDiagnoseResponseDao>() {
            @Override
            public void onResponse(Call<DeviceDiagnoseResponseDao> call, Response<DeviceDiagnoseResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A null body, as on a non-2xx reply, is passed on unchanged as obj.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<DeviceDiagnoseResponseDao> call, Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // The failure text replaces the body, so obj's type tells success from failure for
                // the receiver.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }
}
