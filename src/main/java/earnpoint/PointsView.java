package earnpoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointShoppingDescriptionResponse;

import app.ui.earnpoints.ItemEarnPointOnboardShoppingBinding;

import earnpoint2.EarnPointShoppingAdapter;

import utilV2.AccessibilityUtils;

/**
 * The ways of earning points (the member's QR code and name, the description and the sections of
 * earning functions) for a page of its own, from the activity-scoped EarnPointViewModel. It is
 * built with the container it goes into; the caller adds getView() after setUp().
 */
public class PointsView {

    private final FragmentActivity activity;
    private final ItemEarnPointOnboardShoppingBinding binding;
    private EarnPointShoppingAdapter adapter;

    public PointsView(ViewGroup container, FragmentActivity activity) {
        this.activity = activity;
        binding = ItemEarnPointOnboardShoppingBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
    }

    /**
     * Binds the view model and rebinds the sections on every shoppingSource emission while the
     * activity is active.
     */
    public void setUp() {
        EarnPointViewModel viewModel = ViewModelProviders.of(activity).get(EarnPointViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(activity);

        viewModel.shoppingSource.observe(activity, this::bindDescription);
        AccessibilityUtils.setHeading(binding.tvTitle4, true);
        AccessibilityUtils.setContentDescription(binding.rlQrCode, activity.getString(R.string.e1_self_earn_button_vi), AccessibilityUtils.TextStyle.BUTTON, activity);
    }

    /**
     * A null resource, data or entry leaves the views untouched; without earnPointSections only the
     * subtitle is updated.
     */
    private void bindDescription(Resource2<LSCMSEarnPointShoppingDescriptionResponse> resource) {
        if (resource != null && resource.data != null && resource.data.getEntry() != null) {
            binding.tvSubTitle1.setVisibility(View.VISIBLE);
            binding.tvSubTitle1.setText(resource.data.getEntry().description);

            if (resource.data.getEntry().earnPointSections == null) return;

            binding.earnPointFunctions.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            if (adapter == null) {
                adapter = new EarnPointShoppingAdapter();
            }
            binding.earnPointFunctions.setAdapter(adapter);
            adapter.setDescription(resource.data.getEntry());
        }
    }

    public View getView() {
        return binding.getRoot();
    }
}
