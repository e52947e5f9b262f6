/*
 * Generic envelope pairing returnCode, error, displayMessage and datetime strings with a typed
 * data payload bounded by LSCRMBaseResponse. isCRMResponse needs both returnCode and
 * displayMessage non-null, checkReturnCode succeeds only for "0", and getReturnCode turns null
 * into an empty string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMResponse<T extends LSCRMBaseResponse>
{
    public String returnCode;
    public String error;
    public String displayMessage;
    public String datetime;

    public T data;
   

    public boolean isCRMResponse ()
    {
        return (returnCode != null && displayMessage != null);
    }

    public boolean checkReturnCode ()
    {
        return ("0".equals (returnCode));
    }
    
    public String getDisplayMessage() {
    		return displayMessage;
    }
    
    public String getError() {
    		return error;
    }

	public String getReturnCode() {
		return returnCode == null ? "" : returnCode;
	}
}
