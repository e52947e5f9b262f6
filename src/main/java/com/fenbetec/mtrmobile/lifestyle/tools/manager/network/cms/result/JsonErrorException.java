package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

/**
 * Server Error (JSON)
 */
public class JsonErrorException extends FriendlyException
{
	final int error_code;
	final String error_message;
	/**
	 * Built for non-success JSON bodies, with tag set to the response class name. A missing code
	 * arrives as 0 and a missing message as empty.
	 */
	JsonErrorException( String tag, String error_message, int error_code, Throwable e )
	{
		super( String.format( "%s: Server error (JSON): code=%s, message=%s", tag, error_code, error_message ), e );
		this.error_message = error_message;
		this.error_code = error_code;
	}

	/**
	 * Return a string ID of a proper i18n error message
	 *
	 * @return the resource id of the string
	 */
	@Override
	public int getFriendlyErrorMessageStringRes()
	{
		return R.string.ls_error_msg_http_code_not_200;
	}
}
