/*
 * Holds the two display fields that every search-category row type inherits: a first character and
 * a header string, each set independently of the row's own data.
 */
package com.zenmeria.pmpmap.datamodel.searchcategory;

public abstract class BaseSCDAO {
	private String firstChar;
	private String headerString;
	public String getFirstChar() {
		return firstChar;
	}
	public String getHeaderString() {
		return headerString;
	}
	public void setFirstChar(String firstChar) {
		this.firstChar = firstChar;
	}
	public void setHeaderString(String headerString) {
		this.headerString = headerString;
	}
	

	
	
}
