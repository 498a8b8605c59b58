/*
 * Pages through operation personnel. getPersonnelList builds a 300-second-timeout OkHttpClient and
 * a Gson Retrofit on ServerConfig.serverUrl, enqueues ApiService.queryPersonsForWorkList and
 * returns immediately, and the callback later forwards the result as a Message.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.PersonForWLResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches one page of operation personnel for token and reports the result to the caller's
 * Handler under the caller's what.
 */
public class PersonnelListRequest {

    /**
     * pageNo and pageSize go out unchecked; the handler gets a PersonForWLResponseDao, null for a
     * non-2xx status, or a String for a network or parse failure, all under one what.
     */
    public void getPersonnelList(String token, int pageNo, int pageSize, final Handler handler, final int what) {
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
        Call<PersonForWLResponseDao> call = service.queryPersonsForWorkList("operation/getOperationPersonnelList", token, pageNo, pageSize);
        call.enqueue(new Callback<PersonForWLResponseDao>() {
            @Override
            public void onResponse(Call<PersonForWLResponseDao> call, Response<PersonForWLResponseDao> response) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=response.body();
                message.sendToTarget();
            }

            // t.toString() gives the exception class and message, for example a
            // SocketTimeoutException after 300 seconds without a reply, as the String obj.
            @Override
            public void onFailure(Call<PersonForWLResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=what;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }
}
