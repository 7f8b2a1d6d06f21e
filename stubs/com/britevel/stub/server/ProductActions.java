// Stand-in for the goods, shop and cart part of the store server: product detail, specifications and stock, the
// picture/text intro, purchase limits, offline stores, shop profiles and goods lists, and the cart count.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.ApiError;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Product actions (store API, told apart by REQUEST_DATA.method). The goods are the shared {@link ServerState#products};
 * a product may carry {@code specs} ({gsId, gsName, values:[{gsdId, value}]}) and {@code skus} ({productID, specIds,
 * price, marketPrice, stock, point}); without them it is one SKU (its productId, price and stock). {@code isPurchase}
 * 1 with {@code maxPurchaseNum} makes it a limited-purchase product, {@code usingStorelist} 1 shows its shop's
 * offline stores, {@code onSale} 2 takes it off sale. The offline stores are the seed key {@code stores}, the cart is
 * {@code carts} = {memberId: [{gId, pdtId, shopId, num, purchaseType}]} (the cart page reads the same lines).
 * <ul>
 * <li>{@code get.goods.detail} (goodId), {@code get.goods.product} (goodId, shopId), {@code get.goods.desc} (goodId);</li>
 * <li>{@code get.purchase.num} (gId, pdtId, goodsNum, token) → {purchaseNum, surpluseNum}, or an error over the limit;</li>
 * <li>{@code get.store.info} (shopId, storeLatitude, storeLongitude) → the shop's stores, nearest first;</li>
 * <li>{@code fx.add.cart} (gId, pdtId, num, shopId, purchaseType; login) and {@code fx.get.cart.num} → {totalNumber};</li>
 * <li>{@code get.shop.info} (shopId) and {@code get.shop.goods.list} (shopId, filter sales|price|new, sort 0 ascending
 * | else descending, pageIndex from 0, keyword; 10 a page).</li>
 * </ul>
 */
final class ProductActions {

    /** Unknown goods, shop or activity. */
    static final String NOT_FOUND = "E2A00404";
    /** Not enough stock for the quantity asked. */
    static final String NO_STOCK = "E2A00410";
    /** More than a limited-purchase product allows. */
    static final String OVER_LIMIT = "E2A00411";
    static final int SHOP_PAGE_SIZE = 10;

    private final ServerState state;
    private final JSONArray stores;
    private final JSONObject carts;

    ProductActions(ServerState state) {
        this.state = state;
        stores = list(state, "stores");
        JSONObject book = state.seed.getJSONObject("carts");
        if (book == null) {
            book = new JSONObject(true);
            state.seed.put("carts", book);
        }
        carts = book;
    }

    /** Registers these actions and the search and channel ones (SearchActions, ChannelActions). */
    void register(ApiServer server) {
        new SearchActions(state).register(server);
        new ChannelActions(state).register(server);
        server.on(this::detail, "get.goods.detail");
        server.on(this::standards, "get.goods.product");
        server.on(this::intro, "get.goods.desc");
        server.on(this::purchaseNum, "get.purchase.num");
        server.on(this::storeInfo, "get.store.info");
        server.on(this::addToCart, "fx.add.cart");
        server.on(this::cartNum, "fx.get.cart.num");
        server.on(this::shopInfo, "get.shop.info");
        server.on(this::shopGoods, "get.shop.goods.list");
    }

    // ------------------------------------------------------------------ goods

