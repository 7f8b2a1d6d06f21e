/*
 * Info row that shows a title and a status text chosen by list type, and opens the stored URL when
 * the title is tapped.
 */
package com.britevel.hrt.order.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;

/**
 * 信息行.
 */
public final class InfoRowCell implements CellFactory {
    /**
     * Package-private so InfoRowClickListener can read the context and the URL when the title is
     * tapped.
     */
    Context context;
    String url;
    
    private String title;
    private String orderText;
    private String refundText;
    private String listType;
    
    public InfoRowCell(String listType, String url, String title, String orderText, String refundText,
    		Context context) {
    	 this.url = url;
    	 this.title = title;
    	 this.orderText = orderText;
    	 this.refundText = refundText;
    	 this.listType = listType;
         this.context = context;
    }

    @Override
    public View createView(Context context) {

        View view = LayoutInflater.from(context).inflate( R.layout.info_row, null );
        TextView txtdetailInfo = (TextView) view.findViewById(R.id.txt_detailInfo);
        TextView txtAudtiStatus = (TextView)view.findViewById(R.id.txt_check_status);

        txtdetailInfo.setText( title );
        // Order-center lists show orderText and refund lists show refundText; any other listType
        // leaves the layout's default status text.
        if( "ORDER_CRNTER_LIST".equals(listType) )
        {
        	txtAudtiStatus.setText( orderText );
        }
        else if( "REFUND_LIST".equals(listType) )
        {
        	txtAudtiStatus.setText( refundText );
        }
        
        // Only the title view is clickable, not the whole row.
        txtdetailInfo.setOnClickListener(new InfoRowClickListener(this));

        return view;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
}
