/*
 * Hosts a four-tab screen on an HrtFragmentTabHost. onCreate fills the parallel title, icon and
 * fragment-class arrays, and initView builds one tab per fragment class from them, using each
 * title as the tab's id. The first three tabs open a ChannelFragment whose EXTRA_INFO1 argument is
 * the matching category tag from mTabTags, and the fourth opens a CategoryFragment with no
 * arguments. The starting tab comes from the launching intent's EXTRA_INFO1 int, and onNewIntent
 * or an EVENT_GO_CHANNEL_TAB_CATALOG bus event can change it later. ChannelTabListener reads
 * mTabTitles, mTabHost and currentTab directly, so those fields are package-private.
 */
package com.britevel.hrt.activity.businessHome;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.config.HrCategory;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.fragment.channel.ChannelFragment;
import com.britevel.hrt.fragment.product.CategoryFragment;
import com.britevel.hrt.ui.HrtFragmentTabHost;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.util.AppUtil;

public class ChannelActivity extends HrtBaseActivity implements View.OnClickListener {

    private LayoutInflater mInflater;
    HrtFragmentTabHost mTabHost;
    String[] mTabTitles;
    private int[] mIcons;
    private Class[] mFragments;
    private View mTabIndicator;
    // 内部使用的属性
    private String mForm;
    /**
     * Starts at -1, and that is the value passed to setCurrentTab at the end of initView when the
     * launching intent has no EXTRA_INFO1.
     */
    int currentTab = -1; // 该取值是一个临时的值，该值会随着tab变化而变化。
    /**
     * Indexed in step with mTabTitles and mFragments. The "-1" at index 3 is never read, because
     * initView gives tab 3 no arguments.
     */
    private String[] mTabTags = {HrCategory.HR_MULTIPLE_POINTS.value, HrCategory.HR_BEST_BRAND.value,
            HrCategory.HR_HEALTH_CARE_CENTER.value, "-1" };

    @Override
    public void busEvent(EventMessage event) {
        super.busEvent(event);
        int tag = event.getParams();
        switch (tag) {
        // EVENT_GO_CHANNEL_TAB_CATALOG switches to tab 3, the CategoryFragment tab.
        case HrtEvent.EVENT_GO_CHANNEL_TAB_CATALOG:
            mTabHost.setCurrentTab(3);
            break;
        }
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
                currentTab = bundle.getInt("com.britevel.hrt.EXTRA_INFO1");
                // Unless initView has run before, mTabHost is still null here, so this guard skips
                // the call and the tab is selected at the end of the method instead.
                if (mTabHost != null && currentTab >= 0) {
                    mTabHost.setCurrentTab(currentTab);
                }
            }
            if (bundle.containsKey("com.britevel.hrt.EXTRA_INFO2")) {
                mForm = bundle.getString("com.britevel.hrt.EXTRA_INFO2");
            }
        }
        mInflater = LayoutInflater.from(this);
        mTabHost = (HrtFragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getFragmentManager(), R.id.realtabcontent);
        // set tab pager item
        if (mFragments != null && mFragments.length > 0) {
            for (int i = 0; i < mFragments.length; i++) {
                // An exception while building one tab is printed, the rest of that tab's setup is
                // skipped, and the loop goes on with the next index.
                try {
                    // 实例化一个TabSpec,设置tab名称和图标
                    TabHost.TabSpec spec = mTabHost.newTabSpec(mTabTitles[i]);
                    mTabIndicator = mInflater.inflate(R.layout.layout_tab_new, null);
                    TextView primaryText = (TextView) mTabIndicator.findViewById(R.id.tv_primary_title);
                    ImageView icon = (ImageView) mTabIndicator.findViewById(R.id.iv_tab_primary_icon);
                    Drawable drawable = getResources().getDrawable(mIcons[i]);
                    Drawable temp = AppUtil.wrapDrawable(drawable);
                    icon.setImageDrawable(temp);
                    primaryText.setText(mTabTitles[i]);
                    spec.setIndicator(mTabIndicator);
                    Bundle extras = new Bundle();
                    if (i != 3) {
                        // mForm is reused as scratch here. After the loop it holds the tag of tab
                        // 2, and any EXTRA_INFO2 value read above has been replaced.
                        mForm = mTabTags[i];
                        extras.putString("com.britevel.hrt.EXTRA_INFO1", mForm);
                        mTabHost.addTab(spec, mFragments[i], extras);
                    } else {
                        mTabHost.addTab(spec, mFragments[i], null);
                    }
                    mTabHost.getTabWidget().setDividerDrawable(R.drawable.layout_tab_divider_drawable);
                    // The listener is set again on every pass. Each call replaces the previous
                    // one, so one ChannelTabListener ends up active.
                    mTabHost.setOnTabChangedListener(new ChannelTabListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mTabHost.setCurrentTab(currentTab);
    
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mTabTitles =
                new String[] {
                        getString(R.string.title_hr_multiple_point), getString(R.string.title_hr_best_brand),
                        getString(R.string.title_hr_healthy_world), getString(R.string.title_hr_product_category) };
        mIcons =
                new int[] { R.drawable.ic_select_tab_multiple_point_selector, R.drawable.ic_select_tab_best_brand_selector,
                        R.drawable.ic_select_tab_healthy_world_selector, R.drawable.ic_select_tab_product_category_selector };
        // Index 3 must stay CategoryFragment: busEvent, initView and ChannelTabListener all treat
        // tab 3 as the category tab.
        mFragments = new Class[] { ChannelFragment.class, ChannelFragment.class, ChannelFragment.class, CategoryFragment.class };
        setContentView(R.layout.activity_channel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this intent instead of the one that first
        // started the activity.
        this.setIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
                currentTab = bundle.getInt("com.britevel.hrt.EXTRA_INFO1");
                // Switches tab only when the host exists and the index is non-negative. Otherwise
                // currentTab is just stored.
                if (mTabHost != null && currentTab >= 0) {
                    mTabHost.setCurrentTab(currentTab);
                }
            }
        }
    }

}
