/*
 * Hosts a four-tab bottom bar: a mall page with a title from the launching intent, a category
 * page, and two web fragment tabs that instead open separate cart and order-center screens.
 * onCreate fills parallel arrays of labels, icons and fragment classes, and initView turns them
 * into tabs by index. mCurrentIndex is the shared state: the intent extra or a new intent sets it,
 * each tab change updates it, and it decides whether back returns to the first tab or finishes.
 * CommonService is stopped when the activity is destroyed.
 */
package com.britevel.hrt.activity.businessHome;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.activity.order.OrderCenterActivity;
import com.britevel.hrt.activity.web.CartWebActivity;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.fragment.home.BusinessHomeFragment;
import com.britevel.hrt.fragment.home.HrtCardFragment;
import com.britevel.hrt.fragment.product.CategoryFragment;
import com.britevel.hrt.fragment.web.CommonWebFragment;
import com.britevel.hrt.service.CommonService;
import com.britevel.hrt.ui.HrtFragmentTabHost;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.util.AppUtil;

public class BusinessHomeActivity extends HrtBaseActivity implements View.OnClickListener {

	private LayoutInflater layoutInflater;
	private HrtFragmentTabHost mTabHost;
	private String[] mTextviewArray;
	private Class[] fragmentArray;
	private int[] mImageViewArray;
	private View view;
	private String homeTitle;
	private int mCurrentIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before content is set, so this must stay ahead of
		// setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// The three arrays share indexes, so the i-th label, icon and fragment class describe the
		// same tab.
		initHomeTab();
		setContentView(R.layout.activity_main);
	}
	
	private void onStopMyService(){
		//结束服务
		Intent service = new Intent(this,CommonService.class);
		this.stopService(service);
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		onStopMyService();
	}

	/** 底部tab设置 **/
	private void initHomeTab() {

		// 商城标题
		if (BusinessHomeActivity.this.getIntent() != null
				&& BusinessHomeActivity.this.getIntent().getStringExtra("go_business_home_title") != null) {
			// When the extra is absent, homeTitle stays null and the first tab receives a null
			// title argument.
			homeTitle = BusinessHomeActivity.this.getIntent().getStringExtra("go_business_home_title");
		}

		mTextviewArray = new String[] { getString(R.string.business_tab_mall),getString(R.string.business_tab_catalog),
				getString(R.string.business_tab_cart),getString(R.string.business_tab_order_center) };

		mImageViewArray = new int[] { R.drawable.business_tab_mall, R.drawable.business_tab_catalog,
				R.drawable.business_tab_cart,R.drawable.business_tab_order_center };

		fragmentArray = new Class[] { BusinessHomeFragment.class, CategoryFragment.class,
				CommonWebFragment.class, CommonWebFragment.class };
	}

	@Override
	protected void initView() {
		
		//获取要打开的页面
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if(bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")){
				// When the extra is missing, mCurrentIndex stays -1 until a tab change sets it.
				mCurrentIndex = bundle.getInt("com.britevel.hrt.EXTRA_INFO1");
			}
		}
		
		layoutInflater = LayoutInflater.from(this);
		mTabHost = (HrtFragmentTabHost) findViewById(android.R.id.tabhost);
		// 初始化TabHost
		mTabHost.setup(this, getFragmentManager(), R.id.fragmentLayout);
		if (fragmentArray != null && fragmentArray.length > 0) {
			for (int i = 0; i < fragmentArray.length; i++) {
				try {
					// The label doubles as the tab tag; onTabChanged maps tags back to indexes,
					// and onActivityResult looks fragments up by tag.
					TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
					if(i==0){
						//传递商城标题
						Bundle args = new Bundle();
						args.putString("go_business_home_title", homeTitle);
						mTabHost.addTab(tabSpec, fragmentArray[i], args);
					}else{
						// 将Tab按钮添加进Tab选项卡中
						mTabHost.addTab(tabSpec, fragmentArray[i], null);
					}
					// 设置默认无下划线
					mTabHost.getTabWidget().setDividerDrawable(R.color.transparent);
					// This runs on each loop pass, and each call replaces the earlier listener, so
					// only the last one stays registered; all of them behave the same.
					mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

						@Override
						public void onTabChanged(String tabId) {

							// Finds the index of the selected tag. If a label equals the emptestr
							// resource string and that tab is chosen, the previous index is
							// selected again and mCurrentIndex is left unchanged.
							for (int i = 0; i < mTextviewArray.length; i++) {
								if (getString(R.string.emptestr).equals(mTextviewArray[i])
										&& getString(R.string.emptestr).equals(tabId)) {
									mTabHost.setCurrentTab(mCurrentIndex);
									break;
								} else if (mTextviewArray[i].equals(tabId)) {
									mCurrentIndex = i;
									break;
								}
							}
							
							// Example: tapping the cart tab resolves to index 2, so
							// CartWebActivity starts, the index becomes 0, and the setCurrentTab
							// call below puts the bar back on the mall tab.
							if(mCurrentIndex == 2){
								CartWebActivity.start(BusinessHomeActivity.this);
								mCurrentIndex = 0;
							}
							
							if(mCurrentIndex == 3){
								Intent intent = new Intent(BusinessHomeActivity.this, OrderCenterActivity.class);
								startActivity(intent);
								mCurrentIndex = 0;
							}

							mTabHost.setCurrentTab(mCurrentIndex);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Runs after all tabs exist, so a requested index from the intent can be honoured.
		mTabHost.setCurrentTab(mCurrentIndex);
	}

	private View getTabItemView(int index) {
		view = layoutInflater.inflate(R.layout.main_tab_view, null);
		TextView tabView = (TextView) view.findViewById(R.id.tabView);
		ImageView imageView = (ImageView) view.findViewById(R.id.tabImage);
		imageView.setImageDrawable(AppUtil.wrapDrawable(getResources().getDrawable(mImageViewArray[index])));
		tabView.setText(mTextviewArray[index]);
		return view;
	}

	/** 捕获对象返回按钮事件 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Any tab but the first goes back to the mall tab; on the first tab, back finishes the
			// activity. The key is consumed so that onBackPressed does not run for it as well.
			if (mCurrentIndex > 0) {
				mTabHost.setCurrentTab(0);
			} else {
				finish();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onClick(View v) {

	}
	@Override
	public void onBackPressed() {
		// Same rule as onKeyDown, for back presses that reach this method directly.
		if (mCurrentIndex > 0) {
			mTabHost.setCurrentTab(0);
		} else {
			finish();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see the new extras.
		setIntent(intent);
		if(intent != null){
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// 切换到指定页
				if(bundle.containsKey("com.britevel.hrt.EXTRA_INFO1")){
					mCurrentIndex = bundle.getInt("com.britevel.hrt.EXTRA_INFO1");
					// Negative indexes are ignored. mTabHost stays null until initView has run, so
					// an early intent only records the index.
					if(mTabHost!=null && mCurrentIndex>=0){
						mTabHost.setCurrentTab(mCurrentIndex);
					}
				}
			}
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		HrtLogUtils.w("requestCode="+requestCode);
        switch (requestCode){
            case 7000:
                if(resultCode == RESULT_OK){
                    Bundle bundle = data.getExtras();
                    if(bundle != null) {
						UserInfo mUserInfo = (UserInfo)bundle.getSerializable("com.britevel.hrt.EXTRA_INFO1");
						// The UserInfo is passed on only when the fragment tagged with the third
						// label is an HrtCardFragment; any other fragment, or none, is left alone.
						Object tabFragment = getFragmentManager().findFragmentByTag(mTextviewArray[2]);
						if (tabFragment instanceof HrtCardFragment) {
							((HrtCardFragment)tabFragment).onNotifyDataChange(mUserInfo);
						}
						
                    }
                }
                break;
        }
    }
}
