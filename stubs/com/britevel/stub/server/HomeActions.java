// Stand-in for the home-page part of the store server: the floors of each home page type, the goods data that
// supplements floor items, the daily promotion rows and the goods list of a category floor.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;


/**
 * Home actions. The floors come from the seed key {@code home} ({@code pages} per page type, {@code pagesByCity}
 * per "type@cityCode" or "type@cityName"); the goods shown in them are read from the shared {@link ServerState#products}, so a
 * product changed by another action shows changed on the home page too. The objects under the seed key stay the
 * live state (a floor list put into {@code home.pages} is served from then on), and every page request is kept in
 * {@code home.pageRequests}.
 * <ul>
 * <li>{@code homepage} (url only; HomePageRequest: cityCode, cityName, type) → {@code {"data":[floors]}};</li>
 * <li>{@code get.goods.list} (goodsIds "1,2") → the goods' name, price, points and picture;</li>
 * <li>{@code get.Daily.Optimi.List} (eventId) → {@code {"productList":[...]}}.</li>
 * </ul>
 * The goods rows of category floors (search.goods.list with listCatalogId) are answered by SearchActions.
 */
final class HomeActions {

    private final ServerState state;
    private final JSONObject pages;
    private final JSONObject pagesByCity;
    private final JSONObject promotions;
    private final JSONObject goodsExtra;
    /** Every home page request as sent: {type, cityCode, cityName, token}. */
    final JSONArray pageRequests = new JSONArray();

    HomeActions(ServerState state) {
        this.state = state;
        JSONObject home = state.seed.getJSONObject("home");
        if (home == null) {
            home = new JSONObject();
        }
        pages = object(home, "pages");
        pagesByCity = object(home, "pagesByCity");
        promotions = object(home, "promotions");
        goodsExtra = object(home, "goodsExtra");
        // kept in the seed object so that callers holding the state (tests) can read the requests
        home.put("pageRequests", pageRequests);
        state.seed.put("home", home);
    }

    private static JSONObject object(JSONObject parent, String key) {
        JSONObject value = parent.getJSONObject(key);
        if (value == null) {
            value = new JSONObject();
            parent.put(key, value);
        }
        return value;
    }

    void register(ApiServer server) {
        server.on(this::homePage, "homepage");
        server.on(this::goodsList, "get.goods.list");
        server.on(this::dailyPromotion, "get.Daily.Optimi.List");
    }

    /** The floors of the page type; the city's own page when there is one. An unknown type has no floors. */
    Reply homePage(Call call) {
        String type = call.required("type");
        String cityCode = call.param("cityCode");
        JSONObject request = new JSONObject(true);
        request.put("type", type);
        request.put("cityCode", cityCode);
        request.put("cityName", call.param("cityName"));
        request.put("token", call.param("token"));
        pageRequests.add(request);
        JSONArray floors = pagesByCity.getJSONArray(type + "@" + cityCode);
        String cityName = call.param("cityName");
        if (floors == null && cityName != null) {
            // a city picked from the list comes with its name only (cityCode 0)
            floors = pagesByCity.getJSONArray(type + "@" + cityName.replace("市", ""));
        }
        if (floors == null) {
            floors = pages.getJSONArray(type);
        }
        JSONObject data = new JSONObject(true);
        // a copy, so the app's changes never reach the stored floors
        data.put("data", floors == null ? new JSONArray() : JSON.parseArray(floors.toJSONString()));
        return Reply.ok(data);
    }

    /** The goods of the ids, in the order asked; unknown ids are left out. */
    Reply goodsList(Call call) {
        JSONArray list = new JSONArray();
        for (String id : call.required("goodsIds").split(",")) {
            JSONObject product = product(id.trim());
            if (product == null) {
                continue;
            }
            JSONObject extra = extra(product);
            JSONObject goods = new JSONObject(true);
            goods.put("goodsID", product.getString("goodsId"));
            goods.put("name", product.getString("name"));
            goods.put("price", product.getString("price"));
            goods.put("points", extra.getString("points"));
            goods.put("picture", product.getString("image"));
            goods.put("saleNum", String.valueOf(ProductActions.saleNum(state, product)));
            goods.put("spMultiplePoint", extra.getIntValue("spMultiplePoint"));
            goods.put("pdtSalePoint", ProductActions.point(state, product));
            list.add(goods);
        }
        return Reply.ok(list);
    }

    /** The goods of one daily promotion event with their promotion price (type 0) or points (type 1). */
    Reply dailyPromotion(Call call) {
        JSONArray entries = promotions.getJSONArray(call.required("eventId"));
        JSONArray productList = new JSONArray();
        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                JSONObject product = product(entry.getString("goodsId"));
                if (product == null) {
                    continue;
                }
                JSONObject item = new JSONObject(true);
                item.put("goodsID", product.getString("goodsId"));
                item.put("productID", product.getString("productId"));
                item.put("name", product.getString("name"));
                item.put("picture", product.getString("image"));
                item.put("salePrice", entry.getString("salePrice"));
                item.put("type", entry.getString("type"));
                productList.add(item);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("productList", productList);
        return Reply.ok(data);
    }

    private JSONObject product(String goodsId) {
        if (goodsId == null) {
            return null;
        }
        for (int i = 0; i < state.products.size(); i++) {
            if (goodsId.equals(state.products.getJSONObject(i).getString("goodsId"))) {
                return state.products.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject extra(JSONObject product) {
        JSONObject extra = goodsExtra.getJSONObject(product.getString("goodsId"));
        return extra == null ? new JSONObject() : extra;
    }
}
