/*
 * Shows the saved addresses in a pull-to-refresh list and hosts the edit, delete and set-default
 * flows. start passes the mode both as an extra, which is read into sourceMode, and as the request
 * code. Requests go out through ApiRequests with this activity as observer. update refills
 * addressList in place rather than replacing it, then notifies the adapter built from it.
 * HeaderUpdateTask then shows an empty-state header whenever the list ends up empty, and a
 * successful return from the form triggers a reload.
 */
package com.britevel.hrt.activity.address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseHeadActivity;
import com.britevel.hrt.adapter.address.AddressActionListener;
import com.britevel.hrt.adapter.address.AddressAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.response.address.DelAddressResponse;
import com.britevel.hrt.response.address.GetAddressListResponse;
import com.britevel.hrt.response.address.SetDefAddressResponse;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends HrtBaseHeadActivity implements View.OnClickListener {

    /**
     * mode doubles as the request code; the value 10011 makes a row tap return the chosen address,
     * as checked in AddressItemListener.onSelect.
     */
    public static void start(Activity activity, int mode) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", mode);
        activity.startActivityForResult(intent, mode);
    }

    private PullToRefreshListView refreshList;
    ListView listView;
    private AddressAdapter adapter;
    View emptyHeaderView;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Filled in place by update; the row listener reads it by position and HeaderUpdateTask checks
     * its size.
     */
    List<AddressInfo> addressList = new ArrayList<>();
    /**
     * -1 means no delete is pending; onDelete sets it, and it is reset after a delete response
     * that has no returned list.
     */
    int selectedPosition = -1;

    /**
     * Stays 0 when the extra is absent, which differs from the picking value 10011.
     */
    int sourceMode;

    @Override
    @SuppressLint("InflateParams")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
            sourceMode = b.getInt("com.britevel.hrt.EXTRA_INFO1");
        }
        setTitle("我的地址");
        setRightText(R.string.hrt_action_text_add, new AddClickListener(this));

        refreshList = (PullToRefreshListView) findViewById(R.id.refresh_list);
        refreshList.setOnRefreshListener(new PullRefreshListener(this));

        // Only pull-down refresh is used; pull-up loading is disabled and its callback does
        // nothing.
        refreshList.setPullLoadEnabled(false);

        listView = refreshList.refreshableView;
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setItemsCanFocus(false);

        adapter = new AddressAdapter(this, addressList, adapterListener);
        listView.setAdapter(adapter);

        // Inflated once with no parent and kept for reuse; it is attached as a list header only
        // while the list is empty.
        emptyHeaderView = mInflater.inflate(R.layout.view_empty_content, null);
        emptyHeaderView.setBackgroundColor(getResources().getColor(R.color.hrt_shopping_info_background));
        ((TextView) emptyHeaderView.findViewById(R.id.tip_text1)).setText("你还没有添加地址哦，点击右上角添加吧");
        ((ImageView) emptyHeaderView.findViewById(R.id.tip_icon)).setImageResource(R.mipmap.address_empty_icon);

        loadAddresses();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * When mManager is null no request is sent and the list stays as it is; otherwise the response
     * arrives later in update.
     */
    final void loadAddresses() {
        if (mManager != null) {
            // load
            ApiRequests.getAddressList(this, this);
        }
    }

    /**
     * Field initialisers run before onCreate, so this listener already exists when onCreate builds
     * the adapter.
     */
    private AddressActionListener adapterListener = new AddressItemListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries the shared extra key reloads the list, whatever the request
        // code; the form's add and edit results both qualify.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                Bundle b = data.getExtras();
                if (b != null && b.containsKey("com.britevel.hrt.EXTRA_INFO1")) {
                    loadAddresses();
                }
            }
        }
    }

    @Override
    public void update(Observable2 observable, BaseResponse2 baseResponse) {
        super.update(observable, baseResponse);
        try {
            if (baseResponse != null) {
                // Both refresh indicators are stopped for every non-null response, so a pull-down
                // finishes even when the response failed or is of another type.
                refreshList.onPullUpRefreshComplete();
                refreshList.onPullDownRefreshComplete();

                if (baseResponse instanceof DelAddressResponse) {
                    DelAddressResponse response = (DelAddressResponse) baseResponse;
                    if (response.isSuccess()) {
                        // A returned list replaces the local rows wholesale; an empty one removes
                        // all rows and shows the empty header at once.
                        List<AddressInfo> resultList = response.getData();
                        if (resultList != null) {
                            if (addressList == null) {
                                addressList = new ArrayList<>();
                            } else {
                                addressList.clear();
                            }
                            if (resultList.size() > 0) {
                                addressList.addAll(response.getData());
                            }
                            listView.removeHeaderView(emptyHeaderView);
                            if (addressList.size() == 0) {
                                listView.addHeaderView(emptyHeaderView);
                            }
                            if (adapter == null) {
                                adapter = new AddressAdapter(this, addressList, adapterListener);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Without a returned list, the row recorded by onDelete is removed
                            // locally. The bounds check covers a list that shrank since the tap.
                            if (selectedPosition >= 0) {
                                if (addressList != null && selectedPosition < addressList.size()) {
                                    addressList.remove(selectedPosition);
                                }
                                selectedPosition = -1;
                            }
                        }
                    } else {
                        ToastUtils.showToastTextIfContext(this, response.getMsg());
                    }
                } else if (baseResponse instanceof SetDefAddressResponse) {
                    SetDefAddressResponse response = (SetDefAddressResponse) baseResponse;
                    if (response.isSuccess()) {
                        List<AddressInfo> resultList = response.getData();
                        // A null or empty set-default result leaves the current rows untouched.
                        if (resultList != null && resultList.size() > 0) {
                            if (addressList == null) {
                                addressList = new ArrayList<>();
                            } else {
                                addressList.clear();
                            }
                            addressList.addAll(response.getData());
                            if (adapter == null) {
                                adapter = new AddressAdapter(this, addressList, adapterListener);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastUtils.showToastTextIfContext(this, response.getMsg());
                    }
                } else if (baseResponse instanceof GetAddressListResponse) {
                    GetAddressListResponse response = (GetAddressListResponse) baseResponse;
                    if (response.isSuccess()) {
                        // Null data keeps the old rows, while an empty list clears them.
                        if (response.getData() != null) {
                            if (addressList == null) {
                                addressList = new ArrayList<>();
                            } else {
                                addressList.clear();
                            }
                            addressList.addAll(response.getData());
                            if (adapter == null) {
                                adapter = new AddressAdapter(this, addressList, adapterListener);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastUtils.showToastTextIfContext(this, response.getMsg());
                    }
                }
                // Posted after every non-null response so the empty-state header matches the final
                // list size.
                runOnUiThread(new HeaderUpdateTask(this));
            } else {
                ToastUtils.showToastTextIfContext(this, getString(R.string.hrt_request_failed_message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
