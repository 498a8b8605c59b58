package com.fenvorio.powercloud.bean.vo;

/**
 * Operator (operation staff) details of a work order; no member is read by the app.
 */
public class OperationOrdVO {
}
