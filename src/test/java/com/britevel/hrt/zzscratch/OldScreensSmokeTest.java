package com.britevel.hrt.zzscratch;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.britevel.hrt.activity.businessHome.BusinessHomeActivity;
import com.britevel.hrt.activity.channel.ChannelTest;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class OldScreensSmokeTest extends AppTestBase {
    @Before
    public void cfg() {
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
        com.britevel.hrt.helper.CacheUtils.put(context(), "key_caches_config", server.getState().startConfig().toJSONString());
    }

    @Test
    @Config(shadows = {ChannelTest.DeviceTabHost.class, ChannelTest.DeviceTabSpec.class})
    public void business() {
        saveLogin(MEMBER_MOBILE);
        try {
            Intent i = new Intent(context(), BusinessHomeActivity.class);
            i.putExtra("com.britevel.hrt.EXTRA_INFO1", 0);
            Activity a = Robolectric.buildActivity(BusinessHomeActivity.class, i).setup().get();
            settle(3000);
            System.out.println("OPENED texts=" + visibleTexts(a.getWindow().getDecorView()));
            TabHost th = a.findViewById(android.R.id.tabhost);
            th.setCurrentTab(1);
            settle(2000);
            System.out.println("TAB1 texts=" + visibleTexts(a.getWindow().getDecorView()));
        } catch (Throwable t) {
            System.out.println("FAILED " + t);
            t.printStackTrace(System.out);
        }
    }
}
