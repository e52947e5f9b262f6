/*
 * Supplies an empty onNetworkChanged, so subclasses need not implement it.
 */
package app.activity;

import com.fenbetec.mtrqrcode.general.util.network.TcmNetworkReceiver;

public abstract class BaseNetworkReceiver implements TcmNetworkReceiver.NetworkListener {
    @Override
    public void onNetworkChanged(int notice){

    }
}
