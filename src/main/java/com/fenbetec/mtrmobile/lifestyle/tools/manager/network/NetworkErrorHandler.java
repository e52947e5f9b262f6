package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

/**
 * The error and restriction dialogs under the name some screens use; they are DialogHelper's.
 */
public class NetworkErrorHandler extends DialogHelper {
}
