/*
 * Base response with a list of sellable products.
 */
package com.brabeto.tpqr.model.response.sellableProduct;

import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;

import java.util.ArrayList;
import java.util.List;

public class TPQRMobileSDKSellableProductListResp extends TPQRMobileSDKBaseResp {


	public List<TPQRMobileSDKSellableProduct> sellableProductList;

	/**
	 * The list starts empty rather than null, so callers can iterate it before anything is added.
	 */
	public TPQRMobileSDKSellableProductListResp() {
		this.sellableProductList = new ArrayList<>();
	}
}
