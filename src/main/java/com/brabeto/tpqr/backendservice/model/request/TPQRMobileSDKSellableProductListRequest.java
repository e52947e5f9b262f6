/*
 * Product-list request holding an auth block, an idType that starts at 0 and a member id, with
 * plain accessors that store and return values as given.
 */
package com.brabeto.tpqr.backendservice.model.request;

public class TPQRMobileSDKSellableProductListRequest {
	
	private TPQRMobileSDKAuth auth;
	private int idType;
	private String mtrMemberId;
	
	public TPQRMobileSDKAuth getAuth() {
		return auth;
	}
	public int getIdType() {
		return idType;
	}
	public String getMtrMemberId() {
		return mtrMemberId;
	}
	public void setAuth(TPQRMobileSDKAuth auth) {
		this.auth = auth;
	}
	public void setIdType(int idType) {
		this.idType = idType;
	}
	public void setMtrMemberId(String mtrMemberId) {
		this.mtrMemberId = mtrMemberId;
	}
}