    Reply detail(Call call) {
        JSONObject product = product(state, call.required("goodId"));
        JSONObject shop = shop(state, product.getString("shopId"));
        JSONArray skus = skus(product);
        JSONObject data = new JSONObject(true);
        data.put("goodsID", product.getString("goodsId"));
        data.put("name", product.getString("name"));
        data.put("subtitle", product.getString("desc"));
        data.put("goodssn", "G" + product.getString("goodsId"));
        data.put("brandID", product.getString("brandId"));
        data.put("shopId", product.getString("shopId"));
        data.put("pdtId", skus.getJSONObject(0).getString("productID"));
        data.put("salePrice", product.getString("price"));
        data.put("marketPrice", product.getString("marketPrice"));
        data.put("unit", "件");
        data.put("saleNum", String.valueOf(saleNum(state, product)));
        data.put("goodsPictures", pictures(product));
        data.put("onSale", product.containsKey("onSale") ? product.getIntValue("onSale") : 1);
        data.put("isPurchase", product.getIntValue("isPurchase"));
        data.put("purchaseNum", product.getIntValue("maxPurchaseNum"));
        data.put("isShowSpec", specs(product).isEmpty() ? 0 : 1);
        data.put("totalStock", totalStock(skus));
        data.put("isUsingStorelist", product.getIntValue("usingStorelist"));
        data.put("isVirtual", 0);
        data.put("selfDeliveryOpt", 0);
        data.put("overseasPurchase", 0);
        data.put("isRushBuy", "0");
        data.put("timeCountdown", 0);
        data.put("purcharseType", 0);
        data.put("point", point(state, product));
        data.put("pdtSalePoint", point(state, product));
        data.put("spMultiplePoint", extra(state, product).getIntValue("spMultiplePoint"));
        JSONObject shopInfo = new JSONObject(true);
        shopInfo.put("shopId", shop.getString("shopId"));
        shopInfo.put("shopName", shop.getString("name"));
        shopInfo.put("shopDesc", shop.getString("desc"));
        shopInfo.put("shopLogoUrl", shop.getString("logo"));
        shopInfo.put("kefuMobile", shop.getString("phone"));
        data.put("shopInfo", shopInfo);
        JSONArray promotions = new JSONArray();
        if (product.getJSONObject("promotion") != null) {
            promotions.add(product.getJSONObject("promotion"));
        }
        data.put("promotionList", promotions);
        return Reply.ok(data);
    }

    /** The SKUs (productList) and the spec groups with their values (goodsSpecList) of a product. */
    Reply standards(Call call) {
        JSONObject product = product(state, call.required("goodId"));
        JSONArray specs = specs(product);
        JSONArray skus = skus(product);
        int total = totalStock(skus);
        JSONArray productList = new JSONArray();
        for (int i = 0; i < skus.size(); i++) {
            JSONObject sku = skus.getJSONObject(i);
            JSONArray ids = new JSONArray();
            JSONArray names = new JSONArray();
            JSONArray specIds = sku.getJSONArray("specIds");
            for (int j = 0; specIds != null && j < specIds.size(); j++) {
                ids.add(specIds.getString(j));
                names.add(specValue(specs, specIds.getIntValue(j)));
            }
            JSONObject item = new JSONObject(true);
            item.put("productID", sku.getString("productID"));
            item.put("goodsID", product.getIntValue("goodsId"));
            item.put("status", 1);
            item.put("stock", sku.getIntValue("stock"));
            item.put("totalStock", total);
            item.put("salePrice", sku.getString("price"));
            item.put("marketPrice", sku.getString("marketPrice"));
            item.put("pdtSalePoint", sku.getIntValue("point"));
            item.put("point", sku.getIntValue("point"));
            item.put("maxPurchaseNum", product.getIntValue("maxPurchaseNum"));
            item.put("tinyPictureUrl", product.getString("image"));
            item.put("memo", join(names));
            item.put("goodsSpecDetialIds", ids);
            item.put("goodsSpecDetialNameList", names);
            productList.add(item);
        }
        JSONArray goodsSpecList = new JSONArray();
        for (int i = 0; i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            JSONArray details = new JSONArray();
            JSONArray values = spec.getJSONArray("values");
            for (int j = 0; j < values.size(); j++) {
                JSONObject detail = new JSONObject(true);
                detail.put("gsdId", values.getJSONObject(j).getIntValue("gsdId"));
                detail.put("gsId", spec.getIntValue("gsId"));
                detail.put("value", values.getJSONObject(j).getString("value"));
                detail.put("goodsID", product.getString("goodsId"));
                detail.put("status", 1);
                detail.put("order", j);
                details.add(detail);
            }
            JSONObject group = new JSONObject(true);
            group.put("gsId", spec.getIntValue("gsId"));
            group.put("gsName", spec.getString("gsName"));
            group.put("gId", product.getIntValue("goodsId"));
            group.put("shopId", product.getIntValue("shopId"));
            group.put("gsStatus", 1);
            group.put("specDetail", details);
            goodsSpecList.add(group);
        }
        JSONObject data = new JSONObject(true);
        data.put("productList", productList);
        data.put("goodsSpecList", goodsSpecList);
        return Reply.ok(data);
    }

