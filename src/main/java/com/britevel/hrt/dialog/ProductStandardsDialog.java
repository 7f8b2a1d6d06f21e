/*
 * Bottom-sheet dialog where the user picks one value per specification group of a product and a
 * purchase quantity. The caller passes the current SKU, the map of choices made so far and the
 * list of groups. onCreate builds one row of selectable tags per group, and each tap writes into
 * the shared selection map and reports back through the callback. The caller answers by pushing a
 * new SKU with setSkuInfoBean or new groups with setStandardDatas. updateSkuView refreshes price,
 * points, stock and quantity limits from the SKU. The quantity is clamped by stock and purchase
 * limit both while it is edited and again by validate before confirm hands the map, SKU and count
 * back.
 */
package com.britevel.hrt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.britevel.hrt.activity.product.LookPicActivity;
import com.britevel.hrt.productinfo.StandardValueAdapter;
import com.britevel.hrt.bean.product.PhotoBean;
import com.britevel.hrt.bean.product.ProductStandardBean;
import com.britevel.hrt.bean.product.SkusInfoBean;
import com.britevel.hrt.bean.product.StandardValueBean;
import com.britevel.hrt.ui.cart.ArithmeticView;
import com.britevel.hrt.ui.product.standard.FlowTagLayout;
import com.britevel.hrt.ui.product.standard.OnTagSelectListener;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.netmanager.TaskItem;
import com.britevel.sdk.netmanager.TasksManager;
import com.britevel.sdk.netmanager.tasktype.ImgTask;
import com.britevel.sdk.utils.HrtToast;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ProductStandardsDialog extends Dialog implements TextWatcher {

    /**
     * changeState fires while some groups are still unchosen and changeStandard once every group
     * has a value, so the caller can look up the matching SKU; confirm fires only after validate
     * passes.
     */
    public interface ProductStandardCallback {

        public void confirm(HashMap<String, StandardValueBean> map, SkusInfoBean bean, int count);

        public void changeStandard(HashMap<String, StandardValueBean> selectedStandardMap, List<ProductStandardBean> datas);

        public void changeState(HashMap<String, StandardValueBean> selectedStandardMap,
                                List<ProductStandardBean> datas);
    }

    private Context mContext;

    private LinearLayout mListLayout;

    private TextView mPriceTv;

    private TextView mScorePriceTv;

    private TextView mStock;

    private TextView mBuyNum;

    private TextView mConfirmBtn;

    private ProductStandardCallback callBack;

    private List<ProductStandardBean> datas;

    /**
     * Keyed by a group's sku_name and holding the value chosen for that group. The same map object
     * comes from the caller, is handed to every FlowTagLayout and is returned in the callbacks, so
     * changes made here are visible to the caller.
     */
    private HashMap<String, StandardValueBean> selectedStandardMap;

    private ArithmeticView arithmeticView;

    private SkusInfoBean skuInfoBean;

    private SimpleDraweeView standardImage;

    private String imageUrl, name;

    /**
     * Purchase limit taken from the SKU; 0 turns off the limit check in the quantity listener.
     */
    private int limitNum = 1;// 限购数量
    /**
     * Available stock of the current SKU. It stays 0 until updateSkuView receives a non-null SKU,
     * so until then validate rejects every quantity.
     */
    private int saleStoke = 0;

    private boolean defaultSelect = false;
    private boolean pay;

    public ProductStandardsDialog(Context context, SkusInfoBean bean,
                                  HashMap<String, StandardValueBean> selectedStandardMap, List<ProductStandardBean> datas,
                                  ProductStandardCallback callBack, boolean defaultSelect) {
        super(context, R.style.ActionSheetDialog);
        mContext = context;
        this.skuInfoBean = bean;
        this.selectedStandardMap = selectedStandardMap;
        this.datas = datas;
        this.callBack = callBack;
        this.defaultSelect = defaultSelect;
        // In default mode a single synthetic choice keyed by the SKU's product id is stored under
        // a fixed group key, and changeStandard is called at once. bean and callBack must
        // therefore be non-null whenever defaultSelect is true.
        if (this.defaultSelect) {
            if (this.selectedStandardMap == null) {
                this.selectedStandardMap = new HashMap<String, StandardValueBean>();
            }
            if (datas != null && datas.size() > 0) {
                StandardValueBean valueBean = new StandardValueBean();
                valueBean.key = bean.getPdtId();
                valueBean.value = "默认";
                this.selectedStandardMap.put("规格", valueBean);
            }
            callBack.changeStandard(this.selectedStandardMap, datas);
        }
    }

    public void setStandardCallback(ProductStandardCallback callback) {
        this.callBack = callback;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchoring to the bottom together with the ActionSheetDialog style gives the sheet
        // appearance.
        getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        DisplayMetrics d = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.hrt_product_detail_standard_dialog, null);
        setContentView(layout);

        layout.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        standardImage = (SimpleDraweeView) layout.findViewById(R.id.standard_image);
        // The header picture is loaded, and made tappable, only when the SKU is present and has a
        // non-empty picture URL at creation time.
        if (skuInfoBean != null) {
            imageUrl = skuInfoBean.getPdtPicture();
        }

        if (!StringUtils.isEmpty(imageUrl)) {
            ImgTask imgTask = ImgTask.getImgTask().task(imageUrl, standardImage);
            TaskItem item = TaskItem.getTaskItem().taskItem(TaskEnum.TaskActionType.IMG, imgTask, 0);
            TasksManager.getInstance().addTask(item);
            standardImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full-screen viewer receives a one-element list holding the network
                    // image, with its photo counter turned off.
                    ArrayList<PhotoBean> imgs = new ArrayList<>();
                    PhotoBean bean = new PhotoBean();
                    bean.sourcePath = imageUrl;
                    bean.isNetResource = true;
                    imgs.add(bean);
                    Intent i = new Intent(mContext, LookPicActivity.class);
                    i.putExtra("image_list", imgs);
                    i.putExtra("show_photo_num", false);
                    mContext.startActivity(i);
                    ((Activity)mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
        }
        mScorePriceTv = (TextView) layout.findViewById(R.id.standard_score_price);
        mPriceTv = (TextView) layout.findViewById(R.id.standard_price);
        mStock = (TextView) layout.findViewById(R.id.standard_stock);
        mBuyNum = (TextView) layout.findViewById(R.id.buy_num_tv);
        // Only the first four characters of the quantity label resource are shown; updateSkuView
        // sets the same text again.
        mBuyNum.setText(mContext.getString(R.string.product_num_tag).substring(0, 4));

        mListLayout = (LinearLayout) layout.findViewById(R.id.standard_list_layout);

        setStandardValues(mListLayout, datas);

        arithmeticView = (ArithmeticView) layout.findViewById(R.id.arithmeticView);
        arithmeticView.setOnNumberChangedListener(mNumberChangedListener);
        // The plus button stays disabled until updateSkuView has a SKU and enables it.
        arithmeticView.setAddEnabled(false);

        // The confirm button is found through the dialog rather than the inflated layout; both
        // work because the layout is already the content view.
        mConfirmBtn = (TextView) findViewById(R.id.comfirm_btn);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    if (validate()) {
                        callBack.confirm(selectedStandardMap, skuInfoBean, arithmeticView.getTextNum());
                        dismiss();
                    }
                }
            }
        });
        updateSkuView(skuInfoBean);
    }

    /**
     * Checks run in a fixed order and the first failure shows its own toast. Over-stock quantities
     * are also clamped back to stock here. With 2 groups and only one key in the map, the loop
     * finds the first group that is missing and asks for it. A null map, or one with at least as
     * many keys as there are groups, passes.
     */
    private boolean validate() {
        boolean success = false;
        if (arithmeticView.getTextNum() > saleStoke) {
            arithmeticView.setNum(saleStoke);
            HrtToast.show(mContext, String.format(mContext.getString(R.string.product_max_num_can_buy), saleStoke));
        } else if (arithmeticView.getTextNum() == 0 && saleStoke == 0) {
            HrtToast.show(mContext, R.string.product_sale_stock_zero);
        } else if (arithmeticView.getTextNum() == 0) {
            HrtToast.show(mContext, R.string.product_num_format_error);
        } else if (selectedStandardMap != null && selectedStandardMap.size() == 0) {
            HrtToast.show(mContext, "请选择" + datas.get(0).sku_name);
        } else if (selectedStandardMap == null || selectedStandardMap.size() >= datas.size()) {
            success = true;
        } else {
            Set<String> keys = selectedStandardMap.keySet();
            for (ProductStandardBean bean: datas) {
                if (!keys.contains(bean.sku_name)) {
                    HrtToast.show(mContext, "请选择" + bean.sku_name);
                    return success;
                }
            }
        }
        return success;
    }

    /**
     * For each group this appends a 30-pixel spacer, the group name, a single-choice tag row
     * filled from the group's skuValueList, and a 1-pixel divider, all in that order; it adds to
     * itemLayout without clearing it first.
     */
    private void setStandardValues(LinearLayout itemLayout, List<ProductStandardBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            final ProductStandardBean bean = beans.get(i);
            View view = new View(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 30);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            itemLayout.addView(view);

            TextView nameTv = new TextView(mContext);
            LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            nameLayoutParams.setMargins(ToolUtils.margin(mContext, 30), ToolUtils.margin(mContext, 30), ToolUtils.margin(mContext, 30),0);
            nameTv.setLayoutParams(nameLayoutParams);
            nameTv.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
            nameTv.setTextSize(12);
            nameTv.setText(bean.sku_name);
            itemLayout.addView(nameTv);

            final FlowTagLayout valueTagLayout = new FlowTagLayout(mContext, selectedStandardMap, defaultSelect);
            LinearLayout.LayoutParams valueTagLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            valueTagLayout.setLayoutParams(valueTagLayoutParams);
            // Margins are set after setLayoutParams, but they still apply because this is the same
            // params object the view already holds.
            valueTagLayoutParams.setMargins(ToolUtils.margin(mContext, 30), 0, ToolUtils.margin(mContext, 30),0);
            itemLayout.addView(valueTagLayout);

            final StandardValueAdapter valueTagAdapter = new StandardValueAdapter(mContext);
            valueTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
            valueTagLayout.setAdapter(valueTagAdapter);
            valueTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                    // Each selected index is resolved through the adapter, and disabled values are
                    // skipped, so tapping a disabled tag leaves the group's previous choice in the
                    // map.
                    if (selectedList != null && selectedList.size() > 0) {
                        if (selectedStandardMap == null) {
                            selectedStandardMap = new HashMap<String, StandardValueBean>();
                        }
                        for (int i: selectedList) {
                            StandardValueBean info = (StandardValueBean) parent.getAdapter().getItem(i);
                            if (!info.isDisable) {
                                selectedStandardMap.put(bean.sku_name, info);
                            }
                        }
                        // Example with two groups: picking a colour leaves one key, so changeState
                        // fires; picking a size then makes two keys, so changeStandard fires
                        // instead.
                        if (selectedStandardMap != null && datas != null && selectedStandardMap.size() < datas.size()) {
                            callBack.changeState(selectedStandardMap, datas);
                        }
                        if (selectedStandardMap != null && datas != null && selectedStandardMap.size() == datas.size()) {
                            callBack.changeStandard(selectedStandardMap, datas);
                        }
                    } else {
                        // Clearing a group's selection removes its key, so validate will ask for
                        // that group again.
                        selectedStandardMap.remove(bean.sku_name);
                    }
                }
            });

            initStandardData(bean, valueTagAdapter);

            View viewl = new View(mContext);
            LinearLayout.LayoutParams linelayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            linelayoutParams.setMargins(ToolUtils.margin(mContext, 30), ToolUtils.margin(mContext, 30), ToolUtils.margin(mContext, 30),0);
            viewl.setLayoutParams(linelayoutParams);
            viewl.setBackgroundColor(mContext.getResources().getColor(R.color.border_line_color));
            itemLayout.addView(viewl);
        }
    }

    private void initStandardData(ProductStandardBean bean, StandardValueAdapter valueTagAdapter) {
        valueTagAdapter.onlyAddAll(bean.skuValueList);
    }

    /**
     * Rebuilds every row from scratch; it relies on onCreate having already run so that
     * mListLayout exists.
     */
    public void setStandardDatas(List<ProductStandardBean> datas) {
        this.datas = datas;
        mListLayout.removeAllViews();
        setStandardValues(mListLayout, datas);
    }

    /**
     * Must also be called after onCreate, because updateSkuView uses the views looked up there.
     */
    public void setSkuInfoBean(SkusInfoBean bean) {
        this.skuInfoBean = bean;
        updateSkuView(skuInfoBean);
    }

    /**
     * A null SKU changes nothing. Price and points are expected to parse as a double and an int; a
     * value of zero or less blanks the matching text.
     */
    private void updateSkuView(SkusInfoBean bean) {
        if (bean != null) {
            arithmeticView.setAddEnabled(true);
            limitNum = bean.getPdtPurchaseNum();
            ImgTask imgTask = ImgTask.getImgTask().task(bean.getPdtPicture(), standardImage);
            TaskItem item = TaskItem.getTaskItem().taskItem(TaskEnum.TaskActionType.IMG, imgTask, 0);
            TasksManager.getInstance().addTask(item);
            boolean isShowPrice = false;
            String price = bean.getPdtSalePrice();
            if (!TextUtils.isEmpty(price)) {
                if (Double.parseDouble(price) > 0) {
                    mPriceTv.setText(String.format(mContext.getString(R.string.market_price), price));
                    isShowPrice = true;
                } else {
                    mPriceTv.setText("");
                }
            } else {
                mPriceTv.setText("");
            }
            price = bean.getPdtPoint();
            if (!TextUtils.isEmpty(price)) {
                if (Integer.parseInt(price) > 0) {
                    String pointsText = String.format(mContext.getString(R.string.product_price_score_text), price);
                    // When no cash price is shown, the last character of the points text is
                    // dropped.
                    if (!isShowPrice) {
                        pointsText = pointsText.substring(0, pointsText.length() - 1);
                    }
                    mScorePriceTv.setText(pointsText);
                } else {
                    mScorePriceTv.setText("");
                }
            } else {
                mScorePriceTv.setText("");
            }
            // A previously chosen quantity is restored first, and stock 0 then overrides it with
            // 0.
            if (skuInfoBean.getSelectNum() > 0) {
                arithmeticView.setNum(skuInfoBean.getSelectNum());
            }

            saleStoke = bean.getPdtStockAva();
            if (saleStoke == 0) {
                arithmeticView.setNum(0);
            }

            mStock.setText(String.format(mContext.getString(R.string.product_stock_num), String.valueOf(saleStoke)));
            mBuyNum.setText(mContext.getString(R.string.product_num_tag).substring(0, 4));
            TextView purchase = (TextView) findViewById(R.id.purchase_num_tv);
            // The limit label is shown only when limitNum is positive, yet its text uses
            // getMaxPurchaseNum rather than limitNum.
            if (limitNum > 0) {
                purchase.setVisibility(View.VISIBLE);
                purchase.setText(String.format(mContext.getString(R.string.product_purchase_num), skuInfoBean.getMaxPurchaseNum() + ""));
            } else {
                purchase.setVisibility(View.GONE);
            }
            arithmeticView.setMaxNum(limitNum);
            // Removing the watcher before adding it keeps repeated updateSkuView calls from
            // registering this dialog on the EditText more than once.
            arithmeticView.getEditText().removeTextChangedListener(this);
            arithmeticView.getEditText().addTextChangedListener(this);
        }
    }

    /**
     * The comparisons use >=, so simply reaching a bound already resets the number and shows the
     * toast. Example with stock 5 and limit 3: a value of 3 is reset to 3 with the limit message;
     * with limit 0 and stock 5, a value of 5 is reset to 5 with the stock message. Only values
     * under every bound re-enable the plus button.
     */
    private ArithmeticView.OnNumberChangedListener mNumberChangedListener = new ArithmeticView.OnNumberChangedListener() {

        @Override
        public void onNumberChanged(int currentItem) {

            if (currentItem >= saleStoke && saleStoke == 0) {
                arithmeticView.setNum(saleStoke);
                HrtToast.show(mContext, R.string.product_sale_stock_zero);
            } else if (limitNum != 0 && currentItem >= limitNum) {
                arithmeticView.setNum(limitNum);
                HrtToast.show(mContext, String.format(mContext.getString(R.string.product_max_num_can_buy), limitNum));
            } else if (currentItem >= saleStoke) {
                arithmeticView.setNum(saleStoke);
                HrtToast.show(mContext, String.format(mContext.getString(R.string.product_max_num_can_buy), saleStoke));
            } else {
                arithmeticView.setAddEnabled(true);
            }
        }

        @Override
        public void onNumberChanged(int prevItemIndex, int currentItem) {

        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit to the quantity text re-runs validate, so stock clamping and its toasts also
        // happen while the user types.
        validate();
    }
}
