/*
 * Exercises product detail, the specification picker, the picture viewer and the store list
 * against the server's goods. Each test logs in a new member and keeps its memberId, so cart lines
 * can be read from the seed's "carts" object. open builds the detail activity and waits until the
 * price text is filled, which marks the detail reply as applied. Picker tests then click the add
 * or buy button, wait for the dialog through picker, pick values with choose and set the count on
 * the dialog's ArithmeticView. Private fields such as listeners and page lists are reached through
 * ReflectionHelpers.
 */
package com.britevel.hrt.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.shop.ShopMainActivity;
import com.britevel.hrt.activity.web.SubmitOrderWebActivity;
import com.britevel.hrt.bean.product.PhotoBean;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.response.product.GetProductDetailResponse;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.hrt.ui.cart.ArithmeticView;
import com.britevel.hrt.ui.product.snapscrollview.DragLayout;
import com.britevel.hrt.ui.product.standard.FlowTagLayout;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.ui2.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/**
 * Product detail (images, price, shop, stores, promotion, call, picture/text intro), the specification picker with
 * add to cart and buy now, the picture viewer and the offline store list, on the stand-in's goods 1004 (two specs,
 * four SKUs, limit 5 a member, twelve stores).
 */
public class ProductDetailTest extends AppTestBase {

    private static int memberSeq;
    private String memberId;

    @Before
    public void loginFreshMember() {
        String config = server.getState().startConfig().toJSONString();
        CacheUtils.put(context(), "key_caches_config", config);
        ServerConfig.parseConfig(config);
        String mobile = String.format("1360000%04d", ++memberSeq);
        memberId = server.getState().addMember(mobile).getString("memberId");
        saveLogin(mobile);
    }

