/*
 * Forwards each resource change from the stamp redemption request to its view model through
 * notifyRedeemChanged, so it reaches resultEvent via postResult.
 */
package app.reward;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class RedeemResultObserver implements ResourceMutableLiveData.MutableResourceObserver<Object> {
    public final GiftRedeemViewModel viewModel;
    public RedeemResultObserver(GiftRedeemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        GiftRedeemViewModel.notifyRedeemChanged(this.viewModel, resource);
    }
}
