/*
 * Shows a bottom dialog where the user picks one value per product standard and a quantity for a
 * SKU. Its package-private fields are shared state: the listener classes in this package read and
 * write selectedValues, standards, stockNum, purchaseNum and quantityView, and report through
 * SelectionCallback. onCreate inflates the layout, builds one tag row per standard, then binds the
 * SKU; setSku and setStandards rebind later and need onCreate to have run first. Quantity is
 * clamped to the limit and stock in three places: afterTextChanged for typed input,
 * NumberChangedListener for button changes, and ConfirmClickListener before confirming.
 */
package com.britevel.hrt.sku;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.productinfo.StandardValueAdapter;
import com.britevel.hrt.bean.product.ProductStandardBean;
import com.britevel.hrt.bean.product.SkusInfoBean;
import com.britevel.hrt.bean.product.StandardValueBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.ui.cart.ArithmeticView;
import com.britevel.hrt.ui.product.standard.FlowTagLayout;
import com.britevel.sdk.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

public final class SkuSelectDialog extends Dialog implements TextWatcher {
    Context context;
    String pictureUrl;
    ArithmeticView quantityView;
    /**
     * Keyed by standard name and held by reference, so when the caller passed a map in, this is
     * that same map and changes made here are visible to the caller.
     */
    HashMap<String, StandardValueBean> selectedValues;
    List<ProductStandardBean> standards;
    SelectionCallback listener;
    SkusInfoBean skuInfo;
    /**
     * Per-purchase limit; the checks here treat 0 or less as no limit. It starts at 1 and is
     * replaced from the SKU in bindSku.
     */
    int purchaseNum;
    /**
     * Available stock, 0 until bindSku reads it from the SKU.
     */
    int stockNum;
    private boolean hasStandard;
    private int initialNum;
    private TextView confirmView;
    private SimpleDraweeView pictureView;
    private TextView nameView;
    private TextView priceView;
    private TextView stockView;
    private TextView labelView;
    private LinearLayout standardContainer;
    private ArithmeticView.OnNumberChangedListener numberChangedListener;

    /**
     * When enhanced is true the callback must be non-null, and when standards is non-empty the SKU
     * must be too. In that case a default value keyed by the SKU's product id is stored under the
     * fixed name "规格", and onAllStandardsSelected is reported at once, before onCreate runs.
     */
    public SkuSelectDialog(Context context, SkusInfoBean sku, HashMap<String, StandardValueBean> selected, List<ProductStandardBean> standards, SelectionCallback callback, boolean enhanced, int quantity) {
        super(context, R.style.dialog_without_title);
        this.purchaseNum = 1;
        this.stockNum = 0;
        this.hasStandard = false;
        this.initialNum = 0;
        this.numberChangedListener = new NumberChangedListener(this);
        this.context = context;
        this.skuInfo = sku;
        this.selectedValues = selected;
        this.standards = standards;
        this.listener = callback;
        this.hasStandard = enhanced;
        this.initialNum = quantity;
        if(this.hasStandard) {
        	if( this.selectedValues == null ) {
        		this.selectedValues = new HashMap<String, StandardValueBean>();
        	}
        	if(standards != null && standards.size()>0) {
        		StandardValueBean standardValueBean = new StandardValueBean();
    			standardValueBean.key = sku.getPdtId();
    			standardValueBean.value = "默认";
    			this.selectedValues.put("规格", standardValueBean);
        	}
            this.listener.onAllStandardsSelected(this.selectedValues, standards);
        }

    }

