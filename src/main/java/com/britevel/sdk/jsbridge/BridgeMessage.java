/*
 * Represents one JS bridge message. A request from the page carries handlerName, data and an
 * optional callbackId. A reply carries responseId and responseData. parseList turns the page's
 * queued JSON array into these objects, and toJson serializes one for sending back.
 */
package com.britevel.sdk.jsbridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeMessage {
	private String callbackId;
	private String responseId;
	private String responseData;
	private String data;
	private String handlerName;

	/**
	 * Returns the elements parsed before the first JSONException, so the list may be partial or
	 * empty. A field absent from an element stays null.
	 */
	public static List<BridgeMessage> parseList(String json) {

		List<BridgeMessage> list = new ArrayList<BridgeMessage>();

		try {
			JSONArray jsonArray = new JSONArray(json);

			for (int i = 0; i < jsonArray.length(); i++) {

				BridgeMessage m = new BridgeMessage();
				JSONObject jo = jsonArray.getJSONObject(i);

				if (jo.has("handlerName"))
					m.handlerName = jo.getString("handlerName");

				if (jo.has("callbackId"))
					m.callbackId = jo.getString("callbackId");

				if (jo.has("responseData"))
					m.responseData = jo.getString("responseData");

				if (jo.has("responseId"))
					m.responseId = jo.getString("responseId");

				if (jo.has("data"))
					m.data = jo.getString("data");

				list.add(m);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	public String getResponseId() {
		return responseId;
	}

	public void setResponseId(String responseId) {
		this.responseId = responseId;
	}

	public String getResponseData() {
		return responseData;
	}

	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}

	public String getCallbackId() {
		return callbackId;
	}

	public void setCallbackId(String callbackId) {
		this.callbackId = callbackId;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getHandlerName() {
		return handlerName;
	}

	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	/**
	 * JSONObject.put with a null value removes the key, so unset fields are left out of the
	 * output. The result is null only if put throws.
	 */
	public String toJson() {
		JSONObject jo = new JSONObject();
		String json = null;

		try {
			jo.put("callbackId", callbackId);
			jo.put("data", data);
			jo.put("handlerName", handlerName);
			jo.put("responseData", responseData);
			jo.put("responseId", responseId);

			json = jo.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;

	}
}
