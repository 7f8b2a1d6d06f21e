/*
 * Shows a product title made of an optional multiplier label and a name, both inflated from one
 * layout into this RelativeLayout. setFlagName decides from the multiplier and the payment type
 * whether the label is shown. When the label is shown, setFlagName pads the name with leading
 * spaces so the label drawn over its start does not hide the text. setFlagShow and setName update
 * the label or the name on their own.
 */
package com.britevel.hrt.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.config.PaymentType;

/**
 * 自定义商品标题
 */
public class HrtProductName extends RelativeLayout {

	/**
	 * Multiplier label; it is laid over the start of mProductName, which is why the name gets
	 * padded.
	 */
	private TextView mMulPointFlag ;
	private TextView mProductName;
	
	private LayoutInflater inflater;
	private RelativeLayout mNameLayout;
	private Context mContext;
	
	/**
	 * The padding loop runs mSpaceNum + 1 times, so the default 8 gives nine space strings; zero
	 * or less turns padding off.
	 */
	private int mSpaceNum = 8;
	
	

	public HrtProductName(Context context) {
		super(context);
		initLayout (context, null, 0);
	}
	
	public HrtProductName(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout (context, attrs, 0);
	}
	
	public HrtProductName(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout (context, attrs, defStyle);
	}
	
	private void initLayout (Context context, AttributeSet attrs, int defStyle) {
		mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true the inflater returns the root, so mNameLayout is this view itself
		// and the child views are looked up inside it.
		mNameLayout = (RelativeLayout) inflater.inflate(R.layout.hrt_include_product_name, this, true);
		initViews();
	}
	
	private void initViews() {
		mMulPointFlag = (TextView) mNameLayout.findViewById(R.id.flag_name);
		mProductName = (TextView) mNameLayout.findViewById(R.id.product_name);
	}
	
	/**
	 * payType must be non-null whenever flagNum > 0, because equals is called on it. An empty
	 * proName leaves the name text as it was in every branch.
	 */
	public void setFlagName(int flagNum, String proName, String payType) {
		if (mMulPointFlag != null) {
			// 只现金商品才需要先显示 标签  如：30倍积分
			if (flagNum > 0 && payType.equals(PaymentType.CASH.value)) {
				mMulPointFlag.setVisibility(View.VISIBLE);
				mMulPointFlag.setText(flagNum + "倍积分");
				
				if (!TextUtils.isEmpty(proName)) {
					if (mSpaceNum > 0) {
						StringBuilder spaceBuilder = new StringBuilder(); // 设置空格
						// Example: flagNum 30 shows the label "30倍积分" and, after the extra space
						// below, ten space strings before the name.
						for (int i = 0; i <= mSpaceNum; i++) {
							spaceBuilder.append(mContext.getResources().getString(R.string.space));
						}
						// Two-digit and larger labels are wider, so one more space keeps the name
						// clear of them.
						if (flagNum > 10) {
							spaceBuilder.append(mContext.getResources().getString(R.string.space)); // 10以上 多一个空格
						}
						
						spaceBuilder.append(proName);
						mProductName.setText(spaceBuilder.toString());
					} else {
						mProductName.setText(proName);
					}
				}
			} else { // 其它付款方式不需要标签，只需要商品名称
				// When proName is empty, the label's visibility is also left unchanged, so a label
				// shown earlier stays visible.
				if (!TextUtils.isEmpty(proName)) {
					mMulPointFlag.setVisibility(View.GONE);
					mProductName.setText(proName);
				}
			}
		} else {
			// 设置商品名称
			if (mProductName != null && !TextUtils.isEmpty(proName)) {
				mProductName.setText(proName);
			}
		}
	}
	
	/**
	 * Shows only the bare number, without the "倍积分" suffix that setFlagName adds; zero or negative
	 * hides the label.
	 */
	public void setFlagShow(int flagNum) {
		if (mMulPointFlag != null) {
			if (flagNum > 0) {
				mMulPointFlag.setVisibility(View.VISIBLE);
				mMulPointFlag.setText(String.valueOf(flagNum));
			} else {
				mMulPointFlag.setVisibility(View.GONE);
			}
		}
		
	}
	
	/**
	 * An empty name is ignored, so the previous text stays.
	 */
	public void setName(String proName) {
		if (!TextUtils.isEmpty(proName)) {
			mProductName.setText(proName);
		}
	}
}
