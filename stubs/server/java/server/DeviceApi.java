// Stand-in for the app's server: devices, their live and past measures, alarms, life records and home figures.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** d/device/*, i/warning/*, operation/queryAlarmListByCondition, applyIndex/energyDataHomePage. */
class DeviceApi extends Api {

    /** The eight "twin" readings DeviceInfoActivity shows, in its fixed order. */
    static final String[] TWIN = {"Ioa", "Po", "Uoab", "NP", "DP", "RH", "T", "rlfq"};
    /** The readings DeviceMeasureV2Activity picks out of runingData by id suffix. */
    static final String[] RUNNING = {"tgfq", "rlfq", "Pi", "Po", "COSi", "COSo", "Uiab", "Uibc", "Uica",
            "Iia", "Iib", "Iic", "Uoab", "Uobc", "Uoca", "Ioa", "Iob", "Ioc"};

    DeviceApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, StubServer.Route> r) {
        r.put("d/device/queryDeviceList", this::deviceList);
        r.put("d/device/queryDeviceListByCompany", this::deviceListByCompany);
        r.put("d/device/queryDevUserDeviceList", this::devUserDevices);
        r.put("d/device/getInfo", this::info);
        r.put("d/device/queryDeviceDetailInfo", this::detail);
        r.put("d/device/queryDeviceSubassemblyInfo", this::subassemblyList);
        r.put("d/device/queryDeviceFormInfo", this::formInfo);
        r.put("d/device/queryDeviceMeasure", this::measureList);
        r.put("d/device/getRealTimeMonitor", this::realTime);
        r.put("d/device/selectDeviceControlByDeviceId", this::controls);
        r.put("d/device/queryDeviceDiagnoseInfoApp", this::diagnose);
        r.put("d/device/selectMeasureListByType", this::measureTypes);
        r.put("d/device/queryDeviceRunningInfoByMeasureIds", this::history);
        r.put("d/device/getLastDeviceLife", this::lifecycle);
        r.put("d/device/queryUserDeviceList", this::companiesWithDevices);
        r.put("d/device/getDeviceByLifeStage", this::byStage);
        r.put("d/device/getCountByUser", this::countByUser);
        r.put("d/device/queryDeviceCompIdByTwin", this::twinForUser);
        r.put("d/device/queryDeviceMeasureIdByTwin", this::twin);
        r.put("d/device/getAlarmList", this::homeAlarms);
        r.put("i/warning/getListWithDevId", this::deviceAlarms);
        r.put("operation/queryAlarmListByCondition", this::alarmsByCondition);
        r.put("applyIndex/energyDataHomePage", this::energy);
    }

    // ---------------------------------------------------------------- lists

    /**
     * A device status filter as the screens send it: the status label ("运行中", "故障", ...), "投运"
     * (in service: running or stopped without fault), a number, or "" for all.
     */
    boolean statusMatches(String filter, int status) {
        String f = filter == null ? "" : filter.trim();
        if (f.isEmpty()) {
            return true;
        }
        List<String> names = store.data.labels.deviceStatus;
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(f)) {
                return status == i + 1;
            }
        }
        if (f.matches("[0-9,]+")) {
            return idList(f).contains(String.valueOf(status));
        }
        switch (f) {
            case "运行":
            case "运行中":
            case "正常运行":
                return status == 1;
            case "投运":
                return status == 1 || status == 2;
            case "停机":
            case "停运":
            case "正常停机":
                return status == 2;
            case "故障":
                return status == 3 || status == 4;
            default:
                String label = store.label(names, status);
                return label != null && label.contains(f);
        }
    }

    /** DeviceListResponseDao: data.data = devices; refused -> data null (the presenters' failure). */
    private Object deviceList(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        return ok(rows(filteredPage(store.devicesOf(u), c)));
    }

    /** One page of the devices passing deviceStatus, industry and search (text), as DeviceBasicVOs. */
    private List<Object> filteredPage(List<Store.Device> devices, StubServer.Call c) {
        String industry = c.text("industry");
        String keyword = c.text("search");
        List<Store.Device> list = new ArrayList<>();
        for (Store.Device d : devices) {
            Store.Company company = store.company(d.companyId);
            if (!statusMatches(c.text("deviceStatus"), d.status)) {
                continue;
            }
            if (!industry.isEmpty() && (company == null || !industry.equals(company.industry))) {
                continue;
            }
            if (!matches(keyword, d.deviceId, d.deviceDesc, d.model, company == null ? null : company.name,
                    company == null ? null : company.address)) {
                continue;
            }
            list.add(d);
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Device d : page(list, c.integer("pageNo", 1), c.integer("pageSize", 20))) {
            rows.add(deviceBasic(d, false));
        }
        return rows;
    }

    /**
     * DeviceListResponseDao: data.data = one customer's devices (companyId), filtered like
     * queryDeviceList. The app sends no token here; one that is sent must be valid and see the
     * customer. Failures keep an empty page (SearchPresenter reads data.data unchecked).
     */
    private Object deviceListByCompany(StubServer.Call c) {
        Store.User u = null;
        if (c.has("access_token")) {
            u = store.byToken(c.get("access_token"));
            if (u == null) {
                return fail(REFUSED, TOKEN_TEXT, rows(new ArrayList<Object>()));
            }
        }
        Object refusal = companyRefusal(c, u, "设备");
        if (refusal != null) {
            return refusal;
        }
        Store.Company company = customer(c.get("companyId"));
        return ok(rows(filteredPage(devicesOf(company), c)));
    }

    /**
     * DevListForDevUserResponseDao: data = all devices of the customer userId names (a company
     * id or a customer user's id), unpaged. Refused or unknown -> data null (the screen's failure).
     */
    private Object devUserDevices(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        Store.Company company = customer(c.get("userId"));
        if (company == null) {
            return fail(NOT_FOUND, "客户不存在");
        }
        if (!store.sees(u, company.id)) {
            return fail(REFUSED, "无权查看该客户的设备");
        }
        List<Object> list = new ArrayList<>();
        for (Store.Device d : devicesOf(company)) {
            list.add(deviceBasic(d, false));
        }
        return ok(list);
    }

    /** OperationUserResponseDao: the customers (with their devices) this user looks after. */
    private Object companiesWithDevices(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        List<Object> list = new ArrayList<>();
        for (Store.Company company : store.data.companies) {
            if (!store.sees(u, company.id)) {
                continue;
            }
            if ("Role.Operation.Area.Manager".equals(u.roleType) && !u.id.equals(company.areaManagerId)) {
                continue;
            }
            List<Object> devices = new ArrayList<>();
            for (Store.Device d : store.data.devices) {
                if (d.companyId.equals(company.id)) {
                    devices.add(deviceBasic(d, false));
                }
            }
            list.add(obj("companyName", company.name, "companyId", company.id, "deviceBasicVOS", devices));
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- one device

    private Object info(StubServer.Call c) {
        Store.Device d = store.device(c.get("deviceId"));
        if (d == null) {
            return fail(NOT_FOUND, "设备不存在");
        }
        long now = Store.now();
        List<Object> twin = new ArrayList<>();
        for (String code : TWIN) {
            Store.MeasureDef m = store.measure(code);
            twin.add(measureUnit(d, m, now));
        }
        List<Object> life = new ArrayList<>();
        for (Store.LifeRecord rec : store.lifeOf(d.deviceId)) {
            life.add(lifeVO(rec));
        }
        List<Object> alarms = new ArrayList<>();
        for (Store.Alarm a : store.alarmsOf(d.deviceId)) {
            alarms.add(alarmVO(a));
        }
        List<Object> faults = new ArrayList<>();
        Store.WorkOrder latestWork = null;
        for (Store.Fault f : store.faultsOf(d)) {
            faults.add(faultVO(f, false));
            if (latestWork == null) {
                List<Store.WorkOrder> works = store.worksOfFault(f.faultId);
                if (!works.isEmpty()) {
                    latestWork = works.get(works.size() - 1);
                }
            }
        }
        List<Object> maintains = new ArrayList<>();
        for (Store.Maintain m : store.maintainsOf(d.deviceId)) {
            maintains.add(maintainVO(m, false));
        }
        List<Object> runTimes = new ArrayList<>();
        List<Object> powers = new ArrayList<>();
        long hour = now - now % 3600000L;
        for (int i = 23; i >= 0; i--) {
            long t = hour - i * 3600000L;
            runTimes.add(obj("value", Store.running(d) ? "60" : "0", "time", t));
            powers.add(obj("value", Store.number(store.value(d, "Po", t)), "time", t));
        }
        Map<String, Object> data = obj("deviceBasicVO", deviceBasic(d, false), "dataUnits", twin,
                "deviceLifeVOS", life, "contractVO", contractVO(store.contract(d.contractId), false),
                "alarmVOS", alarms, "faultVOS", faults, "maintainVOS", maintains, "unitBodyVOS", units(d, now),
                "startRunningTime", d.startRunningTime, "runTime", runMillis(d, now),
                "qualityTraceCount", d.qualityTraceCount,
                "workListVO", latestWork == null ? null : workListVO(latestWork),
                "runTimeList", runTimes, "powerList", powers);
        return ok(data);
    }

    long runMillis(Store.Device d, long now) {
        long extra = Store.running(d) ? now - store.startedAt : 0;
        return d.runHours * 3600000L + extra;
    }

    /** UnitBodyVO per power cell: current, DC voltage, temperature. */
    private List<Object> units(Store.Device d, long now) {
        List<Object> list = new ArrayList<>();
        Store.Model model = store.model(d.model);
        int cells = model == null ? 3 : model.cells;
        String[] phases = {"A", "B", "C"};
        for (String phase : phases) {
            for (int i = 1; i <= cells; i++) {
                long t = now + (phase.charAt(0) * 31 + i) * 60000L;
                List<Object> units = new ArrayList<>();
                units.add(cell(d, "Icell", t));
                units.add(cell(d, "Udc", t));
                units.add(cell(d, "Tcell", t));
                list.add(obj("name", phase + i + "单元", "dataUnits", units));
            }
        }
        return list;
    }

    private Map<String, Object> cell(Store.Device d, String code, long t) {
        Store.MeasureDef m = store.measure(code);
        return dataUnit(d.deviceId + "." + code, Store.number(store.value(d, m, t)), m.unit,
                m.name + "(" + m.unit + ")", t);
    }

    private Object detail(StubServer.Call c) {
        Store.Device d = store.device(c.get("deviceId"));
        if (d == null) {
            return fail(NOT_FOUND, "设备不存在");
        }
        return ok(deviceDetailVO(d, c.base()));
    }

    /** DeviceSubassemblyInfoResponseDao: data.data = the device's parts, paged. */
    private Object subassemblyList(StubServer.Call c) {
        Store.Device d = store.device(c.get("deviceId"));
        if (d == null) {
            return fail(NOT_FOUND, "设备不存在", rows(new ArrayList<Object>()));
        }
        return ok(rows(page(subassemblies(d), c.integer("pageNo", 1), c.integer("pageSize", 20))));
    }

    /** ComponentTypeResponseDao: data = the device with its components and their parts. */
    private Object formInfo(StubServer.Call c) {
        Store.Device d = store.device(c.get("deviceId"));
        if (d == null) {
            return fail(NOT_FOUND, "设备不存在");
        }
        return ok(deviceBasic(d, true));
    }

    /** DeviceParamsResponseDao: the device's control settings (functionName filters, "" = all). */
    private Object controls(StubServer.Call c) {
        Store.Device d = store.device(c.get("deviceId"));
        if (d == null) {
            return fail(NOT_FOUND, "设备不存在");
        }
        String name = c.text("functionName");
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Float> e : d.controls.entrySet()) {
            if (matches(name, e.getKey())) {
                list.add(obj("functionName", e.getKey(), "value", e.getValue()));
            }
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- measures

    private List<Store.MeasureDef> measuresOfType(int type, String keyword) {
        List<Store.MeasureDef> list = new ArrayList<>();
        for (Store.MeasureDef m : store.data.measures) {
            if ((type <= 0 || m.type == type) && matches(keyword, m.name, m.code)) {
                list.add(m);
            }
        }
        return list;
    }

    /** DeviceMeasureResponseDao: data.data = current readings of the device's measures. */
    private Object measureList(StubServer.Call c) {
        if (store.byToken(c.get("access_token")) == null) {
            return fail(REFUSED, TOKEN_TEXT, rows(new ArrayList<Object>()));
        }
        Store.Device d = store.device(c.get("deviceId"));
        List<Object> rows = new ArrayList<>();
        if (d != null) {
            long now = Store.now();
            for (Store.MeasureDef m : page(measuresOfType(c.integer("dataType", 0), c.text("realParams")),
                    c.integer("pageNo", 1), c.integer("pageSize", 20))) {
                rows.add(measureUnit(d, m, now));
            }
        }
        return ok(rows(rows));
    }

    /** MeasureTypeResponseDao: data.data = measure types of a category (0 = all) for a device. */
    private Object measureTypes(StubServer.Call c) {
        Store.Device d = store.device(c.get("deviceId"));
        List<Object> rows = new ArrayList<>();
        if (d != null) {
            long now = Store.now();
            for (Store.MeasureDef m : page(measuresOfType(c.integer("dataType", 0), c.text("measureName")),
                    c.integer("pageNo", 1), c.integer("pageSize", 20))) {
                double scale = m.perRated ? d.ratedPower : 1;
                rows.add(obj("fname", m.name, "fmeasureId", d.deviceId + "." + m.code,
                        "fupperLimit", Store.number(m.upper * scale), "flowerLimit", Store.number(m.lower * scale),
                        "flastTime", now - now % 60000L));
            }
        }
        return ok(rows(rows));
    }

    /** DeviceMeasureResponseV2Dao: running readings, per-cell DC voltages, fault and alarm bits. */
    private Object realTime(StubServer.Call c) {
        Store.Device d = store.device(c.get("deviceId"));
        if (d == null) {
            return fail(NOT_FOUND, "设备不存在");
        }
        long now = Store.now();
        List<Object> running = new ArrayList<>();
        for (String code : RUNNING) {
            running.add(measureUnit(d, store.measure(code), now));
        }
        Store.Model model = store.model(d.model);
        int cells = model == null ? 3 : model.cells;
        List<Object> a = new ArrayList<>();
        List<Object> b = new ArrayList<>();
        List<Object> cc = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= cells; i++) {
            names.add("单元" + i);
            a.add(cell(d, "Udc", now + ('A' * 31 + i) * 60000L));
            b.add(cell(d, "Udc", now + ('B' * 31 + i) * 60000L));
            cc.add(cell(d, "Udc", now + ('C' * 31 + i) * 60000L));
        }
        List<Object> faultBits = new ArrayList<>();
        for (Store.Bit bit : store.data.faultBits) {
            boolean on = false;
            for (Store.Fault f : store.faultsOf(d)) {
                if (f.bit == bit.index && f.status >= 1 && f.status <= 3) {
                    on = true;
                }
            }
            faultBits.add(obj("fNo", bit.no, "fIndex", bit.index, "fDesc", bit.desc, "fDit", bit.dit, "value", on ? 1 : 0));
        }
        List<Object> alarmBits = new ArrayList<>();
        for (Store.Bit bit : store.data.alarmBits) {
            boolean on = false;
            for (Store.Alarm al : store.alarmsOf(d.deviceId)) {
                if (al.bit == bit.index && (d.status >= 3 || now - al.time < 24 * 3600000L)) {
                    on = true;
                }
            }
            alarmBits.add(obj("fNo", bit.no, "fIndex", bit.index, "fDesc", bit.desc, "fDit", bit.dit, "value", on ? 1 : 0));
        }
        return ok(obj("runingData", running, "dataUnitMap", obj("dcvA", a, "dcvB", b, "dcvC", cc, "name", names),
                "faultList", faultBits, "alarmList", alarmBits));
    }

    /** DeviceCompIdResponseDao: the eight live readings of one device, in TWIN order. */
    private Object twin(StubServer.Call c) {
        Store.Device d = store.device(c.get("deviceId"));
        if (d == null) {
            return fail(NOT_FOUND, "设备不存在");
        }
        return ok(twinValues(d, Store.now()));
    }

    private List<Object> twinValues(Store.Device d, long now) {
        List<Object> list = new ArrayList<>();
        for (String code : TWIN) {
            Store.MeasureDef m = store.measure(code);
            list.add(obj("pValue", round(store.value(d, m, now)), "pUnit", m.unit));
        }
        return list;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * With a deviceId: that device's eight readings. Without: the user's whole fleet, [0] total
     * input power and [1] total output power (the home page's live chart).
     */
    private Object twinForUser(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        long now = Store.now();
        Store.Device d = store.device(c.get("deviceId"));
        if (d != null && store.sees(u, d.companyId)) {
            return ok(twinValues(d, now));
        }
        double pi = 0;
        double po = 0;
        for (Store.Device dev : store.devicesOf(u)) {
            pi += store.value(dev, "Pi", now);
            po += store.value(dev, "Po", now);
        }
        List<Object> list = new ArrayList<>();
        list.add(obj("pValue", round(pi), "pUnit", "kW"));
        list.add(obj("pValue", round(po), "pUnit", "kW"));
        return ok(list);
    }

    /** "[\"a.Pi\",\"a.Po\"]" or "a.Pi,a.Po" -> ids; ids without a device part get the device. */
    private static List<String> measureIds(List<String> raw, String deviceId) {
        List<String> ids = new ArrayList<>();
        for (String text : raw) {
            List<String> parsed = new ArrayList<>();
            String t = text.trim();
            if (t.startsWith("[")) {
                try {
                    JsonArray array = new JsonParser().parse(t).getAsJsonArray();
                    for (JsonElement e : array) {
                        parsed.add(e.getAsString());
                    }
                } catch (RuntimeException e) {
                    parsed = idList(t);
                }
            } else {
                parsed = idList(t);
            }
            for (String id : parsed) {
                String full = id.contains(".") || deviceId == null || deviceId.isEmpty() ? id : deviceId + "." + id;
                if (!ids.contains(full)) {
                    ids.add(full);
                }
            }
        }
        return ids;
    }

    /** Readings of one measure id from start to end (never past now), one every stepMinutes. */
    private List<Object> series(String measureId, long start, long end, int stepMinutes) {
        List<Object> list = new ArrayList<>();
        String[] parts = Store.splitMeasureId(measureId);
        Store.Device d = store.device(parts[0]);
        Store.MeasureDef m = store.measure(parts[1]);
        if (d == null || m == null) {
            return list;
        }
        long last = Math.min(end, Store.now());
        long step = Math.max(1, stepMinutes) * 60000L;
        if (last > start && (last - start) / step > 500) {
            step = (last - start) / 500;
            step -= step % 60000L;
        }
        long t = start - start % 60000L;
        if (t < start) {
            t += 60000L;
        }
        for (; t <= last; t += step) {
            list.add(measureUnit(d, m, t));
        }
        return list;
    }

    /** HistoryCurveResponseDao: data = {measureId: readings} between startTime and endTime. */
    private Object history(StubServer.Call c) {
        String deviceId = c.text("deviceId");
        long a = c.number("startTime", 0);
        long b = c.number("endTime", 0);
        long start = Math.min(a, b);
        long end = Math.max(a, b);
        if (end == 0) {
            end = Store.now();
        }
        if (start == 0) {
            start = end - 24 * 3600000L;
        }
        int interval = c.integer("timeInterval", 5);
        int[] minutes = {5, 10, 15, 30, 60, 120};
        int step = interval >= 5 && interval <= 10 ? minutes[interval - 5] : (interval > 0 ? interval : 5);
        Map<String, Object> data = new LinkedHashMap<>();
        for (String id : measureIds(c.all("measureIds"), deviceId)) {
            data.put(id, series(id, start, end, step));
        }
        return ok(data);
    }

    /** DeviceDiagnoseResponseDao: readings on one day (date) between two clock times. */
    private Object diagnose(StubServer.Call c) {
        String date = c.text("date");
        String from = c.text("startTime");
        String to = c.text("endTime");
        long day = Store.parseTime(date);
        if (day == 0) {
            return fail(BAD_INPUT, "日期无效", new ArrayList<Object>());
        }
        long start = Store.parseTime(date + " " + (from.isEmpty() ? "00:00" : from));
        long end = Store.parseTime(date + " " + (to.isEmpty() ? "23:59" : to));
        if (start == 0) {
            start = day;
        }
        if (end == 0 || end < start) {
            end = day + 24 * 3600000L - 1;
        }
        List<Object> list = new ArrayList<>();
        for (String id : measureIds(c.all("measureIds"), null)) {
            list.add(obj("measureId", id, "list", series(id, start, end, 10)));
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- life, alarms

    /** LifecycleResponseDao: data.data = life records, newest first; statusText on failure. */
    private Object lifecycle(StubServer.Call c) {
        Store.Device d = store.device(c.get("deviceId"));
        if (d == null) {
            return fail(NOT_FOUND, "设备不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Store.LifeRecord rec : store.lifeOf(d.deviceId)) {
            list.add(lifeVO(rec));
        }
        return ok(rows(list));
    }

    private List<Store.Alarm> alarmsFor(Store.User u) {
        List<Store.Alarm> list = new ArrayList<>();
        for (Store.Alarm a : store.alarmsOf(null)) {
            Store.Device d = store.device(a.deviceId);
            if (d != null && store.sees(u, d.companyId)) {
                list.add(a);
            }
        }
        return list;
    }

    /** AlarmListResponseDao for the home page: the user's latest alarms (time = last N hours, 0 = all). */
    private Object homeAlarms(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        int hours = c.integer("time", 0);
        long since = hours > 0 ? Store.now() - hours * 3600000L : Long.MIN_VALUE;
        List<Store.Alarm> list = new ArrayList<>();
        for (Store.Alarm a : alarmsFor(u)) {
            if (a.time >= since) {
                list.add(a);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Alarm a : page(list, c.integer("pageNo", 1), c.integer("pageSize", 20))) {
            rows.add(alarmVO(a));
        }
        return ok(rows);
    }

    /** AlarmListResponseDao: one device's alarms (field devId). */
    private Object deviceAlarms(StubServer.Call c) {
        Store.Device d = store.device(c.get("devId"));
        List<Object> rows = new ArrayList<>();
        if (d != null) {
            for (Store.Alarm a : page(store.alarmsOf(d.deviceId), c.integer("pageNo", 1), c.integer("pageSize", 20))) {
                rows.add(alarmVO(a));
            }
        }
        return ok(rows);
    }

    /** AlarmListAllResponseDao: data.data = the user's alarms matching condition (text). */
    private Object alarmsByCondition(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT, rows(new ArrayList<Object>()));
        }
        String condition = c.text("condition");
        List<Store.Alarm> list = new ArrayList<>();
        for (Store.Alarm a : alarmsFor(u)) {
            Store.Device d = store.device(a.deviceId);
            Store.Company company = store.company(d.companyId);
            if (matches(condition, a.desc, d.deviceId, d.deviceDesc, company == null ? null : company.name)) {
                list.add(a);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Alarm a : page(list, c.integer("pageNo", 1), c.integer("pageSize", 20))) {
            rows.add(alarmVO(a));
        }
        return ok(rows(rows));
    }

    // ---------------------------------------------------------------- home figures

    /**
     * DeviceByLifeStageResponseDao: the user's device counts by status and, per customer,
     * [longitude, latitude, worst device status]. lifeStage (0 = all) and province filter.
     */
    private Object byStage(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        String province = c.text("province");
        int stage = c.integer("lifeStage", 0);
        int[] counts = new int[5];
        Map<String, Integer> worst = new LinkedHashMap<>();
        for (Store.Device d : store.devicesOf(u)) {
            Store.Company company = store.company(d.companyId);
            if (!province.isEmpty() && (company == null || !province.equals(company.province))) {
                continue;
            }
            if (d.status >= 1 && d.status <= 4) {
                counts[d.status]++;
            }
            Integer w = worst.get(d.companyId);
            worst.put(d.companyId, w == null ? d.status : Math.max(w, d.status));
        }
        List<Object> spread = new ArrayList<>();
        for (Map.Entry<String, Integer> e : worst.entrySet()) {
            Store.Company company = store.company(e.getKey());
            if (company == null || (stage > 0 && e.getValue() != stage)) {
                continue;
            }
            List<String> value = new ArrayList<>();
            value.add(company.longitude);
            value.add(company.latitude);
            value.add(String.valueOf(e.getValue()));
            spread.add(obj("userName", company.name, "value", value));
        }
        return ok(obj("normalRunCount", counts[1], "normalStopCount", counts[2], "faultRunCount", counts[3],
                "faultStopCount", counts[4], "deviceDistribuVOs", spread));
    }

    /** CountLifeCycleStatisticsResponseDao: customers, devices and installed kW the user sees. */
    private Object countByUser(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        List<String> companies = new ArrayList<>();
        long capacity = 0;
        List<Store.Device> devices = store.devicesOf(u);
        for (Store.Device d : devices) {
            capacity += d.ratedPower;
            if (!companies.contains(d.companyId)) {
                companies.add(d.companyId);
            }
        }
        return ok(obj("companyCount", companies.size(), "deviceCount", devices.size(),
                "installedCapacityCount", capacity));
    }

    /**
     * SaveEnergyResponseDao: one entry of the user's totals - installed kW (dczzjrl), energy
     * saved in kWh (ljjydl), standard coal saved in kg (dczjybm), CO2 avoided in kg (jstpfl).
     */
    private Object energy(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        long now = Store.now();
        long capacity = 0;
        double saved = 0;
        for (Store.Device d : store.devicesOf(u)) {
            capacity += d.ratedPower;
            saved += d.ratedPower * 0.75 * 0.22 * (runMillis(d, now) / 3600000.0);
        }
        List<Object> list = new ArrayList<>();
        list.add(obj("dczzjrl", capacity, "ljjydl", Math.round(saved), "dczjybm", Math.round(saved * 0.3229),
                "jstpfl", Math.round(saved * 0.997)));
        return ok(list);
    }
}
