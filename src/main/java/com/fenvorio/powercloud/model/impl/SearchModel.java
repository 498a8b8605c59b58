package com.fenvorio.powercloud.model.impl;

import android.os.Handler;
import android.os.Message;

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
 * Each reply goes to handler under method: the response body, or the failure text.
 */
public class SearchModel {

    public void requestWorkListByType(String accessToken, String companyId, String keyword, String status, int pageNo, int pageSize, final Handler handler, final int method) {
        send(service().queryWorkListByCompany("operation/queryWorkListByCompany", accessToken, companyId, keyword, status, pageNo, pageSize), handler, method);
    }

    /**
     * For the operation staff role: same fields as requestWorkListByType, another path.
     */
    public void requestStaffWorkListByType(String accessToken, String companyId, String keyword, String status, int pageNo, int pageSize, final Handler handler, final int method) {
        send(service().queryWorkListByCompany("operation/getWorkListsByCompany", accessToken, companyId, keyword, status, pageNo, pageSize), handler, method);
    }

    public void requestAllFaultsFiltered(String accessToken, String keyword, String faultStatus, String companyId, int pageNo, int pageSize, final Handler handler, final int method) {
        send(service().queryFaultsByCompany("f/fault/list/company", accessToken, keyword, faultStatus, companyId, pageNo, pageSize), handler, method);
    }

    public void requestDevicesFiltered(String companyId, String keyword, String accessToken, String deviceStatus, String industry, int pageNo, int pageSize, final Handler handler, final int method) {
        send(service().queryDeviceListByCompany("d/device/queryDeviceListByCompany", companyId, keyword, accessToken, deviceStatus, industry, pageNo, pageSize), handler, method);
    }

    private ApiService service() {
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
        return client.create(ApiService.class);
    }

    private <T> void send(Call<T> call, final Handler handler, final int method) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }
}