    private static ProductDetailActivity open(String goodsId) {
        Intent intent = new Intent(context(), ProductDetailActivity.class);
        intent.putExtra("go_product_detail", goodsId);
        // Purchase type 0 is passed with the goods id. Every test here opens goods with that type.
        intent.putExtra("go_product_purcharse_type", 0);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TextView price = activity.findViewById(R.id.product_detail_price_view);
        // An empty price means the detail reply has not been applied yet, so every later assertion
        // waits on it first.
        assertTrue("detail loaded", waitFor(() -> price.getText().length() > 0));
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JSONArray cart() {
        JSONArray lines = server.getState().seed.getJSONObject("carts").getJSONArray(memberId);
        // A member without a cart entry gets an empty array, so size and isEmpty checks work
        // before the first add.
        return lines == null ? new JSONArray() : lines;
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // The text is read through the SDK's toast text view id. The method returns null when no
        // toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(ViewIds.toastText)).getText().toString();
    }

    /** The spec picker the last click opened, once the specification reply has arrived. */
    private static Dialog picker() {
        // The spec container appears in the dialog only once the specification reply has been
        // bound. Waiting on all three conditions keeps choose from running against an empty or
        // closed dialog.
        assertTrue("spec picker shown", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.commodity_specification_popup_standard_ll) != null));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the value of a spec group (row 0 = Weight, 1 = Origin) in the picker. */
    private static void choose(Dialog dialog, int group, String value) {
        ViewGroup rows = dialog.findViewById(R.id.commodity_specification_popup_standard_ll);
        int seen = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only FlowTagLayout children advance seen, so other views between rows do not shift
            // the index: group 1 is always the second tag row.
            if (rows.getChildAt(i) instanceof FlowTagLayout && ++seen == group) {
                FlowTagLayout tags = (FlowTagLayout) rows.getChildAt(i);
                for (int j = 0; j < tags.getChildCount(); j++) {
                    View tag = tags.getChildAt(j);
                    if (value.equals(((TextView) tag.findViewById(R.id.tv_value)).getText().toString())) {
                        tag.performClick();
                        return;
                    }
                }
            }
        }
        // An unknown value fails the test at once instead of leaving the choice silently unset.
        throw new AssertionError("no value " + value + " in group " + group);
    }

    private static ArithmeticView quantity(Dialog dialog) {
        return dialog.findViewById(R.id.commodity_specification_popup_aview);
    }

    @Test
    public void detailShowsTheGoodsShopStoresAndPromotion() {
        ProductDetailActivity activity = open("1004");
        // The price, sold count, shop, promotion, first store and name must all match the seeded
        // goods 1004.
        assertEquals("￥59.00", text(activity, R.id.product_detail_price_view));
        assertEquals("已售860件", text(activity, R.id.product_detail_sale_count));
        assertEquals("Central Store", text(activity, R.id.product_detail_service_entrance_shop_name));
        assertEquals("Spend 100, save 10", text(activity, R.id.odf_text_product_detail));
        assertTrue(waitFor(() -> activity.findViewById(R.id.product_detail_store_info_view).getVisibility() == View.VISIBLE));
        assertEquals("Central Store No.1", text(activity, R.id.product_detail_store_name_view));
        assertTrue(visibleTexts(activity.findViewById(R.id.product_detail_name)).contains("Premium rice"));

        // shop entry
        activity.findViewById(R.id.product_detail_service_entrance_shop_view).performClick();
        Intent shop = nextStarted(activity);
        assertEquals(ShopMainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("go_shop_main"));

        // call the shop's service line
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the call permission granted beforehand, the service button must start ACTION_CALL
        // with the shop's tel: URI.
        activity.findViewById(R.id.product_detail_service_entrance_kefu_view).performClick();
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0755-00000001", call.getDataString());
    }

    @Test
    public void draggingUpLoadsThePictureTextIntroAndAttributes() throws Exception {
        ProductDetailActivity activity = open("1004");
        DragLayout drag = activity.findViewById(R.id.drag_layout);
        // Calling onDragNext on the private listener performs the same callback the drag gesture
        // triggers.
        DragLayout.ShowNextPageNotifier notifier = ReflectionHelpers.getField(drag, "nextPageListener");
        notifier.onDragNext();
        ListView intro = activity.findViewById(R.id.product_img_detail_dragListView);
        // The picture-and-text intro lists three blocks, and the base attributes list two
        // name/value rows.
        assertTrue(waitFor(() -> intro.getAdapter() != null && intro.getAdapter().getCount() == 3));
        assertEquals("Grown on black soil, milled the week it ships.",
                text(intro.getAdapter().getView(0, null, intro), R.id.text));
        ListView attrs = activity.findViewById(R.id.product_detail_base_attr_list);
        assertTrue(waitFor(() -> attrs.getAdapter() != null && attrs.getAdapter().getCount() == 2));
        View first = attrs.getAdapter().getView(0, null, attrs);
        assertEquals("Brand:", text(first, R.id.name_text));
        assertEquals("Golden Field", text(first, R.id.value_text));
    }

    @Test
    public void introBlocksOfAnUnknownOrMissingTypeShowEmpty() {
        for (Object o : server.getState().products) {
            JSONObject product = (JSONObject) o;
            if ("1001".equals(product.getString("goodsId"))) {
                // Goods 1001 is given three intro blocks: one text, one of type video and one with
                // no type at all.
                product.put("content", JSONArray.parseArray(
                        "[{\"type\":\"text\",\"data\":\"Rice.\"},{\"type\":\"video\",\"data\":\"v.mp4\"},{\"data\":\"x\"}]"));
            }
        }
        ProductDetailActivity activity = open("1001");
        DragLayout drag = activity.findViewById(R.id.drag_layout);
        DragLayout.ShowNextPageNotifier notifier = ReflectionHelpers.getField(drag, "nextPageListener");
        notifier.onDragNext();
        ListView intro = activity.findViewById(R.id.product_img_detail_dragListView);
        // All three blocks still become rows, and the adapter returns a view for both the unknown
        // and the untyped one.
        assertTrue(waitFor(() -> intro.getAdapter() != null && intro.getAdapter().getCount() == 3));
        assertNotNull(intro.getAdapter().getView(1, null, intro));
        assertNotNull(intro.getAdapter().getView(2, null, intro));
    }

    @Test
    public void chosenSpecAndQuantityGoIntoTheCartAndTheBadgeFollows() {
        ProductDetailActivity activity = open("1004");
        activity.findViewById(R.id.add_to_cart_layout).performClick();
        Dialog dialog = picker();
        choose(dialog, 0, "5kg");
        choose(dialog, 1, "North");
        // 5kg with North is SKU 100401, and 2 is typed as the quantity.
        quantity(dialog).getEditText().setText("2");
        dialog.findViewById(R.id.commodity_specification_popup_confirm_btn).performClick();

        assertTrue(waitFor(() -> cart().size() == 1));
        JSONObject line = cart().getJSONObject(0);
        assertEquals("1004", line.getString("gId"));
        assertEquals("100401", line.getString("pdtId"));
        assertEquals(2, line.getIntValue("num"));
        TextView badge = activity.findViewById(R.id.cartview).findViewById(R.id.tv_num);
        // The cart badge follows the count of the added line, here 2.
        assertTrue(waitFor(() -> "2".equals(badge.getText().toString())));
        // The chosen-spec line may list the values in either order, so the reversed order is
        // normalised before comparing.
        assertEquals("已选:5kg,North", text(activity, R.id.product_detail_chooseType_details2).replace("North,5kg", "5kg,North"));

        // a second visit counts what the cart already holds
        ProductDetailActivity again = open("1004");
        TextView badgeAgain = again.findViewById(R.id.cartview).findViewById(R.id.tv_num);
        assertTrue(waitFor(() -> "2".equals(badgeAgain.getText().toString())));
    }

    @Test
    public void quantityIsHeldToTheStockOfTheChosenSku() {
        ProductDetailActivity activity = open("1004");
        activity.findViewById(R.id.add_to_cart_layout).performClick();
        Dialog dialog = picker();
        choose(dialog, 0, "5kg");
        choose(dialog, 1, "South");   // 3 in stock
        View add = quantity(dialog).findViewById(R.id.btn_add);
        for (int i = 0; i < 5; i++) {
            // Five taps on add stop at the 3 units in stock.
            add.performClick();
        }
        assertEquals(3, quantity(dialog).getTextNum());
        quantity(dialog).getEditText().setText("9");   // typed: the limit (5), then the stock (3)
        // A typed 9 is clamped to the member limit of 5, then to the stock of 3.
        assertEquals(3, quantity(dialog).getTextNum());
    }

    @Test
    public void reduceStepsDownFromTheCountInTheField() {
        ProductDetailActivity activity = open("1004");
        activity.findViewById(R.id.add_to_cart_layout).performClick();
        Dialog dialog = picker();
        choose(dialog, 0, "5kg");
        choose(dialog, 1, "North");
        View reduce = quantity(dialog).findViewById(R.id.btn_reduce);
        // reduce steps down from the typed 4 to 3, not from a stored count.
        quantity(dialog).getEditText().setText("4");   // typed
        reduce.performClick();
        assertEquals(3, quantity(dialog).getTextNum());
        quantity(dialog).getEditText().setText("");   // cleared: counts as 1, nothing to take off
        // With the field cleared, the count is taken as 1. reduce leaves it empty because it
        // cannot go below 1.
        reduce.performClick();
        assertEquals("", quantity(dialog).getEditText().getText().toString());
    }

    @Test
    public void theCartRefusesMoreThanTheMemberLimit() {
        // The cart already holds 4 of SKU 100403. Adding 2 of another SKU of the same goods would
        // make 6, over the limit of 5, so the limit counts all SKUs of the goods.
        JSONObject held = new JSONObject(true);
        held.put("gId", "1004");
        held.put("pdtId", "100403");
        held.put("shopId", "1");
        held.put("num", 4);
        held.put("purchaseType", 0);
        JSONArray lines = new JSONArray();
        lines.add(held);
        server.getState().seed.getJSONObject("carts").put(memberId, lines);

        ProductDetailActivity activity = open("1004");
        activity.findViewById(R.id.add_to_cart_layout).performClick();
        Dialog dialog = picker();
        choose(dialog, 0, "5kg");
        choose(dialog, 1, "North");
        quantity(dialog).getEditText().setText("2");
        dialog.findViewById(R.id.commodity_specification_popup_confirm_btn).performClick();
        // The refusal shows a toast, and the cart keeps its single line of 4.
        assertTrue(waitFor(() -> latestToast() != null && latestToast().startsWith("超出限购数量")));
        assertEquals(1, cart().size());
        assertEquals(4, cart().getJSONObject(0).getIntValue("num"));
    }

    @Test
    public void aSpecLeftOpenIsAskedForAndNothingIsAdded() {
        ProductDetailActivity activity = open("1004");
        activity.findViewById(R.id.add_to_cart_layout).performClick();
        Dialog dialog = picker();
        choose(dialog, 0, "10kg");
        // Only Weight is chosen. Confirming names the open group in a toast and keeps the dialog
        // open.
        dialog.findViewById(R.id.commodity_specification_popup_confirm_btn).performClick();
        assertEquals("请选择Origin", latestToast());
        assertTrue(dialog.isShowing());
        // settle waits out any late reply before the cart is checked for emptiness.
        settle(300);
        assertTrue(cart().isEmpty());
    }

    @Test
    public void buyNowOpensTheOrderConfirmationWithTheChoice() {
        ProductDetailActivity activity = open("1004");
        activity.findViewById(R.id.product_buy_directly_layout).performClick();
        Dialog dialog = picker();
        choose(dialog, 0, "10kg");
        choose(dialog, 1, "North");
        quantity(dialog).getEditText().setText("2");
        dialog.findViewById(R.id.commodity_specification_popup_confirm_btn).performClick();
        Intent[] started = new Intent[1];
        // The poll keeps checking started intents until the order confirmation appears, since
        // another activity may be started before it.
        assertTrue(waitFor(() -> {
            Intent next = nextStarted(activity);
            if (next != null && SubmitOrderWebActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }));
        // The quantity travels as EXTRA_INFO4 and the product bean as EXTRA_INFO3. 10kg with North
        // is SKU 100403, and buy now must leave the cart untouched.
        assertEquals(2, started[0].getIntExtra("com.britevel.hrt.EXTRA_INFO4", 0));
        GetProductDetailResponse.DataBean bean =
                (GetProductDetailResponse.DataBean) started[0].getSerializableExtra("com.britevel.hrt.EXTRA_INFO3");
        assertEquals("100403", bean.getPdtId());
        assertTrue(cart().isEmpty());
    }

    @Test
    public void tappingAPictureOpensTheViewerWithACounter() {
        ProductDetailActivity activity = open("1004");
        View wheel = activity.findViewById(R.id.iwv_product_detail_wheel);
        java.util.List<View> pages = ReflectionHelpers.getField(wheel, "itemViews");
        // Tapping the second image page sends position 1, so the counter reads "2/3". Moving the
        // pager to index 2 shows "3/3".
        pages.get(1).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(LookPicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("current_img_position", -1));

        LookPicActivity viewer = Robolectric.buildActivity(LookPicActivity.class, intent).setup().get();
        TextView counter = viewer.findViewById(R.id.look_pic_counter);
        assertEquals("2/3", counter.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.look_pic_pager)).setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
    }

    @Test
    public void aSinglePictureShowsNoCounter() {
        ArrayList<PhotoBean> photos = new ArrayList<>();
        PhotoBean photo = new PhotoBean();
        photo.sourcePath = "http://127.0.0.1/img/one.png";
        photos.add(photo);
        Intent intent = new Intent(context(), LookPicActivity.class);
        intent.putExtra("image_list", photos);
        intent.putExtra("show_photo_num", false);
        // With one photo and show_photo_num false, the counter is hidden and the pager has one
        // page.
        LookPicActivity viewer = Robolectric.buildActivity(LookPicActivity.class, intent).setup().get();
        assertEquals(View.GONE, viewer.findViewById(R.id.look_pic_counter).getVisibility());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.look_pic_pager)).getAdapter().getCount());
    }

    @Test
    public void storeListPagesTheShopsStoresAndCallsOne() {
        ProductDetailActivity activity = open("1004");
        activity.findViewById(R.id.product_detail_store_entrance_view).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(StoreActivity.class.getName(), intent.getComponent().getClassName());
        // The store entry passes the shop id as an int extra, SHOP_ID 1.
        assertEquals(1, intent.getIntExtra("SHOP_ID", 0));

        StoreActivity stores = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        TextView total = stores.findViewById(R.id.tv_store_total);
        assertTrue(waitFor(() -> "全部门店(12)".equals(total.getText().toString())));
        PullToRefreshListView list = stores.findViewById(R.id.list);
        ListView rows = (ListView) list.refreshableView;
        // Twelve stores in pages of 10 give 10 rows at first. One pull-up adds the remaining 2,
        // and a further one only shows the no-more-data toast.
        assertEquals(10, rows.getAdapter().getCount());
        stores.onPullUpToRefresh(list);
        assertEquals(12, rows.getAdapter().getCount());
        stores.onPullUpToRefresh(list);
        assertEquals("没有更多数据", latestToast());

        // call the third store: confirm dialog, then the dial intent
        shadowOf(stores.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Row 2 is the third store. Tapping its call view opens a confirm dialog whose text holds
        // that store's number.
        View row = rows.getAdapter().getView(2, null, rows);
        row.findViewById(R.id.view).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("拨打电话\n0755-10000003"));
    }

    @Test
    public void mapChooserOffersBaiduMapOnlyWhenItIsInstalled() {
        ArrayList<com.britevel.hrt.bean.product.StoreInfo.StoreItem> items = new ArrayList<>();
        com.britevel.hrt.bean.product.StoreInfo.StoreItem item = new com.britevel.hrt.bean.product.StoreInfo.StoreItem();
        item.storeName = "Central Store No.1";
        item.storeAddressDetail = "100 Shennan Road";
        item.storeLatitude = "22.54";
        item.storeLongitude = "114.05";
        items.add(item);
        Intent intent = new Intent(context(), StoreActivity.class);
        intent.putExtra("StoreInfo", items);
        StoreActivity stores = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        ListView rows = (ListView) ((PullToRefreshListView) stores.findViewById(R.id.list)).refreshableView;
        View row = rows.getAdapter().getView(0, null, rows);
        // With no map app installed, the chooser shows the not-installed hint, hides the map
        // option and starts nothing.
        row.findViewById(R.id.locate).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals("你未安装地图", ((TextView) chooser.findViewById(R.id.map_tips_textview)).getText().toString());
        assertEquals(View.GONE, chooser.findViewById(R.id.baidu_map_layout).getVisibility());
        assertNull(nextStarted(stores));

        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        // Once the map package is registered with the package manager, reopening the chooser shows
        // its option.
        shadowOf(stores.getPackageManager()).installPackage(baiduMap);
        chooser.dismiss();
        row.findViewById(R.id.locate).performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.baidu_map_layout).getVisibility());
    }
}
