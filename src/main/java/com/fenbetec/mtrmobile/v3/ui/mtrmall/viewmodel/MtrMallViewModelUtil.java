/*
 * Declares an empty final class with no members.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel;

public final class MtrMallViewModelUtil {
}
