/*
 * Pairs a VoucherFlow detail with a list of RFlowItem refund status entries. getRefundStatus
 * returns the stored list itself, with no copy, and it is null until set.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

public class RefundFlow implements Serializable {
    private VoucherFlow detail;
    private List<RFlowItem> refundStatus;

    public VoucherFlow getDetail() {
        return detail;
    }

    public void setDetail(VoucherFlow detail) {
        this.detail = detail;
    }

    public List<RFlowItem> getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(List<RFlowItem> refundStatus) {
        this.refundStatus = refundStatus;
    }
}
