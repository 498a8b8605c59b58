/*
 * Fetches one page of the full fault list, filtered by condition and faultStatus, and reports it
 * to a Handler. requestFaultList builds its own client and Retrofit instance from
 * ServerConfig.serverUrl and enqueues the call. The one Message posted back carries the caller's
 * what code. Its obj is either the FaultListAllResponseDao body or the failure's text.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.FaultListAllResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.fenvorio.powercloud.net.convert.GsonConverterFactory;

public class FaultListAllRequest {

    /**
     * pageNo and pageSize pass through as given, along with token, condition and faultStatus, with
     * no checks here.
     */
    public void requestFaultList(String token, String condition, String faultStatus, int pageNo, int pageSize, final Handler handler, final int what) {
        // The 300-second timeouts let a slow page query wait up to five minutes on each phase.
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
        // Here pageNo comes before pageSize; the per-device list request in this package passes
        // them the other way round.
        Call<FaultListAllResponseDao> call = apiService.queryFaultsAll("f/fault/list", token, condition, faultStatus, pageNo, pageSize);
        call.enqueue(new Callback<FaultListAllResponseDao>() {
            @Override
            public void onResponse(Call<FaultListAllResponseDao> call, Response<FaultListAllResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A non-2xx status leaves body() null, and that null is passed on as obj.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<FaultListAllResponseDao> call, Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A network or parsing failure reaches the handler as this String instead of a
                // list.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }
}
