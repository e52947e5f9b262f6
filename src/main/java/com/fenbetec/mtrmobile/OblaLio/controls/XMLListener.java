/*
 * Callback pair signalling whether XML work succeeded or failed.
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

public interface XMLListener  {
	
	public void xmlOnSuccess();
	public void xmlOnFail();
	
}
