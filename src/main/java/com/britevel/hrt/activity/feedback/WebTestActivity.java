/*
 * Lets a user repoint the offline resource pack and open pages or products directly. onCreate
 * loads the OfflineResPack from the "offlinerespack" preference or, when that is absent, from the
 * first pack in the stored or bundled config. It then fills the address fields and presets the
 * open-address field. onReloadRes saves edits under that preference and starts CommonService.
 * onDelSet drops the preference and reloads the config defaults. onOpen launches CartWebActivity
 * and onOpen1 launches ProductDetailActivity.
 */
package com.britevel.hrt.activity.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.product.ProductDetailActivity;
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

public class WebTestActivity extends HrtBaseActivity {

    private EditText urlEdit;
    private EditText cartEdit;
    private OfflineResPack offlineResPack;
    private EditText openUrlEdit;
    private Result result = null;

    /**
     * Passes no extras, so the screen's state comes only from preferences and config.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, WebTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_test);

        PrefsHelper mHelper = new PrefsHelper(this);
        String offlinerespack = mHelper.getString("offlinerespack");
        // Only a null preference triggers the config path; any non-null saved string is parsed as
        // the pack.
        if (offlinerespack != null) {
            offlineResPack = JSONObject.parseObject(offlinerespack, OfflineResPack.class);
        } else {
            String configInfo = mHelper.getString("ConfigInfo");
            JSONObject configJson;
            if (StringUtils.isEmpty(configInfo)) {
                // An empty or missing ConfigInfo falls back to the JSON bundled in ConfigSource.
                configJson = JSONObject.parseObject(ConfigSource.getConfigJson());
            } else {
                configJson = JSON.parseObject(configInfo);
            }

            // Requires a non-empty "offlinerespack" array in the config; only the first pack is
            // taken, and get(0) throws on an empty list.
            List<OfflineResPack> lstPacks = JSONObject.parseObject(configJson.getString("offlinerespack"),
                    new WebTestResPackTypeA(this));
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
        // The layout must contain open_url because this call is not guarded. The preset address is
        // what onOpen uses unless the user edits it.
        openUrlEdit.setText("http://203.0.113.10:82/web/sdk/demo.html");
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
            // The md5 field is set to the file name FileUtils derives from the address.
            offlineResPack.setMd5(fileName);
            offlineResPack.setDownUrl(url);
            // An empty cart field falls back to the packaged "assets/cart.html" page.
            if (StringUtils.isEmpty(cartUrl)) {
                offlineResPack.setCart("assets/cart.html");
            } else {
                offlineResPack.setCart(cartUrl);
            }

            // onCreate parses this preference back with JSONObject.parseObject, so
            // OfflineResPack.toString must produce matching JSON. The pack is saved before
            // CommonService is started.
            mHelper.putString("offlinerespack", offlineResPack.toString());
            CommonService.launch(this);
            ToastUtils.showToastTextIfContext(this, "设置地址并下载,稍等下 自己去查看购物车");
        }
    }

    /**
     * 打开H5
     */
    public void onOpen(View view) {
        // There is no separate empty check; an empty field fails the contains test and shows the
        // toast.
        String url = openUrlEdit.getText().toString();
        if (!url.contains("http://") && !url.contains("https://")) {
            ToastUtils.showToastTextIfContext(this, "上面地址不正确");
        } else {
            CartWebActivity.startWithUrl(this, url);
        }
    }

    /**
     * 打开商品详情
     */
    public void onOpen1(View view) {
        // The raw dp_pdid text, possibly empty, is passed unvalidated as the "go_product_detail"
        // extra for ProductDetailActivity to read.
        String pdId = ((EditText) findViewById(R.id.dp_pdid)).getText().toString();
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("go_product_detail", pdId);
        startActivity(intent);
    }

    /**
     * 删除配置
     */
    public void onDelSet(View view) {
        // Clears the saved pack, then rebuilds it from ConfigInfo or the bundled config in the
        // same way as onCreate, so the fields return to config defaults. The toast appears before
        // the reload and shows even if parsing throws.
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
                new WebTestResPackTypeB(this));
        offlineResPack = lstPacks.get(0);

        if (urlEdit != null) {
            urlEdit.setText(offlineResPack.getDownUrl());
            cartEdit.setText(offlineResPack.getCart());
        }
    }

}
