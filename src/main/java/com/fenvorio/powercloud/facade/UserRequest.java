/*
 * Holds an EmptyRequest and a UserInfoRequest, both created per instance, and declares no methods.
 */
package com.fenvorio.powercloud.facade;

import com.fenvorio.powercloud.api.request.EmptyRequest;
import com.fenvorio.powercloud.api.request.UserInfoRequest;

public class UserRequest {
    private EmptyRequest emptyRequest = new EmptyRequest();
    private UserInfoRequest userInfoRequest = new UserInfoRequest();
}
