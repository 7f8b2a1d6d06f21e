/*
 * Rebuilds the page from the list of AdverFloor entries passed to reFreshView, adding views to
 * mContentView in list order according to each floor's type: a banner WheelView, a titled list
 * floor, titled "table" or "ads" floors whose rows go to different inherited builders, and a
 * category tab strip followed by a grid. The activity registers itself as the banner's wheel click
 * listener. actionStart opens this screen with the integer 3 under the shared extra key.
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

import java.util.List;

public class FamilyLifeActivity extends ChannelBaseActivity implements WheelView.OnWheelClickListener{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("");
	}
	
	public static void actionStart(Context activity)
	{
		Intent intent = new Intent(activity,FamilyLifeActivity.class);
		// Sends 3 under the key for which CrcMadeActivity sends 1, so the two launches differ only
		// in this value.
		intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 3);
		activity.startActivity(intent);
	}

	@Override
	protected void reFreshView(List<AdverFloor> datas)
	{
		if(datas !=null && datas.size()>0)
		{
			// Clearing happens only for a non-empty list, so a null or empty refresh leaves the
			// current views in place.
			mContentView.removeAllViews(); 
			mContentTopView.removeAllViews();
	
			int adversSize = datas.size();
			for (int i = 0; i < adversSize; i ++)
			{
				final AdverFloor adverFloor = datas.get(i);
				if (adverFloor.getType().equals("banner"))
				{
					// Each banner floor inflates a new view into the mBanner field, so if there
					// are several banners only the last one stays referenced there.
					mBanner= (WheelView) mInflater.inflate(R.layout.hrt_home_widgits_banner_layout, null);
					LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Margin(450));
					bannerParams.setMargins(0, 0, 0, 0);
					mBanner.setLayoutParams(bannerParams);
					mBanner.setBackgroundColor(getResources().getColor(R.color.border_line_color));
					mBanner.setOnWheelClickListener(this);
					// The banner is attached before addBanner fills it from this floor's data.
					mContentView.addView(mBanner);
					addBanner(adverFloor);
				}
				else if (adverFloor.getType().equals("columnList"))
				{
						LinearLayout floor = new LinearLayout(this);
						LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
						floorParams.setMargins(0, 0, 0, ADVER_MARGIN_PX * 3);
						floor.setLayoutParams(floorParams);
						floor.setOrientation(LinearLayout.VERTICAL);
						floor.setBackgroundColor(getResources().getColor(R.color.white));
						floor.setPadding(0, 0, 0, ADVER_MARGIN_PX * 3);

						// Unlike the "ads" branch in CrcMadeActivity, the title header is always
						// added here, even when the title is empty.
						LinearLayout ll_sample_title = (LinearLayout) mInflater.inflate(R.layout.include_sub_sample_title, null);
						floor.addView(ll_sample_title);
						String title = adverFloor.getTitle();
						TextView titleTv = (TextView)ll_sample_title.findViewById(R.id.sample_title);
						titleTv.setText(title);
	
		                mContentView.addView(floor);
		                List<RowBean> rowBeens = adverFloor.getRows();
		    			for (int j=0; j<rowBeens.size(); j++)
		    			{
		    				final RowBean rowBean = rowBeens.get(j);
		    				// Every "list" row goes to addAdverListView whatever its column count;
		    				// rows of other types are skipped.
		    				if (rowBean.getType().equals("list"))
		    				{
		    					addAdverListView(floor, rowBean.getItems());
		    				}
		    			}
				}
				else if (adverFloor.getType().equals("table") || adverFloor.getType().equals("ads"))
				{
						LinearLayout floor = new LinearLayout(this);
						LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
						floorParams.setMargins(0, 0, 0, ADVER_MARGIN_PX * 3);
						floor.setLayoutParams(floorParams);
						floor.setOrientation(LinearLayout.VERTICAL);
						floor.setBackgroundColor(getResources().getColor(R.color.white));
						floor.setPadding(0, 0, 0, ADVER_MARGIN_PX * 3);
						LinearLayout ll_sample_title = (LinearLayout) mInflater.inflate(R.layout.include_sub_sample_title, null);
						floor.addView(ll_sample_title);
						String title = adverFloor.getTitle();
						TextView titleTv = (TextView)ll_sample_title.findViewById(R.id.sample_title);
						titleTv.setText(title);
						mContentView.addView(floor);
		      		   final List<RowBean> rowBeens = adverFloor.getRows();
						for (int j=0; j<rowBeens.size(); j++)
						{
							final RowBean rowBean = rowBeens.get(j);
							if (rowBean.getType().equals("ad"))
							{
								// Same dispatch as CrcMadeActivity: fewer items than columns fall
								// through to addAdverLayout, for example column 3 with 2 items.
								if (rowBean.getColumn() < rowBean.getItems().size())
								{
									addAdverHorizontalListView(floor, rowBean.getItems(), rowBean.getColumn(), (j+1));
								}
								else if (rowBean.getColumn() >= rowBean.getItems().size())
								{
									addAdverLayout(floor, rowBean.getItems());
								}
							}
							else if (rowBean.getType().equals("list") && rowBean.getColumn() == 1)
							{
								addImageListView(floor,  rowBean.getItems());
							}
							else if (rowBean.getType().equals("list") && rowBean.getColumn() == 3)
							{
								// Three-column "list" rows use addGridRowThreeView here, where
								// CrcMadeActivity uses addImageGridView.
								addGridRowThreeView(floor,  rowBean.getItems());
							}
						} 
						
				}
				else if (adverFloor.getType().equals("category"))
				{
						// Records where the category floor sits in the list; if there are several
						// category floors, the last one's index is kept.
						mTabIndex = i;
						LinearLayout floor = new LinearLayout(this);
						LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
                       floorParams.setMargins(0, 0, 0, 1);
						floor.setLayoutParams(floorParams);
						floor.setOrientation(LinearLayout.VERTICAL);
						floor.setBackgroundColor(getResources().getColor(R.color.white));
						
		                // The tab strip, the separator and the grid go straight into mContentView,
		                // not into the floor built above.
		                addAdverHorizontalSampleTab(mContentView, adverFloor.getCategorys());
		                LinearLayout lineView = new LinearLayout(this);
		              
		        		// A 20-pixel strip in the background colour separates the tabs from the
		        		// grid below.
		        		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20); 
		        		lineView.setLayoutParams(lineParams);
		        		lineView.setBackgroundColor(getResources().getColor(R.color.background));
		        		mContentView.addView(lineView);
		                // The grid starts with the items of the category at index 0.
		                addGridView(mContentView, adverFloor.getCategorys().get(0).getItems());
				}
			}
			
			// Requests a redraw after every floor has been added.
			mContentView.invalidate(); 
		}
	}
}
