/*
 * One shared instance serves every hide request. The observer matches by type, so identity does
 * not matter.
 */
package com.fenbetec.mtrmobile.v3.basic.viewmodel

class HideLoadingEvent {
    companion object {
        val instance: HideLoadingEvent by lazy {
            HideLoadingEvent()
        }
    }
}
