/*
 * Callbacks the address list fires with the row position for each row action.
 */
package com.britevel.hrt.adapter.address;

public interface AddressActionListener{
    void onSelect(int position);
    void onEdit(int position);
    void onDelete(int position);
    void onSetDefault(int position);
}
