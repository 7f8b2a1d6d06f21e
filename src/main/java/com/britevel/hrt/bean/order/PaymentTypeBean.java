/*
 * Describes one payment option with an icon, a pay type and a custom name, all strings; it does
 * not extend BaseBean, so it gets nothing that base class adds.
 */
package com.britevel.hrt.bean.order;

public class PaymentTypeBean {

    private String pcTypeIcon;
    private String pcPayType;
    private String pcCustomName;

    public String getPcCustomName() {
        return pcCustomName;
    }

    public String getPcPayType() {
        return pcPayType;
    }

    public String getPcTypeIcon() {
        return pcTypeIcon;
    }

    public void setPcCustomName(String pcCustomName) {
        this.pcCustomName = pcCustomName;
    }

    public void setPcPayType(String pcPayType) {
        this.pcPayType = pcPayType;
    }

    public void setPcTypeIcon(String pcTypeIcon) {
        this.pcTypeIcon = pcTypeIcon;
    }
}
