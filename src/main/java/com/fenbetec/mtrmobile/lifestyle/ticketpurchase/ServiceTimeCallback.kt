/*
 * Receives a time in milliseconds once ServiceTimeHelper.syncServiceTime has a result.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase

interface ServiceTimeCallback {
    fun obtainServiceTime(time: Long)
}
