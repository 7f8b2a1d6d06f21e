/*
 * Reacts to the result of a location request made for HomeFragment2, writing straight into that
 * fragment's fields, preferences and views. A failure shows a confirm dialog and swaps the loading
 * spinner for the locate icon. A success saves the coordinates, address and city to preferences
 * and AppConfig, then either asks the user to confirm a changed city or applies it directly. Both
 * dialogs hand their answer to the fragment's permissionListener, with requestCode set to 300 or
 * 200 beforehand.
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

final class CityLocationCallback implements LocationCallback<Result> {
    /**
     * Once the confirm-or-apply step in onSuccess is reached, this keeps it from running again for
     * this callback instance, even if the location is reported again.
     */
    private boolean handled;
    final HomeFragment2 fragment;

    CityLocationCallback(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    // com.britevel.sdk.location.LocationCallback
    public final void onFailure(String code, String msg) {
        fragment.getActivity();
        // 300 marks the failure dialog. onSuccess sets 200 for the city dialog, and both dialogs
        // share permissionListener.
        fragment.requestCode = 300;
        fragment.getString(R.string.location_permission);
        String content = fragment.getString(R.string.location_permission_content_start_service);
        ConfirmDialog dialog = new ConfirmDialog(fragment.context, R.style.DialogOperate);
        View root = dialog.getContentView();
        root.findViewById(R.id.tv_title).setVisibility(View.GONE);
        root.findViewById(R.id.tv_marquee).setVisibility(View.GONE);
        dialog.setContentText(content);
        dialog.setOkText(fragment.getString(R.string.ok));
        dialog.setCancelText(fragment.getString(R.string.back));
        dialog.setConfirmCallback(fragment.permissionListener);
        dialog.show();
        fragment.cityTextView.setVisibility(View.GONE);
        fragment.locateIcon.setVisibility(View.GONE);
        // The spinner is torn down only if an animation was started. Otherwise the locate icon
        // stays hidden from the lines above.
        if (fragment.loadingAnimation != null) {
            fragment.loadingAnimation.cancel();
            fragment.loadingIcon.clearAnimation();
            fragment.loadingIcon.setVisibility(View.GONE);
            fragment.locateIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    // com.britevel.sdk.location.LocationCallback
    public final void onSuccess(Result locationResult) {
        String lastCity = fragment.prefs.getString("City");
        LocationInfo info = (LocationInfo) locationResult.getData();
        // String concatenation stores a null value as the text "null" rather than failing.
        fragment.prefs.put("Latitude", "" + info.getLatitude());
        fragment.prefs.put("Longitude", "" + info.getLongitude());
        fragment.prefs.put("Address", "" + info.getAddrStr());
        fragment.prefs.put("City", "" + info.getCity());
        // The city code is parsed and stored only when present. A non-numeric code throws.
        if (!StringUtils.isEmpty(info.getCityCode())) {
            fragment.cityCode = Integer.parseInt(info.getCityCode());
        }
        fragment.cityName = info.getCity();
        AppConfig.lastLocation = info;
        if (fragment.loadingAnimation != null) {
            fragment.loadingAnimation.cancel();
            fragment.loadingIcon.clearAnimation();
            fragment.loadingIcon.setVisibility(View.GONE);
        }
        // Confirm-or-apply happens only inside MainActivity. Elsewhere the location is saved but
        // nothing is shown.
        if (fragment.getActivity() instanceof MainActivity) {
            fragment.getActivity();
            fragment.getString(R.string.location_permission);
            String content = fragment.getString(R.string.location_permission_content_location);
            // An empty city is handled as a failure, so the failure dialog appears even though the
            // coordinates were already saved.
            if (TextUtils.isEmpty(fragment.cityName)) {
                onFailure("", "");
                return;
            }
            // Every "#" in the template is replaced with the located city name.
            String message = content.replace("#", fragment.cityName);
            fragment.requestCode = 200;
            if (!this.handled) {
                this.handled = true;
                // The dialog shows when no city was saved before or the city differs. For example,
                // saved "A" and located "B" shows it, while located "A" applies at once. The
                // dialog path returns, so applyLocatedCity is not called here in that case.
                if (TextUtils.isEmpty(lastCity) || !fragment.cityName.contentEquals(lastCity)) {
                    ConfirmDialog dialog = new ConfirmDialog(fragment.context, R.style.DialogOperate);
                    View root = dialog.getContentView();
                    root.findViewById(R.id.tv_title).setVisibility(View.GONE);
                    root.findViewById(R.id.tv_marquee).setVisibility(View.GONE);
                    dialog.setContentText(message);
                    dialog.setOkText(fragment.getString(R.string.ok));
                    dialog.setCancelText(fragment.getString(R.string.wobushi));
                    dialog.setConfirmCallback(fragment.permissionListener);
                    dialog.show();
                    return;
                }
                fragment.applyLocatedCity();
            }
        }
    }
}
