// Stand-in for the app's server: login, SMS codes, the user's profile, tasks, staff, trips and version.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** user/*, oauth/user/*, l/location/*, travel list, to-do items, staff list, version. */
class AccountApi extends Api {

    AccountApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, StubServer.Route> r) {
        r.put("user/sendPhoneCode", this::sendPhoneCode);
        r.put("user/loginByCode", this::loginByCode);
        r.put("user/loginByPassword", this::loginByPassword);
        r.put("user/getUserInfoWithDevice", c -> userInfo(c, true));
        r.put("oauth/user/getInfo", c -> userInfo(c, false));
        r.put("user/getDevUserInfo", this::devUserInfo);
        r.put("oauth/user/updateUser", this::updateUser);
        r.put("oauth/user/getUserTrip", this::userTrip);
        r.put("l/location/updateUserLocation", this::updateLocation);
        r.put("travel/queryTravelListByPage", this::travelList);
        r.put("operation/selectInvertItemByPage", this::tasks);
        r.put("operation/updateInvertItemStatus", this::readTask);
        r.put("operation/getOperationPersonnelList", this::personnel);
        r.put("version/getLatestVersion", this::version);
    }

    // ---------------------------------------------------------------- login

    /** VerificationCodeResponseDao: status 0 = sent, 5001 = no account with that phone. */
    private Object sendPhoneCode(StubServer.Call c) {
        String phone = c.text("phone");
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            return obj("status", 5001, "statusText", "该手机号未注册");
        }
        String code = store.newSmsCode(phone);
        StubServer.log("SMS to " + phone + " (" + u.name + "): verification code " + code);
        return obj("status", 0, "statusText", "OK", "data", "验证码已发送");
    }

    /** LoginResponseDao: success carries access_token and no statusText (LoginPresenter). */
    private Object loginByPassword(StubServer.Call c) {
        Store.User u = store.userByLogin(c.get("username"));
        if (u == null || u.password == null || !u.password.equals(c.get("password"))) {
            return obj("status", 1, "statusText", "用户名或密码错误");
        }
        return obj("status", 0, "access_token", store.newToken(u));
    }

    private Object loginByCode(StubServer.Call c) {
        String phone = c.text("phone");
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            return obj("status", 5001, "statusText", "该手机号未注册");
        }
        if (!store.useSmsCode(phone, c.get("code"))) {
            return obj("status", 2, "statusText", "验证码错误或已过期");
        }
        return obj("status", 0, "access_token", store.newToken(u));
    }

    // ---------------------------------------------------------------- profile

    /** UserInfoResponseDao: data = the user (null when the token is refused). */
    private Object userInfo(StubServer.Call c, boolean withDevices) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        return ok(userVO(u, withDevices));
    }

    /**
     * DevUserResponseDao: data = the CompanyVO of the customer userId names (a company id, or a
     * customer user's id). No token is sent. Unknown -> data null (the screen's load error).
     */
    private Object devUserInfo(StubServer.Call c) {
        Store.Company company = customer(c.get("userId"));
        if (company == null) {
            return fail(NOT_FOUND, "客户不存在");
        }
        return ok(companyVO(company));
    }

    /**
     * One endpoint, three callers: profile fields (name, sex, accountName, email), photoUrl, or
     * password. Empty fields are left as they are. Success is status 0 with statusText "OK" (the
     * profile screen checks the text, the password and photo screens the status).
     */
    private Object updateUser(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        String name = empty(c.get("name"));
        String sex = empty(c.get("sex"));
        String account = empty(c.get("accountName"));
        String email = empty(c.get("email"));
        String photo = empty(c.get("photoUrl"));
        String password = c.get("password");
        if (name == null && sex == null && account == null && email == null && photo == null
                && (password == null || password.isEmpty())) {
            return fail(BAD_INPUT, "没有需要修改的内容");
        }
        if (password != null && !password.isEmpty() && password.length() < 6) {
            return fail(BAD_INPUT, "密码长度不能少于6位");
        }
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(BAD_INPUT, "邮箱格式不正确");
        }
        if (sex != null && !sex.equals("男") && !sex.equals("女")) {
            return fail(BAD_INPUT, "性别只能是男或女");
        }
        if (account != null) {
            Store.User other = store.userByLogin(account);
            if (other != null && other != u) {
                return fail(BAD_STATE, "账号已被使用");
            }
        }
        if (name != null) {
            u.name = name;
        }
        if (sex != null) {
            u.sex = sex;
        }
        if (account != null) {
            u.account = account;
        }
        if (email != null) {
            u.email = email;
        }
        if (photo != null) {
            u.photo = photo;
        }
        if (password != null && !password.isEmpty()) {
            u.password = password;
        }
        return ok();
    }

    /**
     * MyTripResponseDao: starting point = the user's last reported position (or home base),
     * ending points = the customers of the user's open work orders.
     */
    private Object userTrip(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        Map<String, Object> start;
        if (u.longitude != null && u.latitude != null) {
            start = obj("id", u.id, "name", "当前位置", "longitude", String.valueOf(u.longitude),
                    "latitude", String.valueOf(u.latitude), "contactName", u.name, "phone", u.phone);
        } else if (u.homeLongitude != null) {
            start = obj("id", u.id, "name", u.homeName, "address", u.homeName, "longitude", u.homeLongitude,
                    "latitude", u.homeLatitude, "contactName", u.name, "phone", u.phone);
        } else {
            Store.Company own = store.company(u.companyId);
            start = own == null ? obj("id", u.id, "name", u.name, "longitude", "120.1551", "latitude", "30.2741")
                    : companyVO(own);
        }
        List<Object> ends = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Store.WorkOrder w : store.data.workOrders) {
            boolean mine = u.id.equals(w.staffId) || u.id.equals(w.areaManagerId)
                    || (Store.isCustomer(u) && store.sees(u, w.companyId));
            boolean open = w.status >= 2 && w.status <= 7 && w.status != 3;
            if (mine && open && !seen.contains(w.companyId)) {
                seen.add(w.companyId);
                Map<String, Object> company = companyVO(store.company(w.companyId));
                if (company != null) {
                    ends.add(company);
                }
            }
        }
        return ok(obj("startingPoint", start, "endingPoint", ends));
    }

    /** NullResponseDao; the staff app reports its position (LocationRequest). */
    private Object updateLocation(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        double lon = c.decimal("longitude", Double.NaN);
        double lat = c.decimal("latitude", Double.NaN);
        if (Double.isNaN(lon) || Double.isNaN(lat) || Math.abs(lon) > 180 || Math.abs(lat) > 90) {
            return fail(BAD_INPUT, "位置无效");
        }
        u.longitude = lon;
        u.latitude = lat;
        u.locationTime = Store.now();
        return ok();
    }

    // ---------------------------------------------------------------- trips

    /** TravelListResponseDao: data.data = trips; devUser = search text, status = trip status. */
    private Object travelList(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT);
        }
        String keyword = c.text("devUser");
        boolean byStatus = c.has("status");
        int status = c.integer("status", -1);
        List<Store.Travel> list = new ArrayList<>();
        for (Store.Travel t : store.data.travels) {
            Store.WorkOrder w = store.work(t.workId);
            Store.Company company = w == null ? null : store.company(w.companyId);
            Store.User traveller = store.user(t.userId);
            if (Store.isStaff(u) && !u.id.equals(t.userId)) {
                continue;
            }
            if (Store.isCustomer(u) && (w == null || !store.sees(u, w.companyId))) {
                continue;
            }
            if (byStatus && t.travelStatus != status) {
                continue;
            }
            if (!matches(keyword, t.travelId, t.workId, t.departure, traveller == null ? null : traveller.name,
                    company == null ? null : company.name, company == null ? null : company.address)) {
                continue;
            }
            list.add(t);
        }
        Collections.sort(list, new Comparator<Store.Travel>() {
            @Override
            public int compare(Store.Travel a, Store.Travel b) {
                return Long.compare(b.departureTime, a.departureTime);
            }
        });
        List<Object> rows = new ArrayList<>();
        for (Store.Travel t : page(list, c.integer("pageNo", 1), c.integer("pageSize", 20))) {
            rows.add(travelVO(t));
        }
        return ok(rows(rows));
    }

    // ---------------------------------------------------------------- to-do items

    static class Task {
        String id;
        int type;
        String objectId;
        String text;
        long time;
    }

    /** What is waiting for this user, derived from the current state. */
    private List<Task> tasksOf(Store.User u) {
        List<Task> tasks = new ArrayList<>();
        String role = u.roleType == null ? "" : u.roleType;
        for (Store.Fault f : store.data.faults) {
            Store.Device d = store.device(f.deviceId);
            Store.Company company = d == null ? null : store.company(d.companyId);
            if ("Role.Business.Admin".equals(role) && f.status == 1) {
                tasks.add(task(1, f.faultId, "待分析故障", f.time));
            }
            if ("Role.Operation.Area.Manager".equals(role) && f.status == 2 && company != null
                    && u.id.equals(company.areaManagerId) && store.worksOfFault(f.faultId).isEmpty()) {
                tasks.add(task(10, f.faultId, "待处理故障", f.analysisTime != 0 ? f.analysisTime : f.time));
            }
        }
        for (Store.Maintain m : store.data.maintains) {
            Store.Company company = store.company(m.companyId);
            if ("Role.Operation.Area.Manager".equals(role) && m.examineStatus == 1 && company != null
                    && u.id.equals(company.areaManagerId)) {
                tasks.add(task(2, m.id, "待处理运维", m.createTime));
            }
        }
        for (Store.WorkOrder w : store.data.workOrders) {
            long time = w.updateTime != 0 ? w.updateTime : w.time;
            String name = workStatusName(w.status);
            if ("Role.Operation.Area.Manager".equals(role) && u.id.equals(w.areaManagerId)
                    && (w.status == 1 || w.status == 3 || w.status == 6 || w.status == 7)) {
                tasks.add(task(w.status >= 3 && w.status <= 9 ? w.status : 5, w.workId, name + "工单", time));
            }
            if (Store.isStaff(u) && u.id.equals(w.staffId)
                    && (w.status == 4 || w.status == 5 || w.status == 2 || w.status == 10)) {
                tasks.add(task(w.status >= 3 && w.status <= 9 ? w.status : 5, w.workId, name + "工单", time));
            }
            if (Store.isCustomer(u) && w.status == 8 && store.sees(u, w.companyId)) {
                tasks.add(task(8, w.workId, name + "工单", time));
            }
        }
        Collections.sort(tasks, new Comparator<Task>() {
            @Override
            public int compare(Task a, Task b) {
                return Long.compare(b.time, a.time);
            }
        });
        return tasks;
    }

    private static Task task(int type, String objectId, String text, long time) {
        Task t = new Task();
        t.type = type;
        t.objectId = objectId;
        t.id = "T" + type + "-" + objectId;
        t.text = text + ":" + objectId;
        t.time = time;
        return t;
    }

    /** TaskListResponseDao: data.data = to-do items; refused -> data without rows. */
    private Object tasks(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT, obj());
        }
        boolean byType = c.has("itemType");
        int type = c.integer("itemType", -1);
        List<Object> rows = new ArrayList<>();
        List<Task> all = new ArrayList<>();
        for (Task t : tasksOf(u)) {
            if (!byType || t.type == type) {
                all.add(t);
            }
        }
        for (Task t : page(all, c.integer("pageNo", 1), c.integer("pageSize", 20))) {
            rows.add(obj("id", t.id, "createTime", t.time, "pendingItems", t.text, "itemType", t.type,
                    "itemId", t.objectId, "itemCheck", store.readTasks.contains(t.id) ? 1 : 0));
        }
        return ok(rows(rows));
    }

    /** Marks a to-do item as read (itemCheck 1). */
    private Object readTask(StubServer.Call c) {
        String id = c.text("id");
        if (id.isEmpty()) {
            return fail(BAD_INPUT, "缺少待办事项编号");
        }
        store.readTasks.add(id);
        return ok();
    }

    // ---------------------------------------------------------------- staff, version

    /**
     * PersonForWLResponseDao: data.data = operation staff to dispatch to; "no" is how many work
     * orders each has in hand (dispatched, begun, waiting for or refused parts), which the picker
     * shows as free (0) or busy.
     */
    private Object personnel(StubServer.Call c) {
        Store.User u = store.byToken(c.get("access_token"));
        if (u == null) {
            return fail(REFUSED, TOKEN_TEXT, obj());
        }
        List<Store.User> staff = new ArrayList<>();
        for (Store.User s : store.data.users) {
            if (Store.isStaff(s)) {
                staff.add(s);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Store.User s : page(staff, c.integer("pageNo", 1), c.integer("pageSize", 20))) {
            int inHand = 0;
            for (Store.WorkOrder w : store.data.workOrders) {
                boolean open = w.status == 4 || w.status == 5 || w.status == 6 || w.status == 10 || w.status == 2;
                if (open && s.id.equals(w.staffId)) {
                    inHand++;
                }
            }
            Map<String, Object> vo = userVO(s, false);
            vo.put("no", String.valueOf(inHand));
            rows.add(vo);
        }
        return ok(rows(rows));
    }

    /** VersionInfoResponseDao (declares no fields): the latest version for an app id. */
    private Object version(StubServer.Call c) {
        String id = c.text("id");
        Store.Version latest = null;
        for (Store.Version v : store.data.versions) {
            if (v.id.equalsIgnoreCase(id) && (latest == null || v.versionCode > latest.versionCode)) {
                latest = v;
            }
        }
        if (latest == null) {
            return fail(NOT_FOUND, "没有该应用的版本信息");
        }
        return ok(obj("id", latest.id, "versionName", latest.versionName, "versionCode", latest.versionCode,
                "url", absolute(c, latest.url), "desc", latest.desc, "time", latest.time));
    }
}
