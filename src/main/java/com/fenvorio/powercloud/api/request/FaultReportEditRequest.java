/*
 * Sends an edited fault report, covering description, analysis, result, measures and receive time,
 * and reports the reply to a Handler. updateFaultReport builds a fresh client and Retrofit
 * instance against ServerConfig.serverUrl, logs the description and enqueues one call. The one
 * Message posted back carries the caller's what code. Its obj is either the NullResponseDao body
 * or the failure text, and each outcome is logged.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.NullResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.fenvorio.powercloud.net.convert.GsonConverterFactory;

public class FaultReportEditRequest {

    /**
     * receiveTime is sent as the given long; nothing here derives it from the clock.
     */
    public void updateFaultReport(String faultId, String faultDesc, String faultAnalysis, String faultResult, String faultMeasures, long receiveTime, final Handler handler, final int what) {
        // The 300-second timeouts cover uploading the report text and reading the reply.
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
        // The arguments follow this method's parameter order after the path string.
        Call<NullResponseDao> call = apiService.submitFaultAnalysis("f/fault/updateFaultReport", faultId, faultDesc, faultAnalysis, faultResult, faultMeasures, receiveTime);
        // This log runs before the call is enqueued, so it appears even when the request later
        // fails.
        Log.e("jdoe", "FaultReportEditRequestImpl requestFaultReportEdit " + faultDesc);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                // String.valueOf turns a null body into the text "null" instead of throwing.
                Log.e("jdoe", "FaultReportEditRequestImpl onResponse " + String.valueOf(response.body()));
                Message msg = handler.obtainMessage();
                msg.what = what;
                // The body reaches the handler as is, including null for a non-2xx status.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable t) {
                Log.e("jdoe", "FaultReportEditRequestImpl onFailure " + t.toString());
                Message msg = handler.obtainMessage();
                msg.what = what;
                // The receiver gets this String on failure and must check obj's type before
                // casting.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }
}
