/*
 * Holds one EmptyRequest2, created with each instance, and declares no methods.
 */
package com.fenvorio.powercloud.facade;

import com.fenvorio.powercloud.api.request.EmptyRequest2;

public class ModelRequest {
    private EmptyRequest2 emptyRequest2 = new EmptyRequest2();
}
