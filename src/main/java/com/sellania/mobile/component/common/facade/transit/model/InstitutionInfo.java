package com.sellania.mobile.component.common.facade.transit.model;

import java.util.List;

/** The transit and payment institutions a certificate is requested for, with the card type and user key. */
public class InstitutionInfo {
    public String transitInstitutionId;
    public String paymentInstitutionId;
    public String cardType;
    public String userPublicKey;
    public List<TLVData> tlvList;
}
