/*
 * Empty NetworkListener implementation, so subclasses override onNetworkChanged only when they
 * need network-change events.
 */
package app.tcm.activities;

import com.fenbetec.mtrqrcode.general.util.network.TcmNetworkReceiver;

public abstract class NetworkReceiverAdapter implements TcmNetworkReceiver.NetworkListener {
    @Override
    public void onNetworkChanged(final int networkStatus) {
    }
}
