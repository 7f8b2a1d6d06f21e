/*
 * Shows a logistics-tracking web page inside a WebView. onCreate sets the layout, then initData
 * reads the URL from the launching intent's query_logistics_url extra and loads it. Followed links
 * stay inside the same WebView. The back key walks back through the WebView history before the
 * activity handles it, and the title-bar back control finishes the page.
 */
package com.britevel.hrt.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.sdk.utils.HrtLogUtils;

/**
 * 订单详情-物流查询
 */
public class OrderLogisticsActivity extends HrtBaseActivity implements View.OnClickListener {

    private WebView webView;
    private TextView mTvTitle;
    /**
     * Holds the tracking address taken from the intent; it may be null.
     */
    private String url;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hrt_activity_order_logistics);
        // When a URL is present, loading uses webView, so initView must have assigned it before
        // this call.
        initData();
    }
    
    @Override
    protected void initView() {
        mTvTitle = (TextView)findViewById(R.id.page_title);
        mTvTitle.setText("物流查询");
        findViewById(R.id.hrt_back_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.hrt_back_layout).setOnClickListener(this);    	
        webView = (WebView) findViewById(R.id.webview_kuaidi100);
        webView.setOnKeyListener(new WebOnclickListener());
        webView.setWebViewClient(new HelloWebViewClient());
    }

    private void initData() {
        // A missing extra leaves url null, and loadWebView then loads nothing, so the page stays
        // blank.
        if(getIntent()!=null){
            url = getIntent().getStringExtra("query_logistics_url");
        }
        loadWebView(url);
    }
    
    private void loadWebView(String url){
    	if(!TextUtils.isEmpty(url)){
       	 webView.loadUrl(url);
    	}
    }

    @Override
    public void onClick(View v) {
        try{
            // hrt_back_layout has no break and falls through to title_back, so both controls close
            // the page.
            switch (v.getId()) {
            case R.id.hrt_back_layout:
            // 处理返回
            case R.id.title_back:
                finish();
                break;
            default:
                break;
            }
        }catch (Exception e) {
            e.printStackTrace();
            HrtLogUtils.e("OrderLogisticsActivity onClick", e.getMessage());
        }
    }

    /**
     * WebChromeClient是辅助WebView处理Javascript的对话框,网站图标,网站title,加载进度等
     *
     */
    class ProgressWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
           try{
               super.onProgressChanged(view, newProgress);
           }catch (Exception e) {
               e.printStackTrace();
          }
        }
    }

    /**
     * WebViewClient就是帮助WebView处理各种通知、请求事件
     *
     */
    class HelloWebViewClient extends WebViewClient  {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try{
                // Loading the URL in the same view and returning true keeps every followed link
                // inside this WebView.
                view.loadUrl(url);
            }catch (Exception e) {
               e.printStackTrace();
           }
            return true;
        }
    }

    class WebOnclickListener implements View.OnKeyListener{
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            try{
                // The event is consumed only for a back-key press, and only when there is history
                // to go back to. Otherwise, returning false lets the activity handle back as
                // usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK ) {
                    if( webView.canGoBack()){
                        webView.goBack();
                        return true;
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
           }
            return false;
        }
        
    }
}
