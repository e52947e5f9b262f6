/*
 * Binds point-transaction history rows in a multi-binding list and opens a detail screen when a
 * row is tapped; static helpers style each row's status views. bind stores the item as the root
 * view's tag, and onClick reads it back to log an analytics event and to pass the item as an
 * intent extra. The four apply helpers share one order of checks: a point reservation overrides
 * trxStatus, then codes 1 to 4 are matched. Any other code leaves the icon, background and colour
 * as they were.
 */
package app.points;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import util.ViewUtils;

import java.util.HashMap;

import app.databinding6.PointTrxHistoryItemBinding;

/**
 * This one instance is the click listener for every row it binds, so all per-row data must travel
 * through the view tag.
 */
public class PointTrxHistoryAdapter extends MultiBindingAdapter.BindingItemBinder<PointTrxHistoryItemBinding, LSCRMProfilePointResponse.PointTrxHistory> implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        HashMap<String, String> map = new HashMap<>();
        // The tag must be the PointTrxHistory set in bind, or the cast fails.
        map.put("Transaction ID",((LSCRMProfilePointResponse.PointTrxHistory)view.getTag()).trxID);
        AnalyticsTracker.getInstance().logEvent("Click Transaction Details", map);

        Context context = view.getContext();
        Intent intent = new Intent(context, LSProfilePointDetailActivity.class);
        // The extra's key is the class's simple name, so the detail activity has to read it back
        // with that same key.
        intent.putExtra(LSCRMProfilePointResponse.PointTrxHistory.class.getSimpleName(), (LSCRMProfilePointResponse.PointTrxHistory) view.getTag());
        context.startActivity(intent);
    }

    @Override
    protected PointTrxHistoryItemBinding getBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return PointTrxHistoryItemBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    protected void bind(PointTrxHistoryItemBinding binding, LSCRMProfilePointResponse.PointTrxHistory history) {
        binding.setPointTrxHistory(history);
        binding.getRoot().setTag(history);
        ViewUtils.setClickListener(binding.getRoot(), this);
        // The divider shows only for items flagged forPointListUse.
        binding.divider.setVisibility(history.forPointListUse ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getItemId(LSCRMProfilePointResponse.PointTrxHistory history) {
        // The row id is the hash of trxID, so it stays stable across rebinds while trxID is
        // unchanged.
        return history.trxID.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof LSCRMProfilePointResponse.PointTrxHistory;
    }

    /**
     * Reservation shows the pause icon, 1 shows pending, 2 shows approved, and 3 and 4 both show
     * rejected. Any other code keeps whatever image the view already had.
     */
    public static void applyStatusIcon(ImageView view, LSCRMProfilePointResponse.PointTrxHistory data) {
        int trxStatus = data.trxStatus;

        if (data.pointReservation) {
            view.setImageResource(R.drawable.v3_status_icon_pause);
        } else if (trxStatus == 1) {
            view.setImageResource(R.drawable.v3_status_icon_pending);
        } else if (trxStatus == 2) {
            view.setImageResource(R.drawable.v3_status_icon_approved);
        } else if (trxStatus == 3) {
            view.setImageResource(R.drawable.v3_status_icon_rejected);
        } else if (trxStatus == 4) {
            view.setImageResource(R.drawable.v3_status_icon_rejected);
        }
    }

    /**
     * Reservation and status 1 share the pending background, 2 gets accepted, and 3 and 4 both get
     * declined.
     */
    public static void applyStatusBackground(View v, LSCRMProfilePointResponse.PointTrxHistory data) {
        int trxStatus = data.trxStatus;

        if (data.pointReservation) {
            v.setBackgroundResource(R.drawable.status_pending);
        } else if (trxStatus == 1) {
            v.setBackgroundResource(R.drawable.status_pending);
        } else if (trxStatus == 2) {

            v.setBackgroundResource(R.drawable.status_accepted);

        } else if (trxStatus == 3) {
            v.setBackgroundResource(R.drawable.status_declined);

        } else if (trxStatus == 4) {
            v.setBackgroundResource(R.drawable.status_declined);
        }


    }

    /**
     * The label is made visible first, so a view hidden earlier for status 2 shows again when
     * reused. Status 2 clears and hides it; reservation reads reserved, 1 reads pending, and 3 and
     * 4 both read declined.
     */
    public static void applyStatusLabel(TextView tv, LSCRMProfilePointResponse.PointTrxHistory data) {
        tv.setVisibility(View.VISIBLE);
        int trxStatus = data.trxStatus;

        if (data.pointReservation) {

            tv.setText(tv.getContext().getString(R.string.v3_ph_transaction_status_reserved));

        } else if (trxStatus == 1) {

            tv.setText(tv.getContext().getString(R.string.v3_ph_transaction_status_pending));

        } else if (trxStatus == 2) {

            tv.setText("");
            tv .setVisibility(View.GONE);

        } else if (trxStatus == 3) {

            tv.setText(tv.getContext().getString(R.string.v3_ph_transaction_status_declined));

        } else if (trxStatus == 4) {

            tv.setText(tv.getContext().getString(R.string.v3_ph_transaction_status_declined));

        }


    }

    /**
     * Only status 2 shows this view; reservation and codes 1, 3 and 4 hide it. A reservation also
     * sets grey text even though the view is hidden.
     */
    public static void applyStatusTextColor(TextView tv, LSCRMProfilePointResponse.PointTrxHistory data) {
        int trxStatus = data.trxStatus;

        if (data.pointReservation) {

            tv.setVisibility(View.GONE);
            tv.setTextColor(tv.getContext().getResources().getColor(R.color.v3_color_8C9FAD));

        } else if (trxStatus == 1) {

            tv.setVisibility(View.GONE);

        } else if (trxStatus == 2) {
            // The colour depends on the current text, so the amount must be set before this runs.
            // For example, "-50" turns red and "50" turns blue.
            tv.setVisibility(View.VISIBLE);

            // Negative amounts (or no text) are shown in red, others in blue
            if (tv.getText() == null || tv.getText().toString().contains("-")) {
                //red
                tv.setTextColor(tv.getContext().getResources().getColor(R.color.v3_color_CC0000));
            } else {
                //blue
                tv.setTextColor(tv.getContext().getResources().getColor(R.color.v3_color_2D70AD));
            }

        } else if (trxStatus == 3) {

            tv.setVisibility(View.GONE);

        } else if (trxStatus == 4) {

            tv.setVisibility(View.GONE);

        }
    }

}
