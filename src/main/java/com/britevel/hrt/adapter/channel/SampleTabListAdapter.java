/*
 * Binds a list of RowBean tabs to fixed-width cells, each showing a title and, when the row has a
 * non-empty image URL, an icon with a smaller title. buildView inflates a cell and stores a
 * ViewHolder as its tag, and updateViewContent reads that tag back, so it only works on views made
 * by buildView. The selected index mCurrIndex is shared between binding and the click listener: a
 * tap reports the position to the TabAdapterCallback, moves mCurrIndex and calls
 * notifyDataSetChanged so every visible cell rebinds its selected state.
 */
package com.britevel.hrt.adapter.channel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.BaseListAdapter;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.sdk.utils.DisplayUtil;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.StringUtils;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class SampleTabListAdapter extends BaseListAdapter<RowBean>{
	boolean isRed = false;
	
    /**
     * Image URL of the row at mCurrIndex, captured during binding only when that row has a
     * non-empty URL; otherwise it keeps its previous value.
     */
    private String mCurrImageUrl;
	private TabAdapterCallback mCallback;
	/**
	 * Selected position, starting at the first tab and changed only by a tab click.
	 */
	private int mCurrIndex = 0;
	private View mCurrSelectView;

	public SampleTabListAdapter(Context context, List<RowBean> datas,TabAdapterCallback callback,boolean isRed) {
		super(context, datas);
		this.mCallback=callback;
		this.isRed=isRed;
	}
	
	@Override
	protected void updateViewContent(int position, View view) {
		RowBean FeedInfo=mData.get(position);
		if(FeedInfo==null){
			return;
		}
		ViewHolder holder=(ViewHolder) view.getTag();
		// Reset to the text-only look first because cells are recycled; a cell that showed an icon
		// for an earlier row would otherwise keep it and its smaller title.
		holder.mImage.setVisibility(View.GONE);
		holder.mTitle.setTextSize(14);
		if(FeedInfo.getImage()!=null){
			String url=FeedInfo.getImage().getImageUrl();
			if(!StringUtils.isEmpty(url)){
				if(mCurrIndex == position){
					mCurrImageUrl = url;
				}
				holder.mImage.setImageURI(url);
				holder.mImage.setVisibility(View.VISIBLE);
				// With an icon present the title shrinks from 14 to 11 so both fit in the
				// 45dp-high cell.
				holder.mTitle.setTextSize(11);
			}
		}
		
		holder.mTitle.setText(FeedInfo.getName());
		
		if(mCurrIndex == position){
			view.setSelected(true);
			if(FeedInfo.getImage()!=null){
				String url=FeedInfo.getImage().getImageUrl();
				if(!StringUtils.isEmpty(url)){
				}
			}
		}else{
			view.setSelected(false);
		}
		// The position is stored on the clickable root so the listener reads the row this cell was
		// last bound to.
		holder.mRoot.setTag(position);
		holder.mRoot.setOnClickListener(new NoDoubleClickListener() {
			
			@Override
			public void onNoDoubleClick(View v) {
				int mCurrPos=(Integer) v.getTag();
				// Guards against a stale tag if the list shrank after this cell was bound.
				if(mCurrPos<0||mCurrPos>=mData.size()){
					return;
				}
				if(mCallback!=null){
					mCallback.onSelectTab(mCurrPos);
				}
				// The callback runs before the index moves and the list refreshes.
				mCurrIndex=mCurrPos;
				notifyDataSetChanged();
			}
		});
	}

	@Override
	protected View buildView() {
		int layoutId=R.layout.listitem_horizontal_tab_sample;
		View convertView=mInflater.inflate(layoutId, null);
		// Each cell is one fifth of the device width, so five tabs fill the screen; e.g. a
		// 1080px-wide device gives 216px by 45dp cells.
		int scrAdvertW = HrtApplication.getDeviceWidth();
		int viewWidth = scrAdvertW/5;

		ViewHolder holder = new ViewHolder();
		holder.mRoot=convertView.findViewById(R.id.feed_tab);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth,DisplayUtil.dip2px(mContext, 45));
		holder.mRoot.setLayoutParams(params);
		holder.mTitle=(TextView) convertView.findViewById(R.id.feed_title);
		holder.mImage=(SimpleDraweeView) convertView.findViewById(R.id.feed_title_icon);
		convertView.setTag(holder);
		return convertView;
	}
	
	/**
	 * Looks up the encoded file for the URI in Fresco's main disk cache, keyed by the URI string,
	 * and decodes it into a Bitmap.
	 */
	private Bitmap returnBitmap(Uri uri){
		FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(uri.toString()));
		File file = resource.getFile();
		return BitmapFactory.decodeFile(file.getPath());
	}
	
	Bitmap mBitmap;
	SimpleDraweeView mSDImage;
	private Paint mPaint;
	/**
	 * Paints white beneath the bitmap's transparent pixels in place, using DST_OVER so existing
	 * pixels stay on top, then logs the elapsed milliseconds; Canvas needs the bitmap to be
	 * mutable.
	 */
	private void replaceTransparent2White(Bitmap bitmap) {
		long start = System.currentTimeMillis();
		//新建画笔
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		//新建画布
		Canvas canvas = new Canvas(bitmap);
		//将bitmap画入画布
		canvas.drawBitmap(bitmap, 0, 0, mPaint);
		//画入白色并在原图之下绘图
		canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_OVER);
		mPaint.setXfermode(null);
		long end = System.currentTimeMillis();
		HrtLogUtils.w(String.format("isPNG:%ds", end - start).toString());
	}
	
	public class ViewHolder{
		TextView mTitle;
		SimpleDraweeView mImage;
		View mRoot;
	}
	
	/**
	 * Receives the position of a tapped tab before the adapter moves its selection and refreshes.
	 */
	public interface TabAdapterCallback{
		void onSelectTab(int pos);
	}

}
