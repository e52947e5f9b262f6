/*
 * Finds a survey by uid with a linear scan of the inherited entries, returning the first match, or
 * null when entries is null or none match.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Survey;

/**
 * Survey for CMS
 */
public class LSCMSSurveyResponse extends LSCMSBaseResponse<Survey>
{
	public Survey getEntry(String unique_id)
	{
		if (entries == null) return null;

		for (Survey survey : entries) {
			if (survey.uid.equals(unique_id)) return survey;
		}

		return null;
	}
}
