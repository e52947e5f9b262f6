/*
 * Abstract type with no members; it can only be subclassed.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

public abstract class ModelStubA {
}
