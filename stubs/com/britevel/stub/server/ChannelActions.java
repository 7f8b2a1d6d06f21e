// Stand-in for the channel and member-rights part of the store server: channel pages with their floors and the
// member-rights (VIP interest) activities with their stores and goods.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.ApiError;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;

/**
 * Channel actions. The channels are the seed key {@code channels} = [{cmId, cmNo, cmName, cmType, floors:[...]}]
 * (floors as the home page's; goods items of type "5" are filled in by get.goods.list), the activities
 * {@code vipActivities} = [{lseaId, lseaName, lseaActivityPic, lseaDesc, lseaRules, storeIds, goodsIds}] with
 * their stores in {@code stores} and goods in {@link ServerState#products}.
 * <ul>
 * <li>{@code getChannelInfoByCmNo} (last path segment; cmNo) and {@code channeldatas} (url; cmId, or a cmNo) →
 * {cmId, cmName, cmType, cmContent: the floors as JSON text};</li>
 * <li>{@code get.lbs.enjoy.activity.list} (lseaName: part of the name, empty for all) → {activitys:[...]};</li>
 * <li>{@code get.lbs.enjoy.activity} (lseaId, lsiLatitude, lsiLongitude) → {activitys: the activity with its goods,
 * shops: its stores, nearest first}.</li>
 * </ul>
 * The channel pages asked for are kept in {@link #channelRequests}.
 */
final class ChannelActions {

    private final ServerState state;
    private final JSONArray channels;
    private final JSONArray activities;
    private final JSONArray stores;
    /** Every channel page asked for: {cmNo} or {cmId}. */
    final JSONArray channelRequests = new JSONArray();

    ChannelActions(ServerState state) {
        this.state = state;
        channels = ProductActions.list(state, "channels");
        activities = ProductActions.list(state, "vipActivities");
        stores = ProductActions.list(state, "stores");
        // kept in the seed object so that callers holding the state (tests) can read the requests
        state.seed.put("channelRequests", channelRequests);
    }

    void register(ApiServer server) {
        server.on(this::channelByNo, "getChannelInfoByCmNo");
        server.on(this::channelById, "channeldatas");
        server.on(this::activityList, "get.lbs.enjoy.activity.list");
        server.on(this::activity, "get.lbs.enjoy.activity");
    }

    Reply channelByNo(Call call) {
        String cmNo = call.required("cmNo");
        channelRequests.add(pair("cmNo", cmNo));
        return Reply.ok(page(find("cmNo", cmNo)));
    }

    /** A channel by its id; the ids the app also sends as cmId (HR_MULTIPLE_POINTS...) are its cmNo. */
    Reply channelById(Call call) {
        String id = call.required("cmId");
        channelRequests.add(pair("cmId", id));
        JSONObject channel = find("cmId", id);
        return Reply.ok(page(channel != null ? channel : find("cmNo", id)));
    }

