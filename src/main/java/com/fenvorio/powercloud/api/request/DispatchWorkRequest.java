/*
 * Sends one dispatch request carrying departure time, planned arrival time, user id and work id,
 * and reports the outcome asynchronously. Each call builds its own OkHttpClient with 300-second
 * connect, read and write timeouts, wraps it in a Retrofit with a Gson converter on
 * ServerConfig.serverUrl, and enqueues the ApiService call before returning. The class has no
 * fields, so calls share no state.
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
 * Sends one work dispatch; the outcome reaches the caller's Handler under the caller's what.
 */
public class DispatchWorkRequest {

    public void dispatchWork(long departureTime, long planArrivalTime, String userId, String workId,
                             final Handler handler, final int what){
        // All three timeouts are 300 seconds, so a silent server can keep the call pending for up
        // to five minutes before onFailure runs.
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
        Call<NullResponseDao> call = service.submitTravelPlan("operation/dispatchWorkList", departureTime, planArrivalTime, userId, workId);
        call.enqueue(new Callback<NullResponseDao>() {
            // Runs for any HTTP reply, error statuses included; body() is null unless the status
            // is 2xx, so the handler can receive obj == null under the same what.
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            // Network errors and Gson parse errors arrive here, and the handler gets the
            // Throwable's text as a String, so it must tell outcomes apart by the type of obj, not
            // by what.
            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }
}
