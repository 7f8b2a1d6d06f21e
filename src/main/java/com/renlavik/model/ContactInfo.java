package com.renlavik.model;

import com.google.gson.Gson;
import com.renlavik.base.result.Result2;

import java.util.List;

public final class ContactInfo implements Result2 {

	public String name;
	public long createDate;
	public long updateDate;
	public List<String> mobilePhoneNo;
	public List<String> address;
	public List<String> mailAddress;
	public List<String> phoneType;
	public String company;

	/**
	 * Plain JSON, not URL-encoded like the device classes; dates are written as raw long numbers.
	 */
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
