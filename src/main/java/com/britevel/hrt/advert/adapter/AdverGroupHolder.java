/*
 * Holds the views of one row that shows up to four advert images, with a name and price under the
 * first three, and turns a tap on any image into a callback. On a click it reads the owning
 * adapter's row at the holder's current position. It then picks the AdverBean whose index matches
 * the tapped image and passes it, with the tapped view, to the GroupClickListener.
 */
package com.britevel.hrt.advert.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.ui.HrtProductName;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public final class AdverGroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * The adapter whose rows list is read on each click, so a click resolves against its data at
     * that moment rather than at bind time.
     */
    final RowAdapter owner;

    SimpleDraweeView firstImage;
    HrtProductName firstName;
    TextView firstPrice;

    SimpleDraweeView secondImage;
    HrtProductName secondName;
    TextView secondPrice;

    SimpleDraweeView thirdImage;
    HrtProductName thirdName;
    TextView thirdPrice;

    SimpleDraweeView fourthImage;

    GroupClickListener listener;

    /**
     * Only the four images get this holder as click listener; the name and price views get none,
     * so taps on them are not reported.
     */
    public AdverGroupHolder(RowAdapter owner, View itemView, GroupClickListener listener) {
        super(itemView);
        this.owner = owner;

        this.firstImage = (SimpleDraweeView) itemView.findViewById(R.id.advert_first_image);
        this.secondImage = (SimpleDraweeView) itemView.findViewById(R.id.advert_second_image);
        this.firstName = (HrtProductName) itemView.findViewById(R.id.productName);
        this.firstPrice = (TextView) itemView.findViewById(R.id.price);
        this.thirdImage = (SimpleDraweeView) itemView.findViewById(R.id.advert_third_image);
        this.secondName = (HrtProductName) itemView.findViewById(R.id.second_product_name);
        this.secondPrice = (TextView) itemView.findViewById(R.id.second_price);
        this.fourthImage = (SimpleDraweeView) itemView.findViewById(R.id.advert_fourth_image);
        this.thirdName = (HrtProductName) itemView.findViewById(R.id.third_product_name);
        this.thirdPrice = (TextView) itemView.findViewById(R.id.third_price);

        this.listener = listener;
        this.firstImage.setOnClickListener(this);
        this.secondImage.setOnClickListener(this);
        this.thirdImage.setOnClickListener(this);
        this.fourthImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A holder that has been removed or is waiting for layout reports NO_POSITION; returning
        // then avoids reading rows at -1.
        if (null == listener || getAdapterPosition() == RecyclerView.NO_POSITION) return;
        // Tapping image n needs at least n adverts in the row's list, or get throws
        // IndexOutOfBoundsException.
        List<AdverBean> items = owner.rows.get(getAdapterPosition()).getItems();
        switch (v.getId()) {
            case R.id.advert_first_image:
                listener.onItemClick(v, items.get(0));
                break;
            case R.id.advert_second_image:
                listener.onItemClick(v, items.get(1));
                break;
            case R.id.advert_third_image:
                listener.onItemClick(v, items.get(2));
                break;
            case R.id.advert_fourth_image:
                listener.onItemClick(v, items.get(3));
                break;
        }
    }
}
