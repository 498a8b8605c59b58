/*
 * Marks a fault as invalid on the server with a reason, and reports the reply to a Handler.
 * setFaultInvalid builds its own client and Retrofit instance against ServerConfig.serverUrl, then
 * enqueues one call. The single Message posted back carries the caller's what code, with either
 * the NullResponseDao body or the failure's toString() text.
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

public class FaultInvalidRequest {
    public void setFaultInvalid(String token, String faultId, String reason, final Handler handler, final int what) {
        // Each of the three timeouts is 300 seconds.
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
        // token, faultId and reason are forwarded in this order after the path, with no checks.
        Call<NullResponseDao> call = apiService.invalidateFault("f/fault/setInvalid", token, faultId, reason);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A non-2xx reply gives a null body, which reaches the handler as a null obj.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A failure yields a String obj, so the receiver must test the type before casting
                // to NullResponseDao.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }
}
