/*
 * Enum naming two server environments, Production and Development.
 */
package com.fensara.mapsdk.cms;

public enum PMPServerType {
	Production,Development
}
