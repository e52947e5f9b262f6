/*
 * Holds the list of mall items that is handed to the UI.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel

class MallList(val malls: List<Any>)
