/*
 * Holds one ComponentTypeApi, created with each instance, and declares no methods.
 */
package com.fenvorio.powercloud.facade;

import com.fenvorio.powercloud.api.request.ComponentTypeApi;

public class SignRequest {
    private ComponentTypeApi componentTypeApi = new ComponentTypeApi();
}
