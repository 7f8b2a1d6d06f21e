package com.britevel.sdk.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.shadows.ShadowWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Plays the part of a page's bridge script (the WebView runs no JavaScript under Robolectric): it sends calls the
 * way WebViewJavascriptBridge.js does (signal yy://__QUEUE_MESSAGE__/, then hand the queue back as
 * yy://return/_fetchQueue/...) through the view's own client, and reads the reply the bridge then runs in the page.
 */
public final class BridgePage {

    private static final String REPLY_PREFIX = "WebViewJavascriptBridge._handleMessageFromNative(";

    private final WebView view;
    private final ShadowWebView shadow;
    private int lastId;

    public BridgePage(WebView view) {
        this.view = view;
        this.shadow = shadowOf(view);
    }

    private WebViewClient client() {
        return shadow.getWebViewClient();
    }

    /** The page of the url has started and finished loading (the bridge script is put in then). */
    public void loaded(String url) {
        started(url);
        finished(url);
    }

    public void started(String url) {
        client().onPageStarted(view, url, null);
    }

    public void finished(String url) {
        client().onPageFinished(view, url);
    }

    /** The page answers a native call (the callback id of its message) with the data. */
    public void answer(String callbackId, String data) {
        JSONObject message = new JSONObject(true);
        message.put("responseId", callbackId);
        message.put("responseData", data);
        flush(message);
    }

    /** Sends a call with a callback id and returns that id. */
    public String call(String handlerName, String data) {
        lastId++;
        String callbackId = "cb_" + lastId;
        JSONObject message = new JSONObject(true);
        message.put("handlerName", handlerName);
        if (data != null) {
            message.put("data", data);
        }
        message.put("callbackId", callbackId);
        flush(message);
        return callbackId;
    }

    /** Sends a call that expects no reply. */
    public void callWithoutReply(String handlerName, String data) {
        JSONObject message = new JSONObject(true);
        message.put("handlerName", handlerName);
        message.put("data", data);
        flush(message);
    }

    private void flush(JSONObject message) {
        assertTrue(client().shouldOverrideUrlLoading(view, "yy://__QUEUE_MESSAGE__/"));
        assertEquals("WebViewJavascriptBridge._fetchQueue();", shadow.getLastEvaluatedJavascript());
        JSONArray queue = new JSONArray();
        queue.add(message);
        try {
            assertTrue(client().shouldOverrideUrlLoading(view,
                    "yy://return/_fetchQueue/" + URLEncoder.encode(queue.toJSONString(), "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** The message the bridge last ran in the page, or null when the last script was no message. */
    public JSONObject lastMessage() {
        String script = shadow.getLastEvaluatedJavascript();
        if (script == null || !script.startsWith(REPLY_PREFIX)) {
            return null;
        }
        String quoted = script.substring(REPLY_PREFIX.length(), script.length() - 2);
        return JSON.parseObject(JSON.parseObject("{\"m\":" + quoted + "}").getString("m"));
    }

    /** The reply data to the call with this callback id, or null when the last message is no such reply. */
    public String replyTo(String callbackId) {
        JSONObject message = lastMessage();
        if (message == null || !callbackId.equals(message.getString("responseId"))) {
            return null;
        }
        return message.getString("responseData");
    }
}
