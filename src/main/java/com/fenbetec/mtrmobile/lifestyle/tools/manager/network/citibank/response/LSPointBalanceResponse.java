/*
 * Point balance reply holding a list of reward accounts.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response;

import java.util.List;

public class LSPointBalanceResponse extends LSTelneRaBaseResponse {

    public List<LSRewardAccountResponse> rewardAccounts;

}
