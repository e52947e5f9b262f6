package com.fenbetec.mtrmobile.v3.ui.alltools

/**
 * Log tag shared across this package, including ToolData's error logging.
 */
const val TAG = "AllTools--"
