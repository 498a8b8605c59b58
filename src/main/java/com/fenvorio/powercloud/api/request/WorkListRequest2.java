/*
 * Holds four independent work-list calls: detail lookup, travel confirmation, description update
 * and generation. getWorkListDetail builds a Retrofit with no custom client, while the other three
 * first build an OkHttpClient with 300-second connect, read and write timeouts. Every method
 * enqueues one ApiService call and returns before the reply. The class keeps no fields, so the
 * calls share nothing, and a caller that needs generation to finish before a detail lookup must
 * wait for the first message.
 */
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
 * caller's Handler under the caller's what.
 */
public class WorkListRequest2 {

    /**
     * Detail lookup for one work list id; the handler gets a WorkListResponseDao, or null for a
     * non-2xx status.
     */
    public void getWorkListDetail(String workListId, final Handler handler, final int what){
        // No OkHttpClient is passed, so this call runs with OkHttp's default timeouts.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = retrofit.create(ApiService.class);
        Call<WorkListResponseDao> call = service.queryWorkListDetail("operation/getWorkListDetail", workListId);
        call.enqueue(new Callback<WorkListResponseDao>() {
            @Override
            public void onResponse(Call<WorkListResponseDao> call, Response<WorkListResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            // Failure posts the fixed String "fail" rather than the exception text, so the handler
            // cannot tell a timeout from a parse error; it can rely only on obj being a String.
            @Override
            public void onFailure(Call<WorkListResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj="fail";
                message.sendToTarget();
            }
        });

    }

    /**
     * workId and token go to the travel endpoint as Strings, unchecked here.
     */
    public void confirmTravel(String workId,String token,final Handler handler,final int what){
        // In these methods, httpClient is the OkHttpClient and retrofit is the Retrofit built on it.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = retrofit.create(ApiService.class);
        // workId and then token are handed to confirmTravel with the path string travel/confire,
        // in the same order as this method's parameters.
        Call<NullResponseDao> call = service.confirmTravel("travel/confire",workId,token);
        call.enqueue(new Callback<NullResponseDao>() {
            // Any HTTP reply lands here; with a non-2xx status body() is null, so obj is null
            // under the same what as a success.
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            // Unlike getWorkListDetail, failure here carries t.toString(), the exception class and
            // its message, so handlers that share a what with the detail call must accept both
            // forms.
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
     * workId and workDesc are sent as given Strings. Nothing here checks them, so the caller owns
     * their format.
     */
    public void updateWorkList(String workId,String workDesc,final Handler handler,final int what){
        // Same client shape as confirmTravel: each call builds a new client, so repeated updates
        // open separate connection pools.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = retrofit.create(ApiService.class);
        // updateWorkDesc takes workId and then workDesc; an empty workDesc is passed on as is.
        Call<NullResponseDao> call = service.updateWorkDesc("operation/updateWorkList",workId,workDesc);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            // A failed update posts the failure text, so the handler should not assume the
            // description changed until a non-null body arrives.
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
     * Asks the server to generate a work list from workId. The reply parses into
     * NullResponseDao.
     */
    public void generateWorkList(String workId,final Handler handler,final int what){
        // With 300 seconds per timeout, a slow generation can keep this call pending through up to
        // five minutes of silence before onFailure runs.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = retrofit.create(ApiService.class);
        // Only workId is sent, as given.
        Call<NullResponseDao> call = service.generateWorkList("operation/generateWorkList",workId);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            // Failure text goes to the handler as a String, while success and non-2xx replies both
            // arrive through onResponse with obj a NullResponseDao or null.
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
