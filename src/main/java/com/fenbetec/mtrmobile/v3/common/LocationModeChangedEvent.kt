/*
 * An empty class: no fields, members or constructor parameters.
 */
package com.fenbetec.mtrmobile.v3.common

class LocationModeChangedEvent
