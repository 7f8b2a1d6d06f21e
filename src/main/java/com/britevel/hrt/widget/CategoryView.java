/*
 * Builds a category floor from an AdverFloor. In the parent it adds a 10dp divider strip, an empty
 * 46dp bar and a two-column advert grid. In the separate top tab view it adds either a scrollable
 * tab strip or a plain title. currentIndex is the selected category; the tab callback and
 * updateCategoryBeanData both read it, so refreshed data fills the grid for the tab on screen. The
 * initial category and each tab change post CategoryTabClickEvent on the EventBus, keyed by
 * pageHashCode. Grid taps open the advert with this view's price type.
 */
package com.britevel.hrt.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.home.adapter.AdverButtonAdapter;
import com.britevel.hrt.home.adapter.AdverButtonClickListener;
import com.britevel.hrt.home.adapter.TabAdapter;
import com.britevel.hrt.home.adapter.TabSelectListener;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.home.AdverFloor;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.hrt.config.PaymentType;
import com.britevel.hrt.event.CategoryTabClickEvent;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.ui.HorizontalListView;
import com.britevel.hrt.ui.SpacingDecoration;
import com.britevel.sdk.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryView extends BaseView {

    /**
     * Starts at 0 to match the grid, which createView fills from the first category; tab selection
     * updates it.
     */
    int currentIndex = 0;

    String pageName;
    /**
     * This value is carried in every CategoryTabClickEvent posted by this view.
     */
    int pageHashCode;


    AdverFloor adverFloor;
    ViewGroup topTabView;

    AdverButtonAdapter mGridViewAdapter;

    /**
     * Adds two children to the parent: a 10dp divider-colored strip, then an empty 46dp white2 bar
     * with the id category_top_tab_view.
     */
    private void addTabPlaceHold(ViewGroup parentView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 10));
        View planceHold = new View(mContext);
        planceHold.setLayoutParams(params);
        planceHold.setBackgroundColor(mContext.getResources().getColor(R.color.layout_divider_color));
        parentView.addView(planceHold);

        FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 46));
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(tabParams);
        linearLayout.setId(R.id.category_top_tab_view);
        linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white2));
        parentView.addView(linearLayout);
    }

    String mPriceType = PaymentType.CASH.value;

    /**
     * A null or empty priceType keeps the cash default.
     */
    public CategoryView(Context _context, String _pageName, int hashCode, String priceType) {
        super(_context);
        this.pageName = _pageName;
        this.pageName = _pageName;
        this.pageHashCode = hashCode;
        if (!TextUtils.isEmpty(priceType)) {
            this.mPriceType = priceType;
        }
    }

    /**
     * The strip is attached only when topTabView is non-null, but its adapter and callback are set
     * either way.
     */
    private void showTabView(List<RowBean> adTypes) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 46));

        HorizontalListView adverKindGallery = new HorizontalListView(mContext);
        adverKindGallery.setBackgroundResource(R.drawable.shit);
        adverKindGallery.setLayoutParams(params);
        if (topTabView != null) {
            topTabView.addView(adverKindGallery);
            topTabView.setFocusable(false);
        }
        adverKindGallery.setAdapter(new TabAdapter(mContext, adTypes, new TabSelectListener() {
            @Override
            public void onSelectTab(int index) {
                currentIndex = index;
                // Categories are read from adverFloor at tap time, so createView must have stored
                // it first.
                List<RowBean> pageBeans = adverFloor.getCategorys();
                if (pageBeans == null || pageBeans.size() <= index) {
                    return;
                }
                // A tap posts the category's search with the flag false, while the initial post in
                // addAdverHorizontalSampleTab uses true.
                if (pageBeans.get(currentIndex).getSearch() != null) {
                    EventBus.getDefault().post(new CategoryTabClickEvent(pageHashCode, pageBeans.get(currentIndex).getSearch(), false));
                }
                List<AdverBean> tabData = pageBeans.get(index).getItems();
                if (tabData != null) {
                    // The grid is replaced, and the null-search event posted, only when the
                    // adapter exists and the tab has items. So a tab with both search and items
                    // posts two events: the search event first, then the null one.
                    if (mGridViewAdapter != null) {
                        mGridViewAdapter.replaceAdverts(tabData);
                        EventBus.getDefault().post(new CategoryTabClickEvent(pageHashCode, null));
                    }
                }
            }
        }));
    }

    /**
     * Reached only with a single category, so the 46dp title shows that category's name at 15sp
     * with a 10dp left inset.
     */
    private void showTextView(List<RowBean> datas) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 46));
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(params);
        textView.setTextColor(mContext.getResources().getColor(R.color.black_33));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(DensityUtil.dp2px(mContext,10),0,0,0);
        textView.setText(datas.get(0).getName());
        textView.setBackgroundResource(R.drawable.shit);
        if (topTabView != null) {
            topTabView.addView(textView);
            topTabView.setFocusable(false);
        }
    }

    // 此处会根据累别数据显示多个Tab或者1个Tab
    protected void addAdverHorizontalSampleTab(List<RowBean> adTypes) {
        // Two or more categories give tabs, one gives a title, and an empty list gives no header.
        // The list must be non-null, because size() is called on it.
        if (adTypes.size() > 1) {
            showTabView(adTypes);
        } else if (adTypes.size() == 1) {
            showTextView(adTypes);
        }

        // Posts the search for the current category, index 0 at creation, if present. Each link in
        // the chain is null-checked, so a missing floor, list, index or search posts nothing.
        if(adverFloor != null&&adverFloor.getCategorys()!= null&&adverFloor.getCategorys().size() > currentIndex&&adverFloor.getCategorys().get(currentIndex).getSearch()!=null){
            EventBus.getDefault().post(new CategoryTabClickEvent(pageHashCode, adverFloor.getCategorys().get(currentIndex).getSearch(), true));
        }
    }

    /**
     * The inflated layout is added to the parent before the grid is configured. The adapter is
     * stored so that tab taps and updateCategoryBeanData can replace its items.
     */
    protected void addGridView(ViewGroup parentView, List<AdverBean> datas, String priceType) {
        View adverKindLayout = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ad_vertical_grid_view, null);

        RecyclerView mGridView = (RecyclerView) adverKindLayout.findViewById(R.id.ad_kind_grid_view);

        parentView.addView(adverKindLayout);

        mGridViewAdapter = new AdverButtonAdapter(mContext, datas,priceType);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);

        gridLayoutManager.setAutoMeasureEnabled(true);
        mGridView.setNestedScrollingEnabled(false);
        mGridView.addItemDecoration(new SpacingDecoration(DensityUtil.dp2px(mContext, 1), DensityUtil.dp2px(mContext, 1), false));

        mGridView.setLayoutManager(gridLayoutManager);
        mGridView.setAdapter(mGridViewAdapter);
        mGridViewAdapter.setListener(new AdverButtonClickListener() {
            @Override
            public void onItemClick(View view, AdverBean item) {
                AppNavigator.openAdvert(mContext, item, pageName, mPriceType);
            }
        });
    }

    /**
     * Order matters here. The fields are set before the tab code reads them, and the grid starts
     * with the first category's items (none when there is no category), which matches currentIndex 0.
     */
    public void createView(ViewGroup parentView, ViewGroup topTabView, AdverFloor adverFloor) {
        this.topTabView = topTabView;
        this.adverFloor = adverFloor;
        // The placeholder strip and bar go into the parent before the grid, so they appear above
        // it.
        addTabPlaceHold(parentView);
        addAdverHorizontalSampleTab(adverFloor.getCategorys());
        addGridView(parentView, adverFloor.getCategorys().isEmpty() ? new ArrayList<AdverBean>() : adverFloor.getCategorys().get(0).getItems(), mPriceType);
    }
    
    @Override
    protected void updateCategoryBeanData(List<RowBean> data) {
        // Any missing piece leaves the grid's current items in place. For example, with
        // currentIndex 2 and a two-element list, the method returns without change.
        if (mGridViewAdapter == null || data == null) {
            return;
        }
        if (data.size() <= currentIndex) {
            return;
        }
        RowBean pageBean = data.get(currentIndex);
        if (pageBean == null) {
            return;
        }
        List<AdverBean> newData = pageBean.getItems();
        if (newData != null) {
            mGridViewAdapter.replaceAdverts(newData);
        }
    }
}
