/*
 * Callback reporting a result code together with a map of ticket codes.
 */
package com.tencent.rentemex.appsdk;

import java.util.HashMap;

public interface ResultCallback {
    void onResult(int code, HashMap ticketCodes);
}
