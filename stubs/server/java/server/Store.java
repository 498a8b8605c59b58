// Stand-in for the app's server: the one in-memory data model, seeded from seed.json on the class path.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Every record the server knows, as plain objects with public fields (the seed file uses the same
 * names). Times are epoch milliseconds; in seed.json they are written "yyyy-MM-dd HH:mm[:ss]"
 * (China time). Callers lock the store (synchronized on it) around each request.
 */
public class Store {

    public static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    // ---------------------------------------------------------------- records

    public static class Labels {
        public List<String> regions;          // regionCode 1.. (area_value)
        public List<String> deviceStatus;     // device status 1..4
        public List<String> faultStatus;      // fault status 0..5
        public List<String> faultType;        // fault type 1.. (0 = not classified yet)
        public List<String> createType;       // fault createType 1..
        public List<String> workStatus;       // work order status 1..10
        public List<String> workType;         // work order type 1..
        public List<String> maintainStatus;   // maintenance examineStatus 1..
        public List<String> travelStatus;     // trip status 0..
        public List<String> lifeStage;        // device life record stage 1..
        public List<String> logisticsType;    // logistics type 1..
    }

    public static class Code {
        public int code;
        public String name;
    }

    public static class MeasureDef {
        public String code;
        public String name;
        public String unit;
        public int type;            // 1 voltage, 2 current, 3 power, 4 frequency, 5 temperature, 6 other
        public double base;         // value at rated load
        public double swing;        // relative daily swing
        public boolean load;        // 0 while the device is stopped
        public boolean perRated;    // base is per kW of rated power
        public double lower;
        public double upper;
    }

    public static class Bit {
        public int no;
        public int index;
        public String desc;
        public String dit;
    }

    public static class Subassembly {
        public String code;
        public String name;
        public String unit;
        public int number;
        public String type;
        public String supplierId;
        public String supplierName;
        public int property;
        public String propertyDesc;
    }

    public static class Component {
        public String code;
        public String name;
        public List<Subassembly> subassemblies = new ArrayList<>();
    }

    public static class Control {
        public String functionName;
        public float value;
    }

    public static class Model {
        public String model;
        public String systemModel;
        public String unitModel;
        public String mainboardVersion;
        public String protocol;
        public int cells;                     // power cells per phase
        public List<Component> components = new ArrayList<>();
        public List<Control> controls = new ArrayList<>();
        public List<String> indexes = new ArrayList<>();  // factory test items
    }

    public static class Company {
        public String id;
        public String name;
        public int regionCode;
        public String province;
        public String areaName;
        public String address;
        public String longitude;
        public String latitude;
        public String phone;
        public String contactName;
        public String industry;
        public String areaManagerId;
    }

    public static class User {
        public String id;
        public String no;
        public String account;
        public String password;
        public String name;
        public String phone;
        public String photo;
        public String roleType;
        public String sex;
        public String email;
        public String companyId;     // customers: their company
        public String homeName;      // staff: where trips start
        public String homeLongitude;
        public String homeLatitude;
        public Double longitude;     // last reported position
        public Double latitude;
        public long locationTime;
    }

    public static class Contract {
        public String contractId;
        public String contractName;
        public String companyId;
        public String attention;
        public String item;
        public long createTime;
        public long deliveryDate;
    }

    public static class Device {
        public String deviceId;
        public String deviceDesc;
        public String model;
        public int status;
        public int ratedPower;
        public String companyId;
        public String contractId;
        public String serialNumber;
        public String factoryLocation;
        public String factoryPhone;
        public String factoryContact;
        public String ip;
        public String dtuPort;
        public String cardSource;
        public String cardNumber;
        public String operator;
        public String environment;
        public String correspondingLoad;
        public String installer;
        public String tester;
        public String reportFile;    // path under the server, e.g. report/FV-HZ-0001.docx
        public long factoryTime;
        public long testTime;
        public long transportTime;
        public long deliveryTime;
        public long installTime;
        public long startRunningTime;
        public long runHours;
        public int qualityTraceCount;
        public List<String> factoryErrors = new ArrayList<>();
        public Map<String, Float> controls = new LinkedHashMap<>();
    }

    public static class LifeRecord {
        public String deviceId;
        public int stage;
        public long time;
        public String content;
        public String operationRecord;
        public String photo;
    }

