/*
 * Adapter for a product's mixed image and text description, with one row per
 * ProductImgTextInfoBean chosen by its type. Image rows get a Drawee controller that loads the
 * data string as a URI and, through ImageControllerListener, resize when the image arrives. Text
 * rows show the data string. ImageClickListener reads items and context directly from this
 * adapter.
 */
package com.britevel.hrt.productinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.britevel.hrt.R;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.product.ProductImgTextInfoBean;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.sdk.j.request.Observer2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;

public final class ProductImageTextAdapter extends BaseAdapter {

    public ProductImageTextAdapter(Context context, ApiRequests loader, Observer2 callback) {
        this.context = context;
        this.imageLoader = loader;
        this.callback = callback;
        // Starts with no items, so getCount is 0 until setItems is called.
        items = null;
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes items is set; only getCount handles a null list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //获取不同布局的个数(当前条目的变化范围)
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        String type = items.get(position).getType();
        // Both "image" and "img" count as image rows. Any other type gives an empty view.
        if ("image".equals(type) || "img".equals(type)) {
            // convertview is ignored and a new row is inflated on every call, so the holder and
            // controller always belong to this position.
            convertview = LayoutInflater.from(context).inflate(R.layout.product_image_item, null);
            ProductImageViewHolder holder = new ProductImageViewHolder(this, convertview);

            convertview.setTag(holder);

            // The listener keeps this holder, so bindImage resizes the view in this row.
            ImageControllerListener controllerListener = new ImageControllerListener(this, holder);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(items.get(position).getData())
                    .setControllerListener(controllerListener)
                    .build();
            holder.imageView.setController(controller);

        } else if ("text".equals(type)) {
            convertview = LayoutInflater.from(context).inflate(R.layout.product_text_item, null);
            ProductTextViewHolder holder = new ProductTextViewHolder(this, convertview);
            convertview.setTag(holder);
            holder.textView.setText(items.get(position).getData());
        } else {
            // Unknown types still need a non-null View, so a bare one is returned.
            convertview = new View(context);
        }
        return convertview;
    }

    protected ApiRequests imageLoader;

    /**
     * Stores the list without calling notifyDataSetChanged; the caller must trigger the refresh.
     */
    public void setItems(ArrayList<ProductImgTextInfoBean> items) {
        this.items = items;
    }

    protected Observer2 callback;
    ArrayList<ProductImgTextInfoBean> items;
    Context context;


    /**
     * Width becomes the screen width and height wrap content; the aspect ratio then sets the drawn
     * height. A 1080 wide screen and an 800x400 image give ratio 2.0 and a 540 high view.
     * Null info leaves the view as is.
     */
    void bindImage(SimpleDraweeView v, ImageInfo imageInfo) {
        if (imageInfo != null) {
            int targetWidth = HrtApplication.getDeviceWidth();
            v.getLayoutParams().width = targetWidth;
            v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Both sides are cast to float first so the ratio keeps its fraction, e.g. 800 by 600
            // gives 1.333 and not 1.
            v.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
            // A new ImageClickListener is attached on each intermediate or final image set,
            // replacing the previous one.
            v.setOnClickListener(new ImageClickListener(this));
        }
    }
}
