/*
 * Builds a cover-flow carousel of adverts in which unselected items are faded, desaturated, shrunk
 * and overlapped. Tapping an item opens that advert through AppNavigator with the page name and a
 * null price type.
 */
package com.britevel.hrt.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.britevel.hrt.advert.adapter.CoverFlowAdapter;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.ui.FancyCoverFlow.FancyCoverFlow;

import java.util.List;

public class Gallery3DView extends BaseView {

    public Gallery3DView(Context _context) {
        super(_context);
    }

    public FancyCoverFlow createView( final String pageName,final List<AdverBean> adverts) {
        FancyCoverFlow view = new FancyCoverFlow(mContext);
        view.setUnselectedAlpha(0.3f);
        view.setUnselectedSaturation(0.0f);
        view.setUnselectedScale(0.3f);
        view.setSpacing(-400);
        view.setMaxRotation(45);
        view.setActionDistance(Integer.MAX_VALUE);
        // ADVER_MARGIN_PX*3 is 30 raw pixels here, with no dp conversion, unlike Margin().
        view.setPadding(0,0,0,ADVER_MARGIN_PX*3);
        CoverFlowAdapter coverFlowAdapter = new CoverFlowAdapter(adverts);
        view.setAdapter(coverFlowAdapter);
        // With three or more adverts the carousel starts on the second one, so an item shows on
        // each side. With two or fewer the default selection is kept.
        if(adverts != null&&adverts.size()>2){
            view.setSelection(1);
        }
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id from the adapter, not the position, is used as the index into
                // adverts.
                AppNavigator.openAdvert(mContext, adverts.get((int)id), pageName, null);
            }
        });
        return view;
    }
}
