/*
 * Holds the app's own C2D_MESSAGE permission name as a string constant.
 */
package com.fenbetec.mtrmobile;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.fenbetec.mtrmobile.permission.C2D_MESSAGE";
    }
}