    public static class Alarm {
        public int alarmId;
        public String deviceId;
        public int bit;
        public String desc;
        public long time;
    }

    public static class Fault {
        public String faultId;
        public String deviceId;
        public String reporterId;
        public String reportError;
        public long time;
        public int faultType;
        public int createType;
        public int status;
        public int bit;
        public String analysisDesc;
        public String analysisExecutorId;
        public long analysisTime;
        public boolean failure;
        public String failureDesc;
        public String failureExecutorId;
        public long failureTime;
        public String reportId;
        public long reportTime;
        public String reportFaultDesc;
        public String faultAnalysis;
        public String faultResult;
        public String faultMeasures;
        public long receiveTime;
        public long endTime;
    }

    public static class Maintain {
        public String id;
        public String companyId;
        public int maintainType;
        public int examineStatus;
        public String theme;
        public String reviseDesc;
        public String creatorId;
        public long createTime;
        public long startTime;
        public long endTime;
        public List<String> deviceIds = new ArrayList<>();
    }

    public static class WorkOrder {
        public String workId;
        public int workType;
        public int workType2;
        public String faultId;
        public String maintainId;
        public String companyId;
        public List<String> deviceIds = new ArrayList<>();
        public String workDesc;
        public int status;
        public String creatorId;
        public String areaManagerId;
        public String staffId;
        public String supportUser;
        public long time;
        public long finishTime;
        public long departureTime;
        public long planArrivalTime;
        public long beginTime;
        public String executionDesc;
        public String photoUrl;
        public String refundOrder;
        public String examineNotes;
        public String checkUserId;
        public String confirmationDesc;
        public int evaluation;
        public String evaluate;
        public String score;
        public List<String> scores = new ArrayList<>();
        public List<String> evaluationContents = new ArrayList<>();
        public boolean over;
        public long updateTime;
    }

    public static class SparePart {
        public String spareId;
        public String spareName;
        public String spareType;
        public String subassemblyCode;
        public String batch;
        public String supplierId;
        public long produceTime;
        public int physicalNumber;
        public String status;
        public String deviceModel;
        public String deviceId;
    }

    public static class Replace {
        public String replaceId;
        public String workId;
        public String deviceId;
        public String componentId;
        public String componentName;
        public String subassemblyId;
        public String oldSpareId;
        public String newSpareId;
        public String reason;
        public String operationUserId;
        public long replaceTime;
        public int use;              // 0 applied, 1 approved, 2 rejected, 3 replaced
    }

    public static class Logistics {
        public String workId;
        public int type;
        public long time;
        public String text;
    }

    public static class Travel {
        public String travelId;
        public String workId;
        public String userId;
        public String departure;
        public String departureLongitude;
        public String departureLatitude;
        public long departureTime;
        public long planArrivalTime;
        public long arrivalTime;
        public int travelStatus;
    }

    public static class Version {
        public String id;
        public String versionName;
        public int versionCode;
        public String url;
        public String desc;
        public long time;
    }

    public static class Seed {
        public Labels labels;
        public List<Code> maintainTypes = new ArrayList<>();
        public List<String> measureTypes = new ArrayList<>();
        public List<MeasureDef> measures = new ArrayList<>();
        public List<Bit> faultBits = new ArrayList<>();
        public List<Bit> alarmBits = new ArrayList<>();
        public List<Model> models = new ArrayList<>();
        public List<Company> companies = new ArrayList<>();
        public List<User> users = new ArrayList<>();
        public List<Contract> contracts = new ArrayList<>();
        public List<Device> devices = new ArrayList<>();
        public List<LifeRecord> lifeRecords = new ArrayList<>();
        public List<Alarm> alarms = new ArrayList<>();
        public List<Fault> faults = new ArrayList<>();
        public List<Maintain> maintains = new ArrayList<>();
        public List<WorkOrder> workOrders = new ArrayList<>();
        public List<SparePart> spareParts = new ArrayList<>();
        public List<Replace> replaces = new ArrayList<>();
        public List<Logistics> logistics = new ArrayList<>();
        public List<Travel> travels = new ArrayList<>();
        public List<Version> versions = new ArrayList<>();
    }

    // ---------------------------------------------------------------- state

