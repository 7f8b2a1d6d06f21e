/*
 * Bridges page JavaScript to Java objects through prompt(). addJsObject records an object and
 * builds script defining a window-level stub per declared method; each stub calls prompt with a
 * JSON message naming object, function and arguments. onJsPrompt parses that message, finds the
 * registered object, invokes the method by reflection with every argument as a String, and
 * confirms the prompt with the result. SafeJsWebView copies injectedScript into the caching
 * client, which prepends it to a page script.
 */
package com.renlavik.view;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renlavik.model.FunctionCall;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 动态支持js桥接
 */
public class JsPromptChromeClient extends WebChromeClient {
	/**
	 * Keyed by the name used in script; the first object registered under a name is kept.
	 */
	final HashMap<String, Object> jsObjects = new HashMap<String, Object>();
	final String objectScriptTemplate = "if(typeof(window.%s) == 'undefined'){\r\n\t window.%s = new Object();\r\n}\r\n\r\n";
	/**
	 * Each stub is defined only if missing and returns prompt's answer, so from the page the call
	 * is synchronous; args carries every argument passed.
	 */
	final String functionScriptTemplate = "if(typeof(window.%s.%s) == 'undefined'){\r\n\t %s.%s = function(){\r\n\t return prompt(JSON.stringify({obj:'%s',func:'%s',args:Array.prototype.slice.call(arguments,0)}));\r\n\t };\r\n\r\n}\r\n";

	final StringBuilder injectedScript = new StringBuilder();

	/**
	 * 增加JS 对象
	 */
	public final void addJsObject(String objName, Object obj) {
		if (!jsObjects.containsKey(objName)) {
			jsObjects.put(objName, obj);
			injectedScript.append(String.format(objectScriptTemplate, objName, objName));
			// getDeclaredMethods includes private methods but not inherited ones; overloads append
			// repeated stubs, and the typeof guard lets only the first take effect.
			for (Method method : obj.getClass().getDeclaredMethods()) {
				injectedScript.append(String.format(functionScriptTemplate, objName, method.getName(), objName, method.getName(), objName, method.getName()));
			}

		}
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		boolean bridgeCall = false;
		try {
			if (TextUtils.isEmpty(message)) {
				return false;
			}
			FunctionCall functionCall = new FunctionCall();
			JSONObject json = new JSONObject(message);
			functionCall.obj = json.getString("obj");
			functionCall.func = json.getString("func");
			// Set once obj and func have parsed, so later failures cancel the prompt instead of
			// letting the default dialog show.
			bridgeCall = true;
			// Each element becomes a String through toString, e.g. [1,"a"] gives "1" and "a".
			String argsText = json.getString("args");
			if (!TextUtils.isEmpty(argsText)) {
				JSONArray jsonArray = new JSONArray(argsText);
				if (jsonArray.length() > 0) {
					functionCall.args = new ArrayList<String>();
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					functionCall.args.add(jsonArray.get(i).toString());
				}
			}
			String retValue = "";

			// An unknown object name still confirms, with an empty string.
			if (!TextUtils.isEmpty(functionCall.obj) && !TextUtils.isEmpty(functionCall.func) && jsObjects.containsKey(functionCall.obj)) {

				Object hostObj = jsObjects.get(functionCall.obj);
				if (hostObj != null) {
					Class[] argsClass = null;
					if (functionCall.args != null && functionCall.args.size() > 0) {
						argsClass = new Class[functionCall.args.size()]; // json解析后只使用字符串
						Arrays.fill(argsClass, String.class);

					}
					// Lookup is by name and argument count, all String: two args need m(String,
					// String), and a null argsClass matches a method with no arguments.
					Method method = hostObj.getClass().getDeclaredMethod(functionCall.func, argsClass);

					String[] args = argsClass != null && argsClass.length > 0 ? new String[argsClass.length] : null;
					if(args !=null){
						functionCall.args.toArray(args);
					}
					Object ret = method.invoke(hostObj, (Object[]) args );
					// A void method or a null return confirms with null.
					retValue = ret == null ? null : String.valueOf(ret);
				}
			}

			result.confirm(retValue);
			return true;

		} catch (Exception e) {
			e.printStackTrace();
			// Prompts that are not bridge calls return false, so the WebView shows its normal
			// prompt dialog.
			if (bridgeCall) {
				result.cancel();
				return true;
			}
		}

		return false;
	}

}
