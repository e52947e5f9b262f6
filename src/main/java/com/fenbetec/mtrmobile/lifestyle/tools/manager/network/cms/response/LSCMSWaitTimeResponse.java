package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WaitingTime;

/**
 * Wait Time result item for CMS
 */
public class LSCMSWaitTimeResponse extends LSCMSResponse
{
	/**
	 * Gson fills this from the entries array; it stays null when the key is absent.
	 */
	public java.util.List<WaitingTime> entries;
}
