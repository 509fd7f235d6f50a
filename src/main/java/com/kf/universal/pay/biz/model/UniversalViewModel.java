package com.kf.universal.pay.biz.model;

/** The checkout as the server describes it. */
public class UniversalViewModel {

    /** One deduction or coupon row of the checkout's fee area. */
    public static class TotalFeeItem {
        public int channelId;
        public String deductionId;
        public String deductionURL;
        public int status;
        public String couponId;
        public boolean isShowDeductionCheckbox;
        /** 1 when the deduction is selected. */
        public int deductionStatus;
        public String iconUrl;
        public String tagIcon;
        public String name;
        public String value;

        public boolean isCurSelect() {
            return deductionStatus == 1;
        }
    }
}
