/*
 * Empty abstract supertype shared by every app-dynamic response class.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.appDynamic.response;

public abstract class LSAppDynamicResponse {
}
