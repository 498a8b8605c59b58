package com.fenvorio.powercloud.net.api;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.OperationListResponseDao;
import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Maintenance records filtered by a condition (the customer's name) as well as status, type and
 * time range. Used by OperationListAllPresenter and DevUserModel.
 */
public class OperationListApi {

    /**
     * Empty strings mean no filter; startTime and endTime are epoch milliseconds as strings.
     */
    public void getFilteredOperationList(String accessToken, String condition, String examineStatus, String maintainType, String startTime, String endTime, int pageNo, int pageSize, final Handler handler, final int method) {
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
        Call<OperationListResponseDao> call = service.queryMaintainListByCondition("m/maintain/queryMaintainListByCondition", accessToken, condition, examineStatus, maintainType, startTime, endTime, pageNo, pageSize);
        call.enqueue(new Callback<OperationListResponseDao>() {
            @Override
            public void onResponse(Call<OperationListResponseDao> call, Response<OperationListResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<OperationListResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }
}
