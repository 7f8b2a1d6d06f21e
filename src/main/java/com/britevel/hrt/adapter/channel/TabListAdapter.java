/*
 * Binds RowBean tabs to cells holding a title and an optional icon, marking the tab at mCurrIndex
 * as selected. buildView stores a ViewHolder in each cell's tag, which updateViewContent reads
 * back; the icon is loaded through the base class's mManager when the row has a non-empty URL and
 * cleared otherwise. A tap reports its position to the TabAdapterCallback, then moves mCurrIndex
 * and refreshes the whole list.
 */
package com.britevel.hrt.adapter.channel;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TabListAdapter extends BaseListAdapter<RowBean>{

	private TabAdapterCallback mCallback;
	private int mCurrIndex = 0;
	private View mCurrSelectView;

	public TabListAdapter(Context context, List<RowBean> datas,TabAdapterCallback callback) {
		super(context, datas);
		this.mCallback=callback;
	}
	
	@Override
	protected void updateViewContent(int position, View view) {
		RowBean FeedInfo=mData.get(position);
		if(FeedInfo==null){
			return;
		}
		ViewHolder holder=(ViewHolder) view.getTag();
		boolean hasImage=false;
		if(FeedInfo.getImage()!=null){
			String url=FeedInfo.getImage().getImageUrl();
			if(!StringUtils.isEmpty(url)){
				mManager.loadImgae(url, holder.mImage, this);
				hasImage=true;
			}
		}
		// Clearing the image keeps a recycled cell from showing the previous row's icon.
		if(!hasImage){
			holder.mImage.setImageURI((Uri) null);
		}
		
		holder.mTitle.setText(FeedInfo.getName());
		
		if(mCurrIndex == position){
			view.setSelected(true);
		}else{
			view.setSelected(false);
		}
		// The tag holds the bound position so the listener reads the row this cell currently
		// shows.
		holder.mRoot.setTag(position);
		holder.mRoot.setOnClickListener(new NoDoubleClickListener() {
			
			@Override
			public void onNoDoubleClick(View v) {
				int mCurrPos=(Integer) v.getTag();
				// Guards against a stale tag if the list shrank after binding.
				if(mCurrPos<0||mCurrPos>=mData.size()){
					return;
				}
				if(mCallback!=null){
					mCallback.onSelectTab(mCurrPos);
				}
				// Selection moves only after the callback, and the refresh re-marks every visible
				// cell.
				mCurrIndex=mCurrPos;
				notifyDataSetChanged();
			}
		});
	}

	@Override
	protected View buildView() {
		View convertView=mInflater.inflate(R.layout.listitem_horizontal_tab, null);
		ViewHolder holder=new ViewHolder();
		holder.mRoot=convertView.findViewById(R.id.feed_tab);
		holder.mTitle=(TextView) convertView.findViewById(R.id.feed_title);
		holder.mImage=(SimpleDraweeView) convertView.findViewById(R.id.feed_title_icon);
		convertView.setTag(holder);
		return convertView;
	}
	
	public class ViewHolder{
		TextView mTitle;
		SimpleDraweeView mImage;
		View mRoot;
	}
	
	public interface TabAdapterCallback{
		void onSelectTab(int pos);
	}

}
