/*
 * Fetches a page of faults for one device and reports it to a Handler. The Gson converter it uses
 * has a repairer that can turn a status-only JSON reply into a FaultListResponseDao with an empty
 * data list. Each call builds a new converter and Retrofit instance from ServerConfig.serverUrl.
 * The callback then posts one Message with the caller's what code, carrying the parsed body or the
 * failure text.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.bean.FaultListResponseDao;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.net.convert.GsonConverterFactory;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FaultListRequest {

    public void requestFaultListByDevice(String deviceId, String condition, final int pageSize, final int pageNo, final Handler handler, final int what) {
        // Each call gets its own converter factory, so the repairer set below affects only this
        // request.
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();
        gsonConverterFactory.setRepairer(new GsonConverterFactory.JsonRepairer() {
            @Override
            public String repair(String json) {
                // Rebuild the body as an empty fault list, keeping the status and status text
                Gson gson = new Gson();
                // Only the status fields are read from the incoming JSON; any other content it
                // holds is dropped.
                NullResponseDao statusOnly = gson.fromJson(json, NullResponseDao.class);
                FaultListResponseDao emptyFaultList = new FaultListResponseDao();
                emptyFaultList.setStatus(statusOnly.getStatus());
                emptyFaultList.setStatusText(statusOnly.getStatusText());
                // Setting an empty list rather than leaving data unset lets receivers iterate the
                // result without a null check.
                emptyFaultList.setData(new ArrayList<>());
                // The result is serialized back to JSON, so the converter can parse it as a
                // FaultListResponseDao.
                String ret = gson.toJson(emptyFaultList);
                return ret;
            }
        });
        // No client is set, so Retrofit uses a default OkHttpClient with OkHttp's default timeouts
        // rather than the 300 seconds used elsewhere.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(gsonConverterFactory)
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // pageSize is passed before pageNo here, the reverse of the order used by the full fault
        // list request.
        Call<FaultListResponseDao> call = apiService.queryFaultList("f/fault/list/device", deviceId, condition, pageSize, pageNo);
        call.enqueue(new Callback<FaultListResponseDao>() {
            @Override
            public void onResponse(Call<FaultListResponseDao> call, Response<FaultListResponseDao> response) {
                Log.e("jdoe", "FaultListRequestImpl onResponse ");
                Message msg = handler.obtainMessage();
                msg.what = what;
                // A non-2xx reply gives a null body here, which reaches the handler as is.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<FaultListResponseDao> call, Throwable t) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // obj becomes the failure text, which is also logged in full.
                msg.obj = t.toString();
                Log.e("jdoe", "FaultListRequestImpl onFailure " + t.toString());
                msg.sendToTarget();
            }
        });

    }
}
