/*
 * Runs the product detail screen. initView reads the product id and purchase type from the intent,
 * adds the detail fragment and the image-intro fragment in one transaction, and wires the drag
 * layout and the cart badge. Buy clicks ask the detail fragment for specifications in mode 2 and
 * add-to-cart clicks in mode 1. The fragment's purchase callbacks go to the
 * ProductSpecSelectListener built in the constructor. update handles replies from the add-to-cart
 * request and from the cart-count request sent on each resume, and both set the badge number.
 */
package com.britevel.hrt.activity.product;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.web.CartWebActivity;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.fragment.product.ProductDetailFragment;
import com.britevel.hrt.fragment.product.ProductImgDetailViewPager;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.product.AddGoodToCartResponse;
import com.britevel.hrt.response.product.GetCartNumResponse;
import com.britevel.hrt.ui.cart.CartView;
import com.britevel.hrt.ui.product.snapscrollview.DragLayout;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.task.Priority;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.ToastUtils;

public class ProductDetailActivity extends HrtBaseActivity implements View.OnClickListener {
    /**
     * addGoodToCart sends quantity, sourceId and specId as they stand, so they must hold the
     * chosen spec before it runs.
     */
    int quantity;
    int sourceId;
    String specId;
    String productId;
    /**
     * Starts from the intent extra, defaulting to 0, and addGoodToCart overwrites it with the
     * loaded product's value.
     */
    int purchaseType;
    ProductImgDetailViewPager introFragment;
    ProductDetailFragment productFragment;
    private CartView cartView;
    private DragLayout dragLayout;
    private FragmentTransaction fragmentTransaction;
    /**
     * Created in the constructor so it exists before initView passes it to the detail fragment.
     */
    private SpecSelectedCallback fragmentListener;
    private String placeholder;

    public ProductDetailActivity() {
        this.fragmentListener = new ProductSpecSelectListener(this);
        this.placeholder = "";
    }

    /**
     * purchaseType is refreshed from the fragment's product data first. productId is parsed as an
     * int, so a null or non-numeric id makes Integer.parseInt throw NumberFormatException, and
     * product data must already be loaded.
     */
    static void addGoodToCart(ProductDetailActivity activity) {
        activity.purchaseType = activity.productFragment.getProductData().purcharseType;
        ApiRequests.addGoodToCart(activity, Integer.parseInt(activity.productId), activity.sourceId, activity.specId,
                activity.quantity, activity.purchaseType, activity);
    }

    public void busEvent(EventMessage eventMessage) {
        super.busEvent(eventMessage);
        // EVENT_SHOW_DIALOG_UN_SALE shows a one-button dialog wired to FinishDialogListener.
        if (eventMessage != null && eventMessage.getParams() == EventMessage.EVENT_SHOW_DIALOG_UN_SALE) {
            this.showDialogWithOneButton(this.getString(R.string.product_is_un_sale), this.getString(R.string.dialog_context_confirm), new FinishDialogListener(this));
        }
    }

    protected void initView() {
        if (this.getIntent() != null) {
            if (!TextUtils.isEmpty(this.getIntent().getStringExtra("go_product_detail"))) {
                // productId is replaced only by a non-empty extra.
                this.productId = this.getIntent().getStringExtra("go_product_detail");
            }
            this.purchaseType = this.getIntent().getIntExtra("go_product_purcharse_type", 0);
        }
        this.findViewById(R.id.product_detail_title_layout).setVisibility(View.VISIBLE);
        TextView title_name = (TextView) this.findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(this.getResources().getString(R.string.product_detail_title));
        // Both fragments get the same productId and are committed together in one transaction.
        this.fragmentTransaction = this.getFragmentManager().beginTransaction();
        this.productFragment = ProductDetailFragment.newInstance(this.productId, this.purchaseType);
        this.productFragment.setPurchaseListener(this.fragmentListener);
        // The purchase type is also set directly on the fragment after newInstance receives it.
        this.productFragment.purchaseType = this.purchaseType;
        this.introFragment = ProductImgDetailViewPager.newInstance(this.productId);
        this.fragmentTransaction.add(R.id.product_detail_fragment_layout, this.productFragment);
        this.fragmentTransaction.add(R.id.product_introduce_detail_img, this.introFragment);
        this.fragmentTransaction.commit();
        // The drag layout's next-page events go to a DragNextListener that holds this activity.
        DragNextListener dragNextListener = new DragNextListener(this);
        this.dragLayout = (DragLayout) this.findViewById(R.id.drag_layout);
        this.dragLayout.setNextPageListener(dragNextListener);
        this.cartView = (CartView) this.findViewById(R.id.cartview);
    }

