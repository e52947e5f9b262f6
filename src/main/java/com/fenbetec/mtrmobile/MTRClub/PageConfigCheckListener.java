/*
 * Callback that receives a map of string settings when a config check finishes.
 */
package com.fenbetec.mtrmobile.MTRClub;

import java.util.HashMap;

interface PageConfigCheckListener {
    void onConfigCheckFinished(HashMap<String, String> cfg);
}
