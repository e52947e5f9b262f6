/*
 * Serializable holder for one line's code, Chinese and English URLs and status text, filled
 * through setters and read through getters; each field stays null until its setter runs.
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

import java.io.Serializable;

public class RYGLineStatus implements Serializable {

	private static final long serialVersionUID = -1087629204994316632L;
	String line_code;
	String url_tc;
	String url_en;
	String status;

	public String getLine_code() {
		return line_code;
	}

	public void setLine_code(String line_code) {
		this.line_code = line_code;
	}

	public String getUrl_tc() {
		return url_tc;
	}

	public void setUrl_tc(String url_tc) {
		this.url_tc = url_tc;
	}

	public String getUrl_en() {
		return url_en;
	}

	public void setUrl_en(String url_en) {
		this.url_en = url_en;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
