/*
 * Builds a channel page's scrolling content from a list of floors. Each floor carries a type
 * string and its rows or groups of AdverBean items. reFreshView empties the content containers and
 * walks the floors in order. For each recognised type it creates a vertical LinearLayout, appends
 * it to mContentView and fills it through the inherited add* helpers, so list order is screen
 * order. actionStart is the entry point and hands over the numeric id as an Integer extra. The
 * activity registers itself as each banner's wheel-click listener, and taps on list rows go
 * through ToolUtils with the tapped AdverBean and pageName.
 */
package com.britevel.hrt.activity.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.channel.ColumnListAdapter;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.AdverFloor;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.utils.ToolUtils;
import com.britevel.sdk.ui.NoScrollListview;
import com.britevel.sdk.ui.WheelView;
import com.britevel.sdk.utils.DisplayUtil;
import com.britevel.sdk.utils.StringUtils;

import java.util.List;

/**
 * 渠道商品界面
 *
 */
public class BrandActivity extends ChannelBaseActivity  implements WheelView.OnWheelClickListener{


    /**
     * 启动模块
     */
    public static void actionStart(Context activity,String id) {
        // The id string is parsed with Integer.valueOf before the activity starts, so it must hold
        // a decimal integer: "12" is stored as 12, while "abc" or null throws before anything is
        // launched.
        Intent intent = new Intent(activity, BrandActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", Integer.valueOf(id));
        activity.startActivity(intent);
    }

    /**
     * 广告页面刷新
     */
    @Override
    protected void reFreshView(List<AdverFloor> adverFloors) {
        // A null or empty floor list returns before anything is cleared, so whatever the previous
        // refresh built stays on screen.
        if (null == adverFloors || adverFloors.size() <= 0) {
            return;
        }
        // Both containers are emptied before rebuilding, so a second refresh replaces the floors
        // instead of appending a second copy below the first.
        mContentView.removeAllViews();
        mContentTopView.removeAllViews();
        // Floors are handled in list order, one branch per type string; a type matching no branch
        // adds nothing, and each type must be non-null because equals is called on it.
        int adversSize = adverFloors.size();
        for (int i = 0; i < adversSize; i++) {
            final AdverFloor adverFloor = adverFloors.get(i);
            if (adverFloor.getType().equals("banner")) {
                // Each banner floor inflates a fresh WheelView and stores it in mBanner, so with
                // several banner floors the field ends up holding the last one.
                mBanner = (WheelView) mInflater.inflate(R.layout.hrt_home_widgits_banner_layout, null);
                LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, Margin(450));
                // The 2 px bottom margin leaves a thin gap between the banner and the next floor.
                bannerParams.setMargins(0, 0, 0, 2);
                mBanner.setLayoutParams(bannerParams);
                mBanner.setBackgroundColor(getResources().getColor(R.color.border_line_color));
                // Clicks on the banner come back to this activity through the
                // WheelView.OnWheelClickListener it implements; addBanner is given the floor only
                // after the view has its size and is attached.
                mBanner.setOnWheelClickListener(this);
                mContentView.addView(mBanner);
                addBanner(adverFloor);
            } else if (adverFloor.getType().equals("rowList")) {
                //行列表
                LinearLayout floor = new LinearLayout(this);
                LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                floorParams.setMargins(0, 0, 0, 0);
                floor.setLayoutParams(floorParams);
                floor.setOrientation(LinearLayout.VERTICAL);
                floor.setBackgroundColor(getResources().getColor(R.color.background));
                String title = adverFloor.getTitle();
                // The floor is attached before its rows are checked, so a rowList floor whose rows
                // are null or empty still leaves an empty container in the page when the loop
                // moves on.
                mContentView.addView(floor);
                // A view can have only one parent, so once this divider is attached, each later
                // four-column list row in the floor gets a new divider of its own.
                final LinearLayout lineView = new LinearLayout(this);
                LinearLayout.LayoutParams  lineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 2);
                lineView.setLayoutParams(lineParams);
                lineView.setBackgroundColor(getResources().getColor(R.color.background));
                List<RowBean> rowBeens = adverFloor.getRows();
                if (null == rowBeens || rowBeens.size() <= 0) {
                    continue;
                }
                // Only "ad" rows and "list" rows whose column count is exactly 4 or 2 produce
                // views; rows of any other type or column count are skipped.
                for (int j = 0; j < rowBeens.size(); j++) {
                    RowBean rowBean = rowBeens.get(j);
                    if (rowBean.getType().equals("ad")) {
                        addHorizontalListView(floor, rowBean.getItems());
                    } else if (rowBean.getType().equals("list") && rowBean.getColumn() == 4) {
                        // The title is added inside the row branch, so it is repeated once for
                        // every 4-column list row in the floor, not once per floor.
                        if (!StringUtils.isEmpty(title)) {
                            LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, Margin(105));
                            LinearLayout titleLayout = (LinearLayout) mInflater.inflate(
                                    R.layout.include_sub_sample_title, null);
                            titleLayout.setLayoutParams(floorParams1);
                            floor.addView(titleLayout);
                            TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
                            titleTv.setText(title);
                        }
                        floor.addView(lineView.getParent() == null ? lineView : newLineView());
                        // The floor's own layout params and background are replaced per row, so
                        // when a floor mixes row kinds the last list row decides them: white with
                        // 3 * ADVER_MARGIN_PX below after a 4-column row, the background colour
                        // with no margin after a 2-column row.
                        floorParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        floorParams.setMargins(0, 0, 0, 3 * ADVER_MARGIN_PX);
                        floor.setLayoutParams(floorParams);
                        floor.setBackgroundColor(getResources().getColor(R.color.white));
                        addGridRowFourView(floor, rowBean.getItems());
                    } else if (rowBean.getType().equals("list") && rowBean.getColumn() == 2) {
                        if (!StringUtils.isEmpty(title)) {
                            LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, Margin(105));
                            // The 2-column title gets a 7 dp bottom margin, converted to pixels
                            // for the screen density, as space above the grid.
                            floorParams1.setMargins(0,0,0,DisplayUtil.dip2px(this, 7));
                            LinearLayout titleLayout = (LinearLayout) mInflater.inflate(
                                    R.layout.include_brand_title, null);
                            titleLayout.setLayoutParams(floorParams1);
                            floor.addView(titleLayout);
                            TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
                            titleTv.setText(title);
                        }
                        floorParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        floorParams.setMargins(0, 0, 0, 0);
                        floor.setLayoutParams(floorParams);
                        floor.setBackgroundColor(getResources().getColor(R.color.background));
                        // Padding is zeroed along with the margins, so the 2-column grid spans the
                        // floor's full width.
                        floor.setPadding(0,0,0,0);
                        addGridView(floor, rowBean.getItems(), true);
                    }
                }
            } else if (adverFloor.getType().equals("goodsCollects")) {
                //行列表
                LinearLayout floor = new LinearLayout(this);
                // goodsCollects floors are built exactly like rowList floors, including the
                // dividers, the empty-rows skip and the repeated titles; the one difference is
                // that the 4-column title uses include_brand_title instead of
                // include_sub_sample_title.
                LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                floorParams.setMargins(0, 0, 0, 0);
                floor.setLayoutParams(floorParams);
                floor.setOrientation(LinearLayout.VERTICAL);
                floor.setBackgroundColor(getResources().getColor(R.color.background));
                String title = adverFloor.getTitle();
                mContentView.addView(floor);
                final LinearLayout lineView = new LinearLayout(this);
                LinearLayout.LayoutParams  lineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 2);
                lineView.setLayoutParams(lineParams);
                lineView.setBackgroundColor(getResources().getColor(R.color.background));
                List<RowBean> rowBeens = adverFloor.getRows();
                if (null == rowBeens || rowBeens.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < rowBeens.size(); j++) {
                    RowBean rowBean = rowBeens.get(j);
                    if (rowBean.getType().equals("ad")) {
                        addHorizontalListView(floor, rowBean.getItems());
                    } else if (rowBean.getType().equals("list") && rowBean.getColumn() == 4) {
                        if (!StringUtils.isEmpty(title)) {
                            LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, Margin(105));
                            LinearLayout titleLayout = (LinearLayout) mInflater.inflate(
                                    R.layout.include_brand_title, null);
                            titleLayout.setLayoutParams(floorParams1);
                            floor.addView(titleLayout);
                            TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
                            titleTv.setText(title);
                        }
                        floor.addView(lineView.getParent() == null ? lineView : newLineView());
                        floorParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        floorParams.setMargins(0, 0, 0, 3 * ADVER_MARGIN_PX);
                        floor.setLayoutParams(floorParams);
                        floor.setBackgroundColor(getResources().getColor(R.color.white));
                        addGridRowFourView(floor, rowBean.getItems());
                    } else if (rowBean.getType().equals("list") && rowBean.getColumn() == 2) {
                        if (!StringUtils.isEmpty(title)) {
                            LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, Margin(105));
                            LinearLayout titleLayout = (LinearLayout) mInflater.inflate(
                                    R.layout.include_brand_title, null);
                            floorParams1.setMargins(0,0,0,DisplayUtil.dip2px(this, 7));
                            titleLayout.setLayoutParams(floorParams1);
                            floor.addView(titleLayout);
                            TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
                            titleTv.setText(title);
                        }
                        floorParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        floorParams.setMargins(0, 0, 0, 0);
                        floor.setLayoutParams(floorParams);
                        floor.setBackgroundColor(getResources().getColor(R.color.background));
                        floor.setPadding(0,0,0,0);
                        addGridView(floor, rowBean.getItems(), true);
                    }
                }
            } else if (adverFloor.getType().equals("group")) {
                //楼层列表
                LinearLayout floor = new LinearLayout(this);
                // A group floor shows its title first, then one block per entry of getGroups();
                // each recognised group shape is followed by a 7 dp white spacer.
                LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                floorParams.setMargins(0, 0, 0, 0);
                floor.setLayoutParams(floorParams);
                floor.setOrientation(LinearLayout.VERTICAL);
                floor.setBackgroundColor(getResources().getColor(R.color.white));
                // The 3 dp bottom padding, converted for screen density, keeps a strip of the
                // floor's white below its last block.
                floor.setPadding(0,0,0,DisplayUtil.dip2px(this, 3));
                String title = adverFloor.getTitle();
                if (!StringUtils.isEmpty(title)) {
                    LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, Margin(105));
                    LinearLayout titleLayout = (LinearLayout) mInflater.inflate(
                            R.layout.include_sub_sample_title, null);
                    titleLayout.setLayoutParams(floorParams1);
                    floor.addView(titleLayout);
                    TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
                    titleTv.setText(title);
                }
                mContentView.addView(floor);
                // Each group is matched on item count first and then on type: group-c needs
                // exactly 3 items, group-d and group-e exactly 4. Anything else, such as a group-c
                // holding 4 items, falls through to addAdverLayout with no spacer after it.
                for(RowBean item:adverFloor.getGroups()) {
                    if (item.getItems().size() == 3 && item.getType().equals("group-c")) {
                        addGroupCImageView(floor, item.getItems());
                        LinearLayout lineGapView = new LinearLayout(this);
                        LinearLayout.LayoutParams lineGapParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 7));
                        lineGapView.setLayoutParams(lineGapParams);
                        lineGapView.setBackgroundColor(getResources().getColor(R.color.white));
                        floor.addView(lineGapView);
                    } else if (item.getItems().size() == 4 && item.getType().equals("group-d")) {
                        addGroupDImageView(floor, item.getItems());
                        LinearLayout lineView = new LinearLayout(this);
                        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 7));
                        lineView.setLayoutParams(lineParams);
                        lineView.setBackgroundColor(getResources().getColor(R.color.white));
                        floor.addView(lineView);
                    } else if (item.getItems().size() == 4 && item.getType().equals("group-e")) {
                        // A group-e entry resets the floor to zero margins before its block is
                        // added; the floor's 3 dp bottom padding set above is left unchanged.
                        floorParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        floorParams.setMargins(0, 0, 0, 0);
                        floor.setLayoutParams(floorParams);
                        addGroupEImageView(floor, item.getItems());
                        LinearLayout lineView = new LinearLayout(this);
                        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 7));
                        lineView.setLayoutParams(lineParams);
                        lineView.setBackgroundColor(getResources().getColor(R.color.white));
                        floor.addView(lineView);
                    } else {
                        addAdverLayout(floor, item.getItems());
                    }
                }
            }else if (adverFloor.getType().equals("ads")) {
                // Ads floors get both a bottom margin and a bottom padding of 3 * ADVER_MARGIN_PX,
                // so the white area extends that far below the last row, and the same gap again
                // separates it from the next floor.
                LinearLayout floor = new LinearLayout(this);
                LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                floorParams.setMargins(0, 0, 0, 3 * ADVER_MARGIN_PX);
                floor.setLayoutParams(floorParams);
                floor.setOrientation(LinearLayout.VERTICAL);
                floor.setBackgroundColor(getResources().getColor(R.color.white));
                floor.setPadding(0,0,0,3*ADVER_MARGIN_PX);
                String title = adverFloor.getTitle();
                if (!StringUtils.isEmpty(title)) {
                    LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, Margin(105));
                    LinearLayout titleLayout = (LinearLayout) mInflater.inflate(
                            R.layout.include_sub_sample_title, null);
                    titleLayout.setLayoutParams(floorParams1);
                    floor.addView(titleLayout);
                    TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
                    titleTv.setText(title);
                }
                mContentView.addView(floor);
                // Here the rows list is read with no null or empty check, so an ads floor must
                // carry a non-null list; an empty list just leaves the titled floor with no rows.
                List<RowBean> rowBeens = adverFloor.getRows();
                for (int j = 0; j < rowBeens.size(); j++) {
                    RowBean rowBean = rowBeens.get(j);
                    if (rowBean.getType().equals("ad")) {
                        // An "ad" row whose item count exceeds its column count becomes a
                        // horizontal list, given the column count and the 1-based row position
                        // j+1. Otherwise addAdverLayout shows all items together, and the else-if
                        // is the exact opposite test, so one path always runs. For example, column
                        // 3 with 5 items takes the first path, and column 4 with 4 items takes the
                        // second.
                        if(rowBean.getColumn() < rowBean.getItems().size()) {
                            addAdverHorizontalListView(floor, rowBean.getItems(),rowBean.getColumn(),j+1);
                        }else if(rowBean.getColumn() >= rowBean.getItems().size()) {
                            addAdverLayout(floor,rowBean.getItems());
                        }
                    } else if (!rowBean.getType().equals("good") && rowBean.getType().equals("list")) {
                        addImageListView(floor, rowBean.getItems());
                    }

                }
            }else if (adverFloor.getType().equals("columnList")) {
                // columnList floors follow the same row rules as ads floors, but their list rows
                // go to addAdverListView. The title layout is always inflated and given the title
                // text, even when it is empty, and unlike the other titles it gets no Margin(105)
                // height.
                LinearLayout floor = new LinearLayout(this);
                LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                floorParams.setMargins(0, 0, 0, 3 * ADVER_MARGIN_PX);
                floor.setLayoutParams(floorParams);
                floor.setOrientation(LinearLayout.VERTICAL);
                floor.setBackgroundColor(getResources().getColor(R.color.white));
                LinearLayout titleLayout = (LinearLayout) mInflater.inflate(
                        R.layout.include_brand_title, null);
                floor.addView(titleLayout);
                String title = adverFloor.getTitle();
                TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
                titleTv.setText(title);
                mContentView.addView(floor);

                List<RowBean> rowBeens = adverFloor.getRows();
                for (int j = 0; j < rowBeens.size(); j++) {
                    RowBean rowBean = rowBeens.get(j);
                    if (rowBean.getType().equals("ad")) {
                        if(rowBean.getColumn() < rowBean.getItems().size()) {
                            addAdverHorizontalListView(floor, rowBean.getItems(),rowBean.getColumn(),j+1);
                        }else if(rowBean.getColumn() >= rowBean.getItems().size()) {
                            addAdverLayout(floor,rowBean.getItems());
                        }
                    } else if (!rowBean.getType().equals("good") && rowBean.getType().equals("list")) {
                        addAdverListView(floor, rowBean.getItems());
                    }

                }

            } else if (adverFloor.getType().equals("category")) {
                // The category floor's position in the list is kept in mTabIndex, so a category
                // floor third in the list stores 2; with several category floors, the last one's
                // index wins.
                mTabIndex = i;
                LinearLayout floor = new LinearLayout(this);
                LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                floorParams.setMargins(0, 0, 0, 1);
                floor.setLayoutParams(floorParams);
                floor.setOrientation(LinearLayout.VERTICAL);
                floor.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
        // Requests a redraw of the content container once every floor has been appended.
        mContentView.invalidate();
    }

    /**
     * super.onCreate runs first, as Android requires, so the base class finishes its setup before
     * the title is set to an empty string.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
    }


    /**
     * Adds the given ads to the floor as a non-scrolling list with no dividers, drawn by
     * ColumnListAdapter with its flag set to false. A tap passes the AdverBean at the tapped
     * position to ToolUtils.lintToActivityWithParam together with pageName. The adapter's row
     * positions must therefore match indexes in adverBeans one to one.
     */
    protected void addAdverListViewNoBtn(LinearLayout floorLayout, final List<AdverBean> adverBeans) {
        NoScrollListview addAdverList = new NoScrollListview(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        addAdverList.setLayoutParams(params);
        // Both the divider drawable and its height are cleared, so rows sit directly against each
        // other.
        addAdverList.setDivider(null);
        addAdverList.setDividerHeight(0);
        addAdverList.setPadding(0,0,0,0);
        floorLayout.addView(addAdverList);
        ColumnListAdapter adapter = new ColumnListAdapter(this, adverBeans,false);
        addAdverList.setAdapter(adapter);
        addAdverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToolUtils.lintToActivityWithParam(mContext, adverBeans.get(position),pageName);
            }
        });
    }

    /**
     * Builds a full-width 2 px line in the background colour, identical to a floor's first
     * divider, for 4-column rows that come after that divider has already been attached.
     */
    private LinearLayout newLineView() {
        LinearLayout view = new LinearLayout(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2));
        view.setBackgroundColor(getResources().getColor(R.color.background));
        return view;
    }

}
