/*
 * Holds the views of one styled row with six titles, four advert images, two product names and a
 * style button, and turns taps on the images or the button into callbacks. On a click it reads the
 * owning adapter's row at the holder's current position. It then passes the AdverBean for the
 * tapped slot, by index 0 to 3, with the tapped view to the GroupClickListener.
 */
package com.britevel.hrt.advert.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.ui.HrtProductName;
import com.britevel.hrt.ui.home.StyleButton;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public final class StyleGroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final RowAdapter owner;

    TextView firstTitle;
    TextView secondTitle;
    SimpleDraweeView firstImage;
    /**
     * Private, and used only by the constructor to look the view up and wire its click.
     */
    private StyleButton styleButton;

    TextView thirdTitle;
    TextView fourthTitle;
    SimpleDraweeView secondImage;

    SimpleDraweeView thirdImage;
    HrtProductName firstName;
    TextView fifthTitle;

    SimpleDraweeView fourthImage;
    HrtProductName secondName;
    TextView sixthTitle;

    GroupClickListener listener;

    /**
     * Titles and names are only looked up; the four images and the style button are the only views
     * wired for clicks.
     */
    public StyleGroupHolder(RowAdapter owner, View itemView, GroupClickListener listener) {
        super(itemView);
        this.owner = owner;

        this.firstTitle = (TextView) itemView.findViewById(R.id.first_title);
        this.secondTitle = (TextView) itemView.findViewById(R.id.second_title);
        this.firstImage = (SimpleDraweeView) itemView.findViewById(R.id.advert_first_image);
        this.styleButton = (StyleButton) itemView.findViewById(R.id.style_button);

        this.thirdTitle = (TextView) itemView.findViewById(R.id.third_title);
        this.fourthTitle = (TextView) itemView.findViewById(R.id.fourth_title);
        this.secondImage = (SimpleDraweeView) itemView.findViewById(R.id.advert_second_image);
        this.thirdImage = (SimpleDraweeView) itemView.findViewById(R.id.advert_third_image);
        this.firstName = (HrtProductName) itemView.findViewById(R.id.style_product_name);
        this.fifthTitle = (TextView) itemView.findViewById(R.id.fifth_title);

        this.fourthImage = (SimpleDraweeView) itemView.findViewById(R.id.advert_fourth_image);
        this.secondName = (HrtProductName) itemView.findViewById(R.id.style_second_product_name);
        this.sixthTitle = (TextView) itemView.findViewById(R.id.last_title);

        this.listener = listener;
        this.firstImage.setOnClickListener(this);
        this.secondImage.setOnClickListener(this);
        this.thirdImage.setOnClickListener(this);
        this.fourthImage.setOnClickListener(this);
        this.styleButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns when no listener is set or when the holder has no adapter position, as while it
        // is being removed.
        if (null == listener || getAdapterPosition() == RecyclerView.NO_POSITION) return;
        // The row's list must hold an advert for each tapped slot; tapping the fourth image needs
        // at least four, otherwise get throws IndexOutOfBoundsException.
        List<AdverBean> items = owner.rows.get(getAdapterPosition()).getItems();
        switch (v.getId()) {
            // the style button opens the same item as the first image
            case R.id.advert_first_image:
            case R.id.style_button:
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
