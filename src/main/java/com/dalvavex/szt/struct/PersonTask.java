/*
 * Serializable holder for one task's progress: a task id string, whether the body step succeeded,
 * whether comparison has finished, and the comparison's result text and integer code. Each field
 * is read and written only through its getter and setter, so any caller can fill it in step by
 * step.
 */
package com.dalvavex.szt.struct;

import java.io.Serializable;

public class PersonTask implements Serializable{
	private static final long serialVersionUID = -6727632914900429249L;
	private boolean bBodySuccess = false;
	/**
	 * Has no default, so it stays null until setStrTaskGuid is called.
	 */
	private String strTaskGuid;
	private boolean bCompareFinish = false;
	private String strCompareResult = "";
	/**
	 * The starting value -123 lies outside every RT_ code in EnumInstance (0 down to -17), so it
	 * differs from all of them until a setter replaces it.
	 */
	private int iCompareSucess = -123;
	
	public String getStrCompareResult() {
		return strCompareResult;
	}
	public String getStrTaskGuid() {
		return strTaskGuid;
	}
	public int getiCompareSucess() {
		return iCompareSucess;
	}
	public boolean isbBodySuccess() {
		return bBodySuccess;
	}
	public boolean isbCompareFinish() {
		return bCompareFinish;
	}
	public void setStrCompareResult(String strCompareResult) {
		this.strCompareResult = strCompareResult;
	}
	public void setStrTaskGuid(String strTaskGuid) {
		this.strTaskGuid = strTaskGuid;
	}
	public void setbBodySuccess(boolean bBodySuccess) {
		this.bBodySuccess = bBodySuccess;
	}
	public void setbCompareFinish(boolean bCompareFinish) {
		this.bCompareFinish = bCompareFinish;
	}
	public void setiCompareSucess(int iCompareSucess) {
		this.iCompareSucess = iCompareSucess;
	}
}
