/*
 * A full-screen popup with three linked wheels for province, city and district, filled from the
 * region database that AddressDBManager copies and opens. The constructor opens the database,
 * loads the provinces, the first province's cities and the first city's districts, and selects
 * item 0 in each wheel. If no database handle is obtained, it instead shows a dialog that leads to
 * the app's settings page and builds no view. When a wheel stops scrolling, setdate refills the
 * lists below that wheel in place, because the adapters hold the same list objects, and then
 * recomputes the three selected items. The confirm button hands those items to
 * onCityChangeListner. The overridden dismiss closes the database, and showAtLocation reopens it.
 */
package com.britevel.hrt.ui.pickaddress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.britevel.hrt.R;
import com.britevel.hrt.ui.wheelview.OnWheelScrollListener;
import com.britevel.hrt.ui.wheelview.WheelView;
import com.britevel.sdk.ui2.CancelableCallback;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.util.AppUtil;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressPickPopupWindow extends PopupWindow implements
        View.OnClickListener {

    private LayoutInflater mInflater;
    Context mContext;
    private View view = null;

    private WheelView countryWheelView;
    private WheelView cityWheelView;
    private WheelView districtWheelView;
    private AddressWheelAdapter mCountryWheelAdapter;
    private AddressWheelAdapter mCityWheelAdapter;
    private AddressWheelAdapter mDistrictWheelAdapter;
    private long mInitialDate = 0;
    /**
     * The wheel positions as last recorded by setdate. setdate compares each wheel's current item
     * against these to decide whether the lists below must be reloaded.
     */
    private int mCountryIndex = 0;
    private int mCityIndex = 0;
    private int mDistrictIndex = 0;

    private onCityChangeListner mOnCityChangeListner;
    /**
     * The same list objects are passed to the adapters in getDataPick. setdate therefore clears
     * and refills the city and district lists rather than replacing them, so the wheels keep
     * seeing the current data.
     */
    private List<AddressListItem> mCountryArray;
    private List<AddressListItem> mCityArray;
    private List<AddressListItem> mDistrictArray;
    /**
     * The current selection that confirm passes on. The district is null whenever the chosen city
     * has no districts.
     */
    private AddressListItem mfinallyProvince;
    private AddressListItem mfinallyCity;
    private AddressListItem mfinallyDistrict;
    private SQLiteDatabase db;
    private AddressDBManager dbm;
    View mMenuView;

    public AddressPickPopupWindow(Activity context,
                                  onCityChangeListner listner) {
        super();
        this.mOnCityChangeListner = listner;
        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dbm = new AddressDBManager(this.mContext);
        dbm.openDatabase();
        db = dbm.getDatabase();
        // A null handle means the database copy or open failed. In that case no content view is
        // set and isInitOk() returns false.
        if (db == null) {
            showGetPrem("请先打开手机存储权限!");
        } else {
            // Passing null chooses the top-level query in getAddress.
            mCountryArray = getAddress(null);
            mCityArray = getAddress(mCountryArray.get(0).getCr_id());
            mDistrictArray = getAddress(mCityArray.get(0).getCr_id());
            // These start at index 0 to match the wheels, which getDataPick also sets to item 0.
            mfinallyProvince = mCountryArray.get(0);
            mfinallyCity = mCityArray.get(0);
            mfinallyDistrict = mDistrictArray.get(0);


            mMenuView = getDataPick();
            initView(mMenuView);
            // 添加触摸事件
            mMenuView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // On release, a touch above the top of pick_content (the dimmed area of the
                    // full-screen popup) dismisses the popup. Returning true consumes every touch
                    // on the root view.
                    int height = mMenuView.findViewById(R.id.pick_content)
                            .getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });

            mMenuView.findViewById(R.id.btn_picker_cancel)
                    .setOnClickListener(this);
            mMenuView.findViewById(R.id.btn_picker_confirm)
                    .setOnClickListener(this);
        }

    }

    /**
     * All three wheels share this listener. setdate tells them apart by object identity.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            setdate(wheel);
        }
    };

    /**
     * Each wheel is bound to an adapter over the current list and set non-cyclic, starting at item
     * 0, with five rows visible.
     */
    private View getDataPick() {
        view = mInflater.inflate(R.layout.address_pick, null);
        /**
         * 省
         */
        countryWheelView = (WheelView) view
                .findViewById(R.id.picker_country_container);
        mCountryWheelAdapter = new AddressWheelAdapter(mContext, mCountryArray);
        countryWheelView.setViewAdapter(mCountryWheelAdapter);
        countryWheelView.setCyclic(false);
        countryWheelView.addScrollingListener(scrollListener);
        countryWheelView.setCurrentItem(0);
        countryWheelView.setVisibleItems(5);// 设置滚轮可见节点个数

        /**
         * 市
         */
        cityWheelView = (WheelView) view
                .findViewById(R.id.picker_city_container);
        mCityWheelAdapter = new AddressWheelAdapter(mContext, mCityArray);
        cityWheelView.setViewAdapter(mCityWheelAdapter);
        cityWheelView.setCyclic(false);
        cityWheelView.addScrollingListener(scrollListener);
        cityWheelView.setCurrentItem(0);
        cityWheelView.setVisibleItems(5);// 设置滚轮可见节点个数

        /**
         * 区
         */
        districtWheelView = (WheelView) view
                .findViewById(R.id.picker_district_container);
        mDistrictWheelAdapter = new AddressWheelAdapter(mContext, mDistrictArray);
        districtWheelView.setViewAdapter(mDistrictWheelAdapter);
        districtWheelView.setCyclic(false);
        districtWheelView.addScrollingListener(scrollListener);
        districtWheelView.setCurrentItem(0);
        districtWheelView.setVisibleItems(5);// 设置滚轮可见节点个数
        return view;
    }

    /**
     * API 9 and later open the application-details settings screen for the package. API 8 and
     * earlier use the InstalledAppDetails activity with the package as an extra, so exactly one
     * branch always applies. FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is
     * not an Activity.
     */
    final void goPermissionSetting(String packageName) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName",
                    packageName);
        }
        mContext.startActivity(intent);
    }

    public void closeDb() {
        if (db != null) {
            db.close();
        }
    }

    /**
     * Only this override closes the database. The cancel and confirm buttons call PopupWindow's
     * dismiss directly, which leaves the handle open.
     */
    @Override
    public void dismiss() {
        if (db != null) {
            db.close();
        }
        super.dismiss();
    }

    /**
     * An empty or null id selects the top-level rows; any other id selects that row's children.
     * The method returns an empty list when db is null, never returns null, and keeps the rows
     * read before an exception. The cursor is closed in the finally block on every path.
     */
    public List<AddressListItem> getAddress(String adddressID) {
        List<AddressListItem> result = new ArrayList<AddressListItem>();
        if (db != null) {
            Cursor cursor = null;
            try {
                String sql;
                String[] selectionArgs = null;
                if (StringUtils.isEmpty(adddressID)) {
                    sql = "select cr_id,cr_name from city_region where cr_parent_id = 1  and cr_id != 710000";
                } else {
                    sql = "select cr_id,cr_name from city_region where cr_parent_id=?";
                    selectionArgs = new String[]{adddressID};
                }
                cursor = db.rawQuery(sql, selectionArgs);
                if (cursor != null) {
                    cursor.moveToFirst();

                    do {
                        String ID = cursor.getString(cursor
                                .getColumnIndex("cr_id"));
                        byte[] bytes = cursor.getBlob(cursor
                                .getColumnIndex("cr_name"));
                        String address_name = new String(bytes, "utf-8");

                        AddressListItem addressItem = new AddressListItem();
                        addressItem.setCr_name(address_name);
                        addressItem.setCr_id(ID);
                        result.add(addressItem);

                    } while (cursor.moveToNext());

                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debugHrtLog(e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * Returns null when there are no rows. Otherwise it returns names index-aligned with the rows,
     * with a null slot for each empty name; for example, names "A" and "" give {"A", null}.
     */
    public String[] getSubAddress(String adddressID) {
        String[] result = null;
        List<AddressListItem> addressItemList = getAddress(adddressID);
        if (addressItemList == null || addressItemList.isEmpty()) {
            return result;
        }
        result = new String[addressItemList.size()];
        for (int i = 0; i < addressItemList.size(); i++) {
            AddressListItem addressItem = addressItemList.get(i);
            if (!StringUtils.isEmpty(addressItem.getCr_name())) {
                result[i] = addressItem.getCr_name();
            }
        }
        return result;
    }

    /**
     * MATCH_PARENT in both directions makes the popup cover the screen. The ARGB colour 0x50000000
     * is partly transparent black, so it dims what lies behind. Focusable lets the popup take
     * input focus.
     */
    public void initView(View view) {
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x50000000);
        setBackgroundDrawable(dw);
    }

    /**
     * False when the constructor could not obtain a database handle, meaning the popup has no
     * content.
     */
    public boolean isInitOk() {

        return (db != null);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_picker_cancel:
                // Calling super.dismiss skips the override, so the database stays open.
                AddressPickPopupWindow.super.dismiss();
                break;
            case R.id.btn_picker_confirm:
                // A district is not required, since a city may have none; the listener can receive
                // null for it.
                if (mOnCityChangeListner != null
                        && mfinallyProvince != null
                        && mfinallyCity != null) {
                    mOnCityChangeListner.onSelectCity(mfinallyProvince,
                            mfinallyCity, mfinallyDistrict);
                }
                AddressPickPopupWindow.super.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * 滚轮停止滚动后更新所选的省、市、区.
     */
    public synchronized void setdate(WheelView wheel) {

        // A province change resets the city and district indexes to 0, reloads the cities, and
        // then loads the districts of the first city, or none when there are no cities. A city
        // change reloads only the districts, and a district change only records its index. For
        // example, moving the province wheel from 0 to 3 loads province 3's cities, returns the
        // city wheel to item 0, and loads that city's districts. Exceptions are printed and leave
        // the fields as they were at that point.
        try {
            if (wheel == countryWheelView) {
                Logger.debugHrtLog("countryWheelView");
                int mCurrentCountryItem = countryWheelView.getCurrentItem();
                // If the wheel stopped on the same item it started from, the reload is skipped.
                if (mCountryIndex != mCurrentCountryItem) {
                    mCountryIndex = mCurrentCountryItem;
                    mCityIndex = 0;
                    mDistrictIndex = 0;
                    List<AddressListItem> address = getAddress(mCountryArray
                            .get(mCountryIndex).getCr_id());
                    if (mCityArray == null) {
                        mCityArray = new ArrayList<AddressListItem>();
                    } else {
                        mCityArray.clear();
                    }
                    mCityArray.addAll(address);
                    // The adapter reads the same list object that was just refilled, so it only
                    // needs to be notified.
                    mCityWheelAdapter.notifyDataChangedEvent();
                    mCityWheelAdapter.notifyDataInvalidatedEvent();
                    cityWheelView.setCurrentItem(mCityIndex);

                    // A province with no cities gets an empty district list instead of a lookup on
                    // index 0.
                    List<AddressListItem> district = mCityArray.isEmpty()
                            ? new ArrayList<AddressListItem>()
                            : getAddress(mCityArray.get(0).getCr_id());
                    if (mDistrictArray == null) {
                        mDistrictArray = new ArrayList<AddressListItem>();
                    } else {
                        mDistrictArray.clear();
                    }
                    if (district != null && district.size() > 0) {
                        mDistrictArray.addAll(district);
                    }
                    mDistrictWheelAdapter.notifyDataChangedEvent();
                    mDistrictWheelAdapter.notifyDataInvalidatedEvent();
                    districtWheelView.setCurrentItem(mDistrictIndex);
                }
            } else if (wheel == cityWheelView) {
                Logger.debugHrtLog("cityWheelView");
                int mCurrentCityItem = cityWheelView.getCurrentItem();
                if (mCityIndex != mCurrentCityItem) {
                    mCityIndex = mCurrentCityItem;
                    mDistrictIndex = 0;

                    List<AddressListItem> district = getAddress(mCityArray
                            .get(mCityIndex).getCr_id());
                    if (mDistrictArray == null) {
                        mDistrictArray = new ArrayList<AddressListItem>();
                    } else {
                        mDistrictArray.clear();
                    }
                    if (district != null && district.size() > 0) {
                        mDistrictArray.addAll(district);
                    }
                    mDistrictWheelAdapter.notifyDataChangedEvent();
                    mDistrictWheelAdapter.notifyDataInvalidatedEvent();
                    districtWheelView.setCurrentItem(mDistrictIndex);
                }

            } else if (wheel == districtWheelView) {
                // Moving the district wheel changes no lists, only the recorded index.
                mDistrictIndex = districtWheelView.getCurrentItem();
            }
            // The selection is recomputed after every wheel stops, including district moves. The
            // city is set to null when the province has no cities.
            mfinallyProvince = mCountryArray.get(mCountryIndex);
            mfinallyCity = mCityArray.isEmpty() ? null : mCityArray.get(mCityIndex);
            if (mDistrictArray != null && mDistrictArray.size() > 0) {
                mfinallyDistrict = mDistrictArray.get(mDistrictIndex);
            } else {
                mfinallyDistrict = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reopens the database when it is missing or was closed by dismiss, so the same popup can be
     * shown again.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        if (dbm == null) {
            dbm = new AddressDBManager(this.mContext);
        }
        if (db == null || !db.isOpen()) {
            dbm.openDatabase();
            db = dbm.getDatabase();
            Logger.debugHrtLog("db reopen");
        }

        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * The dialog cannot be cancelled by the user. Confirm opens this app's settings page, and
     * cancel does nothing.
     */
    public void showGetPrem(String content) {
        Logger.debugHrtLog("showGetPrem");

        ConfirmDialog dialog = new ConfirmDialog(mContext, R.style.dialog);
        dialog.setContentText(content);
        dialog.setConfirmCallback(new CancelableCallback() {

            @Override
            public void submit() {
                String packageName = AppUtil.getPackageName(mContext);
                goPermissionSetting(packageName);
            }

            @Override
            public void cancel() {
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The district argument may be null; confirm only requires a non-null province and city.
     */
    public interface onCityChangeListner {
        void onSelectCity(AddressListItem finallyProvince,
                                     AddressListItem finallyCity,
                                     AddressListItem finallyDistrict);
    }
}
