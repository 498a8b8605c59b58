/*
 * Prompt and timeout pass a message with an int timer, the error passes a message with a position,
 * and onLoginResult passes a LoginResponseDao.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.LoginResponseDao;

public interface LoginRetryCallback {
    void onRetryPrompt(String message, int timer);
    void onRetryTimeout(String message, int timer);
    void onLoginResult(LoginResponseDao data);
    void onRetryError(String message, int position);
}
