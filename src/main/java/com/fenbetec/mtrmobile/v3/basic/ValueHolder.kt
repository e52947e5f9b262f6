/*
 * Pairs a fixed owner with one mutable value that stays null until set.
 */
package com.fenbetec.mtrmobile.v3.basic

internal class ValueHolder(val owner: Any) {
    var value: Any? = null
}
