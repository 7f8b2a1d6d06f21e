package com.megvii.idcardlib;

/**
 * The card details ScanActivity uploads. No text is recognised from the scans in this build, so
 * they stay empty (the upload's form fields cannot take null).
 */
final class IdCardInfo {
	final ScanActivity activity;
	String ctfNo = "";
	String address = "";
	String issueAgency = "";
	String expiryDate = "";
	String nation = "";

	IdCardInfo(ScanActivity activity) {
		this.activity = activity;
	}
}
