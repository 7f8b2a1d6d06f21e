package com.britevel.stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The API server stand-in's own rules the app's login and profile jobs rest on: the start config points back at the
 * server, a wrong password or SMS code is refused, a token opens the profile until logout, and a missing, unknown or
 * ended token answers E1B00002.
 */
public class ApiServerTest {

    private static final String MOBILE = "13800000001";
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startConfigPointsBackAtTheServer() throws Exception {
        JSONObject reply = JSON.parseObject(http("GET", "/api/config/item?version=1&app=HRT&env=prd&key=app_start_config", null));
        assertEquals("1", reply.getString("status"));
        JSONObject config = JSON.parseObject(reply.getString("value"));
        String base = "http://127.0.0.1:" + server.getPort();
        assertTrue(config.getString("server_openApi_prd_htm").startsWith(base + "/"));
        assertTrue(config.getString("server_store_prd_url").startsWith(base + "/"));
        JSONObject urls = config.getJSONObject("urls");
        for (String key : new String[] {"homepage", "goodDetail", "cart", "orderDetail", "order_pay", "user_profile", "user_logout"}) {
            assertTrue(key, urls.getString(key).startsWith(base + "/"));
        }
    }

    @Test
    public void passwordLoginTokenOpensProfileUntilLogout() throws Exception {
        JSONObject wrong = call("crt.mb.apps.LoginWithPWD", "{\"mobile\":\"" + MOBILE + "\",\"loginPwd\":\"" + MemberActions.md5Hex("wrong") + "\"}");
        assertNotEquals(ApiServer.SUCCESS, wrong.getString("RETURN_CODE"));
        assertEquals(ApiServer.LOGIN_EXPIRED, profile(null).getString("RETURN_CODE"));

        // the login reply is flat: LoginWithPWDResponse reads RETURN_DATA from the top level
        JSONObject login = call("crt.mb.apps.LoginWithPWD", "{\"mobile\":\"" + MOBILE + "\",\"loginPwd\":\"" + MemberActions.md5Hex("test1234") + "\"}");
        assertEquals(ApiServer.SUCCESS, login.getString("RETURN_CODE"));
        String token = login.getJSONObject("RETURN_DATA").getString("token");
        assertNotNull(token);

        JSONObject profile = profile(token);
        assertEquals(ApiServer.SUCCESS, profile.getString("RETURN_CODE"));
        assertEquals(MOBILE, profile.getJSONObject("RETURN_DATA").getString("mobile"));
        assertEquals(ApiServer.LOGIN_EXPIRED, profile("unknown-token").getString("RETURN_CODE"));

        assertEquals(ApiServer.SUCCESS, call("crt.mb.apps.Logout", "{\"token\":\"" + token + "\"}").getString("RETURN_CODE"));
        assertEquals(ApiServer.LOGIN_EXPIRED, profile(token).getString("RETURN_CODE"));
    }

    @Test
    public void smsLoginTakesOnlyTheIssuedCodeOnce() throws Exception {
        assertEquals(ApiServer.SUCCESS, call("crt.mb.apps.SendSms", "{\"mobile\":\"" + MOBILE + "\",\"smsType\":\"LOGINCODE\"}").getString("RETURN_CODE"));
        String code = server.getSmsCode(MOBILE);
        assertNotNull(code);
        String other = code.equals("000000") ? "111111" : "000000";
        String body = "{\"loginNo\":\"" + MOBILE + "\",\"phoneVerifyCode\":\"%s\",\"loginType\":\"QMS\"}";

        assertNotEquals(ApiServer.SUCCESS, call("crt.mb.apps.LoginMultiWay", String.format(body, other)).getString("RETURN_CODE"));
        JSONObject login = call("crt.mb.apps.LoginMultiWay", String.format(body, code));
        assertEquals(ApiServer.SUCCESS, login.getString("RETURN_CODE"));
        assertEquals(ApiServer.SUCCESS, profile(login.getJSONObject("RETURN_DATA").getString("token")).getString("RETURN_CODE"));
        assertNotEquals(ApiServer.SUCCESS, call("crt.mb.apps.LoginMultiWay", String.format(body, code)).getString("RETURN_CODE"));
    }

    private JSONObject profile(String token) throws Exception {
        return call("crt.mb.apps.EnquiryMemberProfile", token == null ? "{}" : "{\"token\":\"" + token + "\"}");
    }

    /** Posts one open-API call in the app's envelope; returns the RESPONSE object (or the flat body). */
    private JSONObject call(String apiId, String requestData) throws Exception {
        String body = "{\"REQUEST\":{\"HRT_ATTRS\":{\"Api_ID\":\"" + apiId + "\",\"App_Token\":\"STUB_APP_TOKEN\"},\"REQUEST_DATA\":" + requestData + "}}";
        JSONObject reply = JSON.parseObject(http("POST", "/openapi/service.htm", body));
        return reply.containsKey("RESPONSE") ? reply.getJSONObject("RESPONSE") : reply;
    }

    private String http(String method, String path, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        conn.setRequestMethod(method);
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        assertEquals(200, conn.getResponseCode());
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
