/*
 * Shows a product's image-and-text detail list and loads its content from the server. onCreate
 * reads the product id from the arguments and stores the host activity as context, and
 * onCreateView inflates the layout and binds a ProductImageTextAdapter to the DragListView.
 * loadDetail sends the detail-content request and passes this fragment along with it. update
 * handles a GetProductDetailContentResponse: it hides the progress view, replaces the item list,
 * posts the base info as an EVENT_PRODUCT_CHANGE event and refreshes the adapter.
 */
package com.britevel.hrt.fragment.product;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.britevel.hrt.R;
import com.britevel.hrt.productinfo.ProductImageTextAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.product.ProductImgTextInfoBean;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.response.product.GetProductDetailContentResponse;
import com.britevel.hrt.ui.product.snapscrollview.DragListView;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class ProductImgDetailFragment extends HrtBaseFragment {
    private final String tag = "ProductImgDetailFragment";
    private String productId;
    private Context context;
    public DragListView detailList;
    private LinearLayout headerLayout;
    private LinearLayout contentView;
    private ProductImageTextAdapter adapter;
    /**
     * Holds the items of the latest response; update clears and refills this list and hands it to
     * the adapter.
     */
    private ArrayList<ProductImgTextInfoBean> imgTextList = new ArrayList<ProductImgTextInfoBean>();
    private boolean isLoaded = false;
    int screenWidth;
    int screenHeight;


    /**
     * Returns at once when the id is null or the inherited manager is not set. Otherwise it stores
     * the id before sending the request, so productId is already changed if the request call
     * throws; the exception is only printed.
     */
    public void loadDetail(String product) {
        try {
            if (product == null || manager == null) {
                return;
            }
            this.productId = product;
            ApiRequests.getProductDetailContent(context, productId, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before this runs, as newInstance and the pager do, or
        // getArguments() returns null and this call throws.
        this.productId = getArguments().getString("productId");
        // Set here, before onCreateView, so the adapter and later loadDetail calls receive the
        // host activity.
        this.context = getActivity();

        screenWidth = HrtApplication.getDeviceWidth();
        screenHeight = HrtApplication.getDeviceHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, so the container attaches the returned view itself.
        contentView = (LinearLayout) inflater.inflate(R.layout.fragment_product_img_viewpager, container, false);

        headerLayout = (LinearLayout)contentView.findViewById(R.id.frag_product_img_detail_header);

        detailList = (DragListView) contentView.findViewById(R.id.product_img_detail_dragListView);

        adapter = new ProductImageTextAdapter(context, manager, this);
        detailList.setAdapter(adapter);
        return contentView;
    }

    @Override
    public void onDestroy() {

        headerLayout.removeAllViews();
        super.onDestroy();

    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        // Runs before any check, so every update hides the spinner, even one with null data or
        // another response type.
        contentView.findViewById(R.id.frag_product_img_detail_progress).setVisibility(View.GONE);
        super.update(observable, data);
        if(data!=null) {
            if(data instanceof GetProductDetailContentResponse ) {
                Logger.debugHrtLog("GetProductDetailContentResponse back");
                GetProductDetailContentResponse response = (GetProductDetailContentResponse) data;
                if (response != null && response.getData() != null) {
                    // Cleared even when the new list is empty or missing, so the adapter then
                    // shows no items rather than the old ones.
                    imgTextList.clear();
                    if (response.getData().getTextImgList() != null && response.getData().getTextImgList().size() > 0) {
                        // Replaces. Items from earlier loads are cleared first, so a reload for
                        // another product shows only its own items.
                        imgTextList.addAll(response.getData().getTextImgList());
                    }

                    // Base info goes out on the EventBus as EVENT_PRODUCT_CHANGE, and the adapter is
                    // refreshed afterwards.
                    if (response.getData().getBaseInfo() != null && response.getData().getBaseInfo().size() > 0) {
                        Logger.debugHrtLog("send EVENT_PRODUCT_CHANGE");
                        HrtEvent evt = new HrtEvent(HrtEvent.EVENT_PRODUCT_CHANGE);
                        // The base info is wrapped in a Result, so subscribers read it from the
                        // event's result data.
                        Result<Object> objects = new Result<Object>();
                        objects.setData(response.getData().getBaseInfo());
                        evt.setResult(objects);
                        EventBus.getDefault().post(evt);
                    }
                    // Any exception from the adapter refresh is printed and swallowed, and the
                    // list keeps the new items.
                    try {
                        adapter.setItems(imgTextList);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
