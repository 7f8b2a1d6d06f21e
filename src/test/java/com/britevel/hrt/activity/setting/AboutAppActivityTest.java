/*
 * Opens the about page and the service agreement page and checks their titles, text and
 * navigation. Each agreement link starts CommonWebActivity with a title in EXTRA_INFO2 and a page
 * address in EXTRA_INFO1. That address is fetched and checked for the matching heading.
 */
package com.britevel.hrt.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.login.AccountTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

/** The about page and the agreements page. */
public class AboutAppActivityTest extends AccountTestBase {

    @Test
    public void aboutShowsTheAppDescriptionAndCloses() {
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        assertEquals("关于我们", textOf(about, R.id.title));
        assertTrue(textOf(about, R.id.about_app_desc).contains("开放式综合电商平台"));
        // The back button finishes the activity.
        click(about, R.id.back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void agreementsOpenTheUserAndPrivacyPages() throws IOException {
        ServiceAgreementActivity page = Robolectric.buildActivity(ServiceAgreementActivity.class).setup().get();
        assertEquals("服务协议", textOf(page, R.id.title));
        click(page, R.id.user_agreement_tv);
        // waitForStart blocks until the named activity's intent is started.
        Intent user = waitForStart(page, "com.britevel.hrt.activity.web.CommonWebActivity");
        assertEquals("用户协议", user.getStringExtra("com.britevel.hrt.EXTRA_INFO2"));
        assertTrue(page(user.getStringExtra("com.britevel.hrt.EXTRA_INFO1")).contains("<h1>用户协议</h1>"));
        click(page, R.id.safe_agreement_tv);
        Intent privacy = waitForStart(page, "com.britevel.hrt.activity.web.CommonWebActivity");
        assertEquals("隐私协议", privacy.getStringExtra("com.britevel.hrt.EXTRA_INFO2"));
        assertTrue(page(privacy.getStringExtra("com.britevel.hrt.EXTRA_INFO1")).contains("<h1>隐私协议</h1>"));
    }
}
