package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Work-list detail, travel confirmation, update and generation calls. Each posts its result to the
 * caller's Handler under what=method.
 */
public class WorkListRequest2 {

    public void getWorkListDetail(String relativeId, final Handler handler, final int method){
        // httpClient here holds the Retrofit instance. No OkHttpClient is passed, so this call
        // runs with OkHttp's default timeouts.
        Retrofit httpClient = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = httpClient.create(ApiService.class);
        Call<WorkListResponseDao> call = service.queryWorkListDetail("operation/getWorkListDetail", relativeId);
        call.enqueue(new Callback<WorkListResponseDao>() {
            @Override
            public void onResponse(Call<WorkListResponseDao> call, Response<WorkListResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<WorkListResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                // Unlike the other failure paths, obj is the fixed string "fail", so the receiver
                // gets no error detail. An obj that is not a String means a response arrived.
                message.obj="fail";
                message.sendToTarget();
            }
        });

    }

    /**
     * id and isAcc go to the travel endpoint as Strings, unchecked here.
     */
    public void confirmTravel(String id,String isAcc,final Handler handler,final int method){
        // In these methods, client is the OkHttpClient and httpClient is the Retrofit built on it.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit httpClient = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = httpClient.create(ApiService.class);
        Call<NullResponseDao> call = service.confirmTravel("travel/confire",id,isAcc);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                // obj may be null when Retrofit parsed no body, so receivers check for null before
                // use.
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }

    /**
     * json is sent as a prebuilt String. This class does not serialise it, so the caller owns its
     * format.
     */
    public void updateWorkList(String json,String userId,final Handler handler,final int method){
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit httpClient = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = httpClient.create(ApiService.class);
        Call<NullResponseDao> call = service.updateWorkDesc("operation/updateWorkList",json,userId);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }

    /**
     * Asks the server to generate a work list from sourceId. The reply parses into
     * NullResponseDao.
     */
    public void generateWorkList(String sourceId,final Handler handler,final int method){
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit httpClient = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = httpClient.create(ApiService.class);
        Call<NullResponseDao> call = service.generateWorkList("operation/generateWorkList",sourceId);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }
}