    public void onClick(View v) {
        // Both back ids finish the screen. layout_virtual and both buy-directly ids request specs
        // in mode 2 and log "buy". Both add-to-cart ids use mode 1. Each tracked click logs
        // against "good_" plus productId, and any other id does nothing.
        switch (v.getId()) {
            case R.id.hrt_back_layout:
            case R.id.title_back: {
                this.finish();
                return;
            }
            case R.id.layout_virtual: {
                this.productFragment.requestStandard(this.productId, 2);
                AppNavigator.logEventWithDesc("click", "good_" + this.productId, "buy");
                return;
            }
            case R.id.cartview: {
                CartWebActivity.start(this);
                AppNavigator.logEventWithDesc("click", "good_" + this.productId, "cart");
                return;
            }
            case R.id.add_to_cart_layout:
            case R.id.add_to_cart_tv: {
                this.productFragment.requestStandard(this.productId, 1);
                AppNavigator.logEventWithDesc("click", "good_" + this.productId, "addToCart");
                return;
            }
            case R.id.product_buy_directly_layout:
            case R.id.product_buy_directly_tv: {
                this.productFragment.requestStandard(this.productId, 2);
                AppNavigator.logEventWithDesc("click", "good_" + this.productId, "buy");
                return;
            }
        }
    }

    @SuppressLint(value = {"NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; called afterwards, Android
        // throws an AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_product_detail);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        AppNavigator.logEvent("page", "good_" + this.productId);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the transaction and both fragments once the activity is
        // destroyed.
        if (this.fragmentTransaction != null) {
            this.fragmentTransaction = null;
        }
        if (this.productFragment != null) {
            this.productFragment = null;
        }
        if (this.introFragment != null) {
            this.introFragment = null;
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        // The cart count is queried again at low priority on every resume, so coming back from
        // another screen refreshes the badge.
        ApiRequests.getCartNum(this, Priority.LOW, this);
    }

    public void update(Observable2 observable2, BaseResponse2 baseResponse2) {
        super.update(observable2, baseResponse2);
        // A null reply is reported as a network error.
        if (baseResponse2 == null) {
            ToastUtils.showToastTextIfContext(this, this.getString(R.string.network_error));
        } else if (baseResponse2 instanceof AddGoodToCartResponse) {
            AddGoodToCartResponse addToCartResponse = (AddGoodToCartResponse) baseResponse2;
            if (addToCartResponse.isSuccess()) {
                // The second setNum argument is true after an add and false after a plain count
                // refresh.
                this.cartView.setNum(addToCartResponse.getData().getTotalNumber(), true);
                ToastUtils.showToastIfContext(this, R.string.add_product_to_cart_succ);
            } else {
                ToastUtils.showToastTextIfContext(this, addToCartResponse.getMsg());
            }
        } else if (baseResponse2 instanceof GetCartNumResponse) {
            GetCartNumResponse getCartNumResponse = (GetCartNumResponse) baseResponse2;
            if (getCartNumResponse.isSuccess()) {
                // A successful count reply with no data leaves the badge as it was.
                if (getCartNumResponse.getData() != null) {
                    this.cartView.setNum(getCartNumResponse.getData().getTotalNumber(), false);
                }
            } else {
                ToastUtils.showToastTextIfContext(this, getCartNumResponse.getMsg());
            }
        }
    }
}
