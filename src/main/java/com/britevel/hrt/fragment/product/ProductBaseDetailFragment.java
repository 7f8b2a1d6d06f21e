/*
 * Shows a product's attribute list in a DragListView. New attributes reach it in two ways: through
 * a ProductBaseInfoEvent on EventBus, handled by setAttra on the main thread, or through an
 * EventMessage with EVENT_PRODUCT_CHANGE, handled by handleEvent. Both replace the adapter's data
 * and refresh it, so both rely on onCreateView having created attrAdapter. update hides the
 * loading indicator and then passes the response to the base class.
 */
package com.britevel.hrt.fragment.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.bean.product.ProductAttrBean;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.event.ProductBaseInfoEvent;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.productinfo.ProductAttrAdapter;
import com.britevel.hrt.ui.product.snapscrollview.DragListView;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ProductBaseDetailFragment extends HrtBaseFragment {

    /**
     * Static, so it is shared by every instance. This class never assigns it, so the adapter
     * starts with whatever value it currently holds.
     */
    private static List<ProductAttrBean> attrs;

    private final String logTag = "ProductBaseDetailFragment";
    /**
     * Kept so update can find the loading indicator inside it.
     */
    private LinearLayout rootLayout;
    private DragListView attrList;
    private ProductAttrAdapter attrAdapter;

    @Override
    public final void handleEvent(EventMessage event) {
        super.handleEvent(event);
        // EVENT_PRODUCT_CHANGE replaces the adapter's data with the result. That data must be a
        // List<ProductAttrBean>, and events without a result are ignored.
        switch (event.getParams()) {
            case HrtEvent.EVENT_PRODUCT_CHANGE:
                if (event.getResult() != null) {
                    Logger.debugHrtLog("get EVENT_PRODUCT_CHANGE");
                    attrAdapter.setAttrs((List<ProductAttrBean>) event.getResult().getData());
                    attrAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_base_attr, container, false);
        attrList = (DragListView) rootLayout.findViewById(R.id.product_detail_base_attr_list);
        // The adapter is created anew on each view creation; the events later swap in a new list
        // through setAttrs.
        attrAdapter = new ProductAttrAdapter(getActivity(), attrs);
        attrList.setAdapter(attrAdapter);
        attrAdapter.notifyDataSetChanged();
        return rootLayout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Delivered on the main thread because the handler changes list views; a null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void setAttra(ProductBaseInfoEvent productBaseInfoEvent) {
        // Serializes the whole event to JSON for the debug log on every delivery.
        Logger.debugHrtLog("setAttra ProductBaseInfoEvent = " + JSON.toJSONString(productBaseInfoEvent));
        if (productBaseInfoEvent != null) {
            attrAdapter.setAttrs(productBaseInfoEvent.list);
            attrAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public final void update(Observable2 observable, BaseResponse2 response) {
        // 隐藏
        rootLayout.findViewById(R.id.activity_loading_indecater).setVisibility(View.GONE);

        // The indicator is hidden before the base class handles the response, whatever that
        // response contains.
        super.update(observable, response);
    }

}
