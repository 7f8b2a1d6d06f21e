/*
 * Lets a user point the offline resource pack at a different download address and cart page, save
 * that choice, and open a typed web address in CartWebActivity. onCreate loads the current
 * OfflineResPack and fills the edit fields. It prefers the copy saved under the "offlinerespack"
 * preference; otherwise it uses the first pack from the stored or bundled config. onReloadRes
 * writes edits back to that preference and starts CommonService. onDelSet removes the preference
 * and reloads the pack from config, so the next onCreate also starts from config.
 */
package com.britevel.hrt.activity.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.web.CartWebActivity;
import com.britevel.hrt.config.ConfigSource;
import com.britevel.hrt.bean.OfflineResPack;
import com.britevel.hrt.service.CommonService;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.util.FileUtils;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import java.util.List;

public class FeedbackActivity extends HrtBaseActivity {

    private EditText urlEdit;
    private EditText cartEdit;
    private OfflineResPack offlineResPack;
    private EditText openUrlEdit;
    private Result result = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        PrefsHelper mHelper = new PrefsHelper(this);
        String offlinerespack = mHelper.getString("offlinerespack");
        // Only a null preference falls through to the config path; any non-null saved string is
        // parsed as the pack.
        if (offlinerespack != null) {
            offlineResPack = JSONObject.parseObject(offlinerespack, OfflineResPack.class);
        } else {
            String configInfo = mHelper.getString("ConfigInfo");
            JSONObject configJson;
            // An empty or missing ConfigInfo preference falls back to the JSON bundled in
            // ConfigSource.
            if (StringUtils.isEmpty(configInfo)) {
                configJson = JSONObject.parseObject(ConfigSource.getConfigJson());
            } else {
                configJson = JSON.parseObject(configInfo);
            }

            // The config's "offlinerespack" value must be a non-empty JSON array of packs; only
            // the first is used, and get(0) throws on an empty list.
            List<OfflineResPack> lstPacks = JSONObject.parseObject(configJson.getString("offlinerespack"),
                    new FeedbackResPackType(this));
            offlineResPack = lstPacks.get(0);
        }

        urlEdit = (EditText) findViewById(R.id.url);
        cartEdit = (EditText) findViewById(R.id.cart_url);
        // Only urlEdit is tested, so cartEdit is assumed to exist whenever urlEdit does.
        if (urlEdit != null) {
            urlEdit.setText(offlineResPack.getDownUrl());
            cartEdit.setText(offlineResPack.getCart());
        }

        openUrlEdit = (EditText) findViewById(R.id.open_url);
    }

    public void onReloadRes(View view) {
        String url = urlEdit.getText().toString();
        String cartUrl = ((EditText) findViewById(R.id.cart_url)).getText().toString();
        if (StringUtils.isEmpty(url))
            ToastUtils.showToastTextIfContext(this, "地址不能空");
        else {
            if (!url.contains("http://") && !url.contains("https://")) {
                ToastUtils.showToastTextIfContext(this, "地址不正确");
                return;
            }

            PrefsHelper mHelper = new PrefsHelper(this);
            String fileName = FileUtils.getFileName(url);
            // The md5 field receives the file name that FileUtils derives from the address, not a
            // hash computed here.
            offlineResPack.setMd5(fileName);
            offlineResPack.setDownUrl(url);
            // An empty cart field falls back to the packaged "assets/cart.html" page.
            if (StringUtils.isEmpty(cartUrl)) {
                offlineResPack.setCart("assets/cart.html");
            } else {
                offlineResPack.setCart(cartUrl);
            }

            // onCreate reads this preference back with JSONObject.parseObject, so
            // OfflineResPack.toString must yield JSON for that type. The pack is saved before
            // CommonService starts.
            mHelper.putString("offlinerespack", offlineResPack.toString());
            CommonService.launch(this);
            ToastUtils.showToastTextIfContext(this, "设置地址并下载,稍等下 自己去查看购物车");
        }
    }

    /**
     * 打开
     */
    public void onOpen(View view) {
        // Uses the same scheme test as onReloadRes but has no separate empty check; an empty field
        // fails the contains test and shows the toast.
        String url = openUrlEdit.getText().toString();
        if (!url.contains("http://") && !url.contains("https://")) {
            ToastUtils.showToastTextIfContext(this, "上面地址不正确");
        } else {
            CartWebActivity.startWithUrl(this, url);
        }
    }

    /**
     * 删除配置
     */
    public void onDelSet(View view) {
        // Clears the saved pack, then rebuilds it from ConfigInfo or the bundled config in the
        // same way as onCreate, so the fields show the config defaults again. The toast appears
        // before the reload, so it shows even if parsing then throws.
        PrefsHelper mHelper = new PrefsHelper(this);
        mHelper.remove("offlinerespack");
        ToastUtils.showToastTextIfContext(this, "清除成功");

        String configInfo = mHelper.getString("ConfigInfo");
        JSONObject configJson;
        if (StringUtils.isEmpty(configInfo)) {
            configJson = JSONObject.parseObject(ConfigSource.getConfigJson());
        } else {
            configJson = JSON.parseObject(configInfo);
        }

        List<OfflineResPack> lstPacks = JSONObject.parseObject(configJson.getString("offlinerespack"),
                new FeedbackResPackTypeAlt(this));
        offlineResPack = lstPacks.get(0);

        if (urlEdit != null) {
            urlEdit.setText(offlineResPack.getDownUrl());
            cartEdit.setText(offlineResPack.getCart());
        }
    }

}
