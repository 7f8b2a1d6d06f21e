/*
 * Builds the health channel page from a list of advertising floors. reFreshView clears the content
 * containers, then takes the floors in list order and picks a layout for each by its type string.
 * Each layout is appended to mContentView. Banner, group, rowList, ads, columnList and category
 * floors each get their own container and row handling, and the rows inside them are built by
 * helper methods inherited from ChannelBaseActivity. actionStart opens the page, and the activity
 * itself receives banner clicks through the wheel click listener.
 */
package com.britevel.hrt.activity.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.home.AdverFloor;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.sdk.ui.WheelView;
import com.britevel.sdk.utils.DisplayUtil;
import com.britevel.sdk.utils.StringUtils;

import java.util.List;

public class HealthActivity extends ChannelBaseActivity implements WheelView.OnWheelClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the window title after the base setup has run.
		setTitle("");
	}
	
	/**
	 * 启动该页面
	 * @param activity
	 */
	public static void actionStart(Context activity){
		// Any Context can launch the page, and the integer 4 under the EXTRA_INFO1 key is the only
		// data the intent carries.
		Intent intent =new Intent(activity, HealthActivity.class);
		intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 4);
		activity.startActivity(intent);
	}
	
	/**
	 * 根据Adver设置显示
	 * @param datas
	 */
	@Override
	protected void reFreshView(List<AdverFloor> datas){
		// A null or empty list leaves the current views untouched, so an empty response does not
		// blank the page. Otherwise both containers are cleared first, so repeated refreshes do
		// not stack duplicate floors.
		if (datas != null && datas.size() > 0) {
			mContentView.removeAllViews();
			mContentTopView.removeAllViews();
			int adversSize = datas.size();
			for (int i = 0; i < adversSize; i++) {
				AdverFloor adverFloor = datas.get(i);
				// Floors are matched by exact, case-sensitive type strings. Every floor needs a
				// non-null type, and a floor whose type matches no branch adds nothing.
				if(adverFloor.getType().equals("banner")){
					
					// The banner spans the full width at height Margin(450), with the activity as
					// its click listener. It is attached before addBanner fills it with this
					// floor's data.
					mBanner = (WheelView) mInflater.inflate(R.layout.hrt_home_widgits_banner_layout, null);
					LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Margin(450));
					bannerParams.setMargins(0, 0, 0, 0);
					mBanner.setLayoutParams(bannerParams);
					mBanner.setBackgroundColor(getResources().getColor(R.color.border_line_color));
					mBanner.setOnWheelClickListener(this);
					mContentView.addView(mBanner);
					addBanner(adverFloor);
				}else if(adverFloor.getType().equals("group")){
					LinearLayout floor = new LinearLayout(this) ;
					LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// Group floors sit on white, with a bottom margin of three ADVER_MARGIN_PX and
					// a 3 dp bottom padding.
					floorParams.setMargins(0, 0, 0, ADVER_MARGIN_PX*3);
					floor.setLayoutParams(floorParams);
					floor.setOrientation(LinearLayout.VERTICAL) ;
					floor.setBackgroundColor(getResources().getColor(R.color.white));
					floor.setPadding(0, 0, 0, DisplayUtil.dip2px(this, 3));
					String title = adverFloor.getTitle();
					// The title header is added only for a non-empty title, at height Margin(105),
					// above all rows of the group.
					if (!StringUtils.isEmpty(title)) {
						LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Margin(105));
						LinearLayout titleLayout = (LinearLayout) mInflater.inflate(R.layout.include_sub_sample_title, null);
						titleLayout.setLayoutParams(floorParams1);
						floor.addView(titleLayout);
						TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
						titleTv.setText(title);
					}
					// The floor is attached before its rows are built; rows appended later still
					// show because they go into this same LinearLayout.
					mContentView.addView(floor);
					for(RowBean item:adverFloor.getGroups()){
						// A row gets the group-d or group-e layout only when it has exactly four
						// items. For example, a group-d row with three items falls through to
						// addAdverLayout. Whichever branch runs, the row is followed by a 7 dp
						// white spacer.
						if(item.getItems().size() == 4&&item.getType().equals("group-d")){
							addGroupDImageView(floor, item.getItems());
							LinearLayout lineView = new LinearLayout(this);
							LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 7));
							lineView.setLayoutParams(lineParams);
							lineView.setBackgroundColor(getResources().getColor(R.color.white));
							floor.addView(lineView);
						}else if(item.getItems().size() == 4&&item.getType().equals("group-e")){
							LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							floorParams1.setMargins(0, 0, 0, 0);
							// Replacing the floor's layout params with zero margins means that
							// after a group-e row the floor loses the bottom margin set above.
							floor.setLayoutParams(floorParams1);
							addGroupEImageView(floor, item.getItems());
							LinearLayout lineView = new LinearLayout(this);
							LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 7));
							lineView.setLayoutParams(lineParams);
							lineView.setBackgroundColor(getResources().getColor(R.color.white));
							floor.addView(lineView);
						}else{
							addAdverLayout(floor, item.getItems());
							LinearLayout lineView = new LinearLayout(this);
							LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 7));
							lineView.setLayoutParams(lineParams);
							lineView.setBackgroundColor(getResources().getColor(R.color.white));
							floor.addView(lineView);
						}
					}
				}else if (adverFloor.getType().equals("rowList")) {
					LinearLayout floor = new LinearLayout(this) ;
					LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					floorParams.setMargins(0, 0, 0, 0);
					floor.setLayoutParams(floorParams);
					floor.setOrientation(LinearLayout.VERTICAL) ;
					floor.setBackgroundColor(getResources().getColor(R.color.background));
					// rowList floors use the background color and take their spacing from a bottom
					// padding of three ADVER_MARGIN_PX instead of a margin.
					floor.setPadding(0, 0, 0, ADVER_MARGIN_PX * 3);
					String title = adverFloor.getTitle();
				
					mContentView.addView(floor);
					LinearLayout lineView = new LinearLayout(this);
					LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
					lineView.setLayoutParams(lineParams);
					lineView.setBackgroundColor(getResources().getColor(R.color.background));
					List<RowBean> rowBeens = adverFloor.getRows();
					// A null or empty row list leaves this floor empty.
					if (null != rowBeens && rowBeens.size() > 0) {
						for(int j=0;j<rowBeens.size();j++){
							RowBean rowBean= rowBeens.get(j);
							// ad rows become horizontal lists. list rows are shown only when their
							// column count is 2, and any other list row adds nothing.
							if (rowBean.getType().equals("ad")) {
								addHorizontalListView(floor, rowBean.getItems());
							}else if(rowBean.getType().equals("list")){
								if(rowBean.getColumn() == 2){
									// The title is added just before each two-column grid, so it
									// appears once per such row rather than once per floor.
									if (!StringUtils.isEmpty(title)) {
										LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Margin(105));
										LinearLayout titleLayout = (LinearLayout) mInflater.inflate(R.layout.include_point_sub_sample_title, null);
										titleLayout.setLayoutParams(floorParams1);
										floor.addView(titleLayout);
										TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
										titleTv.setText(title);
										titleTv.setTextColor(getResources().getColor(R.color.font_main));
									}
									// Before the grid is added, the floor is reset to zero
									// margins, the background color and no padding, which
									// overrides the padding set when the floor was created.
									LinearLayout.LayoutParams floorParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
									floorParams1.setMargins(0, 0, 0, 0);
									floor.setLayoutParams(floorParams1);
									floor.setBackgroundColor(getResources().getColor(R.color.background));
									floor.setPadding(0, 0, 0, 0) ;
									addGridView(floor, rowBean.getItems());
								}
							}
						}
					}
				}else if(adverFloor.getType().equals("ads")) {
					LinearLayout floor = new LinearLayout(this) ;
					LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					floorParams.setMargins(0, 0, 0, ADVER_MARGIN_PX*3);
					floor.setLayoutParams(floorParams);
					floor.setOrientation(LinearLayout.VERTICAL) ;
					floor.setBackgroundColor(getResources().getColor(R.color.white));
					floor.setPadding(0, 0, 0, ADVER_MARGIN_PX * 3);
					
					// Unlike group floors, ads floors always inflate the title header, even when
					// the title is empty.
					LinearLayout titleLayout = (LinearLayout) mInflater.inflate(R.layout.include_sub_sample_title, null);
					floor.addView(titleLayout);
					String title = adverFloor.getTitle();
					TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
					titleTv.setText(title);
					mContentView.addView(floor);
					// The rows are not null-checked in this branch, so an ads floor must carry a
					// row list.
					List<RowBean> rowBeens = adverFloor.getRows();
					for(int j=0;j<rowBeens.size();j++){
						RowBean rowBean= rowBeens.get(j);
						if(rowBean.getType().equals("ad")){
							// An ad row scrolls horizontally only when it has more items than
							// columns, and it is passed the column count and its 1-based position
							// j + 1. For example, column 3 with 5 items scrolls, while column 4
							// with 4 items goes to addAdverLayout.
							if (rowBean.getColumn() < rowBean.getItems().size()) {
								addAdverHorizontalListView(floor, rowBean.getItems(), rowBean.getColumn(), j + 1);
							} else if (rowBean.getColumn() >= rowBean.getItems().size()) {
								addAdverLayout(floor, rowBean.getItems());
							}
						}else if(rowBean.getType().equals("good")){
							// "good" rows are not shown on this page
						}else if(rowBean.getType().equals("list")){
							addImageListView(floor, rowBean.getItems());
						}
					}
				}else if(adverFloor.getType().equals("columnList")) {
					// columnList floors are built like ads floors, except that list rows go
					// through addAdverListView.
					LinearLayout floor = new LinearLayout(this) ;
					LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					floorParams.setMargins(0, 0, 0, ADVER_MARGIN_PX*3);
					floor.setLayoutParams(floorParams);
					floor.setOrientation(LinearLayout.VERTICAL) ;
					floor.setBackgroundColor(getResources().getColor(R.color.white));
					floor.setPadding(0, 0, 0, ADVER_MARGIN_PX * 3);
					
					LinearLayout titleLayout = (LinearLayout) mInflater.inflate(R.layout.include_sub_sample_title, null);
					floor.addView(titleLayout);
					String title = adverFloor.getTitle();
					TextView titleTv = (TextView) titleLayout.findViewById(R.id.sample_title);
					titleTv.setText(title);
					
					mContentView.addView(floor);
					List<RowBean> rowBeens = adverFloor.getRows();
					for(int j=0;j<rowBeens.size();j++){
						RowBean rowBean= rowBeens.get(j);
						if(rowBean.getType().equals("ad")){
							if (rowBean.getColumn() < rowBean.getItems().size()) {
								addAdverHorizontalListView(floor, rowBean.getItems(), rowBean.getColumn(), j + 1);
							} else if (rowBean.getColumn() >= rowBean.getItems().size()) {
								addAdverLayout(floor, rowBean.getItems());
							}
						}else if(rowBean.getType().equals("good")){
							// "good" rows are not shown on this page
						}else if(rowBean.getType().equals("list")){
							addAdverListView(floor, rowBean.getItems());
						}
					}
				}else if(adverFloor.getType().equals("category")){
					// Records which floor position holds the category tabs.
					mTabIndex=i;
					LinearLayout floor = new LinearLayout(this) ;
					LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					floorParams.setMargins(0, 0, 0, 1);
					floor.setLayoutParams(floorParams);
					floor.setOrientation(LinearLayout.VERTICAL) ;
					floor.setBackgroundColor(getResources().getColor(R.color.white));
					// The tabs and the grid go straight into mContentView. The grid starts with
					// the first category's items, so at least one category is required.
					addAdverHorizontalSampleTab(mContentView, adverFloor.getCategorys());
					addGridView(mContentView, adverFloor.getCategorys().get(0).getItems());
				}
				
			}
			// Requests a redraw once every floor has been appended.
			mContentView.invalidate();
		}
	}
	
}
