/*
 * Binds point-transaction history rows into a profile list and styles their status views.
 * getBinding inflates a row, bind casts the item and hands it to bindHistory, which stores the
 * item as the row's tag and makes the adapter the row's click listener; onClick then reads that
 * tag back to log the tap and open the detail screen. The four static helpers each turn an item's
 * reservation flag and trxStatus code into one view property: text colour and visibility,
 * background, icon or label.
 */
package app.profile.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding8.ProfilePointItemBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class PointTrxAdapter extends BindingAdapter.BindingItemBinder implements View.OnClickListener {

    /**
     * A reserved item takes precedence over any trxStatus, here and in the next three helpers. For
     * status 2 the colour depends on the view's current text, so the label must already be set: a
     * text such as "-20" that contains a minus sign gets v3_color_CC0000, while "20" gets
     * v3_color_2D70AD. A code outside 1 to 4 leaves the view as it was.
     */
    public static void styleStatusText(TextView statusTextView, LSCRMProfilePointResponse.PointTrxHistory history) {
        //User Action Status
        //1:Pending, 2: Approve, 3: Rejected

        int userAction = history.trxStatus;
        if (history.pointReservation) {
            statusTextView.setVisibility(View.VISIBLE);
            statusTextView.setTextColor(statusTextView.getContext().getResources().getColor(R.color.v3_color_8C9FAD));
        } else if (userAction == 1) {
            statusTextView.setVisibility(View.GONE);

        } else if (userAction == 2) { //Approve
            statusTextView.setVisibility(View.VISIBLE);
            if (statusTextView.getText() == null || statusTextView.getText().toString().contains("-")) {
                statusTextView.setTextColor(statusTextView.getContext().getResources().getColor(R.color.v3_color_CC0000));
            } else {
                statusTextView.setTextColor(statusTextView.getContext().getResources().getColor(R.color.v3_color_2D70AD));
            }
        } else if (userAction == 3) { //Rejected
            statusTextView.setVisibility(View.GONE);
        } else if (userAction == 4)
        {
            statusTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Statuses 3 and 4 share the declined background, and a reservation shares the pending one;
     * any other code sets no background.
     */
    public static void setStatusBackground(View statusTextView, LSCRMProfilePointResponse.PointTrxHistory history) {
        //User Action Status
        //1:Pending, 2: Approve, 3: Rejected
        int userAction = history.trxStatus;
        if (history.pointReservation) {
            statusTextView.setBackgroundResource(R.drawable.status_pending);
        } else if (userAction == 1) {
            statusTextView.setBackgroundResource(R.drawable.status_pending);

        } else if (userAction == 2) {
            statusTextView.setBackgroundResource(R.drawable.status_accepted);
        } else if (userAction == 3) // Rejected
        {
            statusTextView.setBackgroundResource(R.drawable.status_declined);
        } else if (userAction == 4)
        {
            statusTextView.setBackgroundResource(R.drawable.status_declined);
        }
    }

    /**
     * Unlike the background, a reservation gets its own pause icon rather than the pending one,
     * while 3 and 4 share the rejected icon.
     */
    public static void setStatusIcon(ImageView statusImageView, LSCRMProfilePointResponse.PointTrxHistory history) {
        //User Action Status
        //1:Pending, 2: Approve, 3: Rejected

        int userAction = history.trxStatus;
        if (history.pointReservation) {
            statusImageView.setImageResource(R.drawable.v3_status_icon_pause);
        } else if (userAction == 1) {
            statusImageView.setImageResource(R.drawable.v3_status_icon_pending);

        } else if (userAction == 2) {
            statusImageView.setImageResource(R.drawable.v3_status_icon_approved);
        } else if (userAction == 3) {
            statusImageView.setImageResource(R.drawable.v3_status_icon_rejected);
        } else if (userAction == 4) {
            statusImageView.setImageResource(R.drawable.v3_status_icon_rejected);
        }
    }

    /**
     * The view is made visible first, so only status 2 ends hidden, with its text cleared; a code
     * outside 1 to 4 keeps whatever text the view already had but still shows it. Statuses 3 and 4
     * share the declined string.
     */
    public static void setStatusLabel(TextView statusTextView, LSCRMProfilePointResponse.PointTrxHistory history) {
        //User Action Status
        //1:Pending, 2: Approve, 3: Rejected
        statusTextView.setVisibility(View.VISIBLE);
        int userAction = history.trxStatus;
        if (history.pointReservation) {
            statusTextView.setText(statusTextView.getContext().getString(R.string.v3_ph_transaction_status_reserved));
        } else if (userAction == 1) {
            statusTextView.setText(statusTextView.getContext().getString(R.string.v3_ph_transaction_status_pending));
        } else if (userAction == 2) {
            statusTextView.setText("");
            statusTextView.setVisibility(View.GONE);

        } else if (userAction == 3) {
            statusTextView.setText(statusTextView.getContext().getString(R.string.v3_ph_transaction_status_declined));

        } else if (userAction == 4) {
            statusTextView.setText(statusTextView.getContext().getString(R.string.v3_ph_transaction_status_declined));
        }
    }

    /**
     * The tag lets the one shared click listener find this row's item; onClick casts it back with
     * no check, so every row bound here must carry a PointTrxHistory tag. The divider shows only
     * for items flagged forPointListUse.
     */
    protected void bindHistory(ProfilePointItemBinding bind, LSCRMProfilePointResponse.PointTrxHistory item) {
        bind.setPointTrxHistory(item);
        bind.getRoot().setTag(item);
        bind.getRoot().setOnClickListener(this);
        bind.divider.setVisibility(item.forPointListUse ? View.VISIBLE : View.GONE);
    }

    @Override
    protected ProfilePointItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return ProfilePointItemBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ViewDataBinding binding, Object item) {
        bindHistory((ProfilePointItemBinding) binding, (LSCRMProfilePointResponse.PointTrxHistory) item);
    }

    protected int stableId(LSCRMProfilePointResponse.PointTrxHistory item){
        // Equal transaction IDs give equal item ids; a null trxID throws NullPointerException
        // here.
        return item.trxID.hashCode();
    }

    @Override
    protected int getItemId(Object item) {
        return stableId((LSCRMProfilePointResponse.PointTrxHistory) item);
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof LSCRMProfilePointResponse.PointTrxHistory;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("Transaction ID", ((LSCRMProfilePointResponse.PointTrxHistory)v.getTag()).trxID);
        UserTracker.getInstance().logEvent("Click Transaction Details", attributes);

        Context context = v.getContext();
        Intent intent = new Intent(context, LSProfilePointDetailActivity.class);
        // The whole item travels under the key returned by getSimpleName, which is
        // "PointTrxHistory" for this nested class, and its point value is sent again under
        // "point"; both reads rely on the tag set in bindHistory.
        intent.putExtra(LSCRMProfilePointResponse.PointTrxHistory.class.getSimpleName(), (LSCRMProfilePointResponse.PointTrxHistory) v.getTag());

        intent.putExtra("point", ((LSCRMProfilePointResponse.PointTrxHistory) v.getTag()).point);

        context.startActivity(intent);

        // Reports the click to the Sensors Data auto-tracking helper after the activity has been
        // started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
