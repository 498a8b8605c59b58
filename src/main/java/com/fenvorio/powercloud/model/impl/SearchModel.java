package com.fenvorio.powercloud.model.impl;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.DeviceListResponseDao;
import com.fenvorio.powercloud.bean.FaultListAllResponseDao;
import com.fenvorio.powercloud.bean.UnfinishedWorkListResponseDao;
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
 * Keyword searches within one customer company (companyId): work orders, faults and devices.
 */
public class SearchModel {

    public void requestWorkListByType(String accessToken, String companyId, String keyword, String status, int pageNo, int pageSize, final Handler handler, final int method) {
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
        Call<UnfinishedWorkListResponseDao> call = service.queryWorkListByCompany("operation/queryWorkListByCompany", accessToken, companyId, keyword, status, pageNo, pageSize);
        call.enqueue(new Callback<UnfinishedWorkListResponseDao>() {
            @Override
            public void onResponse(Call<UnfinishedWorkListResponseDao> call, Response<UnfinishedWorkListResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<UnfinishedWorkListResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }

    /**
     * For the operation staff role: same fields as requestWorkListByType, another path.
     */
    public void requestStaffWorkListByType(String accessToken, String companyId, String keyword, String status, int pageNo, int pageSize, final Handler handler, final int method) {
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
        Call<UnfinishedWorkListResponseDao> call = service.queryWorkListByCompany("operation/getWorkListsByCompany", accessToken, companyId, keyword, status, pageNo, pageSize);
        call.enqueue(new Callback<UnfinishedWorkListResponseDao>() {
            @Override
            public void onResponse(Call<UnfinishedWorkListResponseDao> call, Response<UnfinishedWorkListResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<UnfinishedWorkListResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }

    public void requestAllFaultsFiltered(String accessToken, String keyword, String faultStatus, String companyId, int pageNo, int pageSize, final Handler handler, final int method) {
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
        Call<FaultListAllResponseDao> call = service.queryFaultsByCompany("f/fault/list/company", accessToken, keyword, faultStatus, companyId, pageNo, pageSize);
        call.enqueue(new Callback<FaultListAllResponseDao>() {
            @Override
            public void onResponse(Call<FaultListAllResponseDao> call, Response<FaultListAllResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<FaultListAllResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }

    /**
     * A null accessToken is left out of the form.
     */
    public void requestDevicesFiltered(String companyId, String keyword, String accessToken, String deviceStatus, String industry, int pageNo, int pageSize, final Handler handler, final int method) {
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
        Call<DeviceListResponseDao> call = service.queryDeviceListByCompany("d/device/queryDeviceListByCompany", companyId, keyword, accessToken, deviceStatus, industry, pageNo, pageSize);
        call.enqueue(new Callback<DeviceListResponseDao>() {
            @Override
            public void onResponse(Call<DeviceListResponseDao> call, Response<DeviceListResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<DeviceListResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }
}
