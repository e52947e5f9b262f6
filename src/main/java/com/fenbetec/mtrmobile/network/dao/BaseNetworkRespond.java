/*
 * Holds the reply status that GsonRequest compares with "API:OK".
 */
package com.fenbetec.mtrmobile.network.dao;

public class BaseNetworkRespond {
	String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