    /** The picture/text intro and the attributes; a product without them shows its description and picture. */
    Reply intro(Call call) {
        JSONObject product = product(state, call.required("goodId"));
        JSONArray textImgList = product.getJSONArray("content");
        if (textImgList == null) {
            textImgList = new JSONArray();
            textImgList.add(pair("type", "text", "data", product.getString("desc")));
            textImgList.add(pair("type", "image", "data", product.getString("image")));
        }
        JSONArray baseInfo = product.getJSONArray("attrs");
        if (baseInfo == null) {
            baseInfo = new JSONArray();
            baseInfo.add(pair("gsName", "Name", "aliases", product.getString("name")));
        }
        JSONObject data = new JSONObject(true);
        data.put("baseInfo", baseInfo);
        data.put("textImgList", textImgList);
        return Reply.ok(data);
    }

    /**
     * How many more the member may buy of a limited product: the limit less what is already in the member's cart
     * (when the token is a live one) less goodsNum. Over the limit is an error carrying how many are left.
     */
    Reply purchaseNum(Call call) {
        JSONObject product = product(state, call.required("gId"));
        int wanted = Math.max(1, parseInt(call.param("goodsNum"), 1));
        int limit = product.getIntValue("isPurchase") == 1 ? product.getIntValue("maxPurchaseNum") : 0;
        JSONObject member = state.memberOfToken(call.param("token"));
        int inCart = member == null ? 0 : cartQuantity(member, product.getString("goodsId"), null);
        JSONObject data = new JSONObject(true);
        data.put("purchaseNum", limit);
        if (limit <= 0) {
            data.put("surpluseNum", 9999);
            return Reply.ok(data);
        }
        int left = limit - inCart - wanted;
        if (left < 0) {
            throw new ApiError(OVER_LIMIT, "超出限购数量，最多还可购买" + Math.max(0, limit - inCart) + "件");
        }
        data.put("surpluseNum", left);
        return Reply.ok(data);
    }

