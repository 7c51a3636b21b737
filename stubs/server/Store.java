// Stand-in for the app's backend: its store. What the app never creates (users, companies and stores,
// dictionaries) comes from the data file that the system property server.data names, else from the
// data.json beside this class; what the app sends (new users, passwords, sign-ins, SMS codes) is kept
// in memory for as long as the server runs.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import static java.nio.charset.StandardCharsets.UTF_8;

class Store {

    static final String DATA_PROPERTY = "server.data";

    /**
     * Companies (parentId 0) and their stores (parentId the company's deptId).
     */
    List<Dept> depts;
    List<User> users;
    /**
     * The role a newly registered user gets.
     */
    Role newUserRole;
    /**
     * [{dictType, dictItems [{dictLabel, dictValue}]}], answered as they are.
     */
    JsonArray dicts;
    /**
     * Each dept's status ("0" open) and ycCompany, by deptId.
     */
    List<DeptInfo> deptInfos;
    /**
     * The messages sent to users, each through its channel (sendType "app": in the app).
     */
    List<Message> messages;
    /**
     * The people the real-name verification service knows: a name and its ID card number.
     */
    List<Identity> identities;
    /**
     * The files (uploaded, and those of the data) by the path they are served at.
     */
    final transient Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * The region tree: provinces, their cities, areas and streets.
     */
    List<Region> regions;
    List<Building> buildings;
    /**
     * The news of all buildings.
     */
    List<Dynamic> dynamics;
    /**
     * Files of the data (videos ...), base64 by name, served as they are at /files/{name}.
     */
    Map<String, String> dataFiles;
    /**
     * The companies that take reports, each with its notice and whether its reports wait for its
     * audit; and the ones each building may be reported to.
     */
    List<Reports.Target> reportTargets;
    List<Reports.Relation> reportRelations;
    /**
     * What brokers enter, each kept with its broker and store: customers with their demands,
     * reports, viewings and deals (these three with a status), follow-ups.
     */
    final transient List<Reports.Customer> customers = new ArrayList<>();
    final transient List<Reports.Report> reports = new ArrayList<>();
    final transient List<Works.Inspect> inspects = new ArrayList<>();
    final transient List<Works.Deal> deals = new ArrayList<>();
    final transient List<Works.Follow> follows = new ArrayList<>();
    /**
     * The proof uploaded with an audit decision, by the id of the item decided.
     */
    final transient Map<Long, String> auditUrls = new ConcurrentHashMap<>();
    /**
     * The last id given to anything brokers enter.
     */
    private transient long lastId;

    private final transient Map<String, User> tokens = new HashMap<>();
    /**
     * The last SMS code sent to each phone; read by tests from other threads.
     */
    private final transient Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /**
     * "purpose:phone" of the phones whose code was checked and not yet used.
     */
    private final transient Set<String> verified = new HashSet<>();
    /**
     * The ids of the buildings each user (by userId) has collected, in the order collected.
     */
    private final transient Map<Long, Set<Long>> collections = new HashMap<>();

    static Store load() throws IOException {
        String path = System.getProperty(DATA_PROPERTY);
        try (Reader reader = path != null ? Files.newBufferedReader(Path.of(path))
                : new InputStreamReader(Store.class.getResourceAsStream("data.json"), UTF_8)) {
            Store store = new Gson().fromJson(reader, Store.class);
            store.dataFiles.forEach((name, base64) -> store.files.put("/files/" + name, Base64.getDecoder().decode(base64)));
            return store;
        }
    }

    User user(long userId) {
        return users.stream().filter(user -> user.userId == userId).findFirst().orElse(null);
    }

    User userByPhone(String phonenumber) {
        return users.stream().filter(user -> user.phonenumber.equals(phonenumber)).findFirst().orElse(null);
    }

    Dept dept(Long deptId) {
        return depts.stream().filter(dept -> Objects.equals(dept.deptId, deptId)).findFirst().orElse(null);
    }

    DeptInfo deptInfo(long deptId) {
        return deptInfos.stream().filter(info -> info.deptId == deptId).findFirst().orElse(null);
    }

