package com.fenvorio.powercloud.bean.vo;

/**
 * Area manager (operation admin) details of a work order; no member is read by the app.
 */
public class OperationAdVO {
}
