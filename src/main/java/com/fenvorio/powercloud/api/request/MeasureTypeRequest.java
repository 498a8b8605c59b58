/*
 * Fetches a page of measures for one device, filtered by data type and measure name, and reports
 * it to a Handler. requestMeasureList builds a new client and Retrofit instance from
 * ServerConfig.serverUrl and enqueues one call. Its callback posts a single Message with the
 * caller's what code. That Message carries the MeasureTypeResponseDao body or the failure's text.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.MeasureTypeResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.fenvorio.powercloud.net.convert.GsonConverterFactory;

public class MeasureTypeRequest {

    /**
     * pageNo and pageSize are sent exactly as given; no range check happens here.
     */
    public void requestMeasureList(int dataType, String deviceId, String measureName, int pageNo, int pageSize, final Handler handler, final int what) {
        // The three timeouts are 300 seconds each.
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
        // The integer dataType is passed first after the path, and pageNo is passed before
        // pageSize.
        Call<MeasureTypeResponseDao> call = apiService.queryMeasureTypes("d/device/selectMeasureListByType", dataType, deviceId, measureName, pageNo, pageSize);
        // Exactly one of the two callbacks below runs for this call.
        call.enqueue(new Callback<MeasureTypeResponseDao>() {
            @Override
            public void onResponse(Call<MeasureTypeResponseDao> call, Response<MeasureTypeResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // On a non-2xx status body() is null, and that null is sent as obj.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<MeasureTypeResponseDao> call, Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // This String takes the place of the body, so receivers must check obj's type
                // before casting.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }
}