    /**
     * For each standard, appends a 30-pixel gap, a title with its sku_name, a single-choice
     * FlowTagLayout filled with its values and wired to a StandardSelectListener, and a 1-pixel
     * divider. sList must be non-null.
     */
    private void addStandardViews(LinearLayout container, List<ProductStandardBean> sList) {
        for(int i = 0; i < sList.size(); ++i) {
            ProductStandardBean productStandard = sList.get(i);
            View v = new View(this.context);
            v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 30));
            v.setBackgroundColor(this.context.getResources().getColor(R.color.sku_gap_background));
            container.addView(v);
            TextView textView = new TextView(this.context);
            LinearLayout.LayoutParams layoutPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutPrams.setMargins(AppNavigator.getColumnWidth(this.context, 30), AppNavigator.getColumnWidth(this.context, 30), AppNavigator.getColumnWidth(this.context, 30), 0);
            textView.setLayoutParams(layoutPrams);
            textView.setTextColor(this.context.getResources().getColor(R.color.sku_title_text));
            textView.setTextSize(12.0f);
            textView.setText(productStandard.sku_name);
            container.addView(textView);
            FlowTagLayout flowLayout = new FlowTagLayout(this.context, this.selectedValues, this.hasStandard);
            // The params are assigned inside the call, so setMargins on the next line edits the
            // object already attached to flowLayout.
            flowLayout.setLayoutParams(layoutPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layoutPrams.setMargins(AppNavigator.getColumnWidth(this.context, 30), 0, AppNavigator.getColumnWidth(this.context, 30), 0);
            container.addView(flowLayout);
            StandardValueAdapter adapter = new StandardValueAdapter(this.context);
            flowLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
            flowLayout.setAdapter(adapter);
            flowLayout.setOnTagSelectListener(new StandardSelectListener(this, productStandard));
            adapter.onlyAddAll(productStandard.skuValueList);
            View lineView = new View(this.context);
            layoutPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            layoutPrams.setMargins(AppNavigator.getColumnWidth(this.context, 30), AppNavigator.getColumnWidth(this.context, 30), AppNavigator.getColumnWidth(this.context, 30), 0);
            lineView.setLayoutParams(layoutPrams);
            lineView.setBackgroundColor(this.context.getResources().getColor(R.color.sku_divider_line));
            container.addView(lineView);
        }

    }

    /**
     * A null SKU leaves every view unchanged; otherwise this sets the limit, picture, price, stock
     * and quantity. A non-empty price string that is not a number makes Double.parseDouble throw
     * NumberFormatException out of this method.
     */
    private void bindSku(SkusInfoBean sku) {
        if(sku != null) {
            this.quantityView.setAddEnabled(true);
            this.purchaseNum = sku.getPdtPurchaseNum();
            this.pictureView.setImageURI(sku.getPdtPicture());
            this.priceView.setVisibility(View.VISIBLE);
            String priceStr;
            // Type 0 prefers the sale price, shown as "￥12.5", and falls back to points. Every
            // other type prefers points, shown as "30积分", and falls back to the sale price. A
            // value counts only when it parses above zero, and the price view is hidden when
            // neither does.
            if(sku.purcharseType == 0) {
                priceStr = sku.getPdtSalePrice();
                if(!TextUtils.isEmpty(priceStr) && Double.parseDouble(priceStr) > 0.0D) {
                    this.priceView.setText("￥" + priceStr);
                } else {
                    priceStr = sku.getPdtPoint();
                    if(!TextUtils.isEmpty(priceStr) && Double.parseDouble(priceStr) > 0.0D) {
                        this.priceView.setText(priceStr + "积分");
                    } else {
                        this.priceView.setVisibility(View.GONE);
                    }
                }
            } else {
                priceStr = sku.getPdtPoint();
                if(!TextUtils.isEmpty(priceStr) && Double.parseDouble(priceStr) > 0.0D) {
                    this.priceView.setText(priceStr + "积分");
                } else {
                    priceStr = sku.getPdtSalePrice();
                    if(!TextUtils.isEmpty(priceStr) && Double.parseDouble(priceStr) > 0.0D) {
                        this.priceView.setText("￥" + priceStr);
                    } else {
                        this.priceView.setVisibility(View.GONE);
                    }
                }
            }
            
            // A saved selection count on skuInfo restores the quantity, but the zero-stock check
            // runs after it and forces the quantity back to 0.
            if(skuInfo.getSelectNum()>0){
            	this.quantityView.setNum(skuInfo.getSelectNum());
            }
            stockNum = sku.getPdtStockAva();
            if (stockNum == 0){
				this.quantityView.setNum(0);
			}
            
            this.stockView.setText(String.format(this.context.getString(R.string.product_sku_stock), String.valueOf(stockNum)));
            // substring(0, 4) keeps the first four characters and throws if the string is shorter.
            this.labelView.setText(this.context.getString(R.string.product_sku_choose).substring(0, 4));
            TextView limitView = (TextView)findViewById(R.id.product_sku_purchase_limit);
            // Visibility depends on purchaseNum, while the text shows getMaxPurchaseNum from
            // skuInfo.
            if(this.purchaseNum > 0) {
                limitView.setVisibility(View.VISIBLE);
                limitView.setText(String.format(this.context.getString(R.string.product_purchase_limit), skuInfo.getMaxPurchaseNum()+""));
            } else {
                limitView.setVisibility(View.GONE);
            }

            this.quantityView.setMaxNum(this.purchaseNum);
            // Each bindSku call registers this watcher again, so after repeated setSku calls
            // afterTextChanged runs once per registration; its clamps give the same result each
            // time.
            this.quantityView.getEditText().addTextChangedListener(this);
        }

    }

    /**
     * Needs onCreate to have run, since bindSku uses the views found there.
     */
    public final void setSku(SkusInfoBean sku) {
        this.skuInfo = sku;
        this.bindSku(this.skuInfo);
    }

    /**
     * Clears the old rows before adding new ones, so standards are not shown twice; needs onCreate
     * to have run.
     */
    public final void setStandards(List<ProductStandardBean> standards) {
        this.standards = standards;
        this.standardContainer.removeAllViews();
        this.addStandardViews(this.standardContainer, standards);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if(this.purchaseNum > 0 && this.quantityView.getTextNum() > this.purchaseNum) {
            this.quantityView.setNum(this.purchaseNum);
        } else if(this.quantityView.getTextNum() > this.stockNum) {
            this.quantityView.setNum(this.stockNum);
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity.BOTTOM anchors the dialog to the screen's bottom edge.
        this.getWindow().setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        RelativeLayout contentView = (RelativeLayout)LayoutInflater.from(this.context).inflate(R.layout.commodity_specification_popup, null);
        this.setContentView(contentView);
        contentView.findViewById(R.id.commodity_specification_popup_delete).setOnClickListener(new DismissClickListener(this));
        this.pictureView = (SimpleDraweeView)contentView.findViewById(R.id.commodity_specification_popup_picture_iv);
        // pictureUrl is set only when skuInfo exists, and the picture click listener is attached
        // only when a URL is present.
        if(skuInfo != null)
        	this.pictureUrl = skuInfo.getPdtPicture();
        if(!StringUtils.isEmpty(this.pictureUrl)) {
            this.pictureView.setImageURI(this.pictureUrl);
            this.pictureView.setOnClickListener(new PictureClickListener(this));
        }
        this.nameView = (TextView)contentView.findViewById(R.id.commodity_specification_popup_name_tv);
        this.priceView = (TextView)contentView.findViewById(R.id.commodity_specification_popup_price_tv);
        this.stockView = (TextView)contentView.findViewById(R.id.commodity_specification_popup_surplus_num_tv);
        this.labelView = (TextView)contentView.findViewById(R.id.commodity_specification_popup_standard_tv);
        this.labelView.setText(this.context.getString(R.string.product_sku_choose).substring(0, 4));
        this.standardContainer = (LinearLayout)contentView.findViewById(R.id.commodity_specification_popup_standard_ll);
        // this.standards must be non-null here, or addStandardViews throws.
        addStandardViews(this.standardContainer, this.standards);
        this.quantityView = (ArithmeticView)contentView.findViewById(R.id.commodity_specification_popup_aview);
        this.quantityView.setOnNumberChangedListener(this.numberChangedListener);
        // Adding stays disabled until bindSku receives a non-null SKU and enables it.
        this.quantityView.setAddEnabled(false);
        this.confirmView = (TextView) this.findViewById(R.id.commodity_specification_popup_confirm_btn);
        this.confirmView.setOnClickListener(new ConfirmClickListener(this));
        // bindSku runs last because it needs quantityView, priceView, stockView and labelView, all
        // found above.
        this.bindSku(this.skuInfo);
        // onCreate needs a non-null skuInfo, because it is dereferenced here with no guard.
        AppNavigator.logEvent("page", "good_property_"+this.skuInfo.getPdtId());
    }
}
