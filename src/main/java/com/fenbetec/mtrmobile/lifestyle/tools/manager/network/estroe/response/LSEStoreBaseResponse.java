/*
 * Empty base type; the e-store parser casts each parsed response to it.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response;

public abstract class LSEStoreBaseResponse {
}
