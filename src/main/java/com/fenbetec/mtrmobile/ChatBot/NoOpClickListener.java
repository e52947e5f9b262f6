/*
 * Abstract dialog click listener with no members, so subclasses must implement onClick themselves.
 */
package com.fenbetec.mtrmobile.ChatBot;

import android.content.DialogInterface;

abstract class NoOpClickListener implements DialogInterface.OnClickListener {

}
