package com.fenvorio.powercloud.net.api;

/**
 * 我的日志 data source held by MyDailyPresenter. The daily report has no endpoint yet, so this
 * declares no methods and sends no request.
 */
public class DailyApi {
}