    /**
     * A new token that names the user from now on.
     */
    String signIn(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    User userByToken(String token) {
        return tokens.get(token);
    }

    /**
     * Makes a 6-digit code for the phone and "sends" it: prints it on the console.
     */
    void sendSmsCode(String phone) {
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
    }

    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * Checks the code last sent to the phone; a right code is used up and lets the phone take the
     * step the purpose names once.
     */
    void checkSmsCode(String purpose, String phone, String code) {
        if (!smsCodes.remove(phone, code)) {
            throw new ApiError(500, "验证码错误");
        }
        verified.add(purpose + ":" + phone);
    }

    /**
     * Takes the phone's checked code for the purpose; refused when there is none.
     */
    void useVerified(String purpose, String phone) {
        if (!verified.remove(purpose + ":" + phone)) {
            throw new ApiError(500, "请先验证手机号");
        }
    }

    synchronized long nextId() {
        return ++lastId;
    }

    Building building(long id) {
        return buildings.stream().filter(building -> building.id == id).findFirst().orElse(null);
    }

    /**
     * The regions from the province down to the one with the id; empty when there is none.
     */
    List<Region> regionPath(long extId) {
        List<Region> path = new ArrayList<>();
        findPath(regions, extId, path);
        return path;
    }

    private static boolean findPath(List<Region> level, long extId, List<Region> path) {
        for (Region region : level == null ? List.<Region>of() : level) {
            path.add(region);
            if (region.extId == extId || findPath(region.children, extId, path)) {
                return true;
            }
            path.remove(path.size() - 1);
        }
        return false;
    }

    /**
     * The ids of the buildings the user has collected (changes to it are kept).
     */
    Set<Long> collections(User user) {
        return collections.computeIfAbsent(user.userId, userId -> new LinkedHashSet<>());
    }

    static class Dept {
        long deptId;
        long parentId;
        String deptName;
    }

    static class DeptInfo {
        long deptId;
        String status;
        YcCompany ycCompany;
    }

    static class YcCompany {
        String name;
        String socialCreditCode;
        String address;
        String licenseTime;
        String legalName;
        String cooperativeCity;
        String licenseUrl;
    }

    static class Role {
        int roleId;
        String roleName;
    }

    static class User {
        long userId;
        String nickName;
        String phonenumber;
        String password;
        String avatar;
        /**
         * "1" real-name certified, "0" not yet.
         */
        String proveStatus;
        /**
         * The company or store the user belongs to; null for none yet.
         */
        Long deptId;
        List<Role> roles;
    }

    static class Message {
        long userId;
        String sendType;
        String title;
        String content;
        /**
         * "yyyy-MM-dd HH:mm:ss", so the text sorts as the time does.
         */
        String createTime;
        /**
         * The customer the message is about.
         */
        String businessId;
    }

    static class Identity {
        String name;
        String idCard;
    }

    static class Region {
        long extId;
        String extName;
        List<Region> children;
    }

    /**
     * A picture (category "2") or video (category "3"); rooms' pictures have no category.
     */
    static class Source {
        String category;
        String url;
    }

    /**
     * A floor plan: its bedroom count, living rooms, area in square metres, orientation (a code of
     * yc_building_room_info_orientation, sent as a decimal number as the backend does) and price in
     * ten thousands of yuan.
     */
    static class Room {
        String title;
        int roomCount;
        int livingRoomCount;
        int area;
        double orientation;
        long price;
        List<Source> sourceList;
    }

    /**
     * A building block of a project: its floor plans are named by their titles.
     */
    static class Floor {
        long id;
        String floorName;
        String openingTime;
        String endTime;
        int cell;
        int height;
        int households;
        String preSaleNo;
        String preSaleUrl;
        List<String> rooms;
    }

    /**
     * A project: regionId names its street; unitPrice in yuan per square metre, totalPrice in ten
     * thousands of yuan; houseType, deliveryType, fitmentType and tagIds (comma separated) are codes
     * of the yc_building_* dictionaries; validityTime and lookValidityTime in days.
     */
    static class Building {
        long id;
        String name;
        String alias;
        long regionId;
        double latitude;
        double longitude;
        long unitPrice;
        long totalPrice;
        int houseType;
        String deliveryType;
        String fitmentType;
        String tagIds;
        String salesOffice;
        String salePhone;
        String buildCooperation;
        int validityTime;
        int lookValidityTime;
        String preSaleNo;
        List<Source> sourceList;
        List<Room> rooms;
        List<Floor> floors;
    }

    /**
     * A news item of a building; content is HTML.
     */
    static class Dynamic {
        long id;
        long buildingId;
        String title;
        String img;
        String content;
        String createTime;
    }
}
