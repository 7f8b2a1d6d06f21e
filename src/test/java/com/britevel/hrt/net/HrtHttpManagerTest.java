package com.britevel.hrt.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.config.ConfigSource;
import com.britevel.hrt.response.home.GetHomePageResponse;
import com.britevel.hrt.response.init.GetInitResponse;
import com.britevel.hrt.response.login.GetUserInfoResponse;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.netmanager.net.Observable;
import com.britevel.sdk.netmanager.net.Observer;
import com.britevel.sdk.netmanager.response.BaseResponse;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The older request layer (HrtHttpManager → TasksManager → HttpTask) against the stand-in: the start config and
 * a request built from it go out and come back parsed, on the main thread, to the Observer that asked.
 */
public class HrtHttpManagerTest extends AppTestBase {

    /** Keeps every response the layer hands to it. */
    private static final class Recorder implements Observer {
        final List<BaseResponse> responses = new ArrayList<>();

        @Override
        public void update(Observable o, BaseResponse response) {
            responses.add(response);
        }

        <T> T first(Class<T> type) {
            for (BaseResponse r : responses) {
                if (type.isInstance(r)) {
                    return type.cast(r);
                }
            }
            return null;
        }
    }

    private Application app;
    private HrtHttpManager manager;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = HrtHttpManager.createManager(app);
    }

    private <T> T await(final Class<T> type) {
        assertTrue("no " + type.getSimpleName() + " delivered", waitFor(() -> recorder.first(type) != null));
        return recorder.first(type);
    }

    /** The start config is fetched and kept, and the home page request built from it brings the stand-in's floors. */
    @Test
    public void startConfigThenHomePage() {
        manager.getConfigInfo(app, recorder);
        GetInitResponse init = await(GetInitResponse.class);
        assertTrue(init.isSuccess());
        assertNotNull("config kept for later requests", ConfigSource.getConfigJson());

        JSONArray requests = server.getState().seed.getJSONObject("home").getJSONArray("pageRequests");
        int before = requests.size();
        manager.getHomePage(app, 0, 0, "深圳", "4", recorder);
        GetHomePageResponse home = await(GetHomePageResponse.class);

        assertTrue(home.isSuccess());
        JSONArray floors = JSON.parseObject(home.getContent()).getJSONArray("data");
        JSONArray served = server.getState().seed.getJSONObject("home").getJSONObject("pages").getJSONArray("4");
        assertEquals(served.size(), floors.size());
        assertEquals(served.getJSONObject(0).getString("type"), floors.getJSONObject(0).getString("type"));
        // what the request carried reached the stand-in
        assertEquals(before + 1, requests.size());
        JSONObject sent = requests.getJSONObject(requests.size() - 1);
        assertEquals("4", sent.getString("type"));
        assertEquals("深圳", sent.getString("cityName"));
    }

    /** A logged-in member's profile comes back parsed into the response's bean. */
    @Test
    public void profileOfLoggedInMember() {
        manager.getConfigInfo(app, recorder);
        await(GetInitResponse.class);
        String token = saveLogin(MEMBER_MOBILE);
        String memberId = server.getState().memberByMobile(MEMBER_MOBILE).getString("memberId");

        manager.getUserProfile(app, memberId, token, recorder);
        GetUserInfoResponse profile = await(GetUserInfoResponse.class);

        assertTrue(profile.isSuccess());
        assertEquals(server.getState().memberByMobile(MEMBER_MOBILE).getString("nickname"),
                profile.getData().getNickname());
    }

    /** An unknown token comes back as login expired, with the layer's own message, and does not count as success. */
    @Test
    public void expiredLoginIsReported() {
        manager.getConfigInfo(app, recorder);
        await(GetInitResponse.class);

        manager.getUserProfile(app, "100001", "no-such-token", recorder);
        GetUserInfoResponse profile = await(GetUserInfoResponse.class);

        assertFalse(profile.isSuccess());
        assertEquals("E1B00002", profile.RETURN_CODE);
        assertEquals("用户登录状态过期，请重新登录!", profile.getMsg());
    }

    /** A list row's image goes through the layer's image task into the row's view (the list adapters load theirs so). */
    @Test
    public void imageReachesTheRowView() {
        SimpleDraweeView view = new SimpleDraweeView(app);
        assertFalse(view.hasController());

        manager.loadImgae(server.getBaseUrl() + "/img/banner_rice.png", view, recorder);

        assertTrue(view.hasController());
    }
}
