/*
 * Wraps one immutable source string in a holder object.
 */
package com.fenbetec.mtrmobile.v3.ui.main

class SourceHolder(val source: String)
