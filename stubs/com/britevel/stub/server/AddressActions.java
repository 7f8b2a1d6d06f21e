// Stand-in for the delivery-address service of the store API: each member's receiving addresses.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.ApiError;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Address actions (store API, told apart by REQUEST_DATA.method on urls.cart): list, add, modify, remove and set the
 * default address of the token's member. The app sends only the district id of the region; the names come from the
 * seed's {@code addressRegions} (the rows of the app's region database res/raw/region: id, name, parent id, with
 * parent 1 for a province). Every reply carries the member's list as AddressInfo objects, default first (add
 * answers the new address alone, which the app hands back to its caller).
 * <p>
 * State, in the seed: {@code addresses} = {memberId: [address...]}, {@code addressSeq} = the last raId issued.
 */
final class AddressActions {

    private final ServerState state;
    private final JSONObject addresses;
    private final JSONObject regions = new JSONObject();

    AddressActions(ServerState state) {
        this.state = state;
        JSONObject book = state.seed.getJSONObject("addresses");
        if (book == null) {
            book = new JSONObject(true);
            state.seed.put("addresses", book);
        }
        addresses = book;
        JSONArray rows = state.seed.getJSONArray("addressRegions");
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                JSONArray row = rows.getJSONArray(i);
                JSONObject region = new JSONObject(true);
                region.put("id", row.getString(0));
                region.put("name", row.getString(1));
                region.put("parentId", row.getString(2));
                regions.put(row.getString(0), region);
            }
        }
    }

    void register(ApiServer server) {
        server.on(this::list, "get.receipt.info");
        server.on(this::add, "add.receive.address");
        server.on(this::modify, "modify.receive.address");
        server.on(this::remove, "remove.receive.address");
        server.on(this::setDefault, "set.default.receive.address");
    }

    Reply list(Call call) {
        return Reply.ok(sorted(book(call.member())));
    }

    /** A new address; the member's first address becomes the default. */
    Reply add(Call call) {
        JSONObject member = call.member();
        JSONArray book = book(member);
        JSONObject address = new JSONObject(true);
        address.put("mId", member.getString("memberId"));
        address.put("raId", nextId());
        fill(address, call, true);
        address.put("raIsDefault", book.isEmpty() ? "1" : "0");
        book.add(address);
        JSONArray added = new JSONArray();
        added.add(address);
        return Reply.ok(added);
    }

    /**
     * Overwrites the fields of the address raId; a missing or empty raMobilePhone keeps the stored one (the app
     * leaves it out when the number on screen was masked). raIsDefault "1" makes it the default.
     */
    Reply modify(Call call) {
        JSONObject member = call.member();
        JSONObject address = find(member, call.required("raId"));
        fill(address, call, false);
        if ("1".equals(call.param("raIsDefault"))) {
            makeDefault(book(member), address);
        }
        return Reply.ok(sorted(book(member)));
    }

    /** Removes the address; when it was the default, the first one left becomes the default. */
    Reply remove(Call call) {
        JSONObject member = call.member();
        JSONArray book = book(member);
        JSONObject address = find(member, call.required("raId"));
        book.remove(address);
        if ("1".equals(address.getString("raIsDefault")) && !book.isEmpty()) {
            book.getJSONObject(0).put("raIsDefault", "1");
        }
        return Reply.ok(sorted(book));
    }

    Reply setDefault(Call call) {
        JSONObject member = call.member();
        JSONArray book = book(member);
        makeDefault(book, find(member, call.required("raId")));
        return Reply.ok(sorted(book));
    }

    private void fill(JSONObject address, Call call, boolean adding) {
        String name = call.required("raName");
        String mobile = call.param("raMobilePhone");
        if (mobile == null || mobile.trim().isEmpty()) {
            if (adding) {
                throw new ApiError(ApiServer.BAD_PARAM, "请输入手机号");
            }
            mobile = address.getString("raMobilePhone");
        } else if (!mobile.trim().matches("1\\d{10}")) {
            throw new ApiError(ApiServer.BAD_PARAM, "手机号格式不正确");
        }
        String detail = call.required("raDetail");
        List<JSONObject> chain = regionChain(call.required("districtId"));
        JSONObject province = chain.get(0);
        JSONObject city = chain.get(1);
        // a city without districts is stored as its own district, as the app's picker does
        JSONObject district = chain.size() > 2 ? chain.get(2) : city;
        address.put("raName", name);
        address.put("raMobilePhone", mobile.trim());
        address.put("raPhone", call.param("raPhone") == null ? "" : call.param("raPhone"));
        address.put("raPostCode", call.param("raPostCode") == null ? "" : call.param("raPostCode"));
        address.put("raDetail", detail);
        address.put("province", province.getString("name"));
        address.put("provinceId", province.getString("id"));
        address.put("city", city.getString("name"));
        address.put("cityId", city.getString("id"));
        address.put("district", district.getString("name"));
        address.put("districtId", district.getString("id"));
        address.put("fullName", province.getString("name") + city.getString("name")
                + (district == city ? "" : district.getString("name")));
    }

    /** Province, city and (when the id is a district) district of a region id; a province alone is refused. */
    private List<JSONObject> regionChain(String id) {
        List<JSONObject> chain = new ArrayList<JSONObject>();
        JSONObject region = regions.getJSONObject(id);
        while (region != null) {
            chain.add(0, region);
            String parent = region.getString("parentId");
            region = "1".equals(parent) ? null : regions.getJSONObject(parent);
        }
        if (chain.size() < 2 || !"1".equals(chain.get(0).getString("parentId"))) {
            throw new ApiError(ApiServer.BAD_PARAM, "请选择所在地区");
        }
        return chain;
    }

    private static void makeDefault(JSONArray book, JSONObject address) {
        for (int i = 0; i < book.size(); i++) {
            book.getJSONObject(i).put("raIsDefault", "0");
        }
        address.put("raIsDefault", "1");
    }

    private JSONObject find(JSONObject member, String raId) {
        JSONArray book = book(member);
        for (int i = 0; i < book.size(); i++) {
            if (raId.equals(book.getJSONObject(i).getString("raId"))) {
                return book.getJSONObject(i);
            }
        }
        throw new ApiError(ApiServer.BAD_PARAM, "地址不存在");
    }

    private JSONArray book(JSONObject member) {
        String memberId = member.getString("memberId");
        JSONArray book = addresses.getJSONArray(memberId);
        if (book == null) {
            book = new JSONArray();
            addresses.put(memberId, book);
        }
        return book;
    }

    private String nextId() {
        long next = state.seed.getLongValue("addressSeq") + 1;
        for (Object value : addresses.values()) {
            for (Object address : (JSONArray) value) {
                next = Math.max(next, ((JSONObject) address).getLongValue("raId") + 1);
            }
        }
        state.seed.put("addressSeq", next);
        return String.valueOf(next);
    }

    /** A copy of the list with the default address first, the others in the order they were added. */
    private static JSONArray sorted(JSONArray book) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < book.size(); i++) {
            if ("1".equals(book.getJSONObject(i).getString("raIsDefault"))) {
                out.add(book.getJSONObject(i));
            }
        }
        for (int i = 0; i < book.size(); i++) {
            if (!"1".equals(book.getJSONObject(i).getString("raIsDefault"))) {
                out.add(book.getJSONObject(i));
            }
        }
        return out;
    }
}
