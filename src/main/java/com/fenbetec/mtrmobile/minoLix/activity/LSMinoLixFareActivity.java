/*
 * Shows a fare table from the launch extras: the parcelable list under KEY_FARE becomes one row
 * per fare, each with its label, Octopus value and cash value. An optional remark under
 * KEY_FARE_REMARK is rendered as rich text. Each fare cell gets its own spoken description, and
 * the table is grouped for accessibility.
 */
package com.fenbetec.mtrmobile.minoLix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.richtext.RichText;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixAdditionalDataFare;

import java.util.List;

import app.databinding6.CellFareBinding;
import app.databinding6.TextRowBinding;
import utilV2.AccessibilityUtils;

public class LSMinoLixFareActivity extends baseActivity {
    private List<LSMinoLixAdditionalDataFare> fares;
    TextRowBinding activityBinding;

    /**
     * Only an exact zero shows as "-". Other values print as Java renders a double, so 9.8 shows
     * "9.8" and 10 shows "10.0".
     */
    private String formatFare(double fare) {
        return fare == 0.0d ? "-" : String.valueOf(fare);
    }

    /**
     * Inflated without a parent. The caller adds the returned root to the container. isLastRow
     * marks the final row so the layout can style it differently.
     */
    private View createFareRow(LSMinoLixAdditionalDataFare fare, boolean isLastRow) {
        CellFareBinding binding = (CellFareBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.cell_next_bus_transit_eta_fare, null, false);
        binding.setLabel(fare.getLabel());
        binding.setOctopusFare(formatFare(fare.getOctopus()));
        binding.setCashFare(formatFare(fare.getCash()));
        binding.setLastRow(isLastRow);
        setFareAccessibility(binding.octopusView, describeFare(fare.getOctopus(), fare.getLabel(), true));
        setFareAccessibility(binding.cashView, describeFare(fare.getCash(), fare.getLabel(), false));
        return binding.getRoot();
    }

    /**
     * Any fare at or below zero is read as not available, while formatFare prints "-" only for an
     * exact zero. For 9.8 the text is the destination, a space, the Octopus or Cash label, a
     * space, then 9.8, and that text is passed into the talkback_fare_dollars format. Any
     * exception yields an empty description.
     */
    private String describeFare(double fare, String destination, boolean isOctopus) {
        try {
            String label = getString(isOctopus ? R.string.Label_Octopus : R.string.Label_Cash);
            StringBuilder prefix = new StringBuilder(destination);
            prefix.append(" ");
            prefix.append(label);
            prefix.append(" ");
            if (fare <= 0.0d) {
                prefix.append(getString(R.string.talkback_fare_not_available));
                return prefix.toString();
            }
            prefix.append(fare);
            return String.format(getString(R.string.talkback_fare_dollars), prefix.toString());
        } catch (Exception e) {
            return "";
        }
    }

    private void addFareRows() {
        List<LSMinoLixAdditionalDataFare> list = this.fares;
        if (list != null && !list.isEmpty()) {
            // The last index is flagged so only the final row gets last-row styling. A null or
            // empty list adds no rows.
            for (int i = 0; i < this.fares.size(); i++) {
                this.activityBinding.container.addView(createFareRow(this.fares.get(i), i == this.fares.size() - 1));
            }
        }
    }

    private void setFareAccessibility(View view, String description) {
        // Each fare cell is made non-focusable on its own and given its description, so the
        // grouped table below decides how it is read.
        AccessibilityUtils.setAccessibilityFocusable(view, false);
        AccessibilityUtils.setAccessibleText(view, description, AccessibilityUtils.TextStyle.NORMAL, this.mContext);
    }

    private void setUpContentDescription() {
        AccessibilityUtils.setGroupAccessibility(findViewById(R.id.layoutFareTable), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityBinding = (TextRowBinding) DataBindingUtil.setContentView(this, R.layout.activity_ls_transit_eta_fare);
        Bundle b = getIntent().getExtras();
        // Without extras there is no fare data, so the activity closes at once.
        if (b == null) {
            finish();
            return;
        }
        this.fares = b.getParcelableArrayList("KEY_FARE");
        String fareRemark = b.getString("KEY_FARE_REMARK");
        if (!TextUtils.isEmpty(fareRemark)) {
            RichText.setRichTextWithConfig(fareRemark, this.activityBinding.valueSecond, new RichText.RichTextConfig().withLimit(RichText.RichTextConfig.defaultLength));
        }
        addFareRows();
        setUpContentDescription();
    }
}
