/*
 * Holds two unrelated asynchronous work-order calls. One lists the spare parts replaced under a
 * work order, and the other submits an examine decision with notes. Each method builds its own
 * client with 300-second timeouts and its own Retrofit instance from ServerConfig.serverUrl, so
 * they share no state and can run in any order. Both post one Message tagged with the caller's
 * what code. That Message carries the parsed body or the failure's toString() text.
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
import com.fenvorio.powercloud.net.convert.GsonConverterFactory;

public class SparePartRequest2 {

    /**
     * Reads the spare-part replacements for a work order; the response type is the same
     * SparePartResponseDao used by the by-fault query.
     */
    public void requestSparePartsByWorkId(String workId, final Handler handler, final int what) {
        // The connect, read and write timeouts are each 300 seconds.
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
        // workId is the only argument after the path.
        Call<SparePartResponseDao> call = apiService.querySparePartsByWork("spareReplace/getSpareReplacesByWorkId", workId);
        call.enqueue(new Callback<SparePartResponseDao>() {
            @Override
            public void onResponse(Call<SparePartResponseDao> call, Response<SparePartResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // On a non-2xx status this body is null, and it is sent as is.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<SparePartResponseDao> call, Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // On failure the handler gets this String rather than a SparePartResponseDao.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }

    /**
     * status is sent as an int and examineNotes as given; neither is validated before the request.
     */
    public void setWorkListExamine(String workId, int status, String examineNotes, final Handler handler, final int what) {
        // This method builds a separate client rather than reusing the one from
        // requestSparePartsByWorkId, so the two calls are independent.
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
        // The arguments go in the order examineNotes, status, workId, which differs from this
        // method's parameter order; keep this order when changing either side.
        Call<NullResponseDao> call = apiService.submitExamine("operation/setWorkListExamine", examineNotes, status, workId);
        call.enqueue(new Callback<NullResponseDao>() {
            @Override
            public void onResponse(Call<NullResponseDao> call, Response<NullResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // The NullResponseDao, or null for a non-2xx reply, becomes obj.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<NullResponseDao> call, Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // This String replaces the body, so receivers must check obj's type.
                msg.obj = t.toString();
                msg.sendToTarget();
            }
        });

    }
}
