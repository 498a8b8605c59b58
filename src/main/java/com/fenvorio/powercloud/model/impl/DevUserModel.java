package com.fenvorio.powercloud.model.impl;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.api.request.FaultListAllRequest;
import com.fenvorio.powercloud.api.request.UnfinishedWorkRequest;
import com.fenvorio.powercloud.bean.DevUserResponseDao;
import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.net.api.OperationListApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Data of the developer-user page: the customer's company, and its work orders, faults and
 * maintenance records, each looked up by the company name given as condition.
 */
public class DevUserModel {
    private UnfinishedWorkRequest workListRequest = new UnfinishedWorkRequest();
    private FaultListAllRequest faultListRequest = new FaultListAllRequest();
    private OperationListApi operationListApi = new OperationListApi();

    /**
     * The reply's data is the CompanyVO of the customer whose id is userId.
     */
    public void loadDevUser(String userId, final Handler handler, final int method) {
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
        Call<DevUserResponseDao> call = service.queryDevUserInfo("user/getDevUserInfo", userId);
        call.enqueue(new Callback<DevUserResponseDao>() {
            @Override
            public void onResponse(Call<DevUserResponseDao> call, Response<DevUserResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<DevUserResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }

    public void loadUnfinishedWorkList(String accessToken, String condition, String status, int pageNo, int pageSize, Handler handler, int method) {
        workListRequest.queryWorkListByCondition(accessToken, condition, status, pageNo, pageSize, handler, method);
    }

    public void loadFaultList(String accessToken, String condition, String faultStatus, int pageNo, int pageSize, Handler handler, int method) {
        faultListRequest.requestFaultList(accessToken, condition, faultStatus, pageNo, pageSize, handler, method);
    }

    public void loadOperationList(String accessToken, String condition, String examineStatus, String maintainType, String startTime, String endTime, int pageNo, int pageSize, Handler handler, int method) {
        operationListApi.getFilteredOperationList(accessToken, condition, examineStatus, maintainType, startTime, endTime, pageNo, pageSize, handler, method);
    }
}
