/*
 * Holds two paged work-list queries and the start-of-work call, each enqueued asynchronously and
 * answered through a Handler Message. The two queries build a Retrofit with no custom client, so
 * they run on OkHttp's default timeouts, while beginToWork supplies a client with 300-second
 * timeouts. None of them keeps state. Every method posts under the caller's what, with the parsed
 * body, null for a non-2xx status, or a failure String.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.UnfinishedWorkListResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Work-list queries and the start-of-work call. Each reports to handler with the caller's what.
 */
public class UnfinishedWorkRequest {
    /**
     * condition and status are Strings passed as given to queryUnfinishedWorkList along with token
     * and the page numbers; nothing is trimmed or validated.
     */
    public void queryWorkListByCondition( String token,String condition, String status,int pageNo,int pageSize,final Handler handler, final int what){
        // Without a client call, Retrofit creates its own default OkHttpClient, so a slow server
        // times out here much sooner than in beginToWork.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = retrofit.create(ApiService.class);
        Call<UnfinishedWorkListResponseDao> call = service.queryUnfinishedWorkList("operation/queryWorkListByCondition",token,condition,status,pageNo,pageSize);
        call.enqueue(new Callback<UnfinishedWorkListResponseDao>() {
            @Override
            public void onResponse(Call<UnfinishedWorkListResponseDao> call, Response<UnfinishedWorkListResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            // A timeout under the default limits arrives here as a String, the same as any other
            // failure.
            @Override
            public void onFailure(Call<UnfinishedWorkListResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }

    /**
     * Takes keyword, sent as search, where queryWorkListByCondition takes condition. Both parse
     * into UnfinishedWorkListResponseDao.
     */
    public void getWorkListsByCondition(String token,  String keyword,String status,int pageNo,int pageSize,final Handler handler, final int what){
        // Same default-client Retrofit as queryWorkListByCondition; the two queries differ in the
        // ApiService method and path string they use.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService service = retrofit.create(ApiService.class);
        // keyword is the third argument of queryUnfinishedWorkBySearch, and status, pageNo and
        // pageSize follow in the same order as in queryWorkListByCondition.
        Call<UnfinishedWorkListResponseDao> call = service.queryUnfinishedWorkBySearch("operation/getWorkListsByCondition", token, keyword,  status, pageNo, pageSize);
        call.enqueue(new Callback<UnfinishedWorkListResponseDao>() {
            @Override
            public void onResponse(Call<UnfinishedWorkListResponseDao> call, Response<UnfinishedWorkListResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<UnfinishedWorkListResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }

    /**
     * workId comes before token here, the reverse of the two queries, where token leads; both are
     * Strings, so a swapped call still compiles.
     */
    public void beginToWork(String workId,String token, final Handler handler, final int what){
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        // Unlike the two queries above, this Retrofit is given the 300-second client; the order of
        // the builder calls does not matter.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        ApiService service = retrofit.create(ApiService.class);
        Call<NullResponseDao> call = service.beginToWork("operation/beginToWork", workId, token);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            // Start-of-work failure reaches the handler as a String, and a 2xx reply arrives as a
            // NullResponseDao.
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
