/*
 * CRM response with member balance, conversion figures, a certificate signature and a list of
 * bonus campaigns, each campaign holding a rule ID, reward percentage and balance.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import java.util.List;

public class LSCRMCitiBalanceAndCampaignDetailsResponse extends LSCRMBaseResponse {

    public class LSBonusCampaigns {
        public String ruleID;
        public double rewardPercentage;
        public double memberBalance;
    }
    public class LSCertificateSignature{
        public String signature;
    }

    public double memberDailyBalance;
    public double conversionRatio;
    public double extraPercentage;
    public LSCertificateSignature certificateSignature;
    public List<LSBonusCampaigns> bonusCampaigns;
}
