/*
 * Holds one possibly null Android Bundle in a read-only property.
 */
package com.fenbetec.mtrmobile.v3.ui.main

import android.os.Bundle

class LaunchArguments(val bundle: Bundle?)
