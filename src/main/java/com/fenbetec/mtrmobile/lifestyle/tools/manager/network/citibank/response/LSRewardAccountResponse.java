/*
 * One reward account: card identity, eligibility flags, conversion rate, currency and point
 * limits.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response;

public class LSRewardAccountResponse extends LSTelneRaBaseResponse {

    public String cardId;

    public String displayCardNumber;

    public String rewardCategoryCode;

    /**
     * Primitive fields default to false or 0 when absent from the reply, so a missing value cannot
     * be told apart from a real one.
     */
    public boolean pointsTransferEligibleFlag;

    public boolean payWithPointsEligibleFlag;

    public boolean eligibleForConvertToCashFlag;

    public double programConversionRate;

    public String currencyCode;

    public int availablePointBalance;

    public int minimumPointsToRedeem;

    public int maximumPointsToRedeem;
}
