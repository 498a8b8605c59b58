/*
 * Lists the spare-part replacements recorded for one fault and reports them to a Handler.
 * requestSparePartsByFault builds its own client and Retrofit instance against
 * ServerConfig.serverUrl and enqueues one call. The callback posts a single Message with the
 * caller's what code, holding either the SparePartResponseDao body or the failure text.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.SparePartResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.fenvorio.powercloud.net.convert.GsonConverterFactory;

public class SparePartByFaultRequest {

    public void requestSparePartsByFault(String faultId, final Handler handler, final int what) {
        // Each timeout is set to 300 seconds.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);
        // Only faultId accompanies the path; no token or paging is sent.
        Call<SparePartResponseDao> call = apiService.querySparePartsByFault("spareReplace/getListByFault", faultId);
        call.enqueue(new Callback<SparePartResponseDao>() {
            @Override
            public void onResponse(Call<SparePartResponseDao> call, Response<SparePartResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A null body, such as from a non-2xx reply, reaches the handler unchanged.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<SparePartResponseDao> call, Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A network or parsing failure arrives as this String instead of a
                // SparePartResponseDao.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }
}
