package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.LoginResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;

/**
 * Login errors are split by kind, and each passes a message with an int position; onCodeSent
 * reports that the SMS code went out.
 */
public interface LoginCallback {
    void onLoginSucceeded(LoginResponseDao data);
    void onLoginUserInfoLoaded(UserInfoResponseDao data);
    void onValidationError(String message, int position);
    void onCodeSent(String message, int position);
    void onAccountError(String message, int position);
    void onServerError(String message, int position);
    void onLoginFailed();
}
