/*
 * Event that holds an int and two strings, read back through getters.
 */
package com.britevel.hrt.event;

public class RowListDataSourceAndIdNoNullEvent {
    int hashCode;
    String dataSrouce;
    String dataId;

    /**
     * Argument order is id before source, the reverse of the field order, so callers pass dataId
     * second and sourceStr third.
     */
    public RowListDataSourceAndIdNoNullEvent(int hashCode, String dataId, String sourceStr) {
        this.hashCode = hashCode;
        this.dataId = dataId;
        this.dataSrouce = sourceStr;
    }

    public String getDataId() {
        return dataId;
    }

    public String getDataSrouce() {
        return dataSrouce;
    }

    public int getHashCode() {
        return hashCode;
    }
}
