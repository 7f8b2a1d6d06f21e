/*
 * Hosts a two-page pager for one product, with an image-and-text page first and a base-detail page
 * second, under a tab header whose labels change color and whose indicator slides beneath the
 * selected tab. onCreate works out the tab geometry from the screen width. onCreateView builds the
 * views and pages once and returns the same root view on later calls. Swipes reach selectPage
 * through PageChangeHandler, and taps on a tab call setCurrentItem. selectPage updates
 * currentPage, the label colors and the indicator animation, and logs a page event. setProductId
 * forwards a new product id to the first page so it loads that product.
 */
package com.britevel.hrt.fragment.product;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.TabPagerAdapter;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.fragment.HrtBaseFragment;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.CustomViewPager;
import com.britevel.sdk.util.Logger;

import java.util.ArrayList;

public final class ProductImgDetailViewPager extends HrtBaseFragment implements View.OnClickListener{
    private final String tag= "ProductImgDetailViewPager";
    private LinearLayout rootView;
    private LinearLayout pictureTab;
    private LinearLayout propertyTab;
    TextView pictureLabel;
    TextView propertyLabel;
    View indicatorView;

    /**
     * Written only by selectPage; onClick reads it to skip taps on the current tab, and
     * onCreateView uses it to place the indicator.
     */
    int currentPage = 0;
    private CustomViewPager viewPager;
    String productId;

    private int screenWidth;     // 屏幕宽度
    private int tabWidth;

    private float indicatorUnit; //计算偏移宽度
    /**
     * The indicator's last target x, used as the middle keyframe of the next animation.
     */
    float indicatorX;
    float scrollOffset;


    private ArrayList<Fragment> pages = new ArrayList<Fragment>();
    private TabPagerAdapter pagerAdapter;
    private boolean isFirstRun = true;
    private String lastProductId;

    /**
     * indicatorUnit is the gap on each side of a tab centred in half the screen, so x =
     * unit*(2*page+1) + tabWidth*page. Example: screen 1080 and tab 180 give unit 180; page 0 is
     * at 180 and page 1 at 3*180+180 = 720.
     */
    private float computeIndicatorX(int page) {
        return (page + 1) * 2 * indicatorUnit - indicatorUnit + tabWidth * page;
    }

