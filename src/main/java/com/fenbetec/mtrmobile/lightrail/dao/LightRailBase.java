package com.fenbetec.mtrmobile.lightrail.dao;

/**
 * Has no members, so subclasses gain only the shared type from it.
 */
public abstract class LightRailBase {

}	// End of LightRailBase class
