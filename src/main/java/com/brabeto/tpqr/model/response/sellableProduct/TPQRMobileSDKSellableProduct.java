/*
 * Serializable product entry: price as a float, every other field an int, including available and
 * maximum quantity.
 */
package com.brabeto.tpqr.model.response.sellableProduct;

import java.io.Serializable;

public class TPQRMobileSDKSellableProduct implements Serializable {

	public int serviceClass;
	public int numberOfRide;
	public float productPrice;
	public int concession;
	public int currency;
	public int availableQuantity;
	public int maxQuantity;

	public TPQRMobileSDKSellableProduct() { }
}
