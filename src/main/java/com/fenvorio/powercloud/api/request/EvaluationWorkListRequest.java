/*
 * Submits an evaluation of a work order, made of per-item scores and contents, and reports the
 * reply to a Handler. evaluateWorkList builds a new client and Retrofit instance against
 * ServerConfig.serverUrl and enqueues one call. It logs which callback ran. The Message it posts
 * carries the caller's what code and either the NullResponseDao body or the failure's text.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.NullResponseDao;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.fenvorio.powercloud.net.convert.GsonConverterFactory;

public class EvaluationWorkListRequest {

    /**
     * scores and contents are sent as two separate lists; their sizes are not compared here.
     */
    public void evaluateWorkList(String token, String workId, List<String> scores, List<String> contents, final Handler handler, final int what) {
        // The 300-second timeouts apply to connecting, sending the lists and reading the reply.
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
        // token is forwarded with the other arguments; nothing here reads or refreshes it.
        Call<NullResponseDao> call = apiService.submitEvaluation("operation/evaluateWorkList", token, workId, scores, contents);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                // The log line carries no response data, only which callback ran.
                Log.e("jdoe", "EvaluationWorkListRequestImpl onResponse ");
                Message msg = handler.obtainMessage();
                msg.what = what;
                // This is the NullResponseDao when parsing succeeds, and null for a non-2xx
                // status.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable t) {
                Log.e("jdoe", "EvaluationWorkListRequestImpl onFailure ");
                Message msg = handler.obtainMessage();
                msg.what = what;
                // Receivers get a String here, so they must distinguish it from a NullResponseDao
                // by type.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }
}
