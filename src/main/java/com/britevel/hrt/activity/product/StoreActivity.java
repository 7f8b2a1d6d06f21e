/*
 * Lists a shop's stores ten at a time in a pull-to-refresh list, with a call button and a map
 * button on each row. The list either arrives serialized in the launching intent (no SHOP_ID) or
 * comes from ApiRequests.getStore, whose response is handled in update(). storeItems holds the
 * full list while the adapter holds the prefix shown so far: pulling down resets the adapter to
 * the first ten, and pulling up appends the next ten. selectedIndex, latitude and longitude are
 * package-visible so the row and map listeners can read or set them.
 */
package com.britevel.hrt.activity.product;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.bean.product.StoreInfo;
import com.britevel.hrt.productinfo.StoreAdapter;
import com.britevel.hrt.response.product.StoreResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends HrtBaseActivity implements AdapterView.OnItemClickListener, OnRefreshListener<ListView> {
    private PullToRefreshListView refreshListView;
    private StoreAdapter storeAdapter;
    /**
     * Set on pull-up and cleared on pull-down; while it is true, update() adds new items after the
     * existing ones instead of clearing them first.
     */
    private boolean isLoadingMore;
    private int shopId;
    /**
     * Zero-based index of the last ten-item page appended to the adapter; pull-down resets it to
     * 0.
     */
    private int pageIndex;
    /**
     * True when the list came from the intent, so initView fills the adapter itself instead of
     * waiting for update().
     */
    private boolean useLocalData;
    /**
     * Origin for Baidu directions, taken from the intent, or from the cached Latitude and
     * Longitude on the local-data path.
     */
    String latitude;
    String longitude;
    ArrayList<StoreInfo.StoreItem> storeItems;
    /**
     * Row index taken from the tapped button's tag; the call and map chooser listeners write it,
     * and MapAppClickListener reads it.
     */
    int selectedIndex;
    /**
     * One instance of each listener serves every row, and each tells rows apart by the view tag.
     */
    private View.OnClickListener callClickListener = new CallButtonClickListener(this);
    private View.OnClickListener mapClickListener = new MapChooserClickListener(this);

final void callPhone(String phone) {
    // Dashes are removed before trimming, so " 010-1234 " becomes "0101234"; an empty result
    // returns without dialing.
    phone = phone.replace("-", "").trim();
    if (StringUtils.isEmpty(phone)) return;
    // Without CALL_PHONE permission nothing is dialed. Below Android M the method just returns;
    // otherwise it requests the permission with code 111 and returns. The SDK check guards
    // requestPermissions, an Activity method that exists only from API 23.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) return;
        requestPermissions(new String[] {Manifest.permission.CALL_PHONE}, 111);
        return;
    }
    // ACTION_CALL places the call at once rather than opening the dialer.
    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone)));
}

    @Override
    protected void initView() {
        // SHOP_ID defaults to 0, which selects the local-data path below.
        shopId = getIntent().getIntExtra("SHOP_ID", 0);
        latitude = getIntent().getStringExtra("LATITUDE");
        longitude = getIntent().getStringExtra("LONGITUDE");
        storeItems = new ArrayList<>();
        // Without a shop id this uses the store list passed in the intent and the cached
        // coordinates. Otherwise the list starts empty and is filled when update() receives the
        // response (the coordinates may be empty when no position is known).
        if (shopId == 0) {
            storeItems = (ArrayList<StoreInfo.StoreItem>) getIntent().getSerializableExtra("StoreInfo");
            latitude = mHelper.getValue("Latitude");
            longitude = mHelper.getValue("Longitude");
            useLocalData = true;
        } else {
            // The last argument is this activity, whose update() handles the StoreResponse.
            ApiRequests.getStore(this, shopId+"", latitude, longitude, this);
        }
        // On the request path storeItems is still empty here, so the header shows a total of 0
        // until update() rewrites it.
        findViewById(R.id.tv_store_header).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_store_total)).setText("全部门店(" + storeItems.size()+")");
        refreshListView = (PullToRefreshListView) findViewById(R.id.list);
        refreshListView.refreshableView.setOnItemClickListener(this);
        refreshListView.refreshableView.setDividerHeight(0);
        refreshListView.setVerticalScrollBarEnabled(false);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setScrollLoadEnabled(false);
        refreshListView.setOnRefreshListener(this);
        storeAdapter = new StoreAdapter(this);
        if (useLocalData) {
            List<StoreInfo.StoreItem> newShopInfos = new ArrayList<>();
            // The first page holds at most ten items: 23 stores show items 0 to 9, and 7 stores
            // show all 7.
            if (storeItems.size() > 10) {
                for (int i = 0; i < 10; i++) {
                    newShopInfos.add(storeItems.get(i));
                }
            } else {
                newShopInfos.addAll(storeItems);
            }
            storeAdapter.setData(newShopInfos);
        }
        refreshListView.refreshableView.setAdapter(storeAdapter);
        // Row buttons dispatch to the call and map chooser listeners, which read the row index
        // from the view tag.
        storeAdapter.setOnItemClickListener(callClickListener);
        storeAdapter.setOnActionClickListener(mapClickListener);
        storeAdapter.notifyDataSetChanged();
    }

    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down rebuilds the first page from storeItems without a network request.
        pageIndex = 0;
        List<StoreInfo.StoreItem> newStoreInfo = new ArrayList<>();
        // This uses >= where the other page builders use >, which gives the same result at exactly
        // ten items: all ten are copied either way.
        if (storeItems.size() >= 10) {
            for (int i = 0; i < 10; i++) {
                newStoreInfo.add(storeItems.get(i));
            }
        } else {
            newStoreInfo.addAll(storeItems);
        }
        storeAdapter.setData(newStoreInfo);
        refreshListView.onPullDownRefreshComplete();
        isLoadingMore = false;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Set before anything else, so that a later update() appends instead of clearing.
        isLoadingMore = true;
        // When everything is already shown, a toast appears and the pull ends without changing the
        // list.
        if (storeAdapter.getCount() >= storeItems.size()) {
            ToastUtils.showToast(this, "没有更多数据");
            refreshListView.onPullUpRefreshComplete();
        } else {
            pageIndex++;
            // Example with 23 stores: the first pull moves pageIndex to 1 and appends items 10 to
            // 19; the next pull appends items 20 to 22 because end is clamped to 23; the pull
            // after that finds 23 shown and stops.
            int start = pageIndex * 10;
            int end = start + 10;
            if (end >= storeItems.size()) end = storeItems.size();
            List<StoreInfo.StoreItem> dataList = storeAdapter.getData();
            for (int i = start; i < end; i++) {
                StoreInfo.StoreItem item = storeItems.get(i);
                dataList.add(item);
            }
            storeAdapter.setData(dataList);
            refreshListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 response) {
        // A null response only shows the error toast, leaving the list and indicators as they are.
        if (response == null) {
            ToastUtils.showToast(this, getString(R.string.error_data));
            return;
        }
        // Other response types and unsuccessful StoreResponses are ignored, leaving the list and
        // the refresh indicators untouched.
        if (response instanceof StoreResponse) {
            StoreResponse storeResponse = (StoreResponse) response;
            if (storeResponse.isSuccess()) {
                // A first load or refresh drops the old list; while loading more, the new items go
                // after it.
                if (!isLoadingMore) storeItems.clear();
                if (storeResponse.data != null && storeResponse.data.data != null) {
                    storeItems.addAll(storeResponse.data.data);
                    List<StoreInfo.StoreItem> newShopInfos = new ArrayList<>();
                    // The adapter is reset to a first page of at most ten items, even when items
                    // were just appended to storeItems.
                    if (storeItems.size() > 10) {
                        for (int i = 0; i < 10; i++) {
                            newShopInfos.add(storeItems.get(i));
                        }
                    } else {
                        newShopInfos.addAll(storeItems);
                    }
                    storeAdapter.setData(newShopInfos);
                }
                // Both refresh indicators are closed whichever gesture was active, then the header
                // total shows the full storeItems count.
                refreshListView.onPullUpRefreshComplete();
                refreshListView.onPullDownRefreshComplete();
                findViewById(R.id.tv_store_header).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_store_total)).setText("全部门店(" + storeItems.size()+")");
            }
        }
    }

    // An app counts as installed when the package manager knows its package.
    public static boolean isAppInstalled(String packageName) {
        try {
            // Uses the application instance instead of an activity, so the static check can be
            // called from the listeners.
            HrtApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shared by the map rows of the chooser dialog; MapChooserClickListener attaches it to all
     * three each time the dialog opens.
     */
    View.OnClickListener mapAppClickListener = new MapAppClickListener(this);
}