    /** The offline stores of a shop, nearest first when the caller sends its position. */
    Reply storeInfo(Call call) {
        String shopId = call.required("shopId");
        Double lat = parseDouble(call.param("storeLatitude"));
        Double lng = parseDouble(call.param("storeLongitude"));
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < stores.size(); i++) {
            JSONObject store = stores.getJSONObject(i);
            if (shopId.equals(store.getString("shopId"))) {
                JSONObject item = storeItem(store, lat, lng);
                found.add(item);
            }
        }
        if (lat != null && lng != null) {
            Collections.sort(found, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance"));
                }
            });
        }
        JSONArray data = new JSONArray();
        for (JSONObject item : found) {
            item.remove("distance");
            data.add(item);
        }
        JSONObject info = new JSONObject(true);
        info.put("storeCount", data.size());
        info.put("data", data);
        return Reply.ok(info);
    }

    // ------------------------------------------------------------------ cart

    /** Adds num of one SKU to the member's cart, within its stock and the product's purchase limit. */
    Reply addToCart(Call call) {
        JSONObject member = call.member();
        JSONObject product = product(state, call.required("gId"));
        String pdtId = call.param("pdtId");
        JSONObject sku = sku(product, pdtId);
        if (sku == null) {
            throw new ApiError(ApiServer.BAD_PARAM, "商品规格不存在");
        }
        int num = parseInt(call.param("num"), 0);
        if (num <= 0) {
            throw new ApiError(ApiServer.BAD_PARAM, "请选择购买数量");
        }
        if (product.containsKey("onSale") && product.getIntValue("onSale") == 2) {
            throw new ApiError(NOT_FOUND, "该商品已下架");
        }
        String goodsId = product.getString("goodsId");
        String skuId = sku.getString("productID");
        int inCartSku = cartQuantity(member, goodsId, skuId);
        if (inCartSku + num > sku.getIntValue("stock")) {
            throw new ApiError(NO_STOCK, "库存不足，剩余" + Math.max(0, sku.getIntValue("stock") - inCartSku) + "件");
        }
        int limit = product.getIntValue("isPurchase") == 1 ? product.getIntValue("maxPurchaseNum") : 0;
        if (limit > 0 && cartQuantity(member, goodsId, null) + num > limit) {
            throw new ApiError(OVER_LIMIT, "超出限购数量，每人限购" + limit + "件");
        }
        JSONArray lines = cart(member);
        JSONObject line = null;
        for (int i = 0; i < lines.size(); i++) {
            if (skuId.equals(lines.getJSONObject(i).getString("pdtId"))) {
                line = lines.getJSONObject(i);
            }
        }
        if (line == null) {
            line = new JSONObject(true);
            line.put("gId", goodsId);
            line.put("pdtId", skuId);
            line.put("shopId", product.getString("shopId"));
            line.put("num", 0);
            line.put("purchaseType", parseInt(call.param("purchaseType"), 0));
            lines.add(line);
        }
        line.put("num", line.getIntValue("num") + num);
        return Reply.ok(total(lines));
    }

    /** The number of items in the member's cart; 0 without a live token (the product page asks on every show). */
    Reply cartNum(Call call) {
        JSONObject member = state.memberOfToken(call.param("token"));
        return Reply.ok(total(member == null ? new JSONArray() : cart(member)));
    }

    private JSONArray cart(JSONObject member) {
        JSONArray lines = carts.getJSONArray(member.getString("memberId"));
        if (lines == null) {
            lines = new JSONArray();
            carts.put(member.getString("memberId"), lines);
        }
        return lines;
    }

    /** Quantity of the goods (of one SKU when skuId is given) in the member's cart. */
    private int cartQuantity(JSONObject member, String goodsId, String skuId) {
        int sum = 0;
        JSONArray lines = cart(member);
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            if (goodsId.equals(line.getString("gId")) && (skuId == null || skuId.equals(line.getString("pdtId")))) {
                sum += line.getIntValue("num");
            }
        }
        return sum;
    }

    private static JSONObject total(JSONArray lines) {
        int sum = 0;
        for (int i = 0; i < lines.size(); i++) {
            sum += lines.getJSONObject(i).getIntValue("num");
        }
        JSONObject data = new JSONObject(true);
        data.put("totalNumber", sum);
        return data;
    }

    // ------------------------------------------------------------------ shops

    Reply shopInfo(Call call) {
        JSONObject shop = shop(state, call.required("shopId"));
        JSONObject data = new JSONObject(true);
        data.put("shopId", shop.getIntValue("shopId"));
        data.put("shopName", shop.getString("name"));
        data.put("shopDesc", shop.getString("desc"));
        data.put("sIntro", shop.getString("desc"));
        data.put("shopLogoPath", shop.getString("logo"));
        data.put("shopFlagPath", shop.getString("flag"));
        data.put("shopContactAddr", shop.getString("address"));
        data.put("siKefuMobile", shop.getString("phone"));
        data.put("siMobile", shop.getString("phone"));
        data.put("siKefuQq", shop.getString("qq"));
        JSONArray slide = new JSONArray();
        JSONArray slides = shop.getJSONArray("slides");
        for (int i = 0; slides != null && i < slides.size(); i++) {
            JSONObject item = new JSONObject(true);
            item.put("shopId", shop.getIntValue("shopId"));
            item.put("stsId", i + 1);
            item.put("stsOrder", String.valueOf(i + 1));
            item.put("stsTitle", slides.getJSONObject(i).getString("title"));
            item.put("stsPath", slides.getJSONObject(i).getString("image"));
            item.put("stsLink", slides.getJSONObject(i).getString("link"));
            item.put("stsStatus", "1");
            slide.add(item);
        }
        data.put("slide", slide);
        return Reply.ok(data);
    }

    /** One page (10) of a shop's goods whose name holds the keyword, sorted by sales, price or newness. */
    Reply shopGoods(Call call) {
        final String shopId = shop(state, call.required("shopId")).getString("shopId");
        String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim().toLowerCase();
        final String filter = call.param("filter") == null ? "" : call.param("filter");
        final boolean ascending = "0".equals(call.param("sort"));
        int page = Math.max(0, parseInt(call.param("pageIndex"), 0));
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < state.products.size(); i++) {
            JSONObject product = state.products.getJSONObject(i);
            if (shopId.equals(product.getString("shopId"))
                    && (keyword.isEmpty() || product.getString("name").toLowerCase().contains(keyword))) {
                found.add(product);
            }
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                if ("price".equals(filter)) {
                    int order = new BigDecimal(a.getString("price")).compareTo(new BigDecimal(b.getString("price")));
                    return ascending ? order : -order;
                }
                if ("new".equals(filter)) {
                    return created(b).compareTo(created(a));
                }
                return Integer.compare(saleNum(state, b), saleNum(state, a));
            }
        });
        JSONArray data = new JSONArray();
        for (int i = page * SHOP_PAGE_SIZE; i < found.size() && i < (page + 1) * SHOP_PAGE_SIZE; i++) {
            JSONObject product = found.get(i);
            JSONObject goods = new JSONObject(true);
            goods.put("gId", product.getString("goodsId"));
            goods.put("gName", product.getString("name"));
            goods.put("gPicture", product.getString("image"));
            goods.put("gPrice", product.getString("price"));
            goods.put("gSalenum", String.valueOf(saleNum(state, product)));
            goods.put("gStock", String.valueOf(totalStock(skus(product))));
            goods.put("point", String.valueOf(point(state, product)));
            goods.put("shopId", product.getString("shopId"));
            goods.put("spMultiplePoint", extra(state, product).getIntValue("spMultiplePoint"));
            goods.put("purcharseType", 0);
            data.add(goods);
        }
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ shared with SearchActions, ChannelActions

    static JSONArray list(ServerState state, String key) {
        JSONArray list = state.seed.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            state.seed.put(key, list);
        }
        return list;
    }

    /** The product of a goods id, or ApiError NOT_FOUND. */
    static JSONObject product(ServerState state, String goodsId) {
        JSONObject product = findProduct(state, goodsId);
        if (product == null) {
            throw new ApiError(NOT_FOUND, "商品不存在");
        }
        return product;
    }

    static JSONObject findProduct(ServerState state, String goodsId) {
        for (int i = 0; goodsId != null && i < state.products.size(); i++) {
            if (goodsId.trim().equals(state.products.getJSONObject(i).getString("goodsId"))) {
                return state.products.getJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject shop(ServerState state, String shopId) {
        for (int i = 0; shopId != null && i < state.shops.size(); i++) {
            if (shopId.trim().equals(state.shops.getJSONObject(i).getString("shopId"))) {
                return state.shops.getJSONObject(i);
            }
        }
        throw new ApiError(NOT_FOUND, "店铺不存在");
    }

    /** The home seed's extra goods data (points, sales) of a product; empty when it has none. */
    static JSONObject extra(ServerState state, JSONObject product) {
        JSONObject home = state.seed.getJSONObject("home");
        JSONObject extras = home == null ? null : home.getJSONObject("goodsExtra");
        JSONObject extra = extras == null ? null : extras.getJSONObject(product.getString("goodsId"));
        return extra == null ? new JSONObject() : extra;
    }

    static int saleNum(ServerState state, JSONObject product) {
        return product.containsKey("saleNum") ? product.getIntValue("saleNum") : extra(state, product).getIntValue("saleNum");
    }

    static int point(ServerState state, JSONObject product) {
        return product.containsKey("point") ? product.getIntValue("point") : extra(state, product).getIntValue("pdtSalePoint");
    }

    /** When the goods came into the range ("" when unknown, which counts as oldest). */
    static String created(JSONObject product) {
        String time = product.getString("createTime");
        return time == null ? "" : time;
    }

    static JSONArray specs(JSONObject product) {
        JSONArray specs = product.getJSONArray("specs");
        return specs == null ? new JSONArray() : specs;
    }

    /** The product's SKUs; one built from the product itself when it declares none. */
    static JSONArray skus(JSONObject product) {
        JSONArray skus = product.getJSONArray("skus");
        if (skus != null && !skus.isEmpty()) {
            return skus;
        }
        JSONObject sku = new JSONObject(true);
        sku.put("productID", product.getString("productId"));
        sku.put("specIds", new JSONArray());
        sku.put("price", product.getString("price"));
        sku.put("marketPrice", product.getString("marketPrice"));
        sku.put("stock", product.getIntValue("stock"));
        sku.put("point", product.getIntValue("point"));
        JSONArray one = new JSONArray();
        one.add(sku);
        return one;
    }

    static JSONObject sku(JSONObject product, String skuId) {
        JSONArray skus = skus(product);
        for (int i = 0; i < skus.size(); i++) {
            if (skus.getJSONObject(i).getString("productID").equals(skuId)) {
                return skus.getJSONObject(i);
            }
        }
        return null;
    }

    static int totalStock(JSONArray skus) {
        int total = 0;
        for (int i = 0; i < skus.size(); i++) {
            total += skus.getJSONObject(i).getIntValue("stock");
        }
        return total;
    }

    static JSONArray pictures(JSONObject product) {
        JSONArray pictures = product.getJSONArray("pictures");
        if (pictures == null) {
            pictures = new JSONArray();
            pictures.add(product.getString("image"));
        }
        return pictures;
    }

    /** One store as StoreInfo.StoreItem, with its distance from (lat, lng) when both are known. */
    static JSONObject storeItem(JSONObject store, Double lat, Double lng) {
        JSONObject item = new JSONObject(true);
        item.put("shopId", store.getString("shopId"));
        item.put("storeId", store.getString("storeId"));
        item.put("storeName", store.getString("storeName"));
        item.put("storeMobile", store.getString("storeMobile"));
        item.put("storeAddressProvinceStr", store.getString("province"));
        item.put("storeAddressCityStr", store.getString("city"));
        item.put("storeAddressAreaStr", store.getString("area"));
        item.put("storeAddressCity", store.getString("city"));
        item.put("storeAddressDetail", store.getString("address"));
        item.put("storeLatitude", store.getString("latitude"));
        item.put("storeLongitude", store.getString("longitude"));
        double distance = distance(lat, lng, store);
        item.put("distanceStr", distance < 0 ? "" : distanceText(distance));
        item.put("distance", distance < 0 ? Double.MAX_VALUE : distance);
        return item;
    }

    /** Great-circle distance in metres, or -1 when a position is unknown. */
    static double distance(Double lat, Double lng, JSONObject store) {
        Double storeLat = parseDouble(store.getString("latitude"));
        Double storeLng = parseDouble(store.getString("longitude"));
        if (lat == null || lng == null || storeLat == null || storeLng == null) {
            return -1;
        }
        double dLat = Math.toRadians(storeLat - lat);
        double dLng = Math.toRadians(storeLng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(storeLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "850m" below a kilometre, else "1.2km". */
    static String distanceText(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000);
    }

    static Double parseDouble(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int parseInt(String text, int fallback) {
        try {
            return text == null || text.trim().isEmpty() ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String specValue(JSONArray specs, int gsdId) {
        for (int i = 0; i < specs.size(); i++) {
            JSONArray values = specs.getJSONObject(i).getJSONArray("values");
            for (int j = 0; j < values.size(); j++) {
                if (values.getJSONObject(j).getIntValue("gsdId") == gsdId) {
                    return values.getJSONObject(j).getString("value");
                }
            }
        }
        return "";
    }

    private static String join(JSONArray names) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            text.append(i == 0 ? "" : " ").append(names.getString(i));
        }
        return text.toString();
    }

    private static JSONObject pair(String k1, String v1, String k2, String v2) {
        JSONObject item = new JSONObject(true);
        item.put(k1, v1);
        item.put(k2, v2);
        return item;
    }
}
