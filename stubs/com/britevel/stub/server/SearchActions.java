// Stand-in for the search part of the store server: hot keywords, the goods search with its sort, price, brand and
// type filters and paging, and the category tree.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Search actions (store API, by REQUEST_DATA.method). The goods are the shared {@link ServerState#products}, the
 * categories {@link ServerState#categories} ({id, name, parentId, image}; a goods matches a category when the
 * category is its own or one of its parents), the filters the seed keys {@code brands} and {@code goodsTypes}
 * (product brandId/typeId), the hot keys {@code searchHotKeys} = {main, other:[{name, url}]}. Every search asked is
 * kept in {@link #searches}.
 * <ul>
 * <li>{@code getSearchHotKey} → {main, other};</li>
 * <li>{@code search.goods.list}: keyWords (name, brand or type), catalogId and/or listCatalogId [ids], minSalePrice /
 * maxSalePrice ("0" = no bound), searchAttrInputList (JSON text [{attrId, attrType brand|type}]), sortFiled 2 price /
 * 3 newest / else sales, sort asc|desc, currentPage from 1, pageSize → {currentPage, pageSize, totalPages, sortFiled,
 * data:[goods], searchAttrOutputMap:{goodsBrandAttrs, goodsTypeAttrs}} (the filters of the goods found before the
 * brand/type filter); a search that names a catalog lists all of its goods, whatever the keyWords (a category tap
 * sends the category's name with its id);</li>
 * <li>{@code get.goods.categories} → the category tree (gcId, gcName, displayName, imageUrl, gcLevel from 1,
 * gcParentId, gcIsParent, children).</li>
 * </ul>
 * It answers the hot-goods rows of the home and channel category floors too (they send listCatalogId).
 */
final class SearchActions {

    private final ServerState state;
    private final JSONArray brands;
    private final JSONArray goodsTypes;
    /** Every search.goods.list as sent (its REQUEST_DATA). */
    final JSONArray searches = new JSONArray();

    SearchActions(ServerState state) {
        this.state = state;
        brands = ProductActions.list(state, "brands");
        goodsTypes = ProductActions.list(state, "goodsTypes");
        // kept in the seed object so that callers holding the state (tests) can read the searches
        state.seed.put("searches", searches);
    }

    void register(ApiServer server) {
        server.on(this::hotKeys, "getSearchHotKey");
        server.on(this::search, "search.goods.list");
        server.on(this::categories, "get.goods.categories");
    }

    Reply hotKeys(Call call) {
        JSONObject hot = state.seed.getJSONObject("searchHotKeys");
        if (hot == null) {
            hot = new JSONObject(true);
            hot.put("main", "");
            hot.put("other", new JSONArray());
        }
        return Reply.ok(hot);
    }

    Reply search(Call call) {
        searches.add(JSON.parseObject(call.params.toJSONString()));
        List<String> catalogIds = new ArrayList<String>();
        JSONArray listCatalogId = call.params.getJSONArray("listCatalogId");
        for (int i = 0; listCatalogId != null && i < listCatalogId.size(); i++) {
            catalogIds.add(listCatalogId.getString(i));
        }
        String catalogId = call.param("catalogId");
        if (catalogId != null && !catalogId.trim().isEmpty() && !"-1".equals(catalogId.trim())) {
            catalogIds.add(catalogId.trim());
        }
        String keyWords = call.param("keyWords") == null ? "" : call.param("keyWords").trim().toLowerCase();
        BigDecimal min = bound(call.param("minSalePrice"));
        BigDecimal max = bound(call.param("maxSalePrice"));
        List<String> brandIds = new ArrayList<String>();
        List<String> typeIds = new ArrayList<String>();
        String attrText = call.param("searchAttrInputList");
        JSONArray attrs = attrText == null || attrText.trim().isEmpty() ? null : JSON.parseArray(attrText);
        for (int i = 0; attrs != null && i < attrs.size(); i++) {
            JSONObject attr = attrs.getJSONObject(i);
            if ("brand".equals(attr.getString("attrType"))) {
                brandIds.add(attr.getString("attrId"));
            } else if ("type".equals(attr.getString("attrType"))) {
                typeIds.add(attr.getString("attrId"));
            }
        }
        int currentPage = Math.max(1, call.params.getIntValue("currentPage"));
        int pageSize = call.params.getIntValue("pageSize") > 0 ? call.params.getIntValue("pageSize") : 20;
        final String sortFiled = call.param("sortFiled") == null ? "1" : call.param("sortFiled");
        final boolean ascending = "asc".equalsIgnoreCase(call.param("sort"));

        // the goods of the categories (else the keywords) and price range; the brand/type filters offered are theirs
        List<JSONObject> matched = new ArrayList<JSONObject>();
        for (int i = 0; i < state.products.size(); i++) {
            JSONObject product = state.products.getJSONObject(i);
            if (!catalogIds.isEmpty() && !inCategories(product, catalogIds)) {
                continue;
            }
            if (catalogIds.isEmpty() && !keyWords.isEmpty() && !text(product).contains(keyWords)) {
                continue;
            }
            BigDecimal price = new BigDecimal(product.getString("price"));
            if ((min != null && price.compareTo(min) < 0) || (max != null && price.compareTo(max) > 0)) {
                continue;
            }
            matched.add(product);
        }
        JSONObject attrMap = new JSONObject(true);
        attrMap.put("goodsBrandAttrs", filters(matched, "brandId", brands, "brand", brandIds));
        attrMap.put("goodsTypeAttrs", filters(matched, "typeId", goodsTypes, "type", typeIds));

        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject product : matched) {
            if ((brandIds.isEmpty() || brandIds.contains(product.getString("brandId")))
                    && (typeIds.isEmpty() || typeIds.contains(product.getString("typeId")))) {
                found.add(product);
            }
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int order;
                if ("2".equals(sortFiled)) {
                    order = new BigDecimal(a.getString("price")).compareTo(new BigDecimal(b.getString("price")));
                } else if ("3".equals(sortFiled)) {
                    order = ProductActions.created(a).compareTo(ProductActions.created(b));
                } else {
                    order = Integer.compare(ProductActions.saleNum(state, a), ProductActions.saleNum(state, b));
                }
                return ascending ? order : -order;
            }
        });

        JSONArray data = new JSONArray();
        for (int i = (currentPage - 1) * pageSize; i < found.size() && i < currentPage * pageSize; i++) {
            JSONObject product = found.get(i);
            JSONObject extra = ProductActions.extra(state, product);
            String skuId = ProductActions.skus(product).getJSONObject(0).getString("productID");
            JSONObject goods = new JSONObject(true);
            goods.put("gId", product.getIntValue("goodsId"));
            goods.put("pdtId", skuId.matches("\\d+") ? Integer.parseInt(skuId) : product.getIntValue("goodsId"));
            goods.put("gName", product.getString("name"));
            goods.put("gPicture", product.getString("image"));
            goods.put("gSalenum", String.valueOf(ProductActions.saleNum(state, product)));
            goods.put("gSn", "G" + product.getString("goodsId"));
            goods.put("pdtSn", skuId);
            goods.put("pdtSalePrice", product.getString("price"));
            goods.put("pdtPoint", ProductActions.point(state, product));
            goods.put("spMultiplePoint", extra.getIntValue("spMultiplePoint"));
            goods.put("gUpdateTime", product.getString("createTime"));
            data.add(goods);
        }
        JSONObject page = new JSONObject(true);
        page.put("currentPage", currentPage);
        page.put("pageSize", pageSize);
        page.put("totalPages", (found.size() + pageSize - 1) / pageSize);
        page.put("sortFiled", sortFiled);
        page.put("data", data);
        page.put("searchAttrOutputMap", attrMap);
        return Reply.ok(page);
    }

    /** The category tree, top-level categories first in seed order. */
    Reply categories(Call call) {
        return Reply.ok(children("0", 1));
    }

    private JSONArray children(String parentId, int level) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < state.categories.size(); i++) {
            JSONObject category = state.categories.getJSONObject(i);
            if (!parentId.equals(category.getString("parentId"))) {
                continue;
            }
            JSONArray children = children(category.getString("id"), level + 1);
            JSONObject bean = new JSONObject(true);
            bean.put("gcId", category.getIntValue("id"));
            bean.put("gcName", category.getString("name"));
            bean.put("displayName", category.getString("name"));
            bean.put("imageUrl", category.getString("image"));
            bean.put("gcLevel", level);
            bean.put("gcParentId", category.getIntValue("parentId"));
            bean.put("gcIsParent", children.isEmpty() ? 0 : 1);
            bean.put("children", children);
            list.add(bean);
        }
        return list;
    }

    /** True when one of the ids is the product's category or one of that category's parents. */
    private boolean inCategories(JSONObject product, List<String> catalogIds) {
        String id = product.getString("categoryId");
        for (int depth = 0; id != null && !"0".equals(id) && depth < 10; depth++) {
            if (catalogIds.contains(id)) {
                return true;
            }
            id = parentOf(id);
        }
        return false;
    }

    private String parentOf(String categoryId) {
        for (int i = 0; i < state.categories.size(); i++) {
            if (categoryId.equals(state.categories.getJSONObject(i).getString("id"))) {
                return state.categories.getJSONObject(i).getString("parentId");
            }
        }
        return null;
    }

    /** Name, brand and type of a product in lower case, where the key words are looked for. */
    private String text(JSONObject product) {
        return (product.getString("name") + " " + name(brands, product.getString("brandId")) + " "
                + name(goodsTypes, product.getString("typeId"))).toLowerCase();
    }

    /** The brand or type filters of the goods, with how many goods each has; chosen ones marked inChecked 1. */
    private static JSONArray filters(List<JSONObject> goods, String key, JSONArray names, String attrType, List<String> chosen) {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < names.size(); i++) {
            counts.put(names.getJSONObject(i).getString("id"), 0);
        }
        for (JSONObject product : goods) {
            String id = product.getString(key);
            if (id != null && counts.containsKey(id)) {
                counts.put(id, counts.get(id) + 1);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (entry.getValue() == 0) {
                continue;
            }
            JSONObject attr = new JSONObject(true);
            attr.put("attrId", Integer.parseInt(entry.getKey()));
            attr.put("attrName", name(names, entry.getKey()));
            attr.put("attrType", attrType);
            attr.put("goodsCount", String.valueOf(entry.getValue()));
            attr.put("inChecked", chosen.contains(entry.getKey()) ? "1" : "0");
            list.add(attr);
        }
        return list;
    }

    private static String name(JSONArray names, String id) {
        for (int i = 0; id != null && i < names.size(); i++) {
            if (id.equals(names.getJSONObject(i).getString("id"))) {
                return names.getJSONObject(i).getString("name");
            }
        }
        return "";
    }

    /** A price bound; null for none (missing, blank or "0"). */
    private static BigDecimal bound(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            BigDecimal value = new BigDecimal(text.trim());
            return value.signum() == 0 ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
