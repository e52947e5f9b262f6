package com.brabeto.tpqr.backendservice.model.request;

/**
 * Card number and key version are both kept as strings. Ticket and registration responses nest
 * this type.
 */
public class TPQRMobileSDKOctopusCard implements Cloneable {

	private String octopusCardNum;
	private String keyVer;

	/**
	 * @return the keyVer
	 */
	public String getKeyVer() {
		return keyVer;
	}

	/**
	 * @return the octopusCardNum
	 */
	public String getOctopusCardNum() {
		return octopusCardNum;
	}

	/**
	 * @param keyVer
	 *            the keyVer to set
	 */
	public void setKeyVer( String keyVer ) {
		this.keyVer = keyVer;
	}

	/**
	 * @param octopusCardNum
	 *            the octopusCardNum to set
	 */
	public void setOctopusCardNum( String octopusCardNum ) {
		this.octopusCardNum = octopusCardNum;
	}
}
