/*
 * Loads a device's detail record and downloads arbitrary files by absolute URL, reporting each
 * through a caller's Handler. The detail request uses the shared server base. downloadFile instead
 * splits its URL into a base ending in "/" and a final segment, then asks ApiService for the raw
 * body. In each method the result is one Message under the caller's `what`. For detail, obj is a
 * DeviceDetailResponseDao, null, or a failure String. For downloads, obj is an InputStream on
 * success and a String otherwise.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.DeviceDetailResponseDao;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no fields; each method creates its own client and Retrofit instance per call.
 */
public class DeviceDetailApi {

    /**
     * Same reply pattern as the other queries: obj is the parsed body, or null for a non-2xx
     * status, or t.toString() on failure.
     */
    public void loadDeviceDetail(String deviceId, final Handler handler, final int what){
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
        Call<DeviceDetailResponseDao> call = apiService.queryDeviceDetail("d/device/queryDeviceDetailInfo", deviceId);

        call.enqueue(new Callback<DeviceDetailResponseDao>() {
            @Override
            public void onResponse(Call<DeviceDetailResponseDao> call, Response<DeviceDetailResponseDao> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = response.body();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<DeviceDetailResponseDao> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
    /**
     * url must contain at least one "/". With none, lastIndexOf gives -1, the base becomes empty,
     * and Retrofit.Builder.baseUrl throws from this method before anything is enqueued.
     */
    public void downloadFile(String url, final Handler handler, final int what){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .readTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .writeTimeout(300L, TimeUnit.SECONDS)  // 设置超时时间
                .build();
        String baseUrl = url.substring(0, url.lastIndexOf("/")+1);//路径
        // For a url ending in "/a.pdf" this gives "a.pdf"; a url ending in "/" gives an empty name.
        String filename = url.substring(url.lastIndexOf("/")+1, url.length());//文件命名
        // This Retrofit is bound to the file's own directory, not to ServerConfig.serverUrl, so
        // downloads can come from any host named in the URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // A ResponseBody return type is handled by Retrofit's built-in converter, so the Gson
        // factory added above plays no part in this call.
        Call<ResponseBody> call = apiService.fetchRawResponse(filename);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Message message = handler.obtainMessage();
                message.what = what;
                ResponseBody body = response.body();
                // On a 2xx status the Handler gets an InputStream over the body, which the
                // receiver must read and close. On a non-2xx status body is null, so obj becomes
                // response.toString(), a String like the one sent on failure.
                message.obj = body != null ? body.byteStream() : response.toString();
                message.sendToTarget();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }
}
