/*
 * Declares an empty abstract class with no members, usable only as a supertype.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public abstract class CRMResponseBase {
}
