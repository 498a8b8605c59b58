/*
 * Holds three spare-part replacement calls, one lookup by work id and two submissions, all with
 * the same shape. Each builds its own OkHttpClient with 300-second timeouts and a Gson Retrofit on
 * ServerConfig.serverUrl, enqueues one ApiService call and returns before any reply.
 * addSpareReplace and updateSpareReplace take identical arguments and differ only in the
 * ApiService method and path string they use. Nothing orders the calls, so a caller that needs an
 * add to finish before an update must wait for the first message.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.SparePartResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Spare-part replacement calls. Each method posts the caller's what to the handler, with the parsed
 * body (or null) on response and t.toString() on failure.
 */
public class SparePartRequest {
    /**
     * Looks up replacements for one work id; the reply parses as SparePartResponseDao.
     */
    public void getSpareReplaceList(String workId, final Handler handler, final int what){
        // A new client per call: three quick calls mean three clients and three separate
        // connection pools.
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
        // workId is passed through unchanged for this lookup.
        Call<SparePartResponseDao> call = service.querySpareParts("sparePart/getSpareReplaceListByWorkId", workId);
        call.enqueue(new Callback<SparePartResponseDao>() {
            // Retrofit calls onResponse for every HTTP reply, so a 404 or 500 lands here with
            // body() null and the handler sees obj == null.
            @Override
            public void onResponse(Call<SparePartResponseDao> call, Response<SparePartResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            // Parse failures from the Gson converter also come here, not to onResponse, so a
            // malformed body reaches the handler as a String.
            @Override
            public void onFailure(Call<SparePartResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=t.toString();
                message.sendToTarget();

            }
        });
    }

    /**
     * applyList travels as a String, so the caller formats it. No value is checked here.
     */
    public void addSpareReplace(String deviceId,String applyId,String applyList,final Handler handler,final int what){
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
        // deviceId, applyId and applyList go to submitApplyList in that order; swapping the first
        // two still compiles because all three are Strings, and nothing here would catch it.
        Call<NullResponseDao> call = service.submitApplyList("/spareReplace/addSpareReplace",deviceId,applyId,applyList);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }

    /**
     * Takes the same arguments as addSpareReplace but posts to the update path. It also replies
     * with NullResponseDao.
     */
    public void updateSpareReplace(String deviceId,String applyId,String applyList,final Handler handler, final int what){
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
        // Uses submitApplyItems, not the submitApplyList used by addSpareReplace, with the same
        // three Strings in the same order.
        Call<NullResponseDao> call = service.submitApplyItems("/spareReplace/updateSpareReplace",deviceId,applyId,applyList);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            // Add and update report failure the same way, so a caller using one Handler for both
            // needs distinct what values to tell them apart.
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
