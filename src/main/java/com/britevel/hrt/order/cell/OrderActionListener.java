/*
 * Callback through which a cell reports an action code and one parameter.
 */
package com.britevel.hrt.order.cell;

public interface OrderActionListener {
	public void onOrderAction( String oType, String oPara );
}