    /**
     * Stores the id under "productId", which is the key onCreate reads back.
     */
    public static ProductImgDetailViewPager newInstance(String productId) {
        ProductImgDetailViewPager fragment = new ProductImgDetailViewPager();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    // 切换页面后更新标签颜色并移动指示器
    static void selectPage(ProductImgDetailViewPager pager, int position) {
        Logger.info("onPageSelected：" + position);
        pager.currentPage = position;
        // Only positions 0 and 1 change label colors; any other position leaves the colors as they
        // are but still moves the indicator.
        switch (pager.currentPage) {
        case 0:
            // Uses the inherited activity field, so the fragment must still be attached when a
            // page change arrives.
            pager.pictureLabel.setTextColor(pager.activity.getResources().getColor(R.color.white_text));
            pager.propertyLabel.setTextColor(pager.activity.getResources().getColor(R.color.Balck_text));
            break;
        case 1:
            pager.pictureLabel.setTextColor(pager.activity.getResources().getColor(R.color.Balck_text));
            pager.propertyLabel.setTextColor(pager.activity.getResources().getColor(R.color.white_text));
            break;
        default:
            break;
        }
        float toX = pager.computeIndicatorX(pager.currentPage);
        Logger.info("toX："+toX);
        float fromX = pager.indicatorView.getTranslationX();
        // Animates from the current translation through the previous target to the new one, so an
        // animation cut short passes the old target first.
        ObjectAnimator animator = ObjectAnimator.ofFloat(pager.indicatorView,
                "translationX", fromX, pager.indicatorX, toX);
        animator.setDuration(300);
        animator.start();
        // Records the new target so that the next call starts its middle keyframe from it.
        pager.indicatorX = toX;
        pager.scrollOffset = 0.0F;

        // Any position other than 1 is logged as the picture page.
        if (position==1) {
            AppNavigator.logEvent("page", "good_property_" + pager.productId);
        } else {
            AppNavigator.logEvent("page", "good_picture_" + pager.productId);
        }
    }

    /**
     * Forwards the id only when it differs from the last forwarded one and the pages exist, which
     * happens in onCreateView. Before that it just records productId, and a repeated id does not
     * reload. lastProductId starts as null, so the first non-null id always loads.
     */
    public void setProductId(String product) {
        if(product != null && !product.equals(lastProductId) && pages!=null && pages.size()>0 ) {
            ((ProductImgDetailFragment)(pages.get(0))).loadDetail(product);
            lastProductId = product;
        }
        this.productId = product;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The tab container and its label lead to the same page. A tap on the page already shown
        // does nothing, so it neither calls setCurrentItem again nor logs.
        switch (v.getId()) {
            case R.id.frag_product_header_picture_tab:
            case R.id.frag_product_header_picture_label:
                if (currentPage != 0) {
                    viewPager.setCurrentItem(0);
                    AppNavigator.logEvent("page", "good_picture_" + productId);
                }
                break;
            case R.id.frag_product_header_property_tab:
            case R.id.frag_product_header_property_label:
                if (currentPage != 1) {
                    viewPager.setCurrentItem(1);
                    AppNavigator.logEvent("page", "good_property_" + productId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments, as with a bare constructor instead
        // of newInstance.
        productId = getArguments().getString("productId");
        screenWidth = HrtApplication.getDeviceWidth();
        tabWidth = AppNavigator.getColumnWidth(getActivity(), 180);
        // The arithmetic is done in int before the value is stored as float, so the odd halves are
        // truncated. Example: screen 1081 and tab 181 give (540-181)/2 = 179, not 179.5.
        indicatorUnit = (screenWidth / 2 - tabWidth)/ 2;
        // Equals computeIndicatorX(0), so the first selectPage animation starts from page 0's
        // position.
        indicatorX = indicatorUnit;
        AppNavigator.logEvent("page", "good_main_" + productId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views and pages are built only for the first view of this instance, so pages is
        // never filled twice. Later calls return the cached root.
        if(rootView==null) {
            rootView = (LinearLayout) inflater.inflate(R.layout.fragment_product_viewpager, container, false);
            indicatorView = rootView.findViewById(R.id.frag_product_header_indicator);
            // Places the indicator for currentPage, which is 0 on the first build.
            indicatorView.setX(computeIndicatorX(currentPage));
            pictureTab = (LinearLayout) rootView.findViewById(R.id.frag_product_header_picture_tab);
            propertyTab = (LinearLayout) rootView.findViewById(R.id.frag_product_header_property_tab);
            pictureTab.setOnClickListener(this);
            propertyTab.setOnClickListener(this);
            pictureLabel = (TextView)rootView.findViewById(R.id.frag_product_header_picture_label);
            propertyLabel = (TextView)rootView.findViewById(R.id.frag_product_header_property_label);
            pictureLabel.setOnClickListener(this);
            propertyLabel.setOnClickListener(this);
            viewPager = (CustomViewPager) rootView.findViewById(R.id.frag_product_viewpager);
            viewPager.init();
            // The detail page gets the same productId argument as the pager, which its onCreate
            // requires.
            ProductImgDetailFragment detailFragment = new ProductImgDetailFragment();
            Bundle args = new Bundle();
            args.putString("productId", productId);
            detailFragment.setArguments(args);
            pages.add(detailFragment);
            pages.add(new ProductBaseDetailFragment());
            // Page changes go to PageChangeHandler, which calls selectPage with this fragment.
            viewPager.setOnPageChangeListener(new PageChangeHandler(this));
            pagerAdapter = new TabPagerAdapter(getFragmentManager(), pages);
            viewPager.setAdapter(pagerAdapter);
            // With only two pages, a limit of 1 keeps both pages alive while either one is shown.
            viewPager.setOffscreenPageLimit(1);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        super.update(observable, data);
    }
}
