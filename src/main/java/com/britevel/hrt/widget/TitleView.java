/*
 * Builds the header row of a home floor: it inflates a title layout, shows the floor title and
 * tints the arrow background with a fixed color. When the floor has a "more" entry, the row's more
 * area, its text and its arrow each open the entry's link through AppNavigator, passing the floor
 * title and page name. The more area is made invisible when there is no "more" entry, or when its
 * link is empty or ends in "=#".
 */
package com.britevel.hrt.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.home.AdverFloor;
import com.britevel.hrt.helper.AppNavigator;

public class TitleView extends BaseView{
	/**
	 * Holds the layout from the latest createView call; each call replaces it.
	 */
	LinearLayout titleLayout;
	public TitleView(Context context) {
		super(context);
	}
	public LinearLayout createView(AdverFloor floor, final String pageName) {
		LayoutInflater mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller must attach the returned layout itself.
        titleLayout = (LinearLayout) mInflater.inflate(R.layout.tpl_home_title, null);
        final String title = floor.getTitle();
        ((TextView)titleLayout.findViewById(R.id.title)).setText(title);
        final LinearLayout ll = (LinearLayout) titleLayout.findViewById(R.id.ll_more);
        TextView moreTv = (TextView) titleLayout.findViewById(R.id.tv_more);
        ImageView arrow = (ImageView) titleLayout.findViewById(R.id.arrow);
        // The arrow's background in the layout must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable bgShape = (GradientDrawable) arrow.getBackground();
        bgShape.setColor(Color.parseColor("#FA9D33"));
        if(floor.getMore() != null){
            final String linkTo = floor.getMore().getLinkTo();
            // INVISIBLE keeps the area's space in the row; for example a link "list?id=#" hides
            // it, while the listeners below are still set.
            if(TextUtils.isEmpty(linkTo) || linkTo.endsWith("=#")){
                ll.setVisibility(View.INVISIBLE);
            }
            String more = floor.getMore().getTitle();
            // An empty "more" title keeps the text given in the layout.
            if(!TextUtils.isEmpty(more)) {
                moreTv.setText(more);
            }
            // 点击更多
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	AppNavigator.handleLink(mContext,linkTo, title, pageName, null);
                }
            });
            // The text and the arrow get the same handler as the area, so a tap on any of the
            // three opens the same link.
            moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	AppNavigator.handleLink(mContext,linkTo, title, pageName, null);
                }
            });
            arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	AppNavigator.handleLink(mContext,linkTo, title, pageName, null);
                }
            });
        }else{
        	  // With no "more" entry, no listeners are set and the area stays hidden.
        	  ll.setVisibility(View.INVISIBLE);
        }
		return titleLayout;
	}

}
