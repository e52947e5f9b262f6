/*
 * Typed CMS reply whose entries are TermsAndConditions records, with @SerializedName mapping the
 * JSON member content_with_url onto the contentWithUrl field.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Terms and Conditions entry for CMS
 */
public class LSCMSTermsAndConditionsResponse
        extends LSCMSBaseResponse<LSCMSTermsAndConditionsResponse.TermsAndConditions>
{
	public class TermsAndConditions
	{
		public int version_number;
		public Date updated_at;
		public String content;
		@SerializedName("content_with_url")
		public String contentWithUrl;
		public String type;
		public String locale;
		public Date effective_date;
		public String title;
		public String uid;
	}
}
