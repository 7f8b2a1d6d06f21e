// Stand-in for the API server's data store: the in-memory state of ApiServer, seeded from seed.json.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory state of the API server: the seed (config, members, products, shops, categories, cities), the login
 * tokens and the SMS codes issued. Callers hold the lock of this object (ApiServer runs each action under it).
 */
public final class ServerState {

    /** Seed on the class path, or under stubs/ of the working directory (the project root under Maven). */
    static final String SEED_RESOURCE = "com/britevel/stub/server/seed.json";
    static final String SEED_FILE = "stubs/" + SEED_RESOURCE;

    /** Base URL of the server, http://127.0.0.1:PORT. */
    public final String base;
    public final JSONObject seed;
    public final JSONArray members;
    public final JSONArray products;
    public final JSONArray shops;
    public final JSONArray categories;
    public final JSONArray cities;

    private final long tokenTtlMillis;
    private final long smsTtlMillis;
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    private final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    private String lastSmsCode;
    private final SecureRandom random = new SecureRandom();

    private static final class Session {
        final String memberId;
        final long expiresAt;

        Session(String memberId, long expiresAt) {
            this.memberId = memberId;
            this.expiresAt = expiresAt;
        }
    }

    private static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    public ServerState(String seedText, String base) {
        this.base = base;
        // every {base} of the seed points back at this server
        this.seed = JSON.parseObject(seedText.replace("{base}", base), Feature.OrderedField);
        members = array("members");
        products = array("products");
        shops = array("shops");
        categories = array("categories");
        cities = array("cities");
        tokenTtlMillis = seed.getLongValue("tokenTtlSeconds") * 1000L;
        smsTtlMillis = seed.getLongValue("smsCodeTtlSeconds") * 1000L;
    }

    private JSONArray array(String key) {
        JSONArray list = seed.getJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    /** Reads seed.json from the class path, else from the file stubs/com/britevel/stub/server/seed.json. */
    public static String loadSeed() throws IOException {
        InputStream in = ServerState.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
        if (in == null) {
            File file = new File(System.getProperty("hrt.api.seed", SEED_FILE));
            if (!file.isFile()) {
                throw new IOException("seed not found: " + SEED_RESOURCE + " on the class path or " + file.getAbsolutePath());
            }
            in = new FileInputStream(file);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /** The start config (ServerConfig.parseConfig reads it). */
    public JSONObject startConfig() {
        return seed.getJSONObject("config");
    }

    // ------------------------------------------------------------------ members

    public JSONObject memberByMobile(String mobile) {
        for (int i = 0; i < members.size(); i++) {
            if (members.getJSONObject(i).getString("mobile").equals(mobile)) {
                return members.getJSONObject(i);
            }
        }
        return null;
    }

    public JSONObject memberById(String memberId) {
        for (int i = 0; i < members.size(); i++) {
            if (members.getJSONObject(i).getString("memberId").equals(memberId)) {
                return members.getJSONObject(i);
            }
        }
        return null;
    }

    /** Adds a member with only a mobile (first login by SMS code registers the number). */
    public JSONObject addMember(String mobile) {
        long next = 100001;
        for (int i = 0; i < members.size(); i++) {
            next = Math.max(next, members.getJSONObject(i).getLongValue("memberId") + 1);
        }
        JSONObject member = new JSONObject(true);
        member.put("memberId", String.valueOf(next));
        member.put("mobile", mobile);
        member.put("password", "");
        member.put("nickname", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
        member.put("memberName", "");
        member.put("gender", "");
        member.put("birthdate", "");
        member.put("avatarUrl", "");
        member.put("memberLevel", "1");
        member.put("growthValue", "0");
        member.put("points", 0);
        member.put("virtualCardNo", "88" + String.format("%014d", next));
        member.put("certType", "");
        member.put("certCode", "");
        members.add(member);
        return member;
    }

    // ------------------------------------------------------------------ tokens

    /** Issues a new login token for the member. */
    public String issueToken(String memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(memberId, System.currentTimeMillis() + tokenTtlMillis));
        return token;
    }

    /** The member of a live token; null for a missing, unknown or expired token (an expired one is dropped). */
    public JSONObject memberOfToken(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            return null;
        }
        if (System.currentTimeMillis() >= session.expiresAt) {
            sessions.remove(token);
            return null;
        }
        return memberById(session.memberId);
    }

    /** Ends a token; false when it was not live. */
    public boolean dropToken(String token) {
        boolean live = memberOfToken(token) != null;
        sessions.remove(token);
        return live;
    }

    // ------------------------------------------------------------------ SMS codes

    /** Issues a new 6-digit code to the mobile; it replaces the one issued before. */
    public String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new SmsCode(code, System.currentTimeMillis() + smsTtlMillis));
        lastSmsCode = code;
        // the stand-in "sends" the SMS to its own output
        System.out.println("[api-server] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** True when the code is the live one issued to the mobile. */
    public boolean checkSmsCode(String mobile, String code) {
        SmsCode issued = smsCodes.get(mobile);
        return issued != null && issued.code.equals(code) && System.currentTimeMillis() < issued.expiresAt;
    }

    /** Uses up the code of the mobile (after a login or registration with it). */
    public void useSmsCode(String mobile) {
        smsCodes.remove(mobile);
    }

    public synchronized String smsCode(String mobile) {
        SmsCode issued = smsCodes.get(mobile);
        return issued == null ? null : issued.code;
    }

    public synchronized String lastSmsCode() {
        return lastSmsCode;
    }
}
