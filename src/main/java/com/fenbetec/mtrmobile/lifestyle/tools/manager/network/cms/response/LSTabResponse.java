/*
 * Holds TabStatus entries; getEntries returns a new empty list when none were parsed, so callers
 * never receive null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TabStatus;

import java.util.ArrayList;

/**
 * Tab result for CMS
 */
public class LSTabResponse extends LSCMSResponse
{
	public java.util.List<TabStatus> entries;

	public java.util.List<TabStatus> getEntries() {
		return entries  == null? new ArrayList<>(0): entries;
	}
}
