package com.britevel.hrt.ui.pickaddress;

/**
 * Called on confirm. Province and city are never null here; district may be null.
 */
public interface AddressPickPopupWindow$onCityChangeListner {
    void onSelectCity(AddressListItem finallyProvince,
                                 AddressListItem finallyCity,
                                 AddressListItem finallyDistrict);
}
