/*
 * Starts PMPBackgroundService whenever this receiver gets a broadcast, without checking the
 * intent's action or extras.
 */
package com.zenmeria.pmpmap.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PMPBootCompletedReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    Intent myIntent = new Intent(context, PMPBackgroundService.class);
    context.startService(myIntent);
  }
}
