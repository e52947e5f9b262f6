/*
 * Holds RecommendList entries; getEntries swaps a null list for a fresh empty one, so callers can
 * iterate without checking.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RecommendList;

import java.util.ArrayList;

/**
 * Commend result for CMS
 */
public class LSCommendResponse extends LSCMSResponse
{
	public java.util.List<RecommendList> entries;

	public java.util.List<RecommendList> getEntries() {
		return entries  == null? new ArrayList<>(0): entries;
	}
}
