/*
 * Submits a confirmation for a work item and passes the server reply to a caller's Handler. A
 * fresh OkHttpClient with 300-second timeouts and a Retrofit instance on ServerConfig.serverUrl
 * are built for the call. The description, an integer status and the work id are forwarded, and
 * the call is enqueued. One Message returns under the caller's `what`: a NullResponseDao, null, or
 * a failure String.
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
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stateless; repeated confirmWork calls for the same workId each send a separate request, and
 * nothing here removes duplicates.
 */
public class WorkConfirmationApi {

    /**
     * confirmationDesc, status and workId are sent as given. The reply is one message, either the
     * body or a failure String.
     */
    public void confirmWork(String confirmationDesc, int status, String workId, final Handler handler, final int what) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .readTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .writeTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // No token is passed here, unlike the list queries; status is forwarded as an int without
        // range checks.
        Call<NullResponseDao> call = apiService.confirmWork("operation/confirmationWork", confirmationDesc, status, workId);

        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                // The reply type carries no list data, so success is signalled by a non-null
                // NullResponseDao; a null obj means a non-2xx status.
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
}
