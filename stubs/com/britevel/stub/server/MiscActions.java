// Stand-in for the API server's download host (offline H5 pack, APK release, hot patches), its operation-log collector
// and the wallet module's *.htm service (account status, real-name photos, face recognition, ID card and contacts).
package com.britevel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Seed key {@code misc}. The plain pages of {@code misc.pages} ({path: {title, text}}), named by the config's
 * store-relative serverid_* keys (about, agreements, help, level, privilege, customer service, pay password), are
 * served under {@code /store/}. At start the offline pack zip is built from {@code misc.offlinePack.files}, served
 * under {@code /files/h5/} and announced in {@code config.offlinerespack} with its MD5. The APK of {@code misc.release} and
 * the patches of {@code misc.patches} are built and served under {@code /files/apk/} and {@code /files/patch/}, but
 * only announced in the config ({@code latestVersion}, {@code hotpatch}) by {@link #announceRelease} and
 * {@link #announcePatches}, so that an ordinary start shows no update. The operation log rows that the app uploads
 * are kept in {@code misc.operationLogs}. The wallet actions answer the flat {@code {"status","errorCode","errorMsg"}}
 * body and keep what is sent in {@code misc.wallet.accounts[sid]}.
 */
public final class MiscActions {

    /** Wallet status codes (com.renlavik.base.result.ApiResult). */
    static final String OK = "0";
    static final String FAIL = "1";
    static final String SESSION_TIMEOUT = "9";
    /** hrtFaceRecognition.htm: the liveness data is missing or unusable, start again. */
    static final String FACE_RETRY = "4";

    private final ServerState state;
    private final JSONObject misc;

    MiscActions(ServerState state) {
        this.state = state;
        JSONObject seeded = state.seed.getJSONObject("misc");
        this.misc = seeded != null ? seeded : new JSONObject();
        if (!misc.containsKey("operationLogs")) {
            misc.put("operationLogs", new JSONArray());
        }
    }

    void register(ApiServer server) {
        publishFiles(server);
        server.on(this::logCollect, "crt.data.public.app", "crt.data.public.sit01");
        server.on(this::accountStatus, "hrtQueryAccStatus.htm");
        server.on(this::realNameAuth, "hrtUploadRealNameAuth.htm");
        server.on(this::faceRecognition, "hrtFaceRecognition.htm");
        server.on(this::idCardUpload, "idCardUpload.htm");
        server.on(this::contactUpload, "contactInfoUpload.htm");
        server.on(this::livingInfoUpload, "livingInfoUpload.htm");
    }

    // ------------------------------------------------------------------ downloads

    private void publishFiles(ApiServer server) {
        JSONObject pack = misc.getJSONObject("offlinePack");
        if (pack != null) {
            Map<String, Object> files = pack.getJSONObject("files");
            byte[] zip = zip(files);
            String path = "/files/h5/" + pack.getString("zipName");
            server.serveFile(path, zip);
            JSONObject announced = new JSONObject(true);
            announced.put("id", pack.getString("id"));
            announced.put("ver", pack.getString("ver"));
            announced.put("cart", pack.getString("cart"));
            announced.put("zipName", pack.getString("zipName"));
            announced.put("downUrl", state.base + path);
            announced.put("md5", md5(zip));
            announced.put("minNo", pack.getIntValue("minNo"));
            announced.put("maxNo", pack.getIntValue("maxNo"));
            announced.put("force", false);
            JSONArray list = new JSONArray();
            list.add(announced);
            state.startConfig().put("offlinerespack", list);
        }
        JSONObject release = misc.getJSONObject("release");
        if (release != null) {
            JSONObject manifest = new JSONObject(true);
            manifest.put("versionCode", release.getIntValue("no"));
            manifest.put("versionName", release.getString("ver"));
            byte[] apk = zip(singleFile("release.json", manifest.toJSONString()));
            String path = "/files/apk/" + release.getString("fileName");
            server.serveFile(path, apk);
            JSONObject android = new JSONObject(true);
            android.put("no", release.getIntValue("no"));
            android.put("ver", release.getString("ver"));
            android.put("downUrl", state.base + path);
            android.put("features", release.getString("features"));
            android.put("force", release.getJSONObject("force"));
            misc.put("releaseConfig", android);
        }
        JSONArray patches = misc.getJSONArray("patches");
        if (patches != null) {
            JSONArray announced = new JSONArray();
            for (int i = 0; i < patches.size(); i++) {
                JSONObject patch = patches.getJSONObject(i);
                StringBuilder mf = new StringBuilder();
                mf.append("Patch-Name: ").append(patch.getString("fileName")).append('\n');
                mf.append("Patch-Version: ").append(patch.getString("ver")).append('\n');
                mf.append("Patch-Classes: ").append(String.join(",", patch.getJSONArray("classes").toJavaList(String.class))).append('\n');
                byte[] bytes = zip(singleFile("META-INF/PATCH.MF", mf.toString()));
                String path = "/files/patch/" + patch.getString("fileName");
                server.serveFile(path, bytes);
                JSONObject item = new JSONObject(true);
                item.put("downUrl", state.base + path);
                item.put("md5", md5(bytes));
                item.put("minNo", patch.getIntValue("minNo"));
                item.put("maxNo", patch.getIntValue("maxNo"));
                item.put("ver", patch.getString("ver"));
                item.put("force", patch.getBooleanValue("force"));
                announced.add(item);
            }
            misc.put("patchConfig", announced);
        }
        JSONObject pages = misc.getJSONObject("pages");
        if (pages != null) {
            for (String path : pages.keySet()) {
                JSONObject page = pages.getJSONObject(path);
                String title = page.getString("title");
                server.serveFile("/store/" + path, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>" + page.getString("text")
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            }
        }
        // the wallet index page (the wallet tab loads it in its WebView)
        server.serveFile("/wallet/walletIndex.htm", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>钱包</title>"
                + "<script src=\"wappublic.js\"></script></head><body><h1>钱包</h1>"
                + "<a href=\"javascript:HRLIB.exec('realNameAuth','{\\\"sid\\\":\\\"S1001\\\"}','onAuth')\">实名认证</a>"
                + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Puts the release of misc.release into the config's latestVersion.android (the next start offers the update). */
    public static void announceRelease(ServerState state) {
        synchronized (state) {
            JSONObject latest = new JSONObject(true);
            latest.put("android", state.seed.getJSONObject("misc").getJSONObject("releaseConfig"));
            state.startConfig().put("latestVersion", latest);
        }
    }

    /** Puts the patches of misc.patches into the config's hotpatch.android (a JSON array text, as GetInitResponse reads it). */
    public static void announcePatches(ServerState state) {
        synchronized (state) {
            JSONObject hotpatch = new JSONObject(true);
            hotpatch.put("android", state.seed.getJSONObject("misc").getJSONArray("patchConfig").toJSONString());
            state.startConfig().put("hotpatch", hotpatch);
        }
    }

    /** The operation-log rows the app has uploaded, oldest first. */
    public static JSONArray operationLogs(ServerState state) {
        synchronized (state) {
            return state.seed.getJSONObject("misc").getJSONArray("operationLogs");
        }
    }

    /** The wallet account of the sid, or null. */
    public static JSONObject walletAccount(ServerState state, String sid) {
        synchronized (state) {
            return state.seed.getJSONObject("misc").getJSONObject("wallet").getJSONObject("accounts").getJSONObject(sid);
        }
    }

    // ------------------------------------------------------------------ operation log

    /** DeviceInfoRequest: deviceInfo plus the stored click rows (eventsInfo); the rows are kept. */
    Reply logCollect(Call call) {
        JSONArray rows = misc.getJSONArray("operationLogs");
        Object events = call.params.get("eventsInfo");
        JSONArray list = events instanceof JSONArray ? (JSONArray) events
                : events instanceof String ? JSON.parseArray((String) events) : new JSONArray();
        JSONObject device = call.params.getJSONObject("deviceInfo");
        for (int i = 0; i < list.size(); i++) {
            JSONObject row = new JSONObject(true);
            row.putAll(list.getJSONObject(i));
            row.put("deviceId", device == null ? null : device.getString("id"));
            rows.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("received", list.size());
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ wallet

    private JSONObject wallet() {
        return misc.getJSONObject("wallet");
    }

    /** The account of the call's sid; a missing or unknown sid ends the wallet session (status 9). */
    private JSONObject account(Call call) {
        String sid = call.param("sid");
        JSONObject accounts = wallet().getJSONObject("accounts");
        return sid == null ? null : accounts.getJSONObject(sid.trim());
    }

    private static Reply walletReply(String status, String errorMsg, JSONObject extra) {
        JSONObject body = new JSONObject(true);
        body.put("status", status);
        body.put("errorCode", OK.equals(status) ? "" : "E" + status);
        body.put("errorMsg", errorMsg == null ? "" : errorMsg);
        if (extra != null) {
            body.putAll(extra);
        }
        return Reply.raw(body);
    }

    private static Reply sessionTimeout() {
        return walletReply(SESSION_TIMEOUT, "会话已超时，请重新进入钱包", null);
    }

    /** A file part that arrived with content. */
    private static boolean hasFile(Call call, String name) {
        Object part = call.params.get(name);
        return part instanceof JSONObject && ((JSONObject) part).getIntValue("size") > 0;
    }

    /** hrtQueryAccStatus.htm: the account flags and whether liveness is switched on (isStart Y/N). */
    Reply accountStatus(Call call) {
        JSONObject account = account(call);
        if (account == null) {
            return sessionTimeout();
        }
        JSONObject flags = new JSONObject(true);
        flags.put("bindFlag", account.getString("bindFlag"));
        flags.put("batchCstFlag", account.getString("batchCstFlag"));
        flags.put("photoCount", account.getString("photoCount"));
        flags.put("realNameStatus", account.getString("realNameStatus"));
        flags.put("isStart", wallet().getString("isStart"));
        flags.put("liveIdentifyCount", wallet().getString("liveIdentifyCount"));
        return walletReply(OK, null, flags);
    }

    /** hrtUploadRealNameAuth.htm: the ID card front (upSide), back (downSide) and the selfie (selfImg). */
    Reply realNameAuth(Call call) {
        JSONObject account = account(call);
        if (account == null) {
            return sessionTimeout();
        }
        if (!hasFile(call, "upSide") || !hasFile(call, "downSide") || !hasFile(call, "selfImg")) {
            return walletReply(FAIL, "请上传身份证正反面和本人照片", null);
        }
        keepPhotos(account, call);
        account.put("realNameStatus", "1");
        account.put("mobileTypeDesc", call.param("mobileTypeDesc"));
        return walletReply(OK, null, null);
    }

    /** hrtFaceRecognition.htm: the same photos plus the liveness data (htjc_data). */
    Reply faceRecognition(Call call) {
        JSONObject account = account(call);
        if (account == null) {
            return sessionTimeout();
        }
        if (!hasFile(call, "upSide") || !hasFile(call, "downSide") || !hasFile(call, "selfImg")) {
            return walletReply(FAIL, "请上传身份证正反面和本人照片", null);
        }
        String liveData = call.param("htjc_data");
        if (liveData == null || liveData.trim().isEmpty() || "null".equals(liveData.trim())) {
            return walletReply(FACE_RETRY, "活体检测数据无效，请重新认证", null);
        }
        keepPhotos(account, call);
        account.put("liveData", liveData);
        account.put("realNameStatus", "2");
        return walletReply(OK, null, null);
    }

    private static void keepPhotos(JSONObject account, Call call) {
        JSONObject photos = new JSONObject(true);
        for (String name : new String[]{"upSide", "downSide", "selfImg"}) {
            photos.put(name, call.params.getJSONObject(name).getString("fileName"));
        }
        account.put("photos", photos);
        account.put("photoCount", "3");
    }

    /** idCardUpload.htm (ID card scan): the card's name and number are kept on the account. */
    Reply idCardUpload(Call call) {
        JSONObject account = account(call);
        if (account == null) {
            return sessionTimeout();
        }
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) {
            return walletReply(FAIL, "请填写姓名", null);
        }
        account.put("idCardName", name.trim());
        account.put("idCardNo", call.param("ctfNo"));
        return walletReply(OK, null, null);
    }

    /** contactInfoUpload.htm: the picked contact is kept on the account. */
    Reply contactUpload(Call call) {
        JSONObject account = account(call);
        if (account == null) {
            return sessionTimeout();
        }
        JSONObject contact = new JSONObject(true);
        contact.putAll(call.params);
        account.put("contact", contact);
        return walletReply(OK, null, null);
    }

    /** livingInfoUpload.htm: the living address is kept on the account. */
    Reply livingInfoUpload(Call call) {
        JSONObject account = account(call);
        if (account == null) {
            return sessionTimeout();
        }
        JSONObject living = new JSONObject(true);
        living.putAll(call.params);
        account.put("living", living);
        return walletReply(OK, null, null);
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> singleFile(String name, String text) {
        JSONObject files = new JSONObject(true);
        files.put(name, text);
        return files;
    }

    /** A zip of the texts, with fixed entry times so that the same data gives the same MD5. */
    static byte[] zip(Map<String, Object> files) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream out = new ZipOutputStream(bytes);
            for (Map.Entry<String, Object> e : files.entrySet()) {
                ZipEntry entry = new ZipEntry(e.getKey());
                entry.setTime(0L);
                out.putNextEntry(entry);
                out.write(String.valueOf(e.getValue()).getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
