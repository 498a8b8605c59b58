/*
 * Reports a work order as finished, with a description, photo URL and refund order, and passes the
 * reply to a Handler. finishWork builds a fresh client and Retrofit instance against
 * ServerConfig.serverUrl and enqueues one call. Its callback posts a single Message carrying the
 * caller's what code. That Message holds either the NullResponseDao body or the failure's text.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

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

public class WorkFinishRequest {

    /**
     * workId, executionDesc, photoUrl and refundOrder are sent as given, with no checks here.
     */
    public void finishWork(String workId, String executionDesc, String photoUrl, String refundOrder, final Handler handler, final int what) {
        // All three timeouts are 300 seconds, which leaves room for slow uploads of the execution
        // details.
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

        // The arguments follow the path in this method's parameter order.
        Call<NullResponseDao> call = apiService.submitWorkExecution("operation/finishWork", workId, executionDesc, photoUrl, refundOrder);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // body() is null when the status is not 2xx, and the handler receives that null.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A failure is delivered as this String, so the receiver must test obj's type
                // before casting to NullResponseDao.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }
}
