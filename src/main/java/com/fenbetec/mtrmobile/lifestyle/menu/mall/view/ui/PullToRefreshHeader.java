/*
 * Header view for pull-to-refresh that inflates cell_pull_to_refresh_header into itself and shows
 * a "last updated" message. Each of the three constructors calls initBinding, so binding is set
 * before any setter runs. refreshLastUpdateTime formats the current time with DateFormats, fills
 * the v3_Label_Last_Updated template with it, and writes the result to the message text.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.DateFormats;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.binding8.LottieTextBinding;

public class PullToRefreshHeader extends RelativeLayout {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.CHINA);

    private LottieTextBinding binding;

    public PullToRefreshHeader(Context context) {
        super(context);

        initBinding(context);
    }

    private void initBinding(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.cell_pull_to_refresh_header, this, true);
    }

    public void refreshLastUpdateTime() {
        String lastUpdateTime = DateFormats.getDateTimeFormat().format(new Date());
        setLastUpdateTime(lastUpdateTime);
    }

    public LottieTextBinding getBinding() {
        return binding;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        // The time string fills the resource template through String.format, so the template's
        // placeholder decides where the time appears.
        setText(String.format(getResources().getString(R.string.v3_Label_Last_Updated), lastUpdateTime));
    }

    public void setText(String text) {
        binding.message.setText(text);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initBinding(context);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initBinding(context);
    }

}
