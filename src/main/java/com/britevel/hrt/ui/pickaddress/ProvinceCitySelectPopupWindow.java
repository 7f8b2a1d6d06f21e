/*
 * Shows a full-screen popup with two wheels for picking a province and then one of its cities from
 * a local SQLite address database. The constructor opens the database, loads the top-level entries
 * and the children of the first one, and builds both wheels on those lists. When a wheel stops
 * scrolling, setdate reloads the cities for a new province and records the current pair.
 * Confirming hands that pair to onCityChangeListner. dismiss closes the database and
 * showAtLocation reopens it, so the same window can be shown again.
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
import android.view.ViewGroup;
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

public class ProvinceCitySelectPopupWindow extends PopupWindow implements View.OnClickListener {

    private View view = null;
    private WheelView countryWheelView, cityWheelView;
    private AddressWheelAdapter mCountryWheelAdapter;
    private AddressWheelAdapter mCityWheelAdapter;
    Context mContext;
    private LayoutInflater mInflater;
    private long mInitialDate = 0;
    private AddressDBManager dbm;
    private SQLiteDatabase db;
    /**
     * Wheel positions last applied by setdate; mCountryIndex is compared with the wheel to detect
     * a province change.
     */
    private int mCountryIndex = 0;
    private int mCityIndex = 0;
    private onCityChangeListner mOnCityChangeListner;
    private List<AddressListItem> mCountryArray;
    /**
     * Children of the selected province; the city adapter is built on this same list object.
     */
    private List<AddressListItem> mCityArray;
    View mMenuView;
    /**
     * Current selection handed to the listener on confirm; mfinallyCity is null until a city is
     * resolved for a newly chosen province.
     */
    private AddressListItem mfinallyProvince;
    private AddressListItem mfinallyCity;

    public ProvinceCitySelectPopupWindow(Activity context, onCityChangeListner onCityChangeListner) {
        super();
        mOnCityChangeListner = onCityChangeListner;
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dbm = new AddressDBManager(mContext);
        dbm.openDatabase();
        db = dbm.getDatabase();
        // Without a database the constructor only shows the permission prompt and returns, so no
        // content view is set; isInitOk reports this case.
        if (db == null) {
            showGetPrem("请先打开手机存储权限!");
            return;
        }
        // Requires at least one top-level entry and one child under the first, since get(0) on an
        // empty list throws out of the constructor.
        mCountryArray = getAddress(null);
        mCityArray = getAddress(mCountryArray.get(0).getCr_id());
        mfinallyProvince = mCountryArray.get(0);
        mfinallyCity = mCityArray.get(0);
        // Built only after both lists are loaded, because the adapters are created from them.
        mMenuView = getDataPick();
        initView(mMenuView);
        // A tap released above the picker area closes the window
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.myPickView).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes each backdrop touch, so it does not reach views below
                // the popup.
                return true;
            }
        });
        mMenuView.findViewById(R.id.btnsetdate_cancel).setOnClickListener(this);
        mMenuView.findViewById(R.id.btn_select_pick_data).setOnClickListener(this);
    }

    /**
     * Inflates the picker layout and binds each wheel to its adapter. Both wheels start at row 0
     * with five visible rows, matching the initial mfinallyProvince and mfinallyCity.
     */
    private View getDataPick() {
        view = mInflater.inflate(R.layout.address_selecter_layout, null);
        countryWheelView = (WheelView) view.findViewById(R.id.address_selecter_country_wheel);
        mCountryWheelAdapter = new AddressWheelAdapter(mContext, mCountryArray);
        countryWheelView.setViewAdapter(mCountryWheelAdapter);
        countryWheelView.setCyclic(false);
        // One scrollListener serves both wheels; setdate tells them apart by reference.
        countryWheelView.addScrollingListener(scrollListener);
        countryWheelView.setCurrentItem(0);
        countryWheelView.setVisibleItems(5);

        cityWheelView = (WheelView) view.findViewById(R.id.address_selecter_city_wheel);
        mCityWheelAdapter = new AddressWheelAdapter(mContext, mCityArray);
        cityWheelView.setViewAdapter(mCityWheelAdapter);
        cityWheelView.setCyclic(false);
        cityWheelView.addScrollingListener(scrollListener);
        cityWheelView.setCurrentItem(0);
        cityWheelView.setVisibleItems(5);

        return view;
    }

    /**
     * Opens the system page for the given package so the user can grant storage access. API 9 and
     * newer use the application details action with a package URI. API 8 and older use the legacy
     * InstalledAppDetails activity with the package name as an extra.
     */
    final void goPermissionSetting(String packageName) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", packageName);
        }
        mContext.startActivity(intent);
    }

    /**
     * Closes the database without dismissing; showAtLocation reopens it.
     */
    public void closeDb() {
        if (db != null) {
            db.close();
        }
    }

    /**
     * Closes the database before the window goes away; showAtLocation reopens it on the next show.
     */
    @Override
    public void dismiss() {
        if (db != null) {
            db.close();
        }
        super.dismiss();
    }

    /**
     * Returns id and name pairs for the children of parentId. When parentId is empty, it returns
     * the top-level entries (parent id 1, excluding one fixed id). Names are read as blobs and
     * decoded as UTF-8. With a null database it returns an empty list. Any error is logged, and
     * the entries collected up to that point are returned.
     */
    public List<AddressListItem> getAddress(String parentId) {
        List<AddressListItem> items = new ArrayList<AddressListItem>();
        if (db == null) {
            return items;
        }
        Cursor cursor = null;
        try {
            if (StringUtils.isEmpty(parentId)) {
                cursor = db.rawQuery("select cr_id,cr_name from city_region where cr_parent_id = 1  and cr_id != 710000", null);
            } else {
                cursor = db.rawQuery("select cr_id,cr_name from city_region where cr_parent_id=?", new String[]{parentId});
            }
            if (cursor != null) {
                // On an empty result moveToFirst fails and the first read throws; the catch then
                // leaves the list empty.
                cursor.moveToFirst();
                do {
                    String cr_id = cursor.getString(cursor
                            .getColumnIndex("cr_id"));
                    byte[] cr_name = cursor.getBlob(cursor
                            .getColumnIndex("cr_name"));
                    String cr_nameStr = new String(cr_name, "utf-8");
                    AddressListItem item = new AddressListItem();
                    item.setCr_name(cr_nameStr);
                    item.setCr_id(cr_id);
                    items.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.debugHrtLog(ex.getMessage());
        } finally {
            // Runs on every path, including after a caught exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    /**
     * Covers the whole screen with a semi-transparent black backdrop. Focusable lets the popup
     * take key events such as back.
     */
    public void initView(View view) {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
    }

    /**
     * False when the constructor found no database and stopped at the permission prompt.
     */
    public boolean isInitOk() {
        return (db != null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnsetdate_cancel:
                super.dismiss();
                break;
            case R.id.btn_select_pick_data:
                // Reports only when both parts are set, so a province with no cities closes the
                // window without a callback.
                if (mOnCityChangeListner != null && mfinallyProvince != null && mfinallyCity != null) {
                    mOnCityChangeListner.onSelectCity(mfinallyProvince, mfinallyCity);
                }
                super.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Only the end of a scroll matters; the selection is read once the wheel settles.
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
     * Synchronized keeps a province change and its city reload from interleaving. Example: moving
     * the province wheel from 0 to 3 sets mCountryIndex to 3, reloads the cities of entry 3, and
     * resets the city wheel to row 0. The selection then becomes entries 3 and 0. A city scroll
     * only updates mCityIndex.
     */
    public synchronized void setdate(WheelView wheel) {
        try {
            if (wheel == countryWheelView) {
                Logger.debugHrtLog("countryWheelView");
                final int index = countryWheelView.getCurrentItem();
                if (mCountryIndex != index) {
                    this.mCountryIndex = index;
                    mCityIndex = 0;
                    // Cleared first so no city of the previous province survives if the reload
                    // yields nothing.
                    mfinallyCity = null;
                    List<AddressListItem> citys = getAddress(mCountryArray.get(mCountryIndex).getCr_id());
                    if (mCityArray == null) {
                        mCityArray = new ArrayList<AddressListItem>();

                    } else {
                        // Refill in place rather than reassigning, because mCityWheelAdapter holds a
                        // reference to this list.
                        mCityArray.clear();
                    }
                    mCityArray.addAll(citys);
                    // The city wheel is told its list changed before it is moved back to the first
                    // row.
                    mCityWheelAdapter.notifyDataChangedEvent();
                    mCityWheelAdapter.notifyDataInvalidatedEvent();
                    cityWheelView.setCurrentItem(mCityIndex);
                }
            } else if (wheel == cityWheelView) {
                mCityIndex = cityWheelView.getCurrentItem();
            }
            // Exceptions are swallowed here. If the new province has no cities, get(0) throws and
            // mfinallyCity stays null.
            mfinallyProvince = mCountryArray.get(mCountryIndex);
            mfinallyCity = mCityArray.get(mCityIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (dbm == null) {
            dbm = new AddressDBManager(mContext);
        }
        // Reopens the database if dismiss or closeDb closed it, creating the manager when missing,
        // before the window appears.
        if (db == null || !db.isOpen()) {
            dbm.openDatabase();
            db = dbm.getDatabase();
            Logger.debugHrtLog("db reopen");
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shows a dialog that cannot be cancelled by touch or back; confirming opens this app's
     * settings page, cancelling does nothing.
     */
    public void showGetPrem(String content) {
        Logger.debugHrtLog("showGetPrem");
        CancelableCallback callback = new CancelableCallback() {
            @Override
            public void submit() {
                String packageName = AppUtil.getPackageName(mContext);
                goPermissionSetting(packageName);
            }

            @Override
            public void cancel() {

            }
        };
        ConfirmDialog dialog = new ConfirmDialog(mContext, R.style.transparent_dialog);
        dialog.setContentText(content);
        dialog.setConfirmCallback(callback);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Receives the chosen province and city when the user confirms.
     */
    public interface onCityChangeListner {
        void onSelectCity(AddressListItem province, AddressListItem city);
    }
}
