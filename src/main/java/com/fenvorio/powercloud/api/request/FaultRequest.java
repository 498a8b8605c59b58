/*
 * Holds two independent asynchronous fault calls, one loading a fault's detail and one setting its
 * analysis state. Each call reports through a Handler with the caller's what code. Each method
 * builds its own Retrofit instance from ServerConfig.serverUrl, so neither depends on the other
 * having run. The two methods differ in their client: requestFaultDetail uses Retrofit's default
 * OkHttpClient, while setFaultAnalysis uses one with 300-second timeouts. Both post a single
 * Message whose obj is the parsed body or the failure's toString() text.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.FaultResponseDao;
import com.fenvorio.powercloud.bean.NullResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.fenvorio.powercloud.net.convert.GsonConverterFactory;

public class FaultRequest {

    /**
     * Requests one fault's detail by faultId alone and posts the FaultResponseDao or the error
     * text to the handler.
     */
    public void requestFaultDetail(String faultId, final Handler handler, final int what) {
        // No client is set, so OkHttp's default timeouts apply here instead of the 300 seconds
        // used by setFaultAnalysis.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);
        // Unlike setFaultAnalysis, no token is sent with this request.
        Call<FaultResponseDao> call = apiService.queryFaultDetail("f/fault/detail", faultId);
        call.enqueue(new Callback<FaultResponseDao>() {
            @Override
            public void onResponse(Call<FaultResponseDao> call, Response<FaultResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A null body, as from a non-2xx reply, is passed on unchanged.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<FaultResponseDao> call, Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A failure reaches the handler as this String in place of a FaultResponseDao.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }

    /**
     * token and faultId are both Strings sent as given; neither is checked here.
     */
    public void setFaultAnalysis(String token, String faultId, final Handler handler, final int what) {
        // Unlike requestFaultDetail, this method builds a client with 300-second connect, read and
        // write timeouts.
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
        // token and faultId follow the path in that order.
        Call<NullResponseDao> call = apiService.confirmFault("f/fault/setAnalysis", token, faultId);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // The NullResponseDao, or null on a non-2xx status, is what the handler receives.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // The failure text takes the place of the body, so receivers must check obj's
                // type.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }
}
