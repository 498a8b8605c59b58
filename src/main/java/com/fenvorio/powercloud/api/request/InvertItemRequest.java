/*
 * Holds two independent calls: a paged item query and a status update for one item id. Each builds
 * a fresh OkHttpClient with 300-second timeouts and a Gson-backed Retrofit on
 * ServerConfig.serverUrl, enqueues one ApiService call and returns at once. Replies come back
 * through Retrofit's callback executor and are forwarded as a Message: the parsed body on any HTTP
 * reply, or the failure's toString() text. Neither method keeps state, so they may be called in
 * any order.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.TaskListResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Invert-item requests. Results go to the caller's Handler under the caller's what.
 */
public class InvertItemRequest {

    /**
     * itemType is a boxed Integer, so a caller may pass null, while pageNo and pageSize are plain
     * ints. The reply is parsed as TaskListResponseDao.
     */
    public void selectInvertItemByPage(String token,Integer itemType,int pageNo,int pageSize,final Handler handler,final int what){
        // Built per call, so no connection pool is shared between requests.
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
        // pageNo and pageSize are passed through with no range check, so a zero or negative page
        // is left to the server.
        Call<TaskListResponseDao> call = service.queryTaskList("operation/selectInvertItemByPage",token,itemType,pageNo,pageSize);
        call.enqueue(new Callback<TaskListResponseDao>() {
            @Override
            public void onResponse(Call<TaskListResponseDao> call, Response<TaskListResponseDao> response) {
                // obtainMessage binds the message to handler, which sendToTarget needs; obj is
                // null when the reply had a non-2xx status, because body() is then null.
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<TaskListResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }

    /**
     * Updates one item's status through ApiService.updateInvertItemStatus; itemId is sent
     * unchecked and the reply parses as NullResponseDao.
     */
    public void updateInvertItemStatus(String itemId,final Handler handler,final int what){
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
        Call<NullResponseDao> call = service.updateInvertItemStatus("operation/updateInvertItemStatus",itemId);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            // Failure posts the String from t.toString() under the same what as success, so the
            // handler must check whether obj is a String before casting.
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
