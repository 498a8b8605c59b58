/*
 * Covers two steps of signing in: requesting a verification code for a phone from
 * "user/sendPhoneCode", and logging in by code or by password. Each method builds its own Retrofit
 * instance and ApiService proxy and enqueues one call, posting the reply or the failure text to
 * the caller's Handler under what. The methods share no state, so nothing in this class makes
 * login depend on requestVerificationCode having run first.
 */
package com.fenvorio.powercloud.api.request;

import android.os.Handler;
import android.os.Message;

import com.fenvorio.powercloud.bean.LoginResponseDao;
import com.fenvorio.powercloud.bean.VerificationCodeResponseDao;
import com.fenvorio.powercloud.config.ApiService;
import com.fenvorio.powercloud.config.ServerConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginRequest {

    public void requestVerificationCode(String phone,final Handler handler,final int what){

        // No OkHttpClient is supplied, so Retrofit creates a default one with OkHttp's standard
        // timeouts instead of the 300-second ones used by the other requests.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);

        // Only the phone string is sent; it is not checked for format or emptiness here.
        Call<VerificationCodeResponseDao> call = apiService.requestVerificationCode("user/sendPhoneCode",phone);

        call.enqueue(new Callback<VerificationCodeResponseDao>() {
            @Override
            public void onResponse(Call<VerificationCodeResponseDao> call, Response<VerificationCodeResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<VerificationCodeResponseDao> call, Throwable throwable) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }

    public void login(int loginType, String phone, String password,String phoneCode,final Handler handler,final int what){
        // A separate Retrofit instance is built here rather than shared with
        // requestVerificationCode.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiService apiService = retrofit.create(ApiService.class);

        // loginType 0 logs in with a verification code, any other value with a password
        Call<LoginResponseDao> call ;
        // On the loginType 0 path the password argument goes to loginByPhone as the code and
        // phoneCode is not sent.
        if(loginType==0){
            call = apiService.loginByPhone("user/loginByCode",phone,password);
        }else{
            // The password path sends all three of phone, password and phoneCode.
            call = apiService.login("user/loginByPassword",phone,password,phoneCode);
        }

        call.enqueue(new Callback<LoginResponseDao>() {
            @Override
            public void onResponse(Call<LoginResponseDao> call, Response<LoginResponseDao> response) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                // On success obj holds the LoginResponseDao; a non-2xx reply leaves it null.
                msg.obj = response.body();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Call<LoginResponseDao> call, Throwable throwable) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = throwable.toString();
                msg.sendToTarget();
            }
        });
    }
}
