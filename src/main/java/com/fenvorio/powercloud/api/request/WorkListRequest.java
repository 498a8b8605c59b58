/*
 * Creates a work list entry through "operation/createWorkList" and reports the reply to a caller's
 * Handler. createWorkList sends seven values after the path, builds a new client and Retrofit
 * instance per call, and enqueues the request; the Handler later gets a NullResponseDao, null, or
 * the failure's text under what.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WorkListRequest {
    /**
     * deviceIds is a String here, so the caller must format it; every value is passed unchanged.
     */
    public void createWorkList(String token,String companyId, String deviceIds, String maintainId, String workDesc, int workType, int workType2, final Handler handler, final int what) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = httpClientBuilder.build();

        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);

        // workType and workType2 are adjacent ints, so swapping them would compile; the order must
        // follow ApiService.submitMaintainWork.
        Call<NullResponseDao> call = apiService.submitMaintainWork("operation/createWorkList",token, companyId,deviceIds,maintainId,workDesc,workType,workType2);

        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // NullResponseDao for a 2xx reply, null for any other status.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable throwable) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // Same what as success, so the Handler must tell the two apart by obj's type.
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }
}
