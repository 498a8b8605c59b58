// Stand-in for the app's server: faults - lists, detail, reporting, analysis, report and invalidation.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** f/fault/* and spareReplace/getListByFault. Fault status: 0 invalid, 1 reported, 2 analysed,
 * 3 being repaired, 4 repaired, 5 closed (labels.faultStatus in seed.json). */
class FaultApi extends Api {

    FaultApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, StubServer.Route> r) {
        r.put("f/fault/list/device", this::listByDevice);
        r.put("f/fault/list", this::list);
        r.put("f/fault/list/company", this::listByCompany);
        r.put("f/fault/detail", this::detail);
        r.put("f/fault/create", this::create);
        r.put("f/fault/setAnalysis", this::setAnalysis);
        r.put("f/fault/queryFaultReport", this::report);
        r.put("f/fault/updateFaultReport", this::updateReport);
        r.put("f/fault/setInvalid", this::setInvalid);
        r.put("spareReplace/getListByFault", this::replacesByFault);
    }

    private boolean keywordMatches(String keyword, Store.Fault f) {
        Store.Device d = store.device(f.deviceId);
        Store.Company company = d == null ? null : store.company(d.companyId);
        String statusName = f.status >= 0 && f.status < store.data.labels.faultStatus.size()
                ? store.data.labels.faultStatus.get(f.status) : null;
        return matches(keyword, f.faultId, f.reportError, f.analysisDesc, statusName, f.deviceId,
                d == null ? null : d.deviceDesc, company == null ? null : company.name,
                store.label(store.data.labels.faultType, f.faultType));
    }

    /** FaultListResponseDao: data = one device's faults, newest first (condition = search text). */
    private Object listByDevice(StubServer.Call c) {
        Store.Device d = store.device(c.get("deviceId"));
        List<Object> rows = new ArrayList<>();
        if (d != null) {
            List<Store.Fault> list = new ArrayList<>();
            for (Store.Fault f : store.faultsOf(d)) {
                if (keywordMatches(c.text("condition"), f)) {
                    list.add(f);
                }
            }
            for (Store.Fault f : page(list, c.integer("pageNo", 1), c.integer("pageSize", 20))) {
                rows.add(faultVO(f, false));
            }
        }
        return ok(rows);
    }

    /**
     * FaultListAllResponseDao: data.data = the faults the user sees; faultStatus "" = all, else a
     * status number (or several, comma separated); condition = search text. Refused -> data null.
     */
    private Object list(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        return ok(rows(filteredPage(u, null, c)));
    }

    /**
     * FaultListAllResponseDao: data.data = the faults of one customer's devices (companyId),
     * filtered like f/fault/list. Failures keep an empty page (SearchPresenter reads data.data
     * unchecked).
     */
    private Object listByCompany(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT, rows(new ArrayList<Object>()));
        }
        Object refusal = companyRefusal(c, u, "故障");
        if (refusal != null) {
            return refusal;
        }
        Store.Company company = customer(c.get("companyId"));
        return ok(rows(filteredPage(u, company.id, c)));
    }

    /** One page, newest first, of the faults u sees (of companyId's devices, when given). */
    private List<Object> filteredPage(Store.User u, String companyId, StubServer.Call c) {
        List<String> statuses = idList(c.text("faultStatus"));
        List<Store.Fault> list = new ArrayList<>();
        for (Store.Fault f : store.data.faults) {
            Store.Device d = store.device(f.deviceId);
            if (d == null || !store.sees(u, d.companyId)) {
                continue;
            }
            if (companyId != null && !companyId.equals(d.companyId)) {
                continue;
            }
            if (!statuses.isEmpty() && !statuses.contains(String.valueOf(f.status))) {
                continue;
            }
            if (keywordMatches(c.text("condition"), f)) {
                list.add(f);
            }
        }
        Store.sortByTime(list);
        List<Object> rows = new ArrayList<>();
        for (Store.Fault f : page(list, c.integer("pageNo", 1), c.integer("pageSize", 20))) {
            rows.add(faultVO(f, false));
        }
        return rows;
    }

    /** FaultResponseDao: status 0 and data for a known fault (DeviceFaultActivity checks status). */
    private Object detail(StubServer.Call c) {
        Store.Fault f = store.fault(c.get("faultId"));
        if (f == null) {
            return fail(NOT_FOUND, "故障不存在");
        }
        return ok(faultVO(f, true));
    }

    /** A new fault for each device in deviceId ("a,b"), reported by the token's user. */
    private Object create(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        String desc = c.text("desc");
        if (desc.isEmpty()) {
            return fail(BAD_INPUT, "请填写故障内容");
        }
        List<Store.Device> devices = new ArrayList<>();
        for (String id : idList(c.get("deviceId"))) {
            Store.Device d = store.device(id);
            if (d == null) {
                return fail(NOT_FOUND, "设备不存在：" + id);
            }
            if (!store.sees(u, d.companyId)) {
                return fail(REFUSED, "无权为该设备报故障：" + id);
            }
            devices.add(d);
        }
        if (devices.isEmpty()) {
            return fail(BAD_INPUT, "请选择设备");
        }
        long time = c.number("faultTime", 0);
        List<String> ids = new ArrayList<>();
        for (Store.Device d : devices) {
            Store.Fault f = new Store.Fault();
            f.faultId = store.newId("F", 3);
            f.deviceId = d.deviceId;
            f.reporterId = u.id;
            f.reportError = desc;
            f.time = time > 0 ? time : Store.now();
            f.faultType = 0;
            f.createType = 1;
            f.status = 1;
            store.data.faults.add(f);
            if (d.status == 1) {
                d.status = 3;
            } else if (d.status == 2) {
                d.status = 4;
            }
            ids.add(f.faultId);
        }
        return ok(ids.size() == 1 ? ids.get(0) : ids);
    }

    /** A business admin takes a reported fault (status 1) into analysis: status 2. */
    private Object setAnalysis(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        Store.Fault f = store.fault(c.get("faultId"));
        if (f == null) {
            return fail(NOT_FOUND, "故障不存在");
        }
        if (f.status != 1) {
            return fail(BAD_STATE, "该故障已分析或已失效");
        }
        f.status = 2;
        f.analysisExecutorId = u.id;
        f.analysisTime = Store.now();
        if (f.reportId == null) {
            f.reportId = "R" + f.faultId;
            f.reportTime = f.analysisTime;
            f.reportFaultDesc = f.reportError;
        }
        return ok();
    }

    /** FaultReportResponseDao: the fault's analysis report. */
    private Object report(StubServer.Call c) {
        Store.Fault f = store.fault(c.get("faultId"));
        if (f == null) {
            return fail(NOT_FOUND, "故障不存在");
        }
        Store.Device d = store.device(f.deviceId);
        Store.Contract contract = d == null ? null : store.contract(d.contractId);
        return ok(obj("gmtCreate", f.reportTime == 0 ? null : f.reportTime, "reportId", f.reportId,
                "contractName", contract == null ? null : contract.contractName, "faultId", f.faultId,
                "name", d == null ? null : d.deviceDesc, "nameId", d == null ? null : d.model,
                "deviceId", f.deviceId, "gmtReceive", f.receiveTime == 0 ? null : f.receiveTime,
                "faultDesc", f.reportFaultDesc != null ? f.reportFaultDesc : f.reportError,
                "faultResult", f.faultResult, "faultAnalysis", f.faultAnalysis, "faultMeasures", f.faultMeasures));
    }

    /** Writes the report; its analysis becomes the fault's analysis text. */
    private Object updateReport(StubServer.Call c) {
        Store.Fault f = store.fault(c.get("faultId"));
        if (f == null) {
            return fail(NOT_FOUND, "故障不存在");
        }
        if (f.status == 0) {
            return fail(BAD_STATE, "故障已失效，不能修改报告");
        }
        if (f.reportId == null) {
            f.reportId = "R" + f.faultId;
            f.reportTime = Store.now();
        }
        if (c.get("faultDesc") != null) {
            f.reportFaultDesc = c.text("faultDesc");
        }
        if (c.get("faultAnalysis") != null) {
            f.faultAnalysis = c.text("faultAnalysis");
            f.analysisDesc = empty(f.faultAnalysis);
            if (f.analysisTime == 0) {
                f.analysisTime = Store.now();
            }
        }
        if (c.get("faultResult") != null) {
            f.faultResult = c.text("faultResult");
        }
        if (c.get("faultMeasures") != null) {
            f.faultMeasures = c.text("faultMeasures");
        }
        long receive = c.number("receiveTime", 0);
        if (receive > 0) {
            f.receiveTime = receive;
        }
        if (f.status == 1) {
            f.status = 2;
        }
        return ok();
    }

    /** An area manager marks a fault without work orders invalid: status 0. */
    private Object setInvalid(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        Store.Fault f = store.fault(c.get("faultId"));
        if (f == null) {
            return fail(NOT_FOUND, "故障不存在");
        }
        if (c.text("invalidDesc").isEmpty()) {
            return fail(BAD_INPUT, "请填写失效原因");
        }
        if (f.status == 0 || f.status > 2 || !store.worksOfFault(f.faultId).isEmpty()) {
            return fail(BAD_STATE, "该故障已有工单或已关闭，不能设为无效");
        }
        f.status = 0;
        f.failure = true;
        f.failureDesc = c.text("invalidDesc");
        f.failureExecutorId = u.id;
        f.failureTime = Store.now();
        f.endTime = f.failureTime;
        clearDeviceFault(store, f.deviceId);
        return ok();
    }

    /** A device whose faults are all closed runs normally again. */
    static void clearDeviceFault(Store store, String deviceId) {
        Store.Device d = store.device(deviceId);
        if (d == null) {
            return;
        }
        for (Store.Fault other : store.faultsOf(d)) {
            if (other.status >= 1 && other.status <= 3) {
                return;
            }
        }
        if (d.status == 3 || d.status == 4) {
            d.status = 1;
        }
    }

    /** SparePartResponseDao: the part replacements made under the fault's work orders. */
    private Object replacesByFault(StubServer.Call c) {
        Store.Fault f = store.fault(c.get("faultId"));
        if (f == null) {
            return fail(NOT_FOUND, "故障不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Store.WorkOrder w : store.worksOfFault(f.faultId)) {
            for (Store.Replace r : store.replacesOf(w.workId)) {
                list.add(replaceVO(r));
            }
        }
        return ok(list);
    }
}
