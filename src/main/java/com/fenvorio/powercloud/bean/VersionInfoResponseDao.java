package com.fenvorio.powercloud.bean;

/**
 * Response to the latest-version query; no member of it is read yet.
 */
public class VersionInfoResponseDao {
}
