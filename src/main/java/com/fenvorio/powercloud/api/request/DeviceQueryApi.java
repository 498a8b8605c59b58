/*
 * Groups five device and user queries that each report to a caller-supplied Handler. They cover
 * counts by user, devices at a life stage in a province, the current user's info, and two twin-id
 * lookups. Every method builds its own OkHttpClient and a Retrofit instance on
 * ServerConfig.serverUrl, enqueues one call and returns at once. The results come back as one
 * Message under the caller's `what`. loadDeviceCompId is the only one with 3-second timeouts; the
 * rest allow 300 seconds. Two methods return DeviceCompIdResponseDao, through different ApiService
 * methods and routes.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.CountLifeCycleStatisticsResponseDao;
import com.fenvorio.powercloud.bean.DeviceByLifeStageResponseDao;
import com.fenvorio.powercloud.bean.DeviceCompIdResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * No fields: methods can run in parallel, and each one's result is told apart only by the `what`
 * the caller passes.
 */
public class DeviceQueryApi {


    /**
     * Sends only the token; the reply is parsed as CountLifeCycleStatisticsResponseDao.
     */
    public void loadDeviceCountByUser(String token,final Handler handler, final int what){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .readTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .writeTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // The route and the token are the only inputs; a null or expired token is not detected
        // here and shows up only in what the server returns.
        Call<CountLifeCycleStatisticsResponseDao> call = apiService.queryLifeCycleStatistics("d/device/getCountByUser", token);

        call.enqueue(new Callback<CountLifeCycleStatisticsResponseDao>() {
            @Override
            public void onResponse(Call<CountLifeCycleStatisticsResponseDao> call, Response<CountLifeCycleStatisticsResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<CountLifeCycleStatisticsResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }


    /**
     * lifeStage and province are both sent to the server as given; neither is checked here.
     */
    public void loadDevicesByLifeStage(String token, int lifeStage,String province,final Handler handler, final int what){
        // The same 300-second timeouts as the other long-running queries here.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .readTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .writeTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // lifeStage goes as an int and province as a String; a null province is passed through to
        // the ApiService call unchanged.
        Call<DeviceByLifeStageResponseDao> call = apiService.queryDevicesByLifeStage("d/device/getDeviceByLifeStage", token,lifeStage, province);

        call.enqueue(new Callback<DeviceByLifeStageResponseDao>() {
            @Override
            public void onResponse(Call<DeviceByLifeStageResponseDao> call, Response<DeviceByLifeStageResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<DeviceByLifeStageResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }



    /**
     * Fetches the current user's record by token; the body is parsed as UserInfoResponseDao.
     */
    public void loadUserInfoWithDevice(String token,final Handler handler, final int what){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .readTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .writeTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // Unlike the other methods, enqueue follows with no blank line, but it behaves the same;
        // obj is the body, null, or a failure String.
        Call<UserInfoResponseDao> call = apiService.queryCurrentUser("user/getUserInfoWithDevice", token);
        call.enqueue(new Callback<UserInfoResponseDao>() {
            @Override
            public void onResponse(Call<UserInfoResponseDao> call, Response<UserInfoResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<UserInfoResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }


    /**
     * Looks up a component id for deviceId, sending the token too, via queryDeviceComponentId.
     */
    public void loadDeviceCompId(String token,String deviceId,final Handler handler, final int what){
        // Timeouts here are 3 seconds each, a hundredth of the other methods. A slow network is
        // therefore far more likely to end in onFailure, which delivers a String such as a
        // SocketTimeoutException text.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(3L, TimeUnit.SECONDS)  // 设置超时时间
                .readTimeout(3L, TimeUnit.SECONDS)  // 设置超时时间
                .writeTimeout(3L, TimeUnit.SECONDS)  // 设置超时时间
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // Uses queryDeviceComponentId with a token, while loadDeviceMeasureId uses
        // queryDeviceCompId without one; the two ApiService methods differ, though both return
        // DeviceCompIdResponseDao.
        Call<DeviceCompIdResponseDao> call = apiService.queryDeviceComponentId("d/device/queryDeviceCompIdByTwin", token, deviceId);

        call.enqueue(new Callback<DeviceCompIdResponseDao>() {
            @Override
            public void onResponse(Call<DeviceCompIdResponseDao> call, Response<DeviceCompIdResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<DeviceCompIdResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }


    /**
     * Returns the same response type as loadDeviceCompId, but uses a different path and sends only
     * deviceId, no token.
     */
    public void loadDeviceMeasureId(String deviceId,final Handler handler, final int what){
        // Back to 300-second timeouts, so this lookup waits far longer than loadDeviceCompId
        // before failing.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .readTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .writeTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // The route ends in MeasureIdByTwin rather than CompIdByTwin, and the reply still parses
        // into DeviceCompIdResponseDao.
        Call<DeviceCompIdResponseDao> call = apiService.queryDeviceCompId("d/device/queryDeviceMeasureIdByTwin", deviceId);

        call.enqueue(new Callback<DeviceCompIdResponseDao>() {
            @Override
            public void onResponse(Call<DeviceCompIdResponseDao> call, Response<DeviceCompIdResponseDao> response) {
                // If a receiver handles both twin lookups, it needs different `what` values,
                // because obj has the same type for each.
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<DeviceCompIdResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
}
