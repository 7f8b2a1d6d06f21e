/*
 * Holds the payment types offered for an order, split into a default list and a list of other
 * types. Both are lists of payment type beans, reached through the data bean's getters and
 * setters.
 */
package com.britevel.hrt.response.order;

import com.britevel.hrt.bean.order.PaymentTypeBean;
import com.britevel.hrt.response.HrtBaseResponse;

import java.util.List;

public class GetOrdePayTypeResponse extends HrtBaseResponse {

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data ) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Either list is null when not set. The setters store the given list itself, so later
         * changes to that list show through the getters.
         */
        private List<PaymentTypeBean> defaultPaymentTypeList;
        private List<PaymentTypeBean> otherPaymentType;

        public List<PaymentTypeBean> getDefaultPaymentTypeList() {
            return defaultPaymentTypeList;
        }

        public List<PaymentTypeBean> getOtherPaymentType() {
            return otherPaymentType;
        }

        public void setDefaultPaymentTypeList(List<PaymentTypeBean> defaultPaymentTypeList) {
            this.defaultPaymentTypeList = defaultPaymentTypeList;
        }

        public void setOtherPaymentType(List<PaymentTypeBean> otherPaymentType) {
            this.otherPaymentType = otherPaymentType;
        }

    }
}
