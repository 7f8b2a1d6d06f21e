package com.britevel.hrt.ui.pickaddress;

/**
 * One region (province, city or district) read from the city_region table: its id (cr_id) and
 * its name (cr_name).
 */
public class AddressListItem {

    private String cr_id;
    private String cr_name;

    public String getCr_id() {
        return cr_id;
    }

    public void setCr_id(String cr_id) {
        this.cr_id = cr_id;
    }

    public String getCr_name() {
        return cr_name;
    }

    public void setCr_name(String cr_name) {
        this.cr_name = cr_name;
    }
}
