/*
 * Unchecked exception for a missing CMS record; the message gains an "Error: " prefix, and the
 * from factory builds text naming the response class and the UID.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result;

/**
 * CMS returned no record for the requested UID
 */
public class RecordNotFoundException extends RuntimeException
{
	final String error_message;
	public RecordNotFoundException( String error_message )
	{
		super( String.format( "Error: %s", error_message ) );
		this.error_message = error_message;
	}

	public static RecordNotFoundException from( String response_class, String uid )
	{
		return new RecordNotFoundException(
				String.format( "No record found for %s with UID %s", response_class, uid ) );
	}
}
