/*
 * Declares the Retrofit endpoints the app calls on its server; each method returns an unexecuted
 * Call whose body the configured converter turns into the declared response type. Every method
 * takes the address as its first @Url argument, so each call site chooses the path rather than
 * this interface, and a relative address resolves against the Retrofit base URL. All methods
 * except fetchRawResponse send an HTTP POST with a form-encoded body built from their @Field
 * parameters. Nothing is sent until the caller runs execute or enqueue on the returned Call, and
 * each Call object can be run only once.
 */
package com.fenvorio.powercloud.config;

import com.fenvorio.powercloud.bean.AlarmListAllResponseDao;
import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.bean.ComponentTypeResponseDao;
import com.fenvorio.powercloud.bean.CountLifeCycleStatisticsResponseDao;
import com.fenvorio.powercloud.bean.DevUserResponseDao;
import com.fenvorio.powercloud.bean.DeviceByLifeStageResponseDao;
import com.fenvorio.powercloud.bean.DeviceCompIdResponseDao;
import com.fenvorio.powercloud.bean.DeviceDetailResponseDao;
import com.fenvorio.powercloud.bean.DeviceDiagnoseResponseDao;
import com.fenvorio.powercloud.bean.DeviceInfoResponseDao;
import com.fenvorio.powercloud.bean.DeviceListResponseDao;
import com.fenvorio.powercloud.bean.DeviceMeasureResponseDao;
import com.fenvorio.powercloud.bean.DeviceMeasureResponseV2Dao;
import com.fenvorio.powercloud.bean.DeviceParamsResponseDao;
import com.fenvorio.powercloud.bean.DeviceSubassemblyInfoResponseDao;
import com.fenvorio.powercloud.bean.FaultListAllResponseDao;
import com.fenvorio.powercloud.bean.FaultListResponseDao;
import com.fenvorio.powercloud.bean.FaultReportResponseDao;
import com.fenvorio.powercloud.bean.FaultResponseDao;
import com.fenvorio.powercloud.bean.HistoryCurveResponseDao;
import com.fenvorio.powercloud.bean.LifecycleResponseDao;
import com.fenvorio.powercloud.bean.LoginResponseDao;
import com.fenvorio.powercloud.bean.LogisticsInfoResponseDao;
import com.fenvorio.powercloud.bean.MaintainResponseDao;
import com.fenvorio.powercloud.bean.MeasureTypeResponseDao;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.OperationListResponseDao;
import com.fenvorio.powercloud.bean.OperationUserResponseDao;
import com.fenvorio.powercloud.bean.PersonForWLResponseDao;
import com.fenvorio.powercloud.bean.SaveEnergyResponseDao;
import com.fenvorio.powercloud.bean.SparePartResponseDao;
import com.fenvorio.powercloud.bean.TaskListResponseDao;
import com.fenvorio.powercloud.bean.TravelListResponseDao;
import com.fenvorio.powercloud.bean.UnfinishedWorkListResponseDao;
import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.bean.VerificationCodeResponseDao;
import com.fenvorio.powercloud.bean.VersionInfoResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.DevListForDevUserResponseDao;
import com.fenvorio.powercloud.bean.vo.MyTripResponseDao;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit leaves out any form field whose argument is null, so String and boxed Integer
 * parameters can be dropped from the body by passing null, while int, long and double parameters
 * are always sent as their text form.
 */
public interface ApiService {
    /**
     * Sends only deviceId; queryDeviceMeasures also pages and filters by data type, and it returns
     * a different response type.
     */
    @FormUrlEncoded
    @POST
    Call<DeviceMeasureResponseV2Dao> queryDeviceMeasureV2(@Url String url, @Field("deviceId") String deviceId);

