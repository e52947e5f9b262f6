package com.zenmeria.starbeacon.proximitymessagesdk;

import com.zenmeria.starbeacon.proximitysdk.ProximityManager;

/**
 * Callback interface for listeners registered through addCallback.
 */
public interface ProximityMessageManagerCallback {

    void onMessageReceived(ProximityManager proximityManager);
}
