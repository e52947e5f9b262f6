/*
 * Forwards each resource change from the quota meta request to its view model through
 * notifyDetailChanged, which ends in postResult and so reaches resultEvent.
 */
package app.reward;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class QuotaCheckObserver implements ResourceMutableLiveData.MutableResourceObserver<Object> {
    public final GiftRedeemViewModel viewModel;
    public QuotaCheckObserver(GiftRedeemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        GiftRedeemViewModel.notifyDetailChanged(this.viewModel, resource);
    }
}
