/*
 * Holds the build number suffix as a constant string with a leading dot.
 */
package com.fenbetec.mtrmobile;

public class BuildVersionNumber {

	public static final String BUILD_NUM = ".2828";
}
