/*
 * Receives location results for HomeFragment and turns them into fragment state, saved preferences
 * and confirm dialogs. On success it saves coordinates, address and city, then compares the new
 * city with the previously saved one. A new or first city gets a "change city" dialog, and an
 * unchanged city is applied directly. On failure, or when no city name is returned, it shows a
 * dialog offering the city picker or another location attempt. Both dialogs share the fragment's
 * permissionCallback, so requestCode is set first to tell which dialog was confirmed.
 */
package com.britevel.hrt.home;

import android.text.TextUtils;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.config.AppConfig;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.location.LocationCallback;
import com.britevel.sdk.location.LocationInfo;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.util.StringUtils;

final class HomeLocationCallback implements LocationCallback<Result> {
    /**
     * Set on the first success that has a city name, so the change-city prompt or direct apply
     * happens at most once per callback instance.
     */
    private boolean prompted;

    final HomeFragment fragment;

    HomeLocationCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(String error, String msg) {
        this.fragment.getActivity();
        // Code 300 makes LocationDialogListener's submit open the city picker when this dialog is
        // confirmed.
        this.fragment.requestCode = 300;
        this.fragment.getString(R.string.request_location_dialog_title);
        String content = this.fragment.getString(R.string.location_service_error);
        ConfirmDialog errorDialog = new ConfirmDialog(this.fragment.context, R.style.Alert_Dialog_Simple_Style);
        View errorView = errorDialog.getContentView();
        // The dialog's own title and content text views are hidden; setContentText supplies the
        // text that is shown.
        errorView.findViewById(R.id.dialog_title_name_tv).setVisibility(View.GONE);
        errorView.findViewById(R.id.dialog_content_tv).setVisibility(View.GONE);
        errorDialog.setContentText(content);
        errorDialog.setOkText(this.fragment.getString(R.string.dialog_goto_action));
        errorDialog.setCancelText(this.fragment.getString(R.string.restart_access_location));
        errorDialog.setSubmitCallback(this.fragment.permissionCallback);
        errorDialog.show();
        // City name and title icon are hidden first. The block below shows the title icon again
        // only when a loading animation exists, so the icon ends up visible only in that case.
        this.fragment.cityNameText.setVisibility(View.GONE);
        this.fragment.titleIcon.setVisibility(View.GONE);
        if(this.fragment.loadingAnimation != null) {
            this.fragment.loadingAnimation.cancel();
            this.fragment.loadingIcon.clearAnimation();
            this.fragment.loadingIcon.setVisibility(View.GONE);
            this.fragment.titleIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saved preferences are overwritten on every success, but the prompt logic below runs only
     * while the host is a MainActivity.
     */
    @Override
    public final void onSuccess(Result result) {
        // Read before the City preference is overwritten a few lines below, so it holds the city
        // from the previous fix.
        String prevCity = this.fragment.prefs.getString("City");
        LocationInfo locationInfo = (LocationInfo) result.getData();
        // Concatenating with "" turns each value into text; a null getter result is stored as the
        // string "null".
        this.fragment.prefs.putString("Latitude", locationInfo.getLatitude() + "");
        this.fragment.prefs.putString("Longitude", locationInfo.getLongitude() + "");
        this.fragment.prefs.putString("Address", locationInfo.getAddrStr() + "");
        this.fragment.prefs.putString("City", locationInfo.getCity() + "");
        // cityCode changes only for a non-empty code; otherwise the old value is kept. parseInt
        // throws NumberFormatException if the code is not all digits.
        if(!StringUtils.isEmpty(locationInfo.getCityCode())) {
            this.fragment.cityCode = Integer.parseInt(locationInfo.getCityCode());
        }
        this.fragment.city = locationInfo.getCity();
        AppConfig.lastLocation = locationInfo;
        if(this.fragment.loadingAnimation != null) {
            this.fragment.loadingAnimation.cancel();
            this.fragment.loadingIcon.clearAnimation();
            this.fragment.loadingIcon.setVisibility(View.GONE);
        }
        if(this.fragment.getActivity() instanceof MainActivity) {
            this.fragment.getActivity();
            this.fragment.getString(R.string.request_location_dialog_title);
            String content = this.fragment.getString(R.string.change_city_content);
            // An empty city is handled as a failure, so the city-picker dialog appears. The empty
            // arguments are never read by onFailure.
            if(TextUtils.isEmpty(this.fragment.city)) {
                onFailure("", "");
            } else {
                // Each "#" in the template is replaced by the city name, e.g. "Switch to #?"
                // becomes "Switch to Shanghai?".
                String message = content.replace("#", this.fragment.city);
                // Set even when the prompt is skipped, so a later confirm through
                // permissionCallback maps to applyLocatedCity.
                this.fragment.requestCode = 200;
                if(!this.prompted) {
                    this.prompted = true;
                    // Prompts when there is no saved city or the name differs. For example, a
                    // saved "Beijing" and a located "Shanghai" show the dialog, while "Shanghai"
                    // twice applies the city silently.
                    if(TextUtils.isEmpty(prevCity) || !fragment.city.contentEquals(prevCity)) {
                        ConfirmDialog locationDialog = new ConfirmDialog(this.fragment.context, R.style.Alert_Dialog_Simple_Style);
                        View contentView = locationDialog.getContentView();
                        contentView.findViewById(R.id.dialog_title_name_tv).setVisibility(View.GONE);
                        contentView.findViewById(R.id.dialog_content_tv).setVisibility(View.GONE);
                        locationDialog.setContentText(message);
                        locationDialog.setOkText(this.fragment.getString(R.string.dialog_goto_action));
                        locationDialog.setCancelText(this.fragment.getString(R.string.dialog_keep_city));
                        locationDialog.setSubmitCallback(this.fragment.permissionCallback);
                        locationDialog.show();
                    } else {
                        this.fragment.applyLocatedCity();
                    }
                }
            }
        }
    }
}
