/*
 * Supplies the string that ChineseSorter compares to order an item.
 */
package com.fenbetec.mtrmobile.v3.common

interface SortKeyProvider {
    val compareStr: String
}
