/*
 * Loads the report for one fault and reports it to a Handler. requestFaultReport builds a new
 * client and Retrofit instance against ServerConfig.serverUrl on each call. It then enqueues a
 * single call whose callback posts one Message with the caller's what code. That Message carries
 * the FaultReportResponseDao body or the failure text.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.FaultReportResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.fenvorio.powercloud.net.convert.GsonConverterFactory;

public class FaultReportRequest {

    /**
     * faultId is not checked. The result arrives on handler tagged what, whether the call
     * succeeds or fails.
     */
    public void requestFaultReport(String faultId, final Handler handler, final int what) {
        // All three timeouts are 300 seconds.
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
        // Only faultId is sent with the path; no token is passed.
        Call<FaultReportResponseDao> call = apiService.queryFaultReport("f/fault/queryFaultReport", faultId);
        call.enqueue(new Callback<FaultReportResponseDao>() {
            @Override
            public void onResponse(Call<FaultReportResponseDao> call, Response<FaultReportResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A non-2xx status makes body() null, so obj can be null on this path.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<FaultReportResponseDao> call, Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // obj is a String here, so its type is what separates failure from success.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }
}
