/*
 * Shows RightsBean entries as cells with an image, a name and a description; buildView inflates
 * each cell once and tags it with a ViewHolder, and updateViewContent fills it from the entry at
 * that position.
 */
package com.britevel.hrt.adapter.channel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.bean.rights.RightsBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VIPInterestAdapter extends BaseListAdapter<RightsBean> {
	public class ViewHolder{
		public SimpleDraweeView item_img;
		public TextView item_text_01;
		public TextView item_text_02;
	}
	public VIPInterestAdapter(Context context, List<RightsBean> datas) {
		super(context, datas);
	}

	/**
	 * Swaps in the given list as the adapter's data and redraws every visible row.
	 */
	public void setDatas(List<RightsBean> datas){
		this.mData = datas;
		this.notifyDataSetChanged();
	}
	@Override
	protected void updateViewContent(int position, View view) {
		ViewHolder holder=(ViewHolder) view.getTag();
		RightsBean info = mData.get(position);
		// The picture goes through the base class's image loader, with this adapter passed along.
		mManager.loadImgae(info.lseaActivityPic, holder.item_img, this);
		holder.item_text_01.setText(info.lseaName);
		holder.item_text_02.setText(info.lseaDesc);
	}

	@Override
	protected View buildView() {
		View convertView = mInflater.inflate(R.layout.item_vip_interest, null);
		ViewHolder holder = new ViewHolder();
		holder.item_img = (SimpleDraweeView)convertView.findViewById(R.id.item_img);
		holder.item_text_01 = (TextView)convertView.findViewById(R.id.item_text_01);
		holder.item_text_02 = (TextView)convertView.findViewById(R.id.item_text_02);
		convertView.setTag(holder);
		return convertView;
	}

}
