/*
 * Builds a channel page by turning a list of AdverFloor records into stacked view groups inside
 * mContentView, with one branch per floor type: banner, rowList, group, ads, columnList and
 * category. reFreshView empties the content and top containers and then appends views for the
 * floors in list order, so the page shows floors in the order the data gives them. Row and group
 * branches pass each item list to add… helpers. The two helpers defined here place three or five
 * images into a fixed XML layout and attach a click listener that reads the AdverBean back from
 * the clicked view's tag. actionStart launches the activity with an integer extra, and onCreate
 * sets the title, hides the right icon and shows the two-button bottom bar after the base setup.
 */
package com.britevel.hrt.activity.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.AdverFloor;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.ui.WheelView;
import com.britevel.sdk.utils.DisplayUtil;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 橱窗-小积分
 */
public class ChannelPointActivity extends ChannelBaseActivity implements WheelView.OnWheelClickListener {

    /**
     * Last category floor seen by reFreshView, set together with mTabIndex, which holds that
     * floor's index in the list; a later category floor in the same list overwrites both.
     */
    private AdverFloor mGridViewAdverFloor;

    /**
     * Vertical container for a group floor; null until the first group floor is rendered.
     */
    private LinearLayout mGroupCfloor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("小积分大惊喜");
        setRightIconVisibility(View.GONE);
        showTwoBtnBottom();
    }

    /**
     * Starts this activity from any Context, passing the integer 2 under the EXTRA_INFO1 key for
     * the started activity to read.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ChannelPointActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 2);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the page from datas. A null or empty list returns at once and leaves the current
     * views in place. Otherwise both containers are emptied first, so a second call replaces the
     * page rather than appending to it. Floors are matched by exact, case-sensitive type string,
     * and a type with no branch adds nothing.
     */
    @Override
    protected void reFreshView(List<AdverFloor> datas) {
        if (datas != null && datas.size() > 0) {
            mContentView.removeAllViews();
            mContentTopView.removeAllViews();
            int adversSize = datas.size();
            for (int i = 0; i < adversSize; i++) {
                AdverFloor adverFloor = datas.get(i);
                if (adverFloor.getType().equals("banner")) {
                    // The banner is inflated with no parent, so its layout params are set by hand:
                    // full width, Margin(450) high, with a 2px bottom margin. Wheel clicks are
                    // reported to this activity, and addBanner fills the wheel only after it is
                    // attached.
                    mBanner = (WheelView) mInflater.inflate(R.layout.hrt_home_widgits_banner_layout, null);
                    LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, Margin(450));
                    bannerParams.setMargins(0, 0, 0, 2);
                    mBanner.setLayoutParams(bannerParams);
                    mBanner.setBackgroundColor(getResources().getColor(R.color.border_line_color));
                    mBanner.setOnWheelClickListener(this);
                    mContentView.addView(mBanner);
                    addBanner(adverFloor);
                } else if (adverFloor.getType().equals("rowList")) {
                    // A rowList floor is one vertical container that gathers the views of all its
                    // rows.
                    LinearLayout floor = new LinearLayout(this);
                    LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    floorParams.setMargins(0, 0, 0, 0);
                    floor.setLayoutParams(floorParams);
                    floor.setOrientation(LinearLayout.VERTICAL);
                    floor.setBackgroundColor(getResources().getColor(R.color.background));
                    String title = adverFloor.getTitle();
                    if (TextUtils.isEmpty(title) || !title.endsWith("xxxxxx")) {
                        // The floor is attached before its rows are built, so a floor whose rows
                        // produce nothing still leaves an empty container in the page.
                        mContentView.addView(floor);

                        // 添加一条线
                        LinearLayout lineView = new LinearLayout(this);
                        // Full-width divider, 2px high, that only a four-column list row places
                        // into the floor.
                        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, 2);
                        lineView.setLayoutParams(lineParams);
                        lineView.setBackgroundColor(getResources().getColor(R.color.background));

                        List<RowBean> rowBeens = adverFloor.getRows();
                        if (rowBeens != null && rowBeens.size() > 0) {
                            for (int j = 0; j < rowBeens.size(); j++) {
                                RowBean rowBean = rowBeens.get(j);
                                // Rows are routed by type and column count: "ad" rows become a
                                // horizontal list, and "list" rows with column 4 or column 2
                                // become grids. Any other type or column count adds nothing.
                                if (rowBean.getType().equals("ad")) {
                                    addHorizontalListView(floor, rowBean.getItems());
                                } else if (rowBean.getType().equals("list") && rowBean.getColumn() == 4) {
                                    // Each matching list row adds its own title layout,
                                    // Margin(105) high, above its grid whenever the floor has a
                                    // title.
                                    if (!StringUtils.isEmpty(title)) {
                                        LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, Margin(105));
                                        LinearLayout titleLayout = (LinearLayout) mInflater.inflate(R.layout.include_sub_sample_title, null);
                                        titleLayout.setLayoutParams(floorParams1);
                                        floor.addView(titleLayout);
                                        TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
                                        titleTv.setText(title);
                                    }
                                    // A View can have only one parent, and adding one that already
                                    // has a parent throws IllegalStateException. So from the
                                    // second four-column row on, a new divider is created instead
                                    // of reusing the attached one.
                                    if (lineView.getParent() != null) {
                                        lineView = new LinearLayout(this);
                                        lineView.setLayoutParams(new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, 2));
                                        lineView.setBackgroundColor(getResources().getColor(R.color.background));
                                    }
                                    floor.addView(lineView);
                                    // A four-column row replaces the floor's params with a bottom
                                    // margin of three ADVER_MARGIN_PX and sets a white background.
                                    // This overrides the zero margin and background colour set
                                    // when the floor was created.
                                    LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    floorParams1.setMargins(0, 0, 0, ADVER_MARGIN_PX * 3);
                                    floor.setLayoutParams(floorParams1);
                                    floor.setBackgroundColor(getResources().getColor(R.color.white));
                                    addGridRowFourView(floor, rowBean.getItems());
                                } else if (rowBean.getType().equals("list") && rowBean.getColumn() == 2) {
                                    if (!StringUtils.isEmpty(title)) {
                                        LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, Margin(105));
                                        // Two-column rows use a different title layout, but that
                                        // layout must still contain a TextView with the
                                        // sample_title id.
                                        LinearLayout titleLayout = (LinearLayout) mInflater.inflate(R.layout.include_point_sub_sample_title, null);
                                        titleLayout.setLayoutParams(floorParams1);
                                        floor.addView(titleLayout);
                                        TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
                                        titleTv.setText(title);
                                    }
                                    addGridView(floor, rowBean.getItems(), false);
                                }
                            }
                        }
                    }
                } else if (adverFloor.getType().equals("group")) {//段落
                    // One group container is reused across refreshes, and a further group floor in
                    // the same refresh gets a new one. The removeAllViews calls at
                    // the top of this method detach it from mContentView, and this call clears its
                    // old children, so it can be filled again and added at the end of this branch.
                    if (mGroupCfloor == null || mGroupCfloor.getParent() != null) {
                        mGroupCfloor = new LinearLayout(this);
                    }
                    mGroupCfloor.removeAllViews();
                    LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    floorParams.setMargins(0, 0, 0, 0);
                    mGroupCfloor.setLayoutParams(floorParams);
                    mGroupCfloor.setOrientation(LinearLayout.VERTICAL);
                    mGroupCfloor.setBackgroundColor(getResources().getColor(R.color.white));
                    // Bottom padding of 3dp keeps the last row of the group clear of the next
                    // floor.
                    mGroupCfloor.setPadding(0, 0, 0, DisplayUtil.dip2px(this, 3));
                    String title = adverFloor.getTitle();
                    if (!StringUtils.isEmpty(title)) {
                        LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, Margin(105));
                        LinearLayout titleLayout = (LinearLayout) mInflater.inflate(R.layout.include_sub_sample_title, null);
                        titleLayout.setLayoutParams(floorParams1);
                        mGroupCfloor.addView(titleLayout);
                        TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
                        titleTv.setText(title);
                    }
                    for (RowBean item : adverFloor.getGroups()) {
                        // Rows are routed by item count. Three items of type group-e or group-c go
                        // to addGroupCImageView, followed by a 7dp white gap. Any count other than
                        // 3 or 5 goes to addAdverLayout. Whatever remains goes to
                        // addFiveOrThreeImageView: five items of any type, or three items of
                        // another type.
                        if (item.getItems().size() == 3 && (item.getType().equals("group-e") || (item.getType().equals("group-c")))) {
                            addGroupCImageView(mGroupCfloor, item.getItems());
                            //空一行(7dp)
                            LinearLayout lineGapView = new LinearLayout(this);
                            LinearLayout.LayoutParams lineGapParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 7));
                            lineGapView.setLayoutParams(lineGapParams);
                            lineGapView.setBackgroundColor(getResources().getColor(R.color.white));
                            mGroupCfloor.addView(lineGapView);
                        } else if (item.getItems().size() != 5 && item.getItems().size() != 3) {
                            addAdverLayout(mGroupCfloor, item.getItems());
                        } else {
                            addFiveOrThreeImageView(mGroupCfloor, item.getItems());
                        }
                    }
                    // The group container is attached only after all of its rows are added.
                    mContentView.addView(mGroupCfloor);
                } else if (adverFloor.getType().equals("ads")) {//广告
                    // An ads floor gets a white background, three ADVER_MARGIN_PX as both bottom
                    // margin and bottom padding, and a title only when one is given. It is
                    // attached before its rows are built.
                    LinearLayout floor = new LinearLayout(this);
                    LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    floorParams.setMargins(0, 0, 0, ADVER_MARGIN_PX * 3);
                    floor.setLayoutParams(floorParams);
                    floor.setOrientation(LinearLayout.VERTICAL);
                    floor.setBackgroundColor(getResources().getColor(R.color.white));
                    floor.setPadding(0, 0, 0, ADVER_MARGIN_PX * 3);
                    String title = adverFloor.getTitle();
                    if (!StringUtils.isEmpty(title)) {
                        LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, Margin(105));
                        LinearLayout titleLayout = (LinearLayout) mInflater.inflate(R.layout.include_sub_sample_title, null);
                        titleLayout.setLayoutParams(floorParams1);
                        floor.addView(titleLayout);
                        TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
                        titleTv.setText(title);
                    }
                    mContentView.addView(floor);
                    List<RowBean> rowBeens = adverFloor.getRows();
                    for (int j = 0; j < rowBeens.size(); j++) {
                        RowBean rowBean = rowBeens.get(j);
                        if (rowBean.getType().equals("ad")) {
                            // An ad row scrolls horizontally only when it has more items than
                            // columns. For example, column 2 with 3 items scrolls, while column 3
                            // with 3 items is laid out in place; the two conditions together cover
                            // every case. The 1-based row position j + 1 is passed along with the
                            // column count.
                            if (rowBean.getColumn() < rowBean.getItems().size()) {
                                addAdverHorizontalListView(floor, rowBean.getItems(), rowBean.getColumn(), j + 1);
                            } else if (rowBean.getColumn() >= rowBean.getItems().size()) {
                                addAdverLayout(floor, rowBean.getItems());
                            }
                        } else if (rowBean.getType().equals("good")) {
                            // "good" rows are not shown here
                        } else if (rowBean.getType().equals("list")) {
                            // In an ads floor, list rows go to addImageListView, while a
                            // columnList floor sends them to addAdverListView.
                            addImageListView(floor, rowBean.getItems());
                        }
                    }
                } else if (adverFloor.getType().equals("columnList")) {
                    // Same shell as an ads floor, except that the title layout is always added.
                    // Its text is set even when the title is empty or null, and TextView shows
                    // null as empty text.
                    LinearLayout floor = new LinearLayout(this);
                    LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    floorParams.setMargins(0, 0, 0, ADVER_MARGIN_PX * 3);
                    floor.setLayoutParams(floorParams);
                    floor.setOrientation(LinearLayout.VERTICAL);
                    floor.setBackgroundColor(getResources().getColor(R.color.white));
                    floor.setPadding(0, 0, 0, ADVER_MARGIN_PX * 3);
                    LinearLayout titleLayout = (LinearLayout) mInflater.inflate(R.layout.include_sub_sample_title, null);
                    floor.addView(titleLayout);
                    String title = adverFloor.getTitle();
                    TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
                    titleTv.setText(title);
                    mContentView.addView(floor);
                    List<RowBean> rowBeens = adverFloor.getRows();
                    for (int j = 0; j < rowBeens.size(); j++) {
                        RowBean rowBean = rowBeens.get(j);
                        if (rowBean.getType().equals("ad")) {
                            if (rowBean.getColumn() < rowBean.getItems().size()) {
                                addAdverHorizontalListView(floor, rowBean.getItems(), rowBean.getColumn(), j + 1);
                            } else if (rowBean.getColumn() >= rowBean.getItems().size()) {
                                addAdverLayout(floor, rowBean.getItems());
                            }
                        } else if (rowBean.getType().equals("good")) {
                            // "good" rows are not shown here
                        } else if (rowBean.getType().equals("list")) {//列表
                            addAdverListView(floor, rowBean.getItems());
                        }
                    }
                } else if (adverFloor.getType().equals("category")) {
                    // Remembers where the category floor sits in datas and keeps the floor itself
                    // for later use.
                    mTabIndex = i;
                    mGridViewAdverFloor = adverFloor;
                    LinearLayout floor = new LinearLayout(this);
                    LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    floorParams.setMargins(0, 0, 0, 1 * 1);
                    floor.setLayoutParams(floorParams);
                    floor.setOrientation(LinearLayout.VERTICAL);
                    floor.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
            // One redraw request after every floor has been added, rather than one per floor.
            mContentView.invalidate();
        }
    }

    /**
     * Lays out three or five images from a fixed layout. Exactly 5 items selects
     * include_five_image, and any other size selects include_three_image. Item k, for k from 0 to
     * 4, is bound to feed_imageview(k+1), resized as described below, loaded by URL and made
     * clickable.
     */
    protected void addFiveOrThreeImageView(LinearLayout floorLayout, List<AdverBean> adverBeans) {
        LinearLayout ImageLayout = null;
        final int rowSize = adverBeans.size();
        if (rowSize == 5) {
            ImageLayout = (LinearLayout) mInflater.inflate(R.layout.include_five_image, null);
        } else {
            ImageLayout = (LinearLayout) mInflater.inflate(R.layout.include_three_image, null);
        }
        floorLayout.addView(ImageLayout);
        SimpleDraweeView adverImg = null;
        // Width of one of two columns after 25dp of total spacing. For example, with a device
        // width of 1080 and dip2px(25) returning 75, (1080 - 75) / 2 gives 502 by integer
        // division.
        int imgWidth = (HrtApplication.getDeviceWidth() - DisplayUtil.dip2px(this, 25)) / 2;
        LinearLayout.LayoutParams paramsBig = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgWidth);
        // Half-height slot: two of them plus a 5dp gap roughly match one big image. Continuing the
        // example with dip2px(5) returning 15, (502 - 15) / 2 gives 243, and 243 + 15 + 243 = 501,
        // close to 502.
        LinearLayout.LayoutParams paramsHalf = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (imgWidth - DisplayUtil.dip2px(this, 5)) / 2);
        for (int k = 0; k < adverBeans.size(); k++) {
            switch (k) {
                case 0:
                    adverImg = (SimpleDraweeView) ImageLayout.findViewById(R.id.feed_imageview1);
                    // Only the five-image layout stretches the first image to full width and
                    // imgWidth height. In the three-image layout it keeps the size from its XML.
                    if (rowSize == 5) {
                        adverImg.setLayoutParams(paramsBig);
                    }
                    break;
                case 1:
                    adverImg = (SimpleDraweeView) ImageLayout.findViewById(R.id.feed_imageview2);
                    adverImg.setLayoutParams(paramsHalf);
                    break;
                case 2:
                    adverImg = (SimpleDraweeView) ImageLayout.findViewById(R.id.feed_imageview3);
                    adverImg.setLayoutParams(paramsHalf);
                    break;
                case 3:
                    // feed_two is made visible only when a fourth item exists, so a three-item
                    // list never changes its visibility.
                    ImageLayout.findViewById(R.id.feed_two).setVisibility(View.VISIBLE);
                    adverImg = (SimpleDraweeView) ImageLayout.findViewById(R.id.feed_imageview4);
                    adverImg.setLayoutParams(paramsHalf);
                    break;
                case 4:
                    adverImg = (SimpleDraweeView) ImageLayout.findViewById(R.id.feed_imageview5);
                    adverImg.setLayoutParams(paramsHalf);
                    break;
                default:
                    break;
            }

            String adverPicUrl = adverBeans.get(k).getImageUrl();

            mManager.loadImgae(adverPicUrl, adverImg, this);
            // The bean is stored in the view's tag because the loop index k is not effectively
            // final and cannot be used inside the anonymous listener. One listener shape then
            // serves every slot and reads its own bean at click time.
            adverImg.setTag(adverBeans.get(k));
            adverImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdverBean adverBean = (AdverBean) v.getTag();
                    // The null check skips views that carry no bean. Otherwise the bean and
                    // pageName go to ToolUtils.lintToActivityWithParam.
                    if (adverBean != null) {
                        ToolUtils.lintToActivityWithParam(ChannelPointActivity.this, adverBean, pageName);
                    }
                }
            });
        }
    }

    /**
     * Always inflates the five-image layout but binds only indexes 0 to 2. The first image is a
     * square and the next two are full-width half-height slots; feed_two keeps whatever visibility
     * its XML gives it.
     */
    protected void addThreeImageView(LinearLayout floorLayout, List<AdverBean> adverBeans) {
        final int adverSize = adverBeans.size();
        LinearLayout ImageLayout = null;
        ImageLayout = (LinearLayout) mInflater.inflate(R.layout.include_five_image, null);
        floorLayout.addView(ImageLayout);
        SimpleDraweeView adverImg = null;
        int imgWidth = (HrtApplication.getDeviceWidth() - DisplayUtil.dip2px(this, 25)) / 2;
        // Unlike addFiveOrThreeImageView, the first image here is imgWidth wide as well as high.
        // With the example numbers above, that is a 502 by 502 square beside two 243-high slots.
        LinearLayout.LayoutParams paramsBig = new LinearLayout.LayoutParams(imgWidth, imgWidth);
        LinearLayout.LayoutParams paramsHalf = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (imgWidth - DisplayUtil.dip2px(this, 5)) / 2);
        for (int k = 0; k < adverBeans.size(); k++) {
            switch (k) {
                case 0:
                    adverImg = (SimpleDraweeView) ImageLayout.findViewById(R.id.feed_imageview1);
                    adverImg.setLayoutParams(paramsBig);
                    break;
                case 1:
                    adverImg = (SimpleDraweeView) ImageLayout.findViewById(R.id.feed_imageview2);
                    adverImg.setLayoutParams(paramsHalf);
                    break;
                case 2:
                    adverImg = (SimpleDraweeView) ImageLayout.findViewById(R.id.feed_imageview3);
                    adverImg.setLayoutParams(paramsHalf);
                    break;
                default:
                    break;
            }

            String adverPicUrl = adverBeans.get(k).getImageUrl();

            // Loading is handed to mManager with this activity as the last argument. The view's
            // tag and listener are set right after the load call on the same view.
            mManager.loadImgae(adverPicUrl, adverImg, this);
            adverImg.setTag(adverBeans.get(k));
            adverImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AdverBean adverBean = (AdverBean) v.getTag();
                    if (adverBean != null) {
                        ToolUtils.lintToActivityWithParam(ChannelPointActivity.this, adverBean, pageName);
                    }
                }
            });
        }
    }
}
