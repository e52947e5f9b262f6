/*
 * An empty class that holds no state and defines no methods.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

class HomeViewModelPlaceholder {
}
