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
 * Invert-item requests for a station. Results go to the caller's Handler under what=method.
 */
public class InvertItemRequest {

    /**
     * type is a boxed Integer, so a caller may pass null, while page and PS are plain ints. The
     * reply is parsed as TaskListResponseDao.
     */
    public void selectInvertItemByPage(String atStationId,Integer type,int page,int PS,final Handler handler,final int method){
        // Each call builds its own client with 300-second connect, read and write timeouts.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit client = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = client.create(ApiService.class);
        Call<TaskListResponseDao> call = service.queryTaskList("operation/selectInvertItemByPage",atStationId,type,page,PS);
        call.enqueue(new Callback<TaskListResponseDao>() {
            @Override
            public void onResponse(Call<TaskListResponseDao> call, Response<TaskListResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                // obj is the TaskListResponseDao, or null when the response carries no parsed
                // body, such as with a non-2xx status.
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<TaskListResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }

    /**
     * Changes the status of the item named by itemId. The reply body is a NullResponseDao.
     */
    public void updateInvertItemStatus(String itemId,final Handler handler,final int method){
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit client = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = client.create(ApiService.class);
        Call<NullResponseDao> call = service.updateInvertItemStatus("operation/updateInvertItemStatus",itemId);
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
                // Failure uses the same what as success, with obj set to the Throwable's text.
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }
}