    private JSONObject find(String key, String value) {
        for (int i = 0; i < channels.size(); i++) {
            if (value.equals(channels.getJSONObject(i).getString(key))) {
                return channels.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject pair(String key, String value) {
        JSONObject request = new JSONObject(true);
        request.put(key, value);
        return request;
    }

    private static JSONObject page(JSONObject channel) {
        if (channel == null) {
            throw new ApiError(ProductActions.NOT_FOUND, "频道不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("cmId", channel.getIntValue("cmId"));
        data.put("cmName", channel.getString("cmName"));
        data.put("cmType", channel.getIntValue("cmType"));
        JSONArray floors = channel.getJSONArray("floors");
        data.put("cmContent", floors == null ? "[]" : floors.toJSONString());
        return data;
    }

    Reply activityList(Call call) {
        String name = call.param("lseaName") == null ? "" : call.param("lseaName").trim().toLowerCase();
        JSONArray list = new JSONArray();
        for (int i = 0; i < activities.size(); i++) {
            JSONObject activity = activities.getJSONObject(i);
            if (name.isEmpty() || activity.getString("lseaName").toLowerCase().contains(name)) {
                list.add(rights(activity, false));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("activitys", list);
        return Reply.ok(data);
    }

    Reply activity(Call call) {
        String id = call.required("lseaId");
        JSONObject activity = null;
        for (int i = 0; i < activities.size(); i++) {
            if (id.equals(activities.getJSONObject(i).getString("lseaId"))) {
                activity = activities.getJSONObject(i);
            }
        }
        if (activity == null) {
            throw new ApiError(ProductActions.NOT_FOUND, "活动不存在");
        }
        Double lat = ProductActions.parseDouble(call.param("lsiLatitude"));
        Double lng = ProductActions.parseDouble(call.param("lsiLongitude"));
        JSONArray storeIds = activity.getJSONArray("storeIds");
        JSONArray shops = new JSONArray();
        for (int i = 0; i < stores.size(); i++) {
            JSONObject store = stores.getJSONObject(i);
            if (storeIds == null || !storeIds.contains(store.getString("storeId"))) {
                continue;
            }
            JSONObject item = ProductActions.storeItem(store, lat, lng);
            JSONObject shop = new JSONObject(true);
            shop.put("lsId", store.getString("storeId"));
            shop.put("lsName", store.getString("storeName"));
            shop.put("lsiAddr", store.getString("address"));
            shop.put("lsiProvinceStr", store.getString("province"));
            shop.put("lsiCityStr", store.getString("city"));
            shop.put("lsiAreaStr", store.getString("area"));
            shop.put("lsiPhone", store.getString("storeMobile"));
            shop.put("lsiLatitude", store.getString("latitude"));
            shop.put("lsiLongitude", store.getString("longitude"));
            shop.put("distanceStr", item.getString("distanceStr"));
            shop.put("distance", item.getDoubleValue("distance"));
            shops.add(shop);
        }
        shops.sort((a, b) -> Double.compare(((JSONObject) a).getDoubleValue("distance"), ((JSONObject) b).getDoubleValue("distance")));
        for (int i = 0; i < shops.size(); i++) {
            shops.getJSONObject(i).remove("distance");
        }
        JSONObject data = new JSONObject(true);
        data.put("activitys", rights(activity, true));
        data.put("shops", shops);
        return Reply.ok(data);
    }

    /** One activity as RightsBean; with its goods (name, picture, price of the products) when asked. */
    private JSONObject rights(JSONObject activity, boolean withGoods) {
        JSONObject bean = new JSONObject(true);
        bean.put("lseaId", activity.getString("lseaId"));
        bean.put("lseaName", activity.getString("lseaName"));
        bean.put("lseaActivityPic", activity.getString("lseaActivityPic"));
        bean.put("lseaDesc", activity.getString("lseaDesc"));
        bean.put("lseaRules", activity.getString("lseaRules"));
        JSONArray storeIds = activity.getJSONArray("storeIds");
        bean.put("shopCount", String.valueOf(storeIds == null ? 0 : storeIds.size()));
        bean.put("lsIds", storeIds == null ? "" : String.join(",", storeIds.toJavaList(String.class)));
        if (withGoods) {
            JSONArray goods = new JSONArray();
            JSONArray goodsIds = activity.getJSONArray("goodsIds");
            for (int i = 0; goodsIds != null && i < goodsIds.size(); i++) {
                JSONObject product = ProductActions.findProduct(state, goodsIds.getString(i));
                if (product == null) {
                    continue;
                }
                JSONObject good = new JSONObject(true);
                good.put("lseagGoodsId", product.getString("goodsId"));
                good.put("lseagGoodsName", product.getString("name"));
                good.put("lseagGoodsPic", product.getString("image"));
                good.put("lseagGoodsPrice", product.getString("price"));
                goods.add(good);
            }
            bean.put("goods", goods);
        }
        return bean;
    }
}
