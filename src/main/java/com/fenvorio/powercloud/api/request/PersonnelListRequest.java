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
 * Fetches one page of operation personnel for id and reports the result to the caller's Handler
 * under what=method.
 */
public class PersonnelListRequest {

    public void getPersonnelList(String id, int page, int PS, final Handler handler, final int method) {
        // Connect, read and write each wait up to 300 seconds (five minutes) before the call
        // fails.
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
        Call<PersonForWLResponseDao> call = service.queryPersonsForWorkList("operation/getOperationPersonnelList", id, page, PS);
        // enqueue returns at once and the callbacks run later; on Android, Retrofit delivers them
        // on the main thread.
        call.enqueue(new Callback<PersonForWLResponseDao>() {
            @Override
            public void onResponse(Call<PersonForWLResponseDao> call, Response<PersonForWLResponseDao> response) {
                // Success and failure share what, so the receiver tells them apart by obj: a
                // PersonForWLResponseDao, null when there is no parsed body, or a String.
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<PersonForWLResponseDao> call, Throwable t) {
                Message message=handler.obtainMessage();
                message.what=method;
                message.obj=t.toString();
                message.sendToTarget();
            }
        });
    }
}