    /**
     * The access token is the only field sent, and this is the only call that returns
     * SaveEnergyResponseDao.
     */
    @FormUrlEncoded
    @POST
    Call<SaveEnergyResponseDao> saveEnergy(@Url String url, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> cancelWork(@Url String url, @Field("workId") String workId);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> deleteRecord(@Url String url, @Field("id") String id);

    @FormUrlEncoded
    @POST
    Call<ComponentTypeResponseDao> queryComponentTypes(@Url String url, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST
    Call<SparePartResponseDao> querySparePartsByWork(@Url String url, @Field("workId") String workId);

    @FormUrlEncoded
    @POST
    Call<SparePartResponseDao> querySparePartsByFault(@Url String url, @Field("faultId") String faultId);

    @FormUrlEncoded
    @POST
    Call<FaultReportResponseDao> queryFaultReport(@Url String url, @Field("faultId") String faultId);

    /**
     * This is the only GET and the only method with no form fields; it returns the undecoded
     * ResponseBody, which the caller must close after reading or the connection is not released.
     */
    @GET
    Call<ResponseBody> fetchRawResponse(@Url String url);

    @FormUrlEncoded
    @POST
    Call<VersionInfoResponseDao> queryVersionInfo(@Url String url, @Field("id") String id);

    /**
     * dataType, pageNo and pageSize are primitives and always go out; a null measureName leaves
     * that field out of the body.
     */
    @FormUrlEncoded
    @POST
    Call<MeasureTypeResponseDao> queryMeasureTypes(@Url String url, @Field("dataType") int dataType, @Field("deviceId") String deviceId, @Field("measureName") String measureName, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Both times are longs written as plain decimal digits, so 12345 goes out as
     * departureTime=12345; Retrofit applies no date formatting.
     */
    @FormUrlEncoded
    @POST
    Call<NullResponseDao> submitTravelPlan(@Url String url, @Field("departureTime") long departureTime, @Field("planArrivalTime") long planArrivalTime, @Field("userId") String userId, @Field("workId") String workId);

    /**
     * Coordinates are converted with Double.toString, so 116.5 is sent as longitude=116.5, but a
     * value as small as 0.0001 would go out in exponent form as 1.0E-4.
     */
    @FormUrlEncoded
    @POST
    Call<NullResponseDao> updateLocation(@Url String url, @Field("access_token") String accessToken, @Field("longitude") double longitude, @Field("latitude") double latitude);

    /**
     * The device field is named devId here, not deviceId as in most other calls, so changing the
     * key changes what the server receives.
     */
    @FormUrlEncoded
    @POST
    Call<AlarmListResponseDao> queryDeviceAlarms(@Url String url, @Field("devId") String devId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST
    Call<AlarmListResponseDao> queryAlarmList(@Url String url, @Field("access_token") String accessToken, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("time") int hours);

    /**
     * lifeStage is always sent because it is an int, while a null province is omitted.
     */
    @FormUrlEncoded
    @POST
    Call<DeviceByLifeStageResponseDao> queryDevicesByLifeStage(@Url String url, @Field("access_token") String accessToken, @Field("lifeStage") int lifeStage, @Field("province") String province);

    /**
     * measureIds is a single string here, whereas queryDeviceDiagnosis takes a list and repeats
     * the key; the two times are longs and timeInterval is an int.
     */
    @FormUrlEncoded
    @POST
    Call<HistoryCurveResponseDao> queryHistoryCurve(@Url String url, @Field("deviceId") String deviceId, @Field("endTime") long endTime, @Field("measureIds") String measureIds, @Field("startTime") long startTime, @Field("timeInterval") int timeInterval);

    /**
     * itemType is a boxed Integer, so null leaves the itemType field out entirely instead of
     * sending 0.
     */
    @FormUrlEncoded
    @POST
    Call<TaskListResponseDao> queryTaskList(@Url String url, @Field("access_token") String accessToken, @Field("itemType") Integer itemType, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * pageSize precedes pageNo in this signature, the reverse of most other paged calls, so
     * positional callers must keep this order.
     */
    @FormUrlEncoded
    @POST
    Call<FaultListResponseDao> queryFaultList(@Url String url, @Field("deviceId") String deviceId, @Field("condition") String condition, @Field("pageSize") int pageSize, @Field("pageNo") int pageNo);

    /**
     * status is a boxed Integer; passing null omits it rather than sending a default number.
     */
    @FormUrlEncoded
    @POST
    Call<TravelListResponseDao> queryTravelList(@Url String url, @Field("access_token") String accessToken, @Field("devUser") String devUser, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("status") Integer status);

    @FormUrlEncoded
    @POST
    Call<DeviceMeasureResponseDao> queryDeviceMeasures(@Url String url, @Field("access_token") String accessToken, @Field("realParams") String realParams, @Field("dataType") int dataType, @Field("deviceId") String deviceId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Username, password and phoneCode go in the form body, percent-encoded by Retrofit;
     * loginByPhone yields the same LoginResponseDao from a phone and code.
     */
    @FormUrlEncoded
    @POST
    Call<LoginResponseDao> login(@Url String url, @Field("username") String username, @Field("password") String password, @Field("phoneCode") String phoneCode);

    /**
     * keyword is sent under the key search; queryUnfinishedWorkList sends condition in that place
     * and otherwise the same fields.
     */
    @FormUrlEncoded
    @POST
    Call<UnfinishedWorkListResponseDao> queryUnfinishedWorkBySearch(@Url String url, @Field("access_token") String accessToken, @Field("search") String keyword, @Field("status") String status, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> submitFaultRecord(@Url String url, @Field("access_token") String accessToken, @Field("desc") String desc, @Field("deviceId") String deviceId, @Field("faultTime") long faultTime);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> submitWorkExecution(@Url String url, @Field("workId") String workId, @Field("executionDesc") String executionDesc, @Field("photoUrl") String photoUrl, @Field("refundOrder") String refundOrder);

    @FormUrlEncoded
    @POST
    Call<DeviceListResponseDao> queryDeviceList(@Url String url, @Field("access_token") String accessToken, @Field("deviceStatus") String deviceStatus, @Field("industry") String industry, @Field("search") String keyword, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * timestamp travels under the key time, deviceIds is one string rather than a list, and
     * companyId is the last field.
     */
    @FormUrlEncoded
    @POST
    Call<NullResponseDao> submitNotice(@Url String url, @Field("access_token") String accessToken, @Field("desc") String desc, @Field("deviceIds") String deviceIds, @Field("theme") String theme, @Field("time") long timestamp, @Field("type") int type, @Field("companyId") String companyId);

    /**
     * startTime and endTime are Strings sent exactly as given, unlike the long times of
     * queryHistoryCurve.
     */
    @FormUrlEncoded
    @POST
    Call<OperationListResponseDao> queryOperationList(@Url String url, @Field("access_token") String accessToken, @Field("examineStatus") String examineStatus, @Field("maintainType") String maintainType, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * receiveTime is a long and is always included, even when the text fields are null and
     * dropped.
     */
    @FormUrlEncoded
    @POST
    Call<NullResponseDao> submitFaultAnalysis(@Url String url, @Field("faultId") String faultId, @Field("faultDesc") String faultDesc, @Field("faultAnalysis") String faultAnalysis, @Field("faultResult") String faultResult, @Field("faultMeasures") String faultMeasures, @Field("receiveTime") long receiveTime);

    /**
     * All six values are Strings, so any passed as null are omitted; updatePassword and
     * updatePhoto return this same response type for single-field changes.
     */
    @FormUrlEncoded
    @POST
    Call<UpdateUserInfoResponseDao> updateUserInfo(@Url String url, @Field("name") String name, @Field("sex") String sex, @Field("accountName") String accountName, @Field("email") String email, @Field("photoUrl") String photoUrl, @Field("access_token") String accessToken);

    /**
     * Each list element becomes its own repeated field, e.g. scores ["5", "4"] with contents
     * ["ok"] sends scores=5&scores=4&evaluationContents=ok; null elements are skipped, so the two
     * sent counts can differ.
     */
    @FormUrlEncoded
    @POST
    Call<NullResponseDao> submitEvaluation(@Url String url, @Field("access_token") String accessToken, @Field("workId") String workId, @Field("scores") List<String> scores, @Field("evaluationContents") List<String> contents);

    /**
     * measureIds is repeated once per element, e.g. ["a", "b"] sends measureIds=a&measureIds=b; an
     * empty list sends no measureIds field at all.
     */
    @FormUrlEncoded
    @POST
    Call<DeviceDiagnoseResponseDao> queryDeviceDiagnosis(@Url String url, @Field("measureIds") List<String> measureIds, @Field("date") String date, @Field("startTime") String startTime, @Field("endTime") String endTime);

    @FormUrlEncoded
    @POST
    Call<DeviceSubassemblyInfoResponseDao> querySubassemblies(@Url String url, @Field("deviceId") String deviceId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * status is an int and therefore always sent alongside the optional description.
     */
    @FormUrlEncoded
    @POST
    Call<NullResponseDao> confirmWork(@Url String url, @Field("confirmationDesc") String confirmationDesc, @Field("status") int status, @Field("workId") String workId);

    /**
     * Selects operations by device and token with paging, while queryOperationList filters by
     * examine status, type and time range; both return OperationListResponseDao.
     */
    @FormUrlEncoded
    @POST
    Call<OperationListResponseDao> queryOperations(@Url String url, @Field("deviceId") String deviceId, @Field("access_token") String accessToken, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Declares exactly the same fields and response type as submitApplyItems, so any difference
     * between the two lies in the URL passed in; applyList is one string.
     */
    @FormUrlEncoded
    @POST
    Call<NullResponseDao> submitApplyList(@Url String url, @Field("deviceId") String deviceId, @Field("applyId") String applyId, @Field("applyList") String applyList);

    @FormUrlEncoded
    @POST
    Call<UnfinishedWorkListResponseDao> queryUnfinishedWorkList(@Url String url, @Field("access_token") String accessToken, @Field("condition") String condition, @Field("status") String status, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * workType and workType2 are both ints and always sent, so a caller without a second type
     * still sends some number, such as 0.
     */
    @FormUrlEncoded
    @POST
    Call<NullResponseDao> submitMaintainWork(@Url String url, @Field("access_token") String accessToken, @Field("companyId") String companyId, @Field("deviceIds") String deviceIds, @Field("maintainId") String maintainId, @Field("workDesc") String workDesc, @Field("workType") int workType, @Field("workType2") int workType2);

    @FormUrlEncoded
    @POST
    Call<PersonForWLResponseDao> queryPersonsForWorkList(@Url String url, @Field("access_token") String accessToken, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * status is an int and always present; a null examineNotes is omitted.
     */
    @FormUrlEncoded
    @POST
    Call<NullResponseDao> submitExamine(@Url String url, @Field("examineNotes") String examineNotes, @Field("status") int status, @Field("workId") String workId);

    @FormUrlEncoded
    @POST
    Call<LoginResponseDao> loginByPhone(@Url String url, @Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST
    Call<AlarmListAllResponseDao> queryAlarmsAll(@Url String url, @Field("access_token") String accessToken, @Field("condition") String condition, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> submitApplyItems(@Url String url, @Field("deviceId") String deviceId, @Field("applyId") String applyId, @Field("applyList") String applyList);

    /**
     * queryFaultsByCompany sends these same fields plus companyId and returns the same type.
     */
    @FormUrlEncoded
    @POST
    Call<FaultListAllResponseDao> queryFaultsAll(@Url String url, @Field("access_token") String accessToken, @Field("condition") String condition, @Field("faultStatus") String faultStatus, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST
    Call<MaintainResponseDao> queryMaintainDetail(@Url String url, @Field("maintainId") String maintainId, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> invalidateFault(@Url String url, @Field("access_token") String accessToken, @Field("faultId") String faultId, @Field("invalidDesc") String invalidDesc);

    /**
     * The new password is the only value besides the token and is sent in the body as given, apart
     * from form encoding.
     */
    @FormUrlEncoded
    @POST
    Call<UpdateUserInfoResponseDao> updatePassword(@Url String url, @Field("password") String password, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST
    Call<UpdateUserInfoResponseDao> updatePhoto(@Url String url, @Field("photoUrl") String photoUrl, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> finishWork(@Url String url, @Field("workId") String workId, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> deleteWorkList(@Url String url, @Field("workListId") String workListId, @Field("access_token") String accessToken);

    /**
     * Same response type as queryDeviceCompId, but this variant also sends the access token.
     */
    @FormUrlEncoded
    @POST
    Call<DeviceCompIdResponseDao> queryDeviceComponentId(@Url String url, @Field("access_token") String accessToken, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST
    Call<VerificationCodeResponseDao> requestVerificationCode(@Url String url, @Field("phone") String phone);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> updateWorkDesc(@Url String url, @Field("workId") String workId, @Field("workDesc") String workDesc);

    /**
     * Shares WorkListResponseDao with queryWorkListDetail, which selects by workListId instead of
     * by token.
     */
    @FormUrlEncoded
    @POST
    Call<WorkListResponseDao> queryWorkList(@Url String url, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST
    Call<DeviceParamsResponseDao> queryDeviceParams(@Url String url, @Field("deviceId") String deviceId, @Field("functionName") String functionName);

    @FormUrlEncoded
    @POST
    Call<WorkListResponseDao> queryWorkListDetail(@Url String url, @Field("workListId") String workListId);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> confirmFault(@Url String url, @Field("access_token") String accessToken, @Field("faultId") String faultId);

    @FormUrlEncoded
    @POST
    Call<FaultResponseDao> queryFaultDetail(@Url String url, @Field("faultId") String faultId);

    @FormUrlEncoded
    @POST
    Call<DeviceInfoResponseDao> queryDeviceInfo(@Url String url, @Field("deviceId") String deviceId);

    /**
     * Sends the same single field and expects the same type as queryCurrentUser.
     */
    @FormUrlEncoded
    @POST
    Call<UserInfoResponseDao> queryUserInfo(@Url String url, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST
    Call<LifecycleResponseDao> queryLifecycle(@Url String url, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST
    Call<LogisticsInfoResponseDao> queryLogisticsInfo(@Url String url, @Field("workListId") String workListId);

    /**
     * Identical in fields and response type to querySparePartsByWork.
     */
    @FormUrlEncoded
    @POST
    Call<SparePartResponseDao> querySpareParts(@Url String url, @Field("workId") String workId);

    @FormUrlEncoded
    @POST
    Call<MyTripResponseDao> queryMyTrip(@Url String url, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST
    Call<DeviceDetailResponseDao> queryDeviceDetail(@Url String url, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST
    Call<CountLifeCycleStatisticsResponseDao> queryLifeCycleStatistics(@Url String url, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST
    Call<UserInfoResponseDao> queryCurrentUser(@Url String url, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST
    Call<DeviceCompIdResponseDao> queryDeviceCompId(@Url String url, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST
    Call<OperationUserResponseDao> queryOperationUsers(@Url String url, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> updateInvertItemStatus(@Url String url, @Field("id") String id);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> beginToWork(@Url String url, @Field("workId") String workId, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> confirmTravel(@Url String url, @Field("workId") String workId, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST
    Call<NullResponseDao> generateWorkList(@Url String url, @Field("workId") String workId);

    @FormUrlEncoded
    @POST
    Call<DevUserResponseDao> queryDevUserInfo(@Url String url, @Field("userId") String userId);

    /**
     * Sends the fields of queryOperationList with condition added right after the token.
     */
    @FormUrlEncoded
    @POST
    Call<OperationListResponseDao> queryMaintainListByCondition(@Url String url, @Field("access_token") String accessToken, @Field("condition") String condition, @Field("examineStatus") String examineStatus, @Field("maintainType") String maintainType, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * deviceIds is a list, so each id becomes its own deviceIds field; an empty list sends only
     * workId.
     */
    @FormUrlEncoded
    @POST
    Call<NullResponseDao> addWorkListDevices(@Url String url, @Field("workId") String workId, @Field("deviceIds") List<String> deviceIds);

    @FormUrlEncoded
    @POST
    Call<DevListForDevUserResponseDao> queryDevUserDeviceList(@Url String url, @Field("access_token") String accessToken, @Field("userId") String userId);

    /**
     * Sends the fields of queryUnfinishedWorkList with companyId added right after the token.
     */
    @FormUrlEncoded
    @POST
    Call<UnfinishedWorkListResponseDao> queryWorkListByCompany(@Url String url, @Field("access_token") String accessToken, @Field("companyId") String companyId, @Field("condition") String condition, @Field("status") String status, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Same fields as queryFaultsAll with companyId placed after faultStatus.
     */
    @FormUrlEncoded
    @POST
    Call<FaultListAllResponseDao> queryFaultsByCompany(@Url String url, @Field("access_token") String accessToken, @Field("condition") String condition, @Field("faultStatus") String faultStatus, @Field("companyId") String companyId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Carries the fields of queryDeviceList plus companyId, but in a different order: companyId,
     * then search, then the token, which positional callers must follow.
     */
    @FormUrlEncoded
    @POST
    Call<DeviceListResponseDao> queryDeviceListByCompany(@Url String url, @Field("companyId") String companyId, @Field("search") String keyword, @Field("access_token") String accessToken, @Field("deviceStatus") String deviceStatus, @Field("industry") String industry, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);
}
