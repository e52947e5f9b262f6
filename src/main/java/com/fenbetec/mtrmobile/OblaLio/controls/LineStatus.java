/*
 * Serializable holder for one line's code, status and two URL strings, filled field by field
 * through setters by LineStatusXmlHandler.
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

import java.io.Serializable;

public class LineStatus implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps serialized instances readable for as long as it is left
	 * unchanged.
	 */
	private static final long serialVersionUID = -1087629204994316632L;

	String line_code;
	String url_tc;
	String url_en;
	String status;
	
	public LineStatus() {}

	public String getLine_code() {
		return line_code;
	}

	public String getStatus() {
		return status;
	}

	public String getUrl_en() {
		return url_en;
	}

	public String getUrl_tc() {
		return url_tc;
	}
	
	public void setLine_code(String line_code) {
		this.line_code = line_code;
	}

	public void setStatus(String status) {
		this.status = status;
	} 

	public void setUrl_en(String url_en) {
		this.url_en = url_en;
	}

	public void setUrl_tc(String url_tc) {
		this.url_tc = url_tc;
	}
	
}
