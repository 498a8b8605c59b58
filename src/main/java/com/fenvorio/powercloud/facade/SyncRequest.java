/*
 * Declares only an empty no-argument constructor that calls Object's constructor.
 */
package com.fenvorio.powercloud.facade;

public class SyncRequest {
    public SyncRequest() {
        super();

    }
}
