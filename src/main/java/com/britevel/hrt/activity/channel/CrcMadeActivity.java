/*
 * Builds a scrolling page from the list of AdverFloor entries passed to reFreshView. Only "ads"
 * and "table" floors are drawn; each becomes a white vertical block with an optional title header,
 * and its rows are handed to the inherited builders according to row type and column count. Both
 * content containers are cleared first, so each refresh replaces the page rather than appending to
 * it. actionStart opens this screen with the integer 1 under the shared extra key. A private
 * helper lays out one strip of image tiles, sizing them from the device width and tile count,
 * loading each through mManager and opening the tapped bean through ToolUtils with pageName.
 */
package com.britevel.hrt.activity.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CrcMadeActivity extends ChannelBaseActivity implements WheelView.OnWheelClickListener{
	 /**
	  * Six fixed image addresses, held in a public static array so other classes can read them
	  * without an instance.
	  */
	 public static final String[] imageUrls = new String[] {
		 "http://img.woyaogexing.com/2016/09/21/7f60d4d3bfa46f69!200x200.jpg",
		 "http://img.woyaogexing.com/2016/09/21/d32b896f66cb3bae!200x200.jpg",
		 "http://img.woyaogexing.com/2016/09/21/f04a22d5bc4aa290!200x200.jpg",
		 "http://img.woyaogexing.com/2016/09/21/f956cbc0bfd8d577!200x200.jpg",
		 "http://img.woyaogexing.com/2016/09/21/5e48f24292498715!200x200.jpg",
		 "http://img.woyaogexing.com/2016/09/16/90ec121cdc9a144b!200x200.jpg",
};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after the base setup, so the empty title replaces whatever title the base class
		// set.
		setTitle("");
	}
	
	/**
	 * Any Context can start this screen; the integer 1 under this extra key is what tells the
	 * launch apart from FamilyLifeActivity, which sends 3 under the same key.
	 */
	public static void actionStart(Context activity)
	{
		Intent intent = new Intent(activity,CrcMadeActivity.class);
		intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 1);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Returns early on a non-OK result, a null intent or an intent without extras, so only an
		// OK result carrying a bundle reaches the key check.
		if(resultCode != Activity.RESULT_OK)
			return;
		if(data == null)
			return;
		Bundle bundle = data.getExtras();
		if(bundle==null)
			return;
		if(bundle.containsKey("com.britevel.hrt.EXTRA_INFO1"))
		{
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId())
		{

		}
	}

	@Override
	protected void reFreshView(List<AdverFloor> datas)
	{
		// A null or empty list returns before anything is cleared, so the page already on screen
		// stays as it is.
		if(datas !=null && datas.size()>0)
		{
			// Both containers are emptied before rebuilding so that repeated refreshes do not
			// stack duplicate floors.
			mContentView.removeAllViews(); 
			mContentTopView.removeAllViews();
	
			int adversSize = datas.size();
			for (int i = 0; i < adversSize; i ++)
			{
				AdverFloor adverFloor = datas.get(i);
				
				 // Any floor type other than "ads" or "table" falls through both branches and adds
				 // nothing.
				 if (adverFloor.getType().equals("ads"))
				 {
						LinearLayout floor = new LinearLayout(this);
						LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
						// The bottom margin and bottom padding, each three ADVER_MARGIN_PX,
						// separate this floor from the next one.
						floorParams.setMargins(0, 0, 0, ADVER_MARGIN_PX * 3);
						floor.setLayoutParams(floorParams);
						floor.setOrientation(LinearLayout.VERTICAL);
						floor.setBackgroundColor(getResources().getColor(R.color.white));
						floor.setPadding(0, 0, 0, ADVER_MARGIN_PX * 3);
						String title = adverFloor.getTitle();

						if (!StringUtils.isEmpty(title))
						{
							LinearLayout ll_sample_title = (LinearLayout) mInflater.inflate(R.layout.include_sub_sample_title, null);
							floor.addView(ll_sample_title);
				
							TextView titleTv = (TextView)ll_sample_title.findViewById(R.id.sample_title);
							titleTv.setText(title);
			
						}
						else 
						{
							// With no title there is no header, so a top padding of two units
							// stands in for it; setPadding replaces all four sides, so the bottom
							// value is set again.
							floor.setPadding(0, ADVER_MARGIN_PX * 2, 0, ADVER_MARGIN_PX * 3);
						}
						// The floor is attached before its rows are built, and rows are appended
						// in list order below the header.
						mContentView.addView(floor);
		
						final List<RowBean> rowBeens = adverFloor.getRows();
						for (int j=0; j<rowBeens.size(); j++)
						{
							final RowBean rowBean = rowBeens.get(j);
							if (rowBean.getType().equals("ad"))
							{
								// Example: column 2 with 5 items takes the horizontal list, given
								// the 1-based row position j+1; column 4 with 4 items takes
								// addAdverLayout. The two conditions are complements, so every
								// "ad" row takes exactly one branch.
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
								// In "ads" floors only single-column "list" rows are drawn; a
								// "list" row with any other column count is skipped.
								addImageListView(floor,  rowBean.getItems());
							}
						}
				 }
				 else if (adverFloor.getType().equals("table"))
				 {
						LinearLayout floor = new LinearLayout(this);
						LinearLayout.LayoutParams floorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
						floorParams.setMargins(0, 0, 0, ADVER_MARGIN_PX * 3);
						floor.setLayoutParams(floorParams);
						floor.setOrientation(LinearLayout.VERTICAL);
						floor.setBackgroundColor(getResources().getColor(R.color.white));
						floor.setPadding(0, 0, 0, ADVER_MARGIN_PX * 3);
						String title = adverFloor.getTitle();

						if (!StringUtils.isEmpty(title))
						{
							LinearLayout ll_sample_title = (LinearLayout) mInflater.inflate(R.layout.include_sub_sample_title, null);
							floor.addView(ll_sample_title);
				
							TextView titleTv = (TextView)ll_sample_title.findViewById(R.id.sample_title);
							titleTv.setText(title);
			
						}
						else 
						{
							floor.setPadding(0, ADVER_MARGIN_PX * 2, 0, ADVER_MARGIN_PX * 3);
						}
						mContentView.addView(floor);
		
						final List<RowBean> rowBeens = adverFloor.getRows();
						for (int j=0; j<rowBeens.size(); j++)
						{
							final RowBean rowBean = rowBeens.get(j);
							// Table floors draw only three-column "list" rows, as an image grid;
							// all other rows are skipped.
							if (rowBean.getType().equals("list") && rowBean.getColumn() == 3)
							{
								addImageGridView(floor,  rowBean.getItems());
							}
						}
						
				 }
			}
			
			// Requests a redraw once every floor has been added.
			mContentView.invalidate(); 
		}
	}
	
	/**
	 * Adds one horizontal strip with side margins to floorLayout and one image tile per bean; a
	 * null or empty list adds nothing.
	 */
	private void addGroupsLayout(final LinearLayout floorLayout, final List<AdverBean> rowbeans)
	{
		if (rowbeans != null && rowbeans.size() > 0)
		{
			final int rowSize = rowbeans.size();
			LinearLayout adverLayout = new LinearLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(Margin(ADVER_MARGIN_PX * 3), 0, Margin(ADVER_MARGIN_PX * 3), 0);
			adverLayout.setOrientation(LinearLayout.HORIZONTAL);
			adverLayout.setBackgroundColor(getResources().getColor(R.color.white));
			adverLayout.setLayoutParams(layoutParams);
			floorLayout.addView(adverLayout);

			for (int k=0; k< rowSize; k++)
			{
				final AdverBean adverBean = rowbeans.get(k);
				SimpleDraweeView adverImg = new SimpleDraweeView(this);
				// Default width divides the device width, minus rowSize + 1 gaps, evenly: a 4-item
				// row gets (width − 5 × ADVER_MARGIN_PX) / 4. Only 4 keeps this value, because 2
				// and 3 switch to Margin of 8 and 9 units and 1 or 5+ to Margin of 6 units.
				int imgWidth = (HrtApplication.getDeviceWidth() - (rowSize + 1) * ADVER_MARGIN_PX )/ rowSize;
				if (rowSize < 5 && rowSize != 1)
				{
					if(rowSize==2)
					{
						 imgWidth = (HrtApplication.getDeviceWidth() - Margin(ADVER_MARGIN_PX * 8) )/ rowSize;
					}
					else  if(rowSize==3)
					{
						 imgWidth = (HrtApplication.getDeviceWidth() - Margin(ADVER_MARGIN_PX * 9) )/ rowSize;
					}
				}
				else
				{
					 imgWidth = (HrtApplication.getDeviceWidth() -  Margin(ADVER_MARGIN_PX * 6))/ rowSize;
				}
				LinearLayout.LayoutParams params;
				if (rowbeans.get(k).getSize() != null)
				{
					// Height keeps the bean's aspect ratio with integer division: a 600×300 size
					// at imgWidth 270 gives 300 × 270 / 600 = 135. Without a size the height is
					// Margin(360).
					params = new LinearLayout.LayoutParams(imgWidth, (adverBean.getSize().getHeight() * imgWidth ) / adverBean.getSize().getWidth());
				}
				else
				{
					 params = new LinearLayout.LayoutParams(imgWidth, Margin(360));
				}
				
				adverImg.setLayoutParams(params);
				
				// These margins change the same params object already given to the tile, so they
				// take effect; a 4-item row keeps zero margins.
				if (rowSize >= 5 || rowSize == 1)
				{
					params.setMargins(0, Margin(1), Margin(1), 0);
				}
				if (rowSize == 3)
				{
					params.setMargins(0,Margin(15), Margin(15), 0);
				}
				else if (rowSize == 2)
				{
					params.setMargins(0, Margin(20),  Margin(20), 0);
				}
				adverImg.setBackgroundResource(R.drawable.shape_conner_home_adver);
	          	// The one-pixel padding leaves a thin band of the background drawable showing
	          	// around the loaded image.
	          	adverImg.setPadding(1,1,1,1); 
				// Inserting at index k keeps tile order the same as list order.
				adverLayout.addView(adverImg, k);
				String adverPicUrl = rowbeans.get(k).getImageUrl();
				mManager.loadImgae(adverPicUrl, adverImg, CrcMadeActivity.this);

				// Each listener holds its own final adverBean, so a tap opens that tile's bean and
				// not the last one in the loop.
				adverImg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						if (adverBean != null)
						{
							ToolUtils.lintToActivityWithParam(CrcMadeActivity.this, adverBean,pageName);
						}
					}
				});
			}
		}
	}
}
