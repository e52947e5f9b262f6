/*
 * Detail screen for one JetsoOffer read from the launching intent. The offer is bound to the
 * layout, and its description is shown through a one-row RecyclerView. That row turns the
 * description and the offer's link settings into styled text with clickable links. If no offer
 * arrives, nothing is bound and the list gets no adapter.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer;

import java.util.List;

import utilV2.AccessibilityUtils;

import homebinding.LSJetsoDetailBinding;

public class LSJetsoDetailActivity extends LifeStyleBaseActivity {
    private LSJetsoDetailBinding binding;
    private JetsoOffer offer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            // The extra is keyed by the offer class's full name, so the sender must use the same
            // key.
            offer = getIntent().getParcelableExtra(JetsoOffer.class.getName());
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_jetso_detail);
        // Without an offer the list gets no adapter and shows no rows.
        if (offer != null) {
            binding.setOffer(offer);
            binding.descriptionList.setAdapter(new JetsoDetailAdapter(offer.description, offer.linkConfigs));
        }
        binding.setLifecycleOwner(this);

        setListener();

        setUpContentDescription();
    }

    /**
     * Only the back button is labelled. Labelling is skipped when the application reports no
     * current activity or that activity is finishing.
     */
    public void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.header.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    public void setListener() {
    }

    /**
     * Shows the whole description as one row; the position is ignored and the same text is bound
     * every time.
     */
    class JetsoDetailAdapter extends RecyclerView.Adapter<JetsoDetailAdapter.DescriptionViewHolder> {
        private String description;
        private List linkConfigs;

        public JetsoDetailAdapter(String description, List linkConfigs) {
            this.description = description;
            this.linkConfigs = linkConfigs;
        }

        public void bindDescription(DescriptionViewHolder holder, int position) {
            holder.bindText(description, linkConfigs);
        }

        @Override
        public DescriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jetso_detail_description, parent, false);
            return new DescriptionViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull DescriptionViewHolder holder, int position) {
            bindDescription(holder, position);
        }

        @Override
        public int getItemCount() {
            // Fixed at one row, so the list only serves as a scrolling container for the
            // description.
            return 1;
        }

        public class DescriptionViewHolder extends RecyclerView.ViewHolder {
            private final TextView descriptionView;

            public DescriptionViewHolder(View itemView) {
                super(itemView);
                descriptionView = itemView.findViewById(R.id.tvDescription);
            }

            /**
             * The view's context is cast to Activity, so the row must be inflated from an activity
             * context, as it is here through the RecyclerView's parent. The link movement method
             * is what lets taps on the generated link spans reach them.
             */
            public void bindText(String description, List linkConfigs) {
                if (descriptionView != null) {
                    descriptionView.setText(LSSpannableStringGenerator.getSpan((Activity) descriptionView.getContext(), description, linkConfigs));
                    descriptionView.setMovementMethod(LSLinkMovementMethod.getInstance());
                }
            }
        }
    }

}
