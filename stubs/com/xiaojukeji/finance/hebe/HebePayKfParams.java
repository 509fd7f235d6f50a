// Stand-in for the month-pay (Hebe) SDK's pay parameters.
package com.xiaojukeji.finance.hebe;

public class HebePayKfParams {
    public final String token, orderId, bizInfo;
    public final long actualAmount;
    public String utmSource, utmMedium, utmCampaign, utmContent, channelId, contractInfo;

    private HebePayKfParams(Builder b) {
        token = b.token; orderId = b.orderId; bizInfo = b.bizInfo; actualAmount = b.actualAmount;
        utmSource = b.utmSource; utmMedium = b.utmMedium; utmCampaign = b.utmCampaign; utmContent = b.utmContent;
        channelId = b.channelId; contractInfo = b.contractInfo;
    }

    public static class Builder {
        private final String token, orderId, bizInfo;
        private final long actualAmount;
        private String utmSource, utmMedium, utmCampaign, utmContent, channelId, contractInfo;

        public Builder(String token, String orderId, String bizInfo, long actualAmount) {
            this.token = token; this.orderId = orderId; this.bizInfo = bizInfo; this.actualAmount = actualAmount;
        }

        public Builder setUtmSource(String s) {
            utmSource = s;
            return this;
        }

        public Builder setUtmMedium(String s) {
            utmMedium = s;
            return this;
        }

        public Builder setUtmCampaign(String s) {
            utmCampaign = s;
            return this;
        }

        public Builder setUtmContent(String s) {
            utmContent = s;
            return this;
        }

        public Builder setChannelId(String s) {
            channelId = s;
            return this;
        }

        public Builder setContractInfo(String s) {
            contractInfo = s;
            return this;
        }

        public HebePayKfParams build() {
            return new HebePayKfParams(this);
        }
    }
}