    public final Seed data;
    public final Map<String, String> tokens = new HashMap<>();          // token -> user id
    public final Map<String, String[]> smsCodes = new HashMap<>();      // phone -> {code, expiry}
    public final Set<String> readTasks = new HashSet<>();
    public final Map<String, byte[]> files = new HashMap<>();           // "app/x.jpg" -> bytes
    public final long startedAt = now();
    private final Random random = new Random();
    private final Map<String, Integer> sequences = new HashMap<>();

    public Store(Seed seed) {
        this.data = seed;
        for (Device d : data.devices) {
            if (d.reportFile != null) {
                files.put(d.reportFile, report(d));
            }
        }
        for (Device d : data.devices) {
            Model m = model(d.model);
            if (m != null) {
                for (Control c : m.controls) {
                    if (!d.controls.containsKey(c.functionName)) {
                        d.controls.put(c.functionName, c.value);
                    }
                }
            }
        }
    }

    /** A one-paragraph Word document (docx) standing for a device's factory test report. */
    static byte[] report(Device d) {
        String text = "出厂试验报告 - 设备 " + d.deviceId + "（" + d.model + "），出厂编号 " + d.serialNumber
                + "，试验日期 " + format(d.testTime, "yyyy-MM-dd") + "，结论：" + (d.factoryErrors.isEmpty() ? "合格" : "合格（有备注）");
        String[][] parts = {
                {"[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Override PartName=\"/word/document.xml\" "
                        + "ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>"},
                {"_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Target=\"word/document.xml\" "
                        + "Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\"/></Relationships>"},
                {"word/document.xml", "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">"
                        + "<w:body><w:p><w:r><w:t>" + text + "</w:t></w:r></w:p></w:body></w:document>"}};
        ByteArrayOutputStream docx = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(docx)) {
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + part[1]).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return docx.toByteArray();
    }

    /** Reads server/seed.json from the class path. */
    public static Store fromSeed() {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("server/seed.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(long.class, TIME)
                    .registerTypeAdapter(Long.class, TIME)
                    .create();
            return new Store(gson.fromJson(reader, Seed.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    /** Reads a long either as a number or as a "yyyy-MM-dd HH:mm[:ss]" China-time string. */
    private static final TypeAdapter<Long> TIME = new TypeAdapter<Long>() {
        @Override
        public void write(JsonWriter out, Long value) throws IOException {
            out.value(value);
        }

        @Override
        public Long read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0L;
            }
            if (in.peek() == JsonToken.NUMBER) {
                return in.nextLong();
            }
            return parseTime(in.nextString());
        }
    };

    public static long parseTime(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0L;
        }
        String t = text.trim().replace('.', '-').replace('/', '-');
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
            f.setTimeZone(ZONE);
            f.setLenient(false);
            try {
                Date d = f.parse(t);
                return d.getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        try {
            return Long.parseLong(t);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static String format(long time, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(ZONE);
        return f.format(new Date(time));
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- ids and tokens

    public String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /** The user a token was issued to, or null for a missing or unknown token. */
    public User byToken(String token) {
        if (token == null) {
            return null;
        }
        String id = tokens.get(token);
        return id == null ? null : user(id);
    }

    /** A new id of the form prefix + yyyyMMdd + a number not used yet. */
    public String newId(String prefix, int digits) {
        String day = format(now(), "yyyyMMdd");
        while (true) {
            Integer last = sequences.get(prefix);
            int next = last == null ? 1 : last + 1;
            sequences.put(prefix, next);
            String id = prefix + day + String.format(Locale.ROOT, "%0" + digits + "d", next);
            if (!idTaken(id)) {
                return id;
            }
        }
    }

    private boolean idTaken(String id) {
        return fault(id) != null || work(id) != null || maintain(id) != null || travel(id) != null
                || sparePart(id) != null || replace(id) != null;
    }

    public int newAlarmId() {
        int max = 0;
        for (Alarm a : data.alarms) {
            max = Math.max(max, a.alarmId);
        }
        return max + 1;
    }

    public String newSmsCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(now() + 5 * 60 * 1000L)});
        return code;
    }

    /** True once for a code sent to this phone in the last five minutes. */
    public boolean useSmsCode(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || code == null || !sent[0].equals(code.trim())) {
            return false;
        }
        smsCodes.remove(phone);
        return Long.parseLong(sent[1]) >= now();
    }

    // ---------------------------------------------------------------- look-ups

    public User user(String id) {
        for (User u : data.users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public User userByLogin(String login) {
        if (login == null) {
            return null;
        }
        String l = login.trim();
        for (User u : data.users) {
            if (l.equalsIgnoreCase(u.account) || l.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (User u : data.users) {
            if (phone.trim().equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public Company company(String id) {
        for (Company c : data.companies) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public Contract contract(String id) {
        for (Contract c : data.contracts) {
            if (c.contractId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public Device device(String id) {
        if (id == null) {
            return null;
        }
        for (Device d : data.devices) {
            if (d.deviceId.equals(id.trim())) {
                return d;
            }
        }
        return null;
    }

    public Model model(String name) {
        for (Model m : data.models) {
            if (m.model.equals(name)) {
                return m;
            }
        }
        return null;
    }

    public Fault fault(String id) {
        if (id == null) {
            return null;
        }
        for (Fault f : data.faults) {
            if (f.faultId.equals(id.trim())) {
                return f;
            }
        }
        return null;
    }

    public WorkOrder work(String id) {
        if (id == null) {
            return null;
        }
        for (WorkOrder w : data.workOrders) {
            if (w.workId.equals(id.trim())) {
                return w;
            }
        }
        return null;
    }

    public Maintain maintain(String id) {
        if (id == null) {
            return null;
        }
        for (Maintain m : data.maintains) {
            if (m.id.equals(id.trim())) {
                return m;
            }
        }
        return null;
    }

    public Travel travel(String id) {
        for (Travel t : data.travels) {
            if (t.travelId.equals(id)) {
                return t;
            }
        }
        return null;
    }

    public Travel travelOfWork(String workId) {
        Travel found = null;
        for (Travel t : data.travels) {
            if (t.workId.equals(workId) && (found == null || t.departureTime > found.departureTime)) {
                found = t;
            }
        }
        return found;
    }

    public SparePart sparePart(String id) {
        if (id == null) {
            return null;
        }
        for (SparePart s : data.spareParts) {
            if (s.spareId.equals(id)) {
                return s;
            }
        }
        return null;
    }

    public Replace replace(String id) {
        for (Replace r : data.replaces) {
            if (r.replaceId.equals(id)) {
                return r;
            }
        }
        return null;
    }

    public MeasureDef measure(String code) {
        for (MeasureDef m : data.measures) {
            if (m.code.equals(code)) {
                return m;
            }
        }
        return null;
    }

    public String label(List<String> names, int oneBased) {
        if (names == null || oneBased < 1 || oneBased > names.size()) {
            return null;
        }
        return names.get(oneBased - 1);
    }

    public String maintainTypeName(int type) {
        StringBuilder sb = new StringBuilder();
        for (Code c : data.maintainTypes) {
            if (c.code == type || (type & c.code) != 0) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(c.name);
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    // ---------------------------------------------------------------- who sees what

    public static boolean isCustomer(User u) {
        String r = u.roleType == null ? "" : u.roleType;
        return r.startsWith("Role.Corporation.") || r.startsWith("Role.Device.");
    }

    public static boolean isStaff(User u) {
        return "Role.Operation.Staff".equals(u.roleType);
    }

    public List<Device> devicesOf(User u) {
        List<Device> list = new ArrayList<>();
        for (Device d : data.devices) {
            if (!isCustomer(u) || d.companyId.equals(u.companyId)) {
                list.add(d);
            }
        }
        return list;
    }

    public boolean sees(User u, String companyId) {
        return !isCustomer(u) || (companyId != null && companyId.equals(u.companyId));
    }

    public List<Fault> faultsOf(Device d) {
        List<Fault> list = new ArrayList<>();
        for (Fault f : data.faults) {
            if (f.deviceId.equals(d.deviceId)) {
                list.add(f);
            }
        }
        sortByTime(list);
        return list;
    }

    public List<WorkOrder> worksOfFault(String faultId) {
        List<WorkOrder> list = new ArrayList<>();
        for (WorkOrder w : data.workOrders) {
            if (faultId.equals(w.faultId)) {
                list.add(w);
            }
        }
        return list;
    }

    public List<WorkOrder> worksOfMaintain(String maintainId) {
        List<WorkOrder> list = new ArrayList<>();
        for (WorkOrder w : data.workOrders) {
            if (maintainId.equals(w.maintainId)) {
                list.add(w);
            }
        }
        return list;
    }

    public List<Replace> replacesOf(String workId) {
        List<Replace> list = new ArrayList<>();
        for (Replace r : data.replaces) {
            if (workId.equals(r.workId)) {
                list.add(r);
            }
        }
        return list;
    }

    public List<Logistics> logisticsOf(String workId) {
        List<Logistics> list = new ArrayList<>();
        for (Logistics l : data.logistics) {
            if (workId.equals(l.workId)) {
                list.add(l);
            }
        }
        Collections.sort(list, new Comparator<Logistics>() {
            @Override
            public int compare(Logistics a, Logistics b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    public List<LifeRecord> lifeOf(String deviceId) {
        List<LifeRecord> list = new ArrayList<>();
        for (LifeRecord r : data.lifeRecords) {
            if (r.deviceId.equals(deviceId)) {
                list.add(r);
            }
        }
        Collections.sort(list, new Comparator<LifeRecord>() {
            @Override
            public int compare(LifeRecord a, LifeRecord b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    public List<Alarm> alarmsOf(String deviceId) {
        List<Alarm> list = new ArrayList<>();
        for (Alarm a : data.alarms) {
            if (deviceId == null || a.deviceId.equals(deviceId)) {
                list.add(a);
            }
        }
        Collections.sort(list, new Comparator<Alarm>() {
            @Override
            public int compare(Alarm a, Alarm b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    public List<Maintain> maintainsOf(String deviceId) {
        List<Maintain> list = new ArrayList<>();
        for (Maintain m : data.maintains) {
            if (m.deviceIds.contains(deviceId)) {
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<Maintain>() {
            @Override
            public int compare(Maintain a, Maintain b) {
                return Long.compare(b.createTime, a.createTime);
            }
        });
        return list;
    }

    public static void sortByTime(List<Fault> faults) {
        Collections.sort(faults, new Comparator<Fault>() {
            @Override
            public int compare(Fault a, Fault b) {
                return Long.compare(b.time, a.time);
            }
        });
    }

    // ---------------------------------------------------------------- device behaviour

    /** A device runs unless it is stopped (2) or in a fault stop (4). */
    public static boolean running(Device d) {
        return d.status == 1 || d.status == 3;
    }

    /**
     * The value a device's measure has at a time: a daily load curve around the measure's base,
     * with a small steady wobble per minute; load-bound measures read 0 while the device is
     * stopped. The same device, measure and minute always give the same value.
     */
    public double value(Device d, MeasureDef m, long time) {
        if (m.load && !running(d)) {
            return 0;
        }
        double base = m.perRated ? m.base * d.ratedPower : m.base;
        double hour = ((time + ZONE.getOffset(time)) % 86400000L) / 3600000.0;
        double daily = Math.sin((hour - 9) / 24.0 * 2 * Math.PI);
        long minute = time / 60000L;
        long h = (d.deviceId.hashCode() * 31L + m.code.hashCode()) * 1000003L + minute;
        h ^= (h >>> 17);
        h *= 0x9E3779B97F4A7C15L;
        h ^= (h >>> 29);
        double noise = ((h & 0xFFFF) / 65535.0 - 0.5) * 0.02;
        double factor = m.load ? (1 + m.swing * daily + noise) : (1 + m.swing * daily * 0.3 + noise * 0.5);
        if (d.status == 3 && m.load && (m.type == 2 || m.type == 3)) {
            factor *= 0.8;
        }
        return base * factor;
    }

    public double value(Device d, String code, long time) {
        MeasureDef m = measure(code);
        return m == null ? 0 : value(d, m, time);
    }

    public static String number(double v) {
        if (Math.abs(v) >= 100) {
            return String.format(Locale.ROOT, "%.1f", v);
        }
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** "FV-HZ-0001.Pi" -> device FV-HZ-0001, code Pi. */
    public static String[] splitMeasureId(String measureId) {
        int dot = measureId.lastIndexOf('.');
        if (dot < 0) {
            return new String[]{null, measureId};
        }
        return new String[]{measureId.substring(0, dot), measureId.substring(dot + 1)};
    }
}
