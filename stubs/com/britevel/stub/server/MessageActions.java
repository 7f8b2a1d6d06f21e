// Stand-in for the message centre (crt.mc.osp.*) of the API server: each member's station messages and their read state.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.ApiError;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Message-centre actions. The messages are the seed's {@code messages}: each belongs to a member (memberId) and a
 * business type ("4" system, "1" logistics), has a title, content, createDate (yyyy-MM-dd HH:mm:ss; an entry may
 * give {@code ageMinutes} instead, counted back from when the server first reads it) and a status: "0" unread, "2" read. Every call
 * works on the member of its token; a memberNo or recipientNo sent must be that member's id.
 */
final class MessageActions {

    static final String UNREAD = "0";
    static final String READ = "2";
    /** operationMsg: the member's messages of the business type are cleared. */
    static final String OPERATION_CLEAR = "2";

    private final JSONArray messages;
    private int nextId = 1;

    MessageActions(ServerState state) {
        JSONArray list = state.seed.getJSONArray("messages");
        if (list == null) {
            list = new JSONArray();
            state.seed.put("messages", list);
        }
        this.messages = list;
        for (int i = 0; i < messages.size(); i++) {
            complete(messages.getJSONObject(i));
        }
    }

    /** Gives a message added without them a msgId, a createDate (from ageMinutes, default now) and the unread status. */
    private void complete(JSONObject message) {
        if (message.getString("createDate") == null) {
            long age = message.getLongValue("ageMinutes") * 60000L;
            message.put("createDate", format().format(new Date(System.currentTimeMillis() - age)));
        }
        if (message.getString("status") == null) {
            message.put("status", UNREAD);
        }
        while (message.getString("msgId") == null) {
            String id = "M" + nextId++;
            boolean used = false;
            for (int i = 0; i < messages.size(); i++) {
                used |= id.equals(messages.getJSONObject(i).getString("msgId"));
            }
            if (!used) {
                message.put("msgId", id);
            }
        }
    }

    void register(ApiServer server) {
        server.on(this::unreadCount, "crt.mc.osp.getUnreadCount");
        server.on(this::findByPage, "crt.mc.osp.findByPage");
        server.on(this::findByPage, "crt.mc.osp.findStationMsg");
        server.on(this::updateStation, "crt.mc.osp.updateStationMsg");
        server.on(this::operation, "crt.mc.osp.operationMsg");
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setLenient(false);
        return format;
    }

    /** The member of the token; a member number sent under the key must be the same member. */
    private static String memberId(Call call, String key) {
        String memberId = call.member().getString("memberId");
        String sent = call.param(key);
        if (sent != null && !sent.trim().isEmpty() && !sent.trim().equals(memberId)) {
            throw new ApiError(ApiServer.BAD_PARAM, "会员号不正确");
        }
        return memberId;
    }

    /** The member's messages of the business type (all types when none is sent), newest first. */
    private List<JSONObject> messagesOf(String memberId, String businessType) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < messages.size(); i++) {
            JSONObject message = messages.getJSONObject(i);
            complete(message);
            if (memberId.equals(message.getString("memberId"))
                    && (businessType == null || businessType.equals(message.getString("businessType")))) {
                list.add(message);
            }
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("createDate").compareTo(a.getString("createDate"));
            }
        });
        return list;
    }

    /** Number of unread messages of the business type. */
    Reply unreadCount(Call call) {
        String memberId = memberId(call, "recipientNo");
        int count = 0;
        for (JSONObject message : messagesOf(memberId, call.param("businessType"))) {
            if (UNREAD.equals(message.getString("status"))) {
                count++;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("resCode", 0);
        data.put("count", count);
        data.put("errMsg", "");
        return Reply.ok(data);
    }

    /**
     * One page (pageNo from 1, pageSize) of the member's messages of the business type created between startDate and
     * endDate (both optional), newest first, with the page count.
     */
    Reply findByPage(Call call) {
        String memberId = memberId(call, "memberNo");
        Date start = date(call.param("startDate"));
        Date end = date(call.param("endDate"));
        int pageNo = number(call.param("pageNo"), 1);
        int pageSize = number(call.param("pageSize"), 20);
        if (pageNo < 1 || pageSize < 1) {
            throw new ApiError(ApiServer.BAD_PARAM, "分页参数不正确");
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject message : messagesOf(memberId, call.param("businessType"))) {
            Date created = date(message.getString("createDate"));
            if ((start == null || !created.before(start)) && (end == null || !created.after(end))) {
                found.add(message);
            }
        }
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < found.size() && i < pageNo * pageSize; i++) {
            JSONObject message = found.get(i);
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"msgId", "businessType", "title", "content", "createDate", "status", "icoURL",
                    "jumpURL", "sendChnannel"}) {
                item.put(key, message.get(key) == null ? "" : message.get(key));
            }
            item.put("recipientNo", memberId);
            page.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        data.put("totalPage", (found.size() + pageSize - 1) / pageSize);
        data.put("resCode", 0);
        data.put("msg", "查询成功");
        data.put("dataList", page);
        return Reply.ok(data);
    }

    /** Marks one message of the member read (operation "2" from the logistics list, "4" from the system detail). */
    Reply updateStation(Call call) {
        String memberId = memberId(call, "memberNo");
        String msgId = call.required("msgId");
        String operation = call.required("operation");
        if (!"2".equals(operation) && !"4".equals(operation)) {
            throw new ApiError(ApiServer.BAD_PARAM, "不支持的操作: " + operation);
        }
        for (JSONObject message : messagesOf(memberId, null)) {
            if (msgId.equals(message.getString("msgId"))) {
                message.put("status", READ);
                JSONObject data = new JSONObject(true);
                data.put("resCode", 0);
                data.put("errMsg", "");
                return Reply.ok(data);
            }
        }
        throw new ApiError(ApiServer.BAD_PARAM, "消息不存在");
    }

    /** Operation "2" clears the member's messages of the business type. */
    Reply operation(Call call) {
        String memberId = memberId(call, "memberNo");
        String businessType = call.required("businessType");
        String operation = call.required("operation");
        if (!OPERATION_CLEAR.equals(operation)) {
            throw new ApiError(ApiServer.BAD_PARAM, "不支持的操作: " + operation);
        }
        int removed = 0;
        for (JSONObject message : messagesOf(memberId, businessType)) {
            messages.remove(message);
            removed++;
        }
        JSONObject data = new JSONObject(true);
        data.put("resCode", 0);
        data.put("resMsg", "已清空" + removed + "条消息");
        data.put("msg", "");
        return Reply.ok(data);
    }

    private static Date date(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return format().parse(text.trim());
        } catch (ParseException e) {
            throw new ApiError(ApiServer.BAD_PARAM, "日期格式不正确: " + text);
        }
    }

    private static int number(String text, int fallback) {
        if (text == null || text.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiServer.BAD_PARAM, "数字格式不正确: " + text);
        }
    }
}
