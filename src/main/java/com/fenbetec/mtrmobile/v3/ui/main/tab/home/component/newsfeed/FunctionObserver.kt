/*
 * Wraps a one-argument function as a LiveData observer whose equality and hash code follow the
 * wrapped function, so two wrappers around the same function count as one observer.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.newsfeed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

  override fun getFunctionDelegate(): Function<*> {
    return callback
  }

  override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }

  override fun onChanged(value: Any?) {
    callback(value)
  }

}
