/*
 * Forwards each resource change from the campaign detail load to its view model through
 * notifyQuotaChanged, which, like its siblings, posts the resource to resultEvent.
 */
package app.reward;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class GiftStampObserver implements ResourceMutableLiveData.MutableResourceObserver<Object> {
    public final GiftRedeemViewModel viewModel;

    public GiftStampObserver(GiftRedeemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        GiftRedeemViewModel.notifyQuotaChanged(this.viewModel, resource);
    }
}
