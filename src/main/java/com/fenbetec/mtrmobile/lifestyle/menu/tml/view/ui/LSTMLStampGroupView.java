/*
 * Shows non-expired stamps as stacked rows of five slots. setStampData splits the list into groups
 * of five, builds a row for each group with buildStampRow and inserts it at the top, so the first
 * group ends up at the bottom. bindStampView is the static per-slot renderer that turns a stamp's
 * status into a date and an icon. clearOnNextRefresh and rowBatchCount carry over between calls
 * and decide whether existing rows are removed before new ones are added.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.lanlero.StampItemBinding;
import app.lanlero.LanleRoGroupBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.format.DateFormatter;

public class LSTMLStampGroupView extends LinearLayout {

    /**
     * Starts false, so the first call clears old rows; it is set true only after a batch whose
     * stamp count is a multiple of five.
     */
    boolean clearOnNextRefresh = false;
    /**
     * Counts calls that added rows. It is reset to 0 only when the multiple-of-five branch clears
     * the view.
     */
    int rowBatchCount = 0;

    public LSTMLStampGroupView(Context context) {
        super(context);
        initView();
    }

    public LSTMLStampGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LSTMLStampGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each row has five slots. Slot i gets stamp i, or null when the group is shorter, and only
     * the fifth slot is marked selected. Example: a group of two fills the first two slots and
     * leaves three null.
     */
    private LanleRoGroupBinding buildStampRow(List<DigitalCouponStamp> stamps) {
        LanleRoGroupBinding binding = LanleRoGroupBinding.inflate(
                LayoutInflater.from(getContext()), this, false);
        List<StampItemBinding> stampItemViewModelList = new ArrayList<>();
        stampItemViewModelList.add(binding.firstStamp);
        stampItemViewModelList.add(binding.secondStamp);
        stampItemViewModelList.add(binding.thirdStamp);
        stampItemViewModelList.add(binding.fourthStamp);
        stampItemViewModelList.add(binding.fifthStamp);

        for (int i = 0; i < stampItemViewModelList.size(); i++) {
            stampItemViewModelList.get(i).setPosition(i);
            stampItemViewModelList.get(i).setSelected(i == 4);
            stampItemViewModelList.get(i).setStamp(stamps.size() > i ? stamps.get(i) : null);
        }
        return binding;
    }

    /**
     * Formats as a two-digit day, a slash and a two-digit month. Any parse failure returns null,
     * which a TextView shows as empty.
     */
    private static String formatStampDate(String date) {
        try {
            Date parsed = DateFormatter.parseDate(date);
            SimpleDateFormat format = new SimpleDateFormat(
                    "dd/MM",
                    Locale.US
            );
            return format.format(parsed);

        } catch (Exception e) {
            return null;
        }
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Check if in editor
        if (isInEditMode()) {
            // In the layout editor the view is filled from an empty response so a preview can
            // render.
            setStampData(new LSDigitalRewardGetStampsResponse());
        }
    }

    /**
     * A null stamp falls to the default branch, as does any unknown status, showing "- / -" and
     * hiding the logo. "F" and "U" stamps show the check-out date, "H" the check-in date.
     */
    public static void bindStampView(LinearLayout item, DigitalCouponStamp stamp, TextView date, ImageView logo) {
        if (logo == null || date == null) return;
        switch (stamp != null ? stamp.getStatus() : "") {
            case "F":
                date.setText(formatStampDate(stamp.checkOutOn));
                logo.setVisibility(VISIBLE);
                logo.setImageResource(R.drawable.icon_tml_stamp_active_full);
                break;
            case "H":
                date.setText(formatStampDate(stamp.checkInOn));
                logo.setVisibility(VISIBLE);
                logo.setImageResource(R.drawable.icon_tml_stamp_active_half);
                break;
            case "U":
                date.setText(formatStampDate(stamp.checkOutOn));
                logo.setVisibility(VISIBLE);
                logo.setImageResource(R.drawable.icon_tml_stamp_dim);
                break;
            default:
                date.setText("- / -");
                logo.setVisibility(GONE);
                break;
        }
    }

    public void setStampData(LSDigitalRewardGetStampsResponse digitalRewardGetStampsResponse) {
        if (digitalRewardGetStampsResponse != null) {
            List<DigitalCouponStamp> nonExpiredStamps = digitalRewardGetStampsResponse.getNonExpiredStamps();
            // The first call always clears rows. After that, rows are cleared only when the count
            // is a multiple of five and two batches have been added, and the batch count is then
            // reset.
            if (!clearOnNextRefresh) {
                removeAllViews();
            } else if (nonExpiredStamps.size() % 5 == 0 && rowBatchCount == 2) {
                removeAllViews();
                rowBatchCount = 0;
            }
            if (nonExpiredStamps.size() > 0) {
                // Example: 7 stamps give two rows. The first pass takes indices 0 to 4; the second
                // clamps max from 10 to 7 and takes 5 and 6. Every row is added at index 0, and
                // rows after the first get an 8dp top margin.
                int mNumberOfRow = (int) Math.ceil(nonExpiredStamps.size() / 5.0);
                int min = 0, max = 5;
                for (int i = 0; i < mNumberOfRow; i++) {
                    if (min <= nonExpiredStamps.size() - 1) {
                        if (max > nonExpiredStamps.size() - 1)
                            max = nonExpiredStamps.size();
                        LanleRoGroupBinding row = buildStampRow(nonExpiredStamps.subList(min, max));
                        if (i > 0) {
                            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            layoutParams.topMargin = AppUtils.dpToPx(8);
                            addView(row.getRoot(), 0, layoutParams);
                        } else {
                            addView(row.getRoot(), 0);
                        }
                        min += 5;
                        max += 5;
                    }
                }
                rowBatchCount++;
                // After the first batch whose size is a multiple of five, the flag is set and the
                // method runs again with a fresh empty response.
                if (nonExpiredStamps.size() % 5 == 0 && rowBatchCount == 1) {
                    clearOnNextRefresh = true;
                    setStampData(new LSDigitalRewardGetStampsResponse());
                }
            } else {
                setStampData(new LSDigitalRewardGetStampsResponse());
            }
        }
    }
}
