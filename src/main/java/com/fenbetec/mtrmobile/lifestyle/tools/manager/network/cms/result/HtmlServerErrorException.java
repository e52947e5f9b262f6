package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

/**
 * Server error (HTML)
 */
public class HtmlServerErrorException extends FriendlyException
{
	final String statusCode;
	final String message;
	/**
	 * Built by the parser from an h1 status heading or the HTTP code. Both strings also go into
	 * the exception message.
	 */
	HtmlServerErrorException( String statusCode, String message, Throwable e )
	{
		super( String.format( "Server error (HTML): %s %s", statusCode, message ), e );
		this.statusCode = statusCode;
		this.message = message;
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
