package com.britevel.hrt.activity.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;

/**
 * 意见反馈：在 WebView 中打开第三方反馈页面（链接和标题由启动方传入），页面标题随网页更新，
 * 网页要求选择文件（如截图）时打开系统文件选择器，选中的文件交回网页。
 */
public class ThirdFeedbackActivity extends HrtBaseActivity implements View.OnClickListener {

    /** 文件选择器的请求码 */
    static final int REQUEST_CODE_FILE_CHOOSER = 7101;

    private static final String EXTRA_URL = "com.britevel.hrt.EXTRA_INFO1";
    private static final String EXTRA_TITLE = "com.britevel.hrt.EXTRA_INFO2";

    private TextView titleText;
    private WebView webView;

    /** 网页等待的文件选择回调，选择结束后交回并清空 */
    ValueCallback<Uri[]> filePathCallback;

    /**
     * 打开反馈页面
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, ThirdFeedbackActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * 旧入口，与 launch 相同
     */
    public static void actionStart(Context context, String url, String title) {
        launch(context, url, title);
    }

    /**
     * 打开系统文件选择器，结果在 onActivityResult 中交回网页
     */
    static void openFileChooser(ThirdFeedbackActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.feedback_choose_file)),
                REQUEST_CODE_FILE_CHOOSER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_feedback);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.hrt_head_title);
        findViewById(R.id.hrt_head_left).setOnClickListener(this);

        webView = (WebView) findViewById(R.id.feedback_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new ThirdFeedbackChromeClient(this));
    }

    /**
     * 网页标题到达后显示在标题栏
     */
    final void setWebTitle(String webTitle) {
        if (!TextUtils.isEmpty(webTitle)) {
            titleText.setText(webTitle);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hrt_head_left) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // 网页能后退时先后退，否则关闭页面
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && filePathCallback != null) {
            // 取消选择时交回 null，网页才能再次发起选择
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
