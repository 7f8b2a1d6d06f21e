/*
 * Title bar built by inflating top_bar_view, with title, subtitle and back button. The attribute
 * constructor reads title, subtitle, left image and needReturn from XML. setTitle and
 * enableBackButton can also be called later; enableBackButton makes the back button finish the
 * hosting activity.
 */
package com.renlavik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hybrid.web.R;

public class TopBarView extends LinearLayout {
	
	public TextView titleText = null;
	private TextView subtitleText = null;
	private TextView extraText = null;
	private View subtitleContainer = null;
	/** 返回按钮 */
	public View backButton = null;
	private View titleContainer = null;

	public TopBarView(Context context) {
		super(context);
		initViews();
	}

	public TopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		
		// Only this constructor reads styled attributes; the plain constructor leaves every part
		// as the layout declares it.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);
		String title = typedArray.getString(R.styleable.TopBarView_title); 
		String subtitle = typedArray.getString(R.styleable.TopBarView_subtitle); 
		// Falls back to top_bar_back when the attribute is absent, so the button is normally shown
		// and given a background below.
		int leftimg = typedArray.getResourceId(R.styleable.TopBarView_leftImage,R.drawable.top_bar_back );
		boolean needreturn = typedArray.getBoolean(R.styleable.TopBarView_needReturn, false);
		typedArray.recycle();
		
		setTitle(title);
		

		if (!TextUtils.isEmpty(subtitle)){
			subtitleContainer.setVisibility(View.VISIBLE);
			subtitleText.setText(subtitle);
		}
			
		
		if (leftimg!=0){
			showBackButton();
			backButton.setBackgroundResource(leftimg);
		}
	 
		
		// Without needReturn the button is made invisible again right after being shown; INVISIBLE
		// keeps its space, so the title does not shift.
		if (needreturn){
			enableBackButton();
		} else {
			backButton.setVisibility(View.INVISIBLE);
		} 
		 
	}
	
	private void initViews() {
		// 引入布局
		LayoutInflater.from(getContext()).inflate(R.layout.top_bar_view,
				this);

		// These lookups only work after the inflate above has added the layout's children.
		titleText = (TextView) findViewById(R.id.top_bar_title);
		subtitleText = (TextView) findViewById(R.id.top_bar_subtitle);
		extraText = (TextView) findViewById(R.id.top_bar_extra);

		titleContainer = findViewById(R.id.top_bar_title_layout);
		backButton = findViewById(R.id.top_bar_back);
		subtitleContainer = findViewById(R.id.top_bar_subtitle_layout);
		
		
	}
	
	private void showBackButton(){
		backButton.setVisibility(View.VISIBLE);
		
	}
	
	public final void enableBackButton(){
		showBackButton();
		backButton.setOnClickListener(new FinishOnClickListener(this));
	}

	/**
	 * Null or empty hides the title container but keeps its space; titleText keeps its old text.
	 */
	public final void setTitle(String title) {

		if (TextUtils.isEmpty(title)){
			titleContainer.setVisibility(View.INVISIBLE);
		} else {
			titleContainer.setVisibility(View.VISIBLE);
			titleText.setText(title);
		}
		
	}

}
