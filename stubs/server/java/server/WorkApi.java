// Stand-in for the app's server: work orders from creation to evaluation, spare parts, logistics, maintenance.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * operation/*, travel/confire, spareReplace/*, sparePart/*, f/logistics/*, m/maintain/*.
 * Work order status (labels.workStatus): 1 new, accepted by the area manager -> 3, dispatched -> 4,
 * begun by the engineer -> 5, parts applied for -> 6, parts approved -> 10 or refused -> 2,
 * finished -> 7, confirmed -> 8 (or back to 5), evaluated by the customer -> 9.
 */
class WorkApi extends Api {

    WorkApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, StubServer.Route> r) {
        r.put("operation/getWorkListDetail", this::detail);
        r.put("operation/queryWorkListByCondition", c -> list(c, "condition"));
        r.put("operation/getWorkListsByCondition", c -> list(c, "search"));
        r.put("operation/queryWorkListByCompany", this::listByCompany);
        r.put("operation/getWorkListsByCompany", this::listByCompany);
        r.put("operation/getDoingWorkList", this::doing);
        r.put("operation/createWorkList", this::create);
        r.put("operation/updateWorkList", this::updateDesc);
        r.put("operation/generateWorkList", this::accept);
        r.put("operation/dispatchWorkList", this::dispatch);
        r.put("operation/beginToWork", this::begin);
        r.put("operation/finishWork", this::finish);
        r.put("operation/setWorkListExamine", this::examine);
        r.put("operation/confirmationWork", this::confirm);
        r.put("operation/evaluateWorkList", this::evaluate);
        r.put("operation/addWorkListDevices", this::addDevices);
        r.put("travel/confire", this::confirmTravel);
        r.put("spareReplace/addSpareReplace", c -> applyParts(c, false));
        r.put("spareReplace/updateSpareReplace", c -> applyParts(c, true));
        r.put("spareReplace/getSpareReplacesByWorkId", this::replaces);
        r.put("sparePart/getSpareReplaceListByWorkId", this::replaces);
        r.put("f/logistics/getInfoWithOrekListId", this::logistics);
        r.put("m/maintain/list/device", this::maintainList);
        r.put("m/maintain/queryMaintainListByCondition", this::maintainList);
        r.put("m/maintain/detail", this::maintainDetail);
        r.put("m/maintain/addMaintain", this::addMaintain);
    }

    private Store.WorkOrder touch(Store.WorkOrder w, int status) {
        w.status = status;
        w.updateTime = Store.now();
        return w;
    }

    private Object wrongState(Store.WorkOrder w) {
        return fail(BAD_STATE, "工单当前状态（" + workStatusName(w.status) + "）不能进行此操作");
    }

    // ---------------------------------------------------------------- reading

    /** WorkListResponseDao: status 0 and data = the work order. */
    private Object detail(StubServer.Call c) {
        Store.WorkOrder w = store.work(c.get("workListId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        return ok(currentWork(w));
    }

    /**
     * UnfinishedWorkListResponseDao: data.data = work orders, newest first. status "" or "0" = all,
     * else a status number (or several); the text field searches. Engineers see the orders
     * dispatched to them; customers their company's. Refused -> status 401 with an empty page
     * (the list presenters read data.data without a check).
     */
    private Object list(StubServer.Call c, String textField) {
        return list(c, textField, null);
    }

    /**
     * The same list for one customer (companyId; condition searches, status filters). Both paths,
     * the staff one (getWorkListsByCompany) and the other, come here; engineers still see only
     * their own orders. Failures keep an empty page (SearchPresenter reads data.data unchecked).
     */
    private Object listByCompany(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT, rows(new ArrayList<Object>()));
        }
        Object refusal = companyRefusal(c, u, "工单");
        if (refusal != null) {
            return refusal;
        }
        Store.Company company = customer(c.get("companyId"));
        return list(c, "condition", company.id);
    }

    private Object list(StubServer.Call c, String textField, String companyId) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT, rows(new ArrayList<Object>()));
        }
        List<String> statuses = idList(c.text("status"));
        statuses.remove("0");
        String keyword = c.text(textField);
        List<Store.WorkOrder> list = new ArrayList<>();
        for (Store.WorkOrder w : store.data.workOrders) {
            if (Store.isStaff(u) && !u.id.equals(w.staffId)) {
                continue;
            }
            if (!store.sees(u, w.companyId)) {
                continue;
            }
            if (companyId != null && !companyId.equals(w.companyId)) {
                continue;
            }
            if (!statuses.isEmpty() && !statuses.contains(String.valueOf(w.status))) {
                continue;
            }
            Store.Company company = store.company(w.companyId);
            Store.User staff = store.user(w.staffId);
            if (!matches(keyword, w.workId, w.workDesc, w.faultId, w.maintainId, workStatusName(w.status),
                    company == null ? null : company.name, staff == null ? null : staff.name,
                    deviceNames(w))) {
                continue;
            }
            list.add(w);
        }
        Collections.sort(list, new Comparator<Store.WorkOrder>() {
            @Override
            public int compare(Store.WorkOrder a, Store.WorkOrder b) {
                return Long.compare(b.time, a.time);
            }
        });
        List<Object> rows = new ArrayList<>();
        for (Store.WorkOrder w : page(list, c.integer("pageNo", 1), c.integer("pageSize", 20))) {
            rows.add(currentWork(w));
        }
        return ok(rows(rows));
    }

    private String deviceNames(Store.WorkOrder w) {
        StringBuilder sb = new StringBuilder();
        for (String id : w.deviceIds) {
            Store.Device d = store.device(id);
            sb.append(id).append(' ');
            if (d != null) {
                sb.append(d.deviceDesc).append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * WorkListResponseDao for the engineer's home: the order being worked on (begun, waiting for
     * parts, or sent back). None -> data without a workId (the screen's "no data"); refused ->
     * data null with statusText.
     */
    private Object doing(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        Store.WorkOrder current = null;
        for (Store.WorkOrder w : store.data.workOrders) {
            boolean active = w.status == 5 || w.status == 6 || w.status == 10 || w.status == 2;
            if (active && u.id.equals(w.staffId)) {
                long t = w.beginTime != 0 ? w.beginTime : w.time;
                long best = current == null ? Long.MIN_VALUE : (current.beginTime != 0 ? current.beginTime : current.time);
                if (t > best) {
                    current = w;
                }
            }
        }
        if (current == null) {
            return obj("status", 0, "statusText", "暂无进行中的工单", "data", obj());
        }
        return ok(currentWork(current));
    }

    // ---------------------------------------------------------------- the work order's life

    /**
     * A new work order (status 1) for a fault (workType 1, maintainId = the fault) or a
     * maintenance task (workType 2, maintainId = the task); workType2 = fault or maintenance kind.
     */
    private Object create(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        int type = c.integer("workType", 0);
        String sourceId = c.text("maintainId");
        String desc = c.text("workDesc");
        if (desc.isEmpty()) {
            return fail(BAD_INPUT, "请填写工单内容");
        }
        Store.WorkOrder w = new Store.WorkOrder();
        w.workType = type;
        w.workType2 = c.integer("workType2", 0);
        w.workDesc = desc;
        w.deviceIds = idList(c.get("deviceIds"));
        Store.Fault fault = null;
        Store.Maintain maintain = null;
        if (type == 1) {
            fault = store.fault(sourceId);
            if (fault == null) {
                return fail(NOT_FOUND, "故障不存在");
            }
            if (fault.status == 0 || fault.status > 2) {
                return fail(BAD_STATE, "该故障已失效或已在处理");
            }
            w.faultId = fault.faultId;
            if (w.deviceIds.isEmpty()) {
                w.deviceIds.add(fault.deviceId);
            }
        } else if (type == 2) {
            maintain = store.maintain(sourceId);
            if (maintain == null) {
                return fail(NOT_FOUND, "运维任务不存在");
            }
            if (maintain.examineStatus >= 3) {
                return fail(BAD_STATE, "该运维任务已完成");
            }
            w.maintainId = maintain.id;
            if (w.deviceIds.isEmpty()) {
                w.deviceIds.addAll(maintain.deviceIds);
            }
        } else {
            return fail(BAD_INPUT, "工单类型无效");
        }
        for (String id : w.deviceIds) {
            if (store.device(id) == null) {
                return fail(NOT_FOUND, "设备不存在：" + id);
            }
        }
        Store.Device first = store.device(w.deviceIds.get(0));
        w.companyId = empty(c.get("companyId")) != null && store.company(c.text("companyId")) != null
                ? c.text("companyId") : first.companyId;
        Store.Company company = store.company(w.companyId);
        w.areaManagerId = company == null ? u.id : company.areaManagerId;
        w.creatorId = u.id;
        w.workId = store.newId("", 5);
        w.time = Store.now();
        touch(w, 1);
        store.data.workOrders.add(w);
        if (fault != null) {
            fault.status = 3;
        }
        if (maintain != null) {
            maintain.examineStatus = 2;
        }
        return ok(w.workId);
    }

    /** Edits the work order's text before it is finished. */
    private Object updateDesc(StubServer.Call c) {
        Store.WorkOrder w = store.work(c.get("workId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        if (c.text("workDesc").isEmpty()) {
            return fail(BAD_INPUT, "请填写工单内容");
        }
        if (w.status == 7 || w.status == 8 || w.status == 9) {
            return wrongState(w);
        }
        w.workDesc = c.text("workDesc");
        w.updateTime = Store.now();
        return ok();
    }

    /** The area manager accepts a new work order: 1 -> 3. */
    private Object accept(StubServer.Call c) {
        Store.WorkOrder w = store.work(c.get("workId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        if (w.status != 1) {
            return wrongState(w);
        }
        touch(w, 3);
        return ok();
    }

    /** The area manager sends an engineer (userId) with a travel plan: 3 (or 4 again) -> 4. */
    private Object dispatch(StubServer.Call c) {
        Store.WorkOrder w = store.work(c.get("workId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        Store.User staff = store.user(c.text("userId"));
        if (staff == null || !Store.isStaff(staff)) {
            return fail(NOT_FOUND, "运维人员不存在");
        }
        if (w.status != 3 && w.status != 4) {
            return wrongState(w);
        }
        long departure = c.number("departureTime", 0);
        long arrival = c.number("planArrivalTime", 0);
        if (departure <= 0 || arrival <= 0) {
            return fail(BAD_INPUT, "请选择出发和到达时间");
        }
        if (arrival < departure) {
            return fail(BAD_INPUT, "到达时间不能早于出发时间");
        }
        w.staffId = staff.id;
        w.departureTime = departure;
        w.planArrivalTime = arrival;
        touch(w, 4);
        Store.Travel t = store.travelOfWork(w.workId);
        if (t == null || t.travelStatus == 2) {
            t = new Store.Travel();
            t.travelId = store.newId("T", 3);
            t.workId = w.workId;
            store.data.travels.add(t);
        }
        t.userId = staff.id;
        boolean located = staff.longitude != null && staff.latitude != null;
        t.departure = located ? "当前位置" : staff.homeName;
        t.departureLongitude = located ? String.valueOf(staff.longitude) : staff.homeLongitude;
        t.departureLatitude = located ? String.valueOf(staff.latitude) : staff.homeLatitude;
        t.departureTime = departure;
        t.planArrivalTime = arrival;
        t.travelStatus = 0;
        return ok();
    }

    /** The engineer starts work: 4 -> 5; the trip is under way. */
    private Object begin(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        Store.WorkOrder w = store.work(c.get("workId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        if (w.status != 4) {
            return wrongState(w);
        }
        if (w.staffId != null && !w.staffId.equals(u.id)) {
            return fail(REFUSED, "该工单已派给其他运维人员");
        }
        w.staffId = u.id;
        w.beginTime = Store.now();
        touch(w, 5);
        Store.Travel t = store.travelOfWork(w.workId);
        if (t != null && t.travelStatus == 0) {
            t.travelStatus = 1;
        }
        return ok();
    }

    /**
     * The engineer finishes: from 5, 2 or 10 -> 7. photoUrl = uploaded names (workListImage/),
     * kept as full addresses; refundOrder = the returned part's waybill; approved parts are fitted.
     */
    private Object finish(StubServer.Call c) {
        Store.WorkOrder w = store.work(c.get("workId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        if (w.status != 5 && w.status != 2 && w.status != 10) {
            return wrongState(w);
        }
        List<String> urls = new ArrayList<>();
        for (String name : idList(c.get("photoUrl"))) {
            urls.add(name.contains("://") ? name : c.base() + "workListImage/" + name);
        }
        w.executionDesc = c.text("executionDesc");
        w.photoUrl = urls.isEmpty() ? null : String.join(",", urls);
        w.refundOrder = empty(c.get("refundOrder"));
        w.finishTime = Store.now();
        touch(w, 7);
        for (Store.Replace r : store.replacesOf(w.workId)) {
            if (r.use == 1) {
                r.use = 3;
                r.replaceTime = w.finishTime;
                Store.SparePart oldPart = store.sparePart(r.oldSpareId);
                Store.SparePart newPart = store.sparePart(r.newSpareId);
                if (oldPart != null) {
                    oldPart.status = "返厂";
                }
                if (newPart != null) {
                    newPart.status = "在用";
                    newPart.deviceId = r.deviceId;
                }
            }
        }
        if (w.refundOrder != null) {
            addLogistics(w.workId, 2, "旧件已寄回厂家，快递单号：" + w.refundOrder);
        }
        return ok();
    }

    /** The area manager reviews the part application: status 10 = approved, 2 = refused. */
    private Object examine(StubServer.Call c) {
        Store.WorkOrder w = store.work(c.get("workId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        int result = c.integer("status", -1);
        if (result != 10 && result != 2) {
            return fail(BAD_INPUT, "审核结果无效");
        }
        if (w.status != 6) {
            return wrongState(w);
        }
        w.examineNotes = c.text("examineNotes");
        w.checkUserId = w.areaManagerId;
        for (Store.Replace r : store.replacesOf(w.workId)) {
            if (r.use != 0) {
                continue;
            }
            if (result == 10) {
                r.use = 1;
                r.newSpareId = newPart(r).spareId;
            } else {
                r.use = 2;
            }
        }
        if (result == 10) {
            addLogistics(w.workId, 1, "备件申请已审核通过，仓库备货中");
            addLogistics(w.workId, 1, "备件已出库发往现场");
        }
        touch(w, result);
        return ok();
    }

    /** The area manager confirms the finished work: status 1 = agree (-> 8), 0 = back to 5. */
    private Object confirm(StubServer.Call c) {
        Store.WorkOrder w = store.work(c.get("workId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        int result = c.integer("status", -1);
        if (result != 0 && result != 1) {
            return fail(BAD_INPUT, "确认结果无效");
        }
        if (w.status != 7) {
            return wrongState(w);
        }
        w.confirmationDesc = c.text("confirmationDesc");
        w.checkUserId = w.areaManagerId;
        if (result == 0) {
            touch(w, 5);
            return ok();
        }
        touch(w, 8);
        Store.Fault f = store.fault(w.faultId);
        if (f != null && f.status == 3) {
            f.status = 4;
            FaultApi.clearDeviceFault(store, f.deviceId);
        }
        Store.Maintain m = store.maintain(w.maintainId);
        if (m != null) {
            m.examineStatus = 3;
            m.endTime = Store.now();
        }
        return ok();
    }

    /**
     * A developer user's devices join a work order (AddDeviceForDevUserActivity): deviceIds repeated,
     * each of the work order's customer; ids already on the order are kept once. Not after the work
     * is done (8, 9). NullResponseDao: status 0.
     */
    private Object addDevices(StubServer.Call c) {
        Store.WorkOrder w = store.work(c.get("workId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        if (w.status == 8 || w.status == 9) {
            return wrongState(w);
        }
        List<String> ids = c.all("deviceIds");
        if (ids.isEmpty()) {
            return fail(BAD_INPUT, "请选择设备");
        }
        for (String id : ids) {
            Store.Device d = store.device(id);
            if (d == null) {
                return fail(NOT_FOUND, "设备不存在：" + id);
            }
            if (!d.companyId.equals(w.companyId)) {
                return fail(BAD_INPUT, "设备不属于该工单的客户：" + id);
            }
        }
        for (String id : ids) {
            if (!w.deviceIds.contains(id)) {
                w.deviceIds.add(id);
            }
        }
        w.updateTime = Store.now();
        return ok();
    }

    /** The customer rates the work: 8 -> 9; scores "1".."5" per row, contents per row. */
    private Object evaluate(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        Store.WorkOrder w = store.work(c.get("workId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        if (w.status != 8) {
            return wrongState(w);
        }
        List<String> scores = c.all("scores");
        int sum = 0;
        int count = 0;
        for (String s : scores) {
            try {
                int v = Integer.parseInt(s.trim());
                if (v >= 1 && v <= 5) {
                    sum += v;
                    count++;
                }
            } catch (NumberFormatException ignored) {
                // unrated row
            }
        }
        if (count == 0) {
            return fail(BAD_INPUT, "请为工单评分");
        }
        StringBuilder text = new StringBuilder();
        for (String s : c.all("evaluationContents")) {
            if (!s.trim().isEmpty()) {
                if (text.length() > 0) {
                    text.append("；");
                }
                text.append(s.trim());
            }
        }
        double average = sum / (double) count;
        w.scores = new ArrayList<>(scores);
        w.evaluationContents = new ArrayList<>(c.all("evaluationContents"));
        w.evaluation = (int) Math.round(average);
        w.score = String.format(java.util.Locale.ROOT, "%.1f", average);
        w.evaluate = text.length() == 0 ? null : text.toString();
        touch(w, 9);
        Store.Fault f = store.fault(w.faultId);
        if (f != null && f.status == 4) {
            f.status = 5;
            f.endTime = Store.now();
        }
        return ok();
    }

    /** The engineer closes the trip of a confirmed order (status >= 8, not yet over). */
    private Object confirmTravel(StubServer.Call c) {
        if (store.byToken(c.get("access_token")) == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        Store.WorkOrder w = store.work(c.get("workId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        if (w.status < 8 || w.status == 10 || w.over) {
            return wrongState(w);
        }
        w.over = true;
        w.updateTime = Store.now();
        Store.Travel t = store.travelOfWork(w.workId);
        if (t != null) {
            t.travelStatus = 2;
            t.arrivalTime = Store.now();
        }
        return ok();
    }

    // ---------------------------------------------------------------- spare parts

    /**
     * The engineer applies for parts: applyList = [{componentId, spareId (the device's part id)}].
     * A new application (5 -> 6), or a repeated one replacing the pending or refused entries
     * (2, 5, 6, 10 -> 6).
     */
    private Object applyParts(StubServer.Call c, boolean again) {
        Store.WorkOrder w = store.work(c.get("applyId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        Store.Device d = store.device(c.get("deviceId"));
        if (d == null) {
            d = w.deviceIds.isEmpty() ? null : store.device(w.deviceIds.get(0));
        }
        if (d == null) {
            return fail(NOT_FOUND, "设备不存在");
        }
        boolean allowed = again ? (w.status == 2 || w.status == 5 || w.status == 6 || w.status == 10) : w.status == 5;
        if (!allowed) {
            return wrongState(w);
        }
        List<String[]> wanted = new ArrayList<>();
        try {
            JsonArray array = new JsonParser().parse(c.text("applyList")).getAsJsonArray();
            for (JsonElement e : array) {
                JsonObject o = e.getAsJsonObject();
                wanted.add(new String[]{
                        o.has("componentId") ? o.get("componentId").getAsString() : "",
                        o.has("spareId") ? o.get("spareId").getAsString() : ""});
            }
        } catch (RuntimeException e) {
            return fail(BAD_INPUT, "备件清单格式无效");
        }
        if (wanted.isEmpty()) {
            return fail(BAD_INPUT, "请选择要更换的备件");
        }
        Store.Model model = store.model(d.model);
        List<Store.Replace> fresh = new ArrayList<>();
        for (String[] item : wanted) {
            Store.Component comp = null;
            Store.Subassembly sub = null;
            if (model != null) {
                for (Store.Component cp : model.components) {
                    for (Store.Subassembly s : cp.subassemblies) {
                        String subId = d.deviceId + "-" + s.code;
                        if (subId.equals(item[1]) || s.code.equals(item[1])) {
                            comp = cp;
                            sub = s;
                        }
                    }
                }
            }
            if (sub == null) {
                return fail(NOT_FOUND, "设备" + d.deviceId + "没有部件：" + item[1]);
            }
            Store.Replace r = new Store.Replace();
            r.replaceId = store.newId("RP", 3);
            r.workId = w.workId;
            r.deviceId = d.deviceId;
            r.componentId = d.deviceId + "-" + comp.code;
            r.componentName = comp.name;
            r.subassemblyId = d.deviceId + "-" + sub.code;
            r.oldSpareId = fittedPart(d, sub).spareId;
            r.operationUserId = w.staffId;
            r.reason = "工单" + w.workId + "申请更换" + sub.name;
            r.replaceTime = Store.now();
            r.use = 0;
            fresh.add(r);
            store.data.replaces.add(r);
        }
        if (again) {
            Iterator<Store.Replace> it = store.data.replaces.iterator();
            while (it.hasNext()) {
                Store.Replace old = it.next();
                if (w.workId.equals(old.workId) && (old.use == 0 || old.use == 2) && !fresh.contains(old)) {
                    it.remove();
                }
            }
        }
        touch(w, 6);
        return ok();
    }

    /** The part now fitted at the subassembly; the factory-fitted one is recorded on first use. */
    private Store.SparePart fittedPart(Store.Device d, Store.Subassembly sub) {
        Store.SparePart part = fitted(d, sub.code);
        if (part != null) {
            return part;
        }
        part = new Store.SparePart();
        part.spareId = store.newId("SP", 3);
        part.spareName = sub.name;
        part.spareType = sub.type;
        part.subassemblyCode = sub.code;
        part.batch = "B" + Store.format(d.factoryTime, "yyyyMM");
        part.supplierId = sub.supplierId;
        part.produceTime = d.factoryTime;
        part.physicalNumber = 1;
        part.status = "在用";
        part.deviceModel = d.model;
        part.deviceId = d.deviceId;
        store.data.spareParts.add(part);
        return part;
    }

    /** A new part from stock for an approved replacement. */
    private Store.SparePart newPart(Store.Replace r) {
        Store.SparePart old = store.sparePart(r.oldSpareId);
        Store.SparePart part = new Store.SparePart();
        part.spareId = store.newId("SP", 3);
        part.spareName = old == null ? r.componentName : old.spareName;
        part.spareType = old == null ? null : old.spareType;
        part.subassemblyCode = old == null ? null : old.subassemblyCode;
        part.batch = "B" + Store.format(Store.now(), "yyyyMM");
        part.supplierId = old == null ? null : old.supplierId;
        part.produceTime = Store.now();
        part.physicalNumber = 1;
        part.status = "待安装";
        part.deviceModel = old == null ? null : old.deviceModel;
        store.data.spareParts.add(part);
        return part;
    }

    /** SparePartResponseDao: the part replacements of a work order. */
    private Object replaces(StubServer.Call c) {
        Store.WorkOrder w = store.work(c.get("workId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Store.Replace r : store.replacesOf(w.workId)) {
            list.add(replaceVO(r));
        }
        return ok(list);
    }

    private void addLogistics(String workId, int type, String text) {
        Store.Logistics l = new Store.Logistics();
        l.workId = workId;
        l.type = type;
        l.time = Store.now();
        for (Store.Logistics other : store.logisticsOf(workId)) {
            l.time = Math.max(l.time, other.time + 1000);
        }
        l.text = text;
        store.data.logistics.add(l);
    }

    /** LogisticsInfoResponseDao: per logistics type, its steps newest first. */
    private Object logistics(StubServer.Call c) {
        Store.WorkOrder w = store.work(c.get("workListId"));
        if (w == null) {
            return fail(NOT_FOUND, "工单不存在");
        }
        List<Object> list = new ArrayList<>();
        for (int type = 1; type <= store.data.labels.logisticsType.size(); type++) {
            List<Object> steps = new ArrayList<>();
            for (Store.Logistics l : store.logisticsOf(w.workId)) {
                if (l.type == type) {
                    steps.add(obj("time", Store.format(l.time, "yyyy-MM-dd HH:mm:ss"), "logistics", l.text));
                }
            }
            if (!steps.isEmpty()) {
                list.add(obj("type", type, "completeLogisticsVOList", steps));
            }
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- maintenance

    /**
     * OperationListResponseDao: data.data = maintenance tasks, newest first. Callers: one device's
     * tasks (deviceId), the filtered list (examineStatus, maintainType as code or name,
     * startTime/endTime as epoch ms) and queryMaintainListByCondition, which adds condition (the
     * customer's name or other text). "" = no filter. Refused -> an empty page (the presenters
     * read data.data).
     */
    private Object maintainList(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT, rows(new ArrayList<Object>()));
        }
        String deviceId = c.text("deviceId");
        List<String> statuses = idList(c.text("examineStatus"));
        statuses.remove("0");
        int type = maintainTypeCode(c.text("maintainType"));
        long from = c.number("startTime", 0);
        long to = c.number("endTime", 0);
        String condition = c.text("condition");
        List<Store.Maintain> list = new ArrayList<>();
        for (Store.Maintain m : store.data.maintains) {
            if (!store.sees(u, m.companyId)) {
                continue;
            }
            Store.Company company = store.company(m.companyId);
            if (!matches(condition, company == null ? null : company.name, m.companyId, m.id, m.theme,
                    m.reviseDesc, store.maintainTypeName(m.maintainType))) {
                continue;
            }
            if (!deviceId.isEmpty() && !m.deviceIds.contains(deviceId)) {
                continue;
            }
            if (!statuses.isEmpty() && !statuses.contains(String.valueOf(m.examineStatus))) {
                continue;
            }
            if (type > 0 && (m.maintainType & type) == 0 && m.maintainType != type) {
                continue;
            }
            long when = m.startTime != 0 ? m.startTime : m.createTime;
            if ((from > 0 && when < from) || (to > 0 && when > to)) {
                continue;
            }
            list.add(m);
        }
        Collections.sort(list, new Comparator<Store.Maintain>() {
            @Override
            public int compare(Store.Maintain a, Store.Maintain b) {
                return Long.compare(b.createTime, a.createTime);
            }
        });
        List<Object> rows = new ArrayList<>();
        for (Store.Maintain m : page(list, c.integer("pageNo", 1), c.integer("pageSize", 20))) {
            rows.add(maintainVO(m, false));
        }
        return ok(rows(rows));
    }

    /** A maintenance kind as sent: its code ("2") or its name ("定期保养"); 0 (all) otherwise. */
    private int maintainTypeCode(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            for (Store.Code code : store.data.maintainTypes) {
                if (code.name.equals(text.trim())) {
                    return code.code;
                }
            }
            return 0;
        }
    }

    /** MaintainResponseDao: data = the task with contracts and work orders; statusText on failure. */
    private Object maintainDetail(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        Store.Maintain m = store.maintain(c.get("maintainId"));
        if (m == null || !store.sees(u, m.companyId)) {
            return fail(NOT_FOUND, "运维任务不存在");
        }
        return ok(maintainVO(m, true));
    }

    /** A new maintenance task: desc, deviceIds "{a,b}", time (planned, ms), type (kind code). */
    private Object addMaintain(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        String desc = c.text("desc");
        if (desc.isEmpty()) {
            return fail(BAD_INPUT, "请填写运维内容");
        }
        int type = c.integer("type", 0);
        if (type <= 0 || store.maintainTypeName(type) == null) {
            return fail(BAD_INPUT, "运维类型无效");
        }
        List<String> ids = idList(c.get("deviceIds"));
        if (ids.isEmpty()) {
            return fail(BAD_INPUT, "请选择设备");
        }
        String companyId = null;
        for (String id : ids) {
            Store.Device d = store.device(id);
            if (d == null) {
                return fail(NOT_FOUND, "设备不存在：" + id);
            }
            companyId = d.companyId;
        }
        if (c.has("companyId") && store.company(c.text("companyId")) != null) {
            companyId = c.text("companyId");
        }
        Store.Maintain m = new Store.Maintain();
        m.id = store.newId("M", 3);
        m.companyId = companyId;
        m.maintainType = type;
        m.examineStatus = 1;
        m.theme = empty(c.get("theme"));
        m.reviseDesc = desc;
        m.creatorId = u.id;
        m.createTime = Store.now();
        long planned = c.number("time", 0);
        m.startTime = planned > 0 ? planned : m.createTime;
        m.deviceIds = ids;
        store.data.maintains.add(m);
        return ok(m.id);
    }
}
