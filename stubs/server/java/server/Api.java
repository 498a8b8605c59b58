// Stand-in for the app's server: reply envelopes and the JSON shapes of the app's bean classes.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shared by the endpoint groups: success and failure envelopes and one builder per bean shape
 * (field names exactly as the app's bean/ and bean/vo/ classes declare them, so Gson fills them).
 * Null values are left out of the JSON.
 */
abstract class Api {

    static final int REFUSED = 401;
    static final int NOT_FOUND = 404;
    static final int BAD_STATE = 409;
    static final int BAD_INPUT = 400;
    static final String TOKEN_TEXT = "登录已失效，请重新登录";

    final Store store;

    Api(Store store) {
        this.store = store;
    }

    abstract void register(Map<String, StubServer.Route> routes);

    // ---------------------------------------------------------------- envelopes

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                m.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return m;
    }

    /** {status: 0, statusText: "OK", data} (data left out when null). */
    static Map<String, Object> ok(Object data) {
        return obj("status", 0, "statusText", "OK", "data", data);
    }

    static Map<String, Object> ok() {
        return ok(null);
    }

    /** {status, statusText, error} and, when given, data (some presenters read data even then). */
    static Map<String, Object> fail(int status, String text, Object data) {
        return obj("status", status, "statusText", text, "error", text, "message", text, "data", data);
    }

    static Map<String, Object> fail(int status, String text) {
        return fail(status, text, null);
    }

    /** {data: list} - the nested page object several list beans wrap their rows in. */
    static Map<String, Object> rows(List<?> list) {
        return obj("data", list);
    }

    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            pageSize = 20;
        }
        if (pageNo <= 0) {
            pageNo = 1;
        }
        int from = (pageNo - 1) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** True when the keyword is empty or found (case-insensitive) in any of the texts. */
    static boolean matches(String keyword, String... texts) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (String t : texts) {
            if (t != null && t.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** "{a,b}", "[\"a\",\"b\"]", "a,b" -> [a, b]. */
    static List<String> idList(String text) {
        List<String> ids = new ArrayList<>();
        if (text == null) {
            return ids;
        }
        String t = text.replace("{", "").replace("}", "").replace("[", "").replace("]", "").replace("\"", "");
        for (String s : t.split("[,;，]")) {
            if (!s.trim().isEmpty() && !ids.contains(s.trim())) {
                ids.add(s.trim());
            }
        }
        return ids;
    }

    /** A stored path ("app/x.apk") as a URL on this server; absolute URLs stay as they are. */
    static String absolute(StubServer.Call c, String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return c.base() + (path.startsWith("/") ? path.substring(1) : path);
    }

    static String empty(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    // ---------------------------------------------------------------- users and companies

    Map<String, Object> userVO(Store.User u, boolean withDevices) {
        Map<String, Object> m = obj("id", u.id, "no", u.no, "name", u.name, "phone", u.phone,
                "photo", u.photo, "roleType", u.roleType, "account", u.account, "sex", u.sex, "email", u.email);
        if (withDevices) {
            List<Object> devices = new ArrayList<>();
            for (Store.Device d : store.devicesOf(u)) {
                devices.add(deviceBasic(d, false));
            }
            m.put("devices", devices);
        }
        return m;
    }

    /**
     * The customer company a developer-user screen names: a company id ("C001"), or the id of a
     * customer user (their company). Null when neither.
     */
    Store.Company customer(String id) {
        String key = id == null ? "" : id.trim();
        Store.Company c = store.company(key);
        if (c != null) {
            return c;
        }
        Store.User u = store.user(key);
        return u == null || u.companyId == null ? null : store.company(u.companyId);
    }

    /**
     * Why a list scoped to companyId is refused, with an empty page (the list screens read
     * data.data unchecked), or null when companyId names a customer that u may see (u null: no
     * token was sent, nothing to check).
     */
    Object companyRefusal(StubServer.Call c, Store.User u, String what) {
        if (!c.has("companyId")) {
            return fail(BAD_INPUT, "缺少客户编号", rows(new ArrayList<Object>()));
        }
        Store.Company company = customer(c.get("companyId"));
        if (company == null) {
            return fail(NOT_FOUND, "客户不存在", rows(new ArrayList<Object>()));
        }
        if (u != null && !store.sees(u, company.id)) {
            return fail(REFUSED, "无权查看该客户的" + what, rows(new ArrayList<Object>()));
        }
        return null;
    }

    /** The devices of one customer company, in store order. */
    List<Store.Device> devicesOf(Store.Company c) {
        List<Store.Device> list = new ArrayList<>();
        for (Store.Device d : store.data.devices) {
            if (d.companyId.equals(c.id)) {
                list.add(d);
            }
        }
        return list;
    }

    Map<String, Object> companyVO(Store.Company c) {
        if (c == null) {
            return null;
        }
        int[] counts = new int[5];
        int capacity = 0;
        int total = 0;
        for (Store.Device d : store.data.devices) {
            if (d.companyId.equals(c.id)) {
                total++;
                capacity += d.ratedPower;
                if (d.status >= 1 && d.status <= 4) {
                    counts[d.status]++;
                }
            }
        }
        return obj("id", c.id, "name", c.name, "areaName", c.areaName, "address", c.address,
                "longitude", c.longitude, "latitude", c.latitude, "phone", c.phone,
                "contactName", c.contactName, "industryDesc", c.industry,
                "installedCapacity", String.valueOf(capacity), "deviceCount", String.valueOf(total),
                "normalRunCount", counts[1], "normalStopCount", counts[2],
                "faultRunCount", counts[3], "faultStopCount", counts[4]);
    }

    // ---------------------------------------------------------------- devices

    Map<String, Object> deviceBasic(Store.Device d, boolean withComponents) {
        if (d == null) {
            return null;
        }
        Store.Company c = store.company(d.companyId);
        Store.User manager = c == null ? null : store.user(c.areaManagerId);
        Store.Contract contract = store.contract(d.contractId);
        Map<String, Object> m = obj("deviceId", d.deviceId, "deviceDesc", d.deviceDesc, "model", d.model,
                "status", d.status, "ratedPower", String.valueOf(d.ratedPower),
                "industry", c == null ? null : c.industry, "belongTo", c == null ? null : c.name,
                "belongToName", c == null ? null : c.name,
                "longitudeAndLatitude", c == null ? null : c.longitude + "," + c.latitude,
                "factoryLocation", d.factoryLocation, "factoryPhone", d.factoryPhone,
                "factoryContact", d.factoryContact,
                "areaManagerName", manager == null ? null : manager.name,
                "areaManagerPhone", manager == null ? null : manager.phone,
                "contractNumber", contract == null ? null : contract.contractId,
                "contractItem", contract == null ? null : contract.item);
        if (withComponents) {
            m.put("deviceComponentVOList", components(d));
        }
        return m;
    }

    List<Object> components(Store.Device d) {
        List<Object> list = new ArrayList<>();
        Store.Model model = store.model(d.model);
        if (model == null) {
            return list;
        }
        for (Store.Component comp : model.components) {
            List<Object> subs = new ArrayList<>();
            for (Store.Subassembly s : comp.subassemblies) {
                subs.add(subassemblyVO(d, comp, s));
            }
            list.add(obj("componentId", d.deviceId + "-" + comp.code, "componentName", comp.name,
                    "deviceSubassemblyVOList", subs));
        }
        return list;
    }

    List<Object> subassemblies(Store.Device d) {
        List<Object> list = new ArrayList<>();
        Store.Model model = store.model(d.model);
        if (model != null) {
            for (Store.Component comp : model.components) {
                for (Store.Subassembly s : comp.subassemblies) {
                    list.add(subassemblyVO(d, comp, s));
                }
            }
        }
        return list;
    }

    /** The part now fitted at a device's subassembly, if the store knows it. */
    Store.SparePart fitted(Store.Device d, String subassemblyCode) {
        Store.SparePart found = null;
        for (Store.SparePart p : store.data.spareParts) {
            if (d.deviceId.equals(p.deviceId) && subassemblyCode.equals(p.subassemblyCode)
                    && "在用".equals(p.status) && (found == null || p.produceTime > found.produceTime)) {
                found = p;
            }
        }
        return found;
    }

    Map<String, Object> subassemblyVO(Store.Device d, Store.Component comp, Store.Subassembly s) {
        Store.SparePart part = fitted(d, s.code);
        boolean faulty = false;
        for (Store.Replace r : store.data.replaces) {
            if ((d.deviceId + "-" + s.code).equals(r.subassemblyId) && (r.use == 0 || r.use == 1)) {
                faulty = true;
            }
        }
        return obj("subassemblyId", d.deviceId + "-" + s.code, "componentId", d.deviceId + "-" + comp.code,
                "subassemblyName", s.name, "unit", s.unit, "number", s.number,
                "produceTime", part == null ? d.factoryTime : part.produceTime,
                "status", faulty ? 2 : 1, "supplierId", s.supplierId, "supplierName", s.supplierName,
                "subassemblyType", s.type,
                "batch", part == null ? "B" + Store.format(d.factoryTime, "yyyyMM") : part.batch,
                "property", s.property, "propertyDesc", s.propertyDesc, "use", 1);
    }

    Map<String, Object> contractVO(Store.Contract c, boolean withDetails) {
        if (c == null) {
            return null;
        }
        Map<String, Object> m = obj("contractId", c.contractId, "contractName", c.contractName,
                "attention", c.attention, "createTime", c.createTime, "deliveryDate", c.deliveryDate);
        if (withDetails) {
            List<Object> details = new ArrayList<>();
            for (Store.Device d : store.data.devices) {
                if (c.contractId.equals(d.contractId)) {
                    details.add(obj("deviceBasicVO", deviceBasic(d, false)));
                }
            }
            m.put("details", details);
        }
        return m;
    }

    List<Object> indexes(Store.Device d) {
        List<Object> list = new ArrayList<>();
        Store.Model model = store.model(d.model);
        if (model != null) {
            for (String name : model.indexes) {
                list.add(obj("indexName", name, "matter", d.factoryErrors.contains(name) ? 0 : 1));
            }
        }
        return list;
    }

    Map<String, Object> deviceDetailVO(Store.Device d, String base) {
        Store.Model model = store.model(d.model);
        Store.Company c = store.company(d.companyId);
        Store.Contract contract = store.contract(d.contractId);
        Map<String, Object> factory = obj("reportFile", d.reportFile == null ? null : base + d.reportFile,
                "deviceId", d.deviceId, "use", 1, "tester", d.tester, "testTime", d.testTime,
                "deviceIndexVOS", indexes(d), "errorList", d.factoryErrors, "factoryTime", d.factoryTime);
        Map<String, Object> install = obj("projectName", contract == null ? null : contract.contractName,
                "deviceId", d.deviceId, "provinceName", c == null ? null : c.province,
                "address", c == null ? null : c.address, "installer", d.installer,
                "installTime", d.installTime, "deliveryTime", d.deliveryTime, "transportTime", d.transportTime,
                "model", d.model, "ip", d.ip, "dtuPort", d.dtuPort, "serialNumber", d.serialNumber,
                "systemModel", model == null ? null : model.systemModel,
                "correspondingLoad", d.correspondingLoad,
                "mainboardVersion", model == null ? null : model.mainboardVersion,
                "unitModel", model == null ? null : model.unitModel, "cardSource", d.cardSource,
                "cardNumber", d.cardNumber, "operator", d.operator,
                "communicationProtocol", model == null ? null : model.protocol,
                "contractNumber", d.contractId, "environment", d.environment,
                "errorList", d.factoryErrors, "deviceIndexVOS", indexes(d));
        return obj("contractVO", contractVO(contract, false), "deviceBasicVO", deviceBasic(d, false),
                "deviceFactoryVO", factory, "deviceInstallVO", install,
                "deviceSubassemblyVOList", subassemblies(d));
    }

    /** The short DeviceDetailVO used inside faults and work orders (basic info only). */
    Map<String, Object> deviceDetailShort(Store.Device d) {
        if (d == null) {
            return null;
        }
        return obj("deviceBasicVO", deviceBasic(d, false),
                "contractVO", contractVO(store.contract(d.contractId), false));
    }

    Map<String, Object> dataUnit(String id, String value, String unit, String desc, long time) {
        return obj("pTime", time, "dqf", 0, "pUnit", unit, "pValue", value, "pDesc", desc, "pId", id);
    }

    Map<String, Object> measureUnit(Store.Device d, Store.MeasureDef m, long time) {
        return dataUnit(d.deviceId + "." + m.code, Store.number(store.value(d, m, time)), m.unit, m.name, time);
    }

    // ---------------------------------------------------------------- alarms, life, faults

    Map<String, Object> alarmVO(Store.Alarm a) {
        Store.Device d = store.device(a.deviceId);
        String prefix = d == null ? "" : d.deviceDesc + "：";
        return obj("alarmId", a.alarmId, "desc", prefix + a.desc, "time", a.time);
    }

    Map<String, Object> lifeVO(Store.LifeRecord r) {
        return obj("deviceId", r.deviceId, "deviceStatus", r.stage,
                "deviceStatusDesc", store.label(store.data.labels.lifeStage, r.stage), "time", r.time,
                "operationRecord", r.operationRecord, "photo", r.photo, "content", r.content);
    }

    Map<String, Object> faultVO(Store.Fault f, boolean detail) {
        Store.Device d = store.device(f.deviceId);
        Store.Company c = d == null ? null : store.company(d.companyId);
        Store.User manager = c == null ? null : store.user(c.areaManagerId);
        Store.User analyst = store.user(f.analysisExecutorId);
        Store.User reporter = store.user(f.reporterId);
        Store.User invalidator = store.user(f.failureExecutorId);
        List<Store.WorkOrder> works = store.worksOfFault(f.faultId);
        Map<String, Object> m = obj("faultId", f.faultId, "time", f.time, "status", f.status,
                "statusName", f.status >= 0 && store.data.labels.faultStatus != null
                        && f.status < store.data.labels.faultStatus.size()
                        ? store.data.labels.faultStatus.get(f.status) : null,
                "faultType", f.faultType, "faultTypeDesc", store.label(store.data.labels.faultType, f.faultType),
                "createType", f.createType, "createTypeDesc", store.label(store.data.labels.createType, f.createType),
                "regionCode", c == null ? 0 : c.regionCode,
                "regionCodeDesc", c == null ? null : store.label(store.data.labels.regions, c.regionCode),
                "companyVO", companyVO(c), "userInfoVO", manager == null ? null : userVO(manager, false),
                "deviceId", f.deviceId, "deviceDesc", d == null ? null : d.deviceDesc,
                "deviceType", 1, "deviceUser", c == null ? null : c.id, "deviceUserName", c == null ? null : c.name,
                "deviceDetailVO", deviceDetailShort(d),
                "reportError", f.reportError, "executor", reporter == null ? null : reporter.name,
                "faultExecutor", reporter == null ? null : reporter.name,
                "failure", f.failure, "failureDesc", f.failureDesc, "failureTime", f.failureTime,
                "failureExecutor", invalidator == null ? null : invalidator.name,
                "analysisDesc", f.analysisDesc, "analysisTime", f.analysisTime,
                "analysisExecutor", f.analysisExecutorId,
                "analysisExecutorName", analyst == null ? null : analyst.name,
                "analysisExecutorPhone", analyst == null ? null : analyst.phone,
                "startTime", f.time, "endTime", f.endTime);
        List<Object> details = new ArrayList<>();
        if (d != null) {
            details.add(deviceDetailShort(d));
        }
        m.put("deviceDetailVOs", details);
        if (!works.isEmpty()) {
            m.put("workId", works.get(works.size() - 1).workId);
        }
        if (detail) {
            List<Object> list = new ArrayList<>();
            for (Store.WorkOrder w : works) {
                list.add(workListVO(w));
            }
            m.put("workListVO", list);
            Store.Contract contract = d == null ? null : store.contract(d.contractId);
            if (contract != null) {
                m.put("contractId", contract.contractId);
                m.put("contractName", contract.contractName);
                m.put("contractVO", contractVO(contract, true));
            }
        } else if (!works.isEmpty()) {
            m.put("workListVO", workListVO(works.get(works.size() - 1)));
        }
        return m;
    }

    // ---------------------------------------------------------------- work orders

    String workStatusName(int status) {
        return store.label(store.data.labels.workStatus, status);
    }

    Map<String, Object> workListVO(Store.WorkOrder w) {
        Store.User ad = store.user(w.areaManagerId);
        Store.User ord = store.user(w.staffId);
        Store.User creator = store.user(w.creatorId);
        Store.User checker = store.user(w.checkUserId);
        Store.Company c = store.company(w.companyId);
        Store.Device first = w.deviceIds.isEmpty() ? null : store.device(w.deviceIds.get(0));
        List<String> spares = new ArrayList<>();
        for (Store.Replace r : store.replacesOf(w.workId)) {
            spares.add(r.newSpareId != null ? r.newSpareId : r.subassemblyId);
        }
        return obj("workId", w.workId, "status", String.valueOf(w.status), "workDesc", w.workDesc,
                "time", w.time, "startTime", w.beginTime, "endTime", w.finishTime,
                "faultId", w.faultId, "deviceId", first == null ? null : first.deviceId,
                "deviceUser", c == null ? null : c.name, "model", first == null ? null : first.model,
                "deviceDetailVO", deviceDetailShort(first),
                "creator", creator == null ? null : creator.name,
                "checkUser", checker == null ? null : checker.name,
                "examineNotes", w.examineNotes, "executionDesc", w.executionDesc,
                "evaluation", w.evaluation, "supportUser", w.supportUser, "sparePartList", spares,
                "operationAd", w.areaManagerId, "operationAdName", ad == null ? null : ad.name,
                "operationAdPhone", ad == null ? null : ad.phone,
                "operationOrd", w.staffId, "operationOrdName", ord == null ? null : ord.name,
                "operationOrdPhone", ord == null ? null : ord.phone);
    }

    /** WorkListResponseDao.CurrentWorkListDao: the full work order. */
    Map<String, Object> currentWork(Store.WorkOrder w) {
        Store.User ad = store.user(w.areaManagerId);
        Store.User ord = store.user(w.staffId);
        Store.User creator = store.user(w.creatorId);
        Store.User checker = store.user(w.checkUserId);
        Store.Company c = store.company(w.companyId);
        Store.Device first = w.deviceIds.isEmpty() ? null : store.device(w.deviceIds.get(0));
        List<Object> devices = new ArrayList<>();
        for (String id : w.deviceIds) {
            Store.Device d = store.device(id);
            if (d != null) {
                devices.add(deviceBasic(d, false));
            }
        }
        List<Object> replaces = new ArrayList<>();
        List<String> spareIds = new ArrayList<>();
        for (Store.Replace r : store.replacesOf(w.workId)) {
            replaces.add(replaceVO(r));
            spareIds.add(r.newSpareId != null ? r.newSpareId : r.subassemblyId);
        }
        List<Store.Logistics> steps = store.logisticsOf(w.workId);
        Store.Fault fault = store.fault(w.faultId);
        Store.Maintain maintain = store.maintain(w.maintainId);
        return obj("workId", w.workId, "status", String.valueOf(w.status), "statusName", workStatusName(w.status),
                "workType", w.workType, "workDesc", w.workDesc, "time", w.time, "finishTime", w.finishTime,
                "area", c == null ? 0 : c.regionCode,
                "areaDesc", c == null ? null : store.label(store.data.labels.regions, c.regionCode),
                "companyVO", companyVO(c), "deviceUser", c == null ? null : c.name,
                "deviceUserName", c == null ? null : c.name,
                "deviceId", first == null ? null : first.deviceId,
                "deviceIdName", first == null ? null : first.deviceDesc, "model", first == null ? null : first.model,
                "deviceBasicVOS", devices, "deviceDetailVO", deviceDetailShort(first),
                "faultId", w.faultId, "faultVO", fault == null ? null : faultVO(fault, false),
                "maintainVO", maintain == null ? null : maintainVO(maintain, false),
                "creator", creator == null ? null : creator.name,
                "checkUser", checker == null ? null : checker.name, "examineNotes", w.examineNotes,
                "executionDesc", w.executionDesc, "photoUrl", w.photoUrl, "spareRefundOrder", w.refundOrder,
                "sparePartId", spareIds.isEmpty() ? null : spareIds.get(0), "sparePartList", spareIds,
                "sparePartsList", replaces, "supportUser", w.supportUser, "evaluation", w.evaluation,
                "workListEvaluateVO", w.score == null && w.evaluate == null ? null
                        : obj("evaluate", w.evaluate, "score", w.score),
                "completeLogisticsVO", steps.isEmpty() ? null
                        : obj("time", Store.format(steps.get(0).time, "yyyy-MM-dd HH:mm:ss"), "logistics", steps.get(0).text),
                "operationAd", w.areaManagerId, "operationAdName", ad == null ? null : ad.name,
                "operationAdPhone", ad == null ? null : ad.phone,
                "operationOrd", w.staffId, "operationOrdName", ord == null ? null : ord.name,
                "operationOrdPhone", ord == null ? null : ord.phone,
                "operationAdVO", obj(), "operationOrdVO", obj(), "over", w.over);
    }

    Map<String, Object> sparePartVO(Store.SparePart p) {
        if (p == null) {
            return null;
        }
        return obj("spareId", p.spareId, "deviceId", p.deviceId, "spareName", p.spareName,
                "produceTime", p.produceTime, "supplierId", p.supplierId, "spareType", p.spareType,
                "batch", p.batch, "physicalNumber", p.physicalNumber, "status", p.status,
                "deviceModel", p.deviceModel);
    }

    Map<String, Object> replaceVO(Store.Replace r) {
        Store.Device d = store.device(r.deviceId);
        Store.Company c = d == null ? null : store.company(d.companyId);
        Store.User op = store.user(r.operationUserId);
        Store.SparePart oldPart = store.sparePart(r.oldSpareId);
        Store.SparePart newPart = store.sparePart(r.newSpareId);
        // Until a stock part is approved, the new part is the one applied for: the subassembly's,
        // of the old part's kind.
        Map<String, Object> applied = newPart != null || oldPart == null ? sparePartVO(newPart)
                : obj("spareId", r.subassemblyId, "spareName", oldPart.spareName, "spareType", oldPart.spareType,
                        "deviceModel", oldPart.deviceModel);
        return obj("replaceId", r.replaceId, "replaceTime", r.replaceTime, "deviceUser", c == null ? null : c.name,
                "deviceId", r.deviceId, "deviceType", d == null ? null : d.model,
                "spareType", newPart != null ? newPart.spareType : oldPart != null ? oldPart.spareType : null,
                "operationUser", op == null ? null : op.name, "componentId", r.componentId,
                "componentName", r.componentName, "reason", r.reason,
                "oldSparePart", sparePartVO(oldPart), "newSparePart", applied,
                "newSpareId", r.newSpareId != null ? r.newSpareId : r.subassemblyId,
                "oldSpareId", r.oldSpareId, "applyId", r.workId, "use", r.use);
    }

    // ---------------------------------------------------------------- maintenance

    Map<String, Object> maintainVO(Store.Maintain m, boolean detail) {
        Store.Company c = store.company(m.companyId);
        String staffName = null;
        List<Store.WorkOrder> works = store.worksOfMaintain(m.id);
        for (Store.WorkOrder w : works) {
            Store.User u = store.user(w.staffId);
            if (u != null) {
                staffName = u.name;
            }
        }
        Map<String, Object> vo = obj("id", m.id, "companyId", m.companyId, "companyName", c == null ? null : c.name,
                "company", companyVO(c), "maintainType", m.maintainType,
                "maintainTypeDesc", store.maintainTypeName(m.maintainType),
                "examineStatus", m.examineStatus,
                "examineStatusDesc", store.label(store.data.labels.maintainStatus, m.examineStatus),
                "operationOrdName", staffName, "reviseDesc", m.reviseDesc, "createTime", m.createTime,
                "startTime", m.startTime, "endTime", m.endTime);
        List<Object> devices = new ArrayList<>();
        List<String> contractIds = new ArrayList<>();
        for (String id : m.deviceIds) {
            Store.Device d = store.device(id);
            if (d != null) {
                devices.add(deviceBasic(d, false));
                if (d.contractId != null && !contractIds.contains(d.contractId)) {
                    contractIds.add(d.contractId);
                }
            }
        }
        vo.put("deviceBasicVOList", devices);
        if (detail) {
            List<Object> contracts = new ArrayList<>();
            for (String id : contractIds) {
                Store.Contract contract = store.contract(id);
                if (contract != null) {
                    Map<String, Object> cv = contractVO(contract, false);
                    List<Object> details = new ArrayList<>();
                    for (String deviceId : m.deviceIds) {
                        Store.Device d = store.device(deviceId);
                        if (d != null && id.equals(d.contractId)) {
                            details.add(obj("deviceBasicVO", deviceBasic(d, false)));
                        }
                    }
                    cv.put("details", details);
                    contracts.add(cv);
                }
            }
            vo.put("contracts", contracts);
            List<Object> list = new ArrayList<>();
            for (Store.WorkOrder w : works) {
                list.add(workListVO(w));
            }
            vo.put("workLists", list);
        }
        return vo;
    }

    // ---------------------------------------------------------------- trips

    Map<String, Object> travelVO(Store.Travel t) {
        Store.User u = store.user(t.userId);
        Store.WorkOrder w = store.work(t.workId);
        Store.Company c = w == null ? null : store.company(w.companyId);
        Store.User manager = c == null ? null : store.user(c.areaManagerId);
        return obj("travelId", t.travelId, "userName", u == null ? null : u.name,
                "userPhone", u == null ? null : u.phone,
                "userArea", c == null ? null : store.label(store.data.labels.regions, c.regionCode),
                "areaManagerName", manager == null ? null : manager.name, "workId", t.workId,
                "companyName", c == null ? null : c.name, "departure", t.departure,
                "destination", c == null ? null : c.address,
                "departureLongitude", t.departureLongitude, "departureLatitude", t.departureLatitude,
                "travelStatus", t.travelStatus,
                "statusDesc", t.travelStatus >= 0 && t.travelStatus < store.data.labels.travelStatus.size()
                        ? store.data.labels.travelStatus.get(t.travelStatus) : null);
    }
}
