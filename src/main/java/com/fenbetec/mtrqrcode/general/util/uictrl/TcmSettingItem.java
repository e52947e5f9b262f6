/*
 * A settings row that inflates item_normal into itself and holds its logo, left and right text,
 * row container and selection icon. When built from XML, the itemSetting attributes set both
 * texts, which are resolved by resource id through TcmResourceUtil.getString3, along with a bold
 * left text and the row's background colour. The public setters then change text and colour, or
 * load a logo from a URL with Glide. Without an AttributeSet, onInitDefault runs instead.
 */
package com.fenbetec.mtrqrcode.general.util.uictrl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;

import com.bumptech.glide.Glide;
import app.tcm.parse.TcmResourceUtil;

public class TcmSettingItem extends RelativeLayout {
    private RelativeLayout itemLayout = null;
    private ImageView      logoView   = null;
    private ImageView      selectView = null;
    private TextView       leftText   = null;
    private TextView       rightText  = null;

    public TcmSettingItem(Context context, AttributeSet attr) {
        super(context, attr);
        initViews(context, attr);
    }

    /**
     * Called from the constructor only when there are no attributes, so in a subclass it runs
     * before that subclass's own field initialisers.
     */
    public void onInitDefault(Context context) {
    }

    public TcmSettingItem(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initViews(context, attr);
    }

    public TcmSettingItem(Context context) {
        super(context);
        initViews(context, null);
    }

    public void hideSelectIcon() {
        if (selectView != null) {
            selectView.setVisibility(GONE);
        }
    }

    public void initViews(Context context, AttributeSet attr) {
        // Attaching to this view lets the findViewById calls just below find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.item_normal, this, true);
        logoView = findViewById(R.id.iv_logo);
        leftText = findViewById(R.id.tv_detail);
        rightText = findViewById(R.id.tv_right_detail);
        itemLayout = findViewById(R.id.ll_item);
        selectView = findViewById(R.id.iv_select);

        if (attr != null) {
            // The same TypedArray feeds both apply methods and is recycled only after both have
            // read it.
            TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.itemSetting);
            applyTextStyle(context, null, ta);
            applyItemStyle(context, null, ta);
            ta.recycle();
        } else {
            onInitDefault(context);
        }
    }

    public void applyItemStyle(Context context, AttributeSet attrs, TypedArray ta) {
        // The typeface changes only when the attribute is present and true; false or absent keeps
        // the typeface from the layout.
        if (ta.hasValue(R.styleable.itemSetting_mtr_itemLeftTextBold) && ta.getBoolean(R.styleable.itemSetting_mtr_itemLeftTextBold, false)) {
            leftText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        if (ta.hasValue(R.styleable.itemSetting_mtr_itemBackgroundColor)) {
            // The Color.WHITE default is never used, because hasValue has already confirmed the
            // attribute.
            itemLayout.setBackgroundColor(ta.getColor(R.styleable.itemSetting_mtr_itemBackgroundColor, Color.WHITE));
        }
    }


    public void applyTextStyle(Context context, AttributeSet attrs, TypedArray ta) {
        if (ta.hasValue(R.styleable.itemSetting_mtr_itemLeftText)) {
            // The attribute is read as a resource id, so it must point to a string resource; a
            // literal string gives the default id 0.
            leftText.setText(TcmResourceUtil.getString3(ta.getResourceId(R.styleable.itemSetting_mtr_itemLeftText, 0)));
        }
        if (ta.hasValue(R.styleable.itemSetting_mtr_itemRightText)) {
            rightText.setText(TcmResourceUtil.getString3(ta.getResourceId(R.styleable.itemSetting_mtr_itemRightText, 0)));
        }
    }

    public void setLeftColor(int color) {
        if (leftText != null) {
            leftText.setTextColor(color);
        }
    }

    public void setLeftIcon(String logoUrl) {
        // A null or empty URL leaves the logo's visibility and image as they were. While loading
        // and on failure, the default small logo is shown.
        if (logoView != null && !TextUtils.isEmpty(logoUrl)) {
            logoView.setVisibility(VISIBLE);
            Glide.with(logoView).load(logoUrl).placeholder(R.drawable.icon_default_small_logo).error(R.drawable.icon_default_small_logo).into(logoView);
        }
    }

    public void setLeftText(String leftString) {
        if (leftText != null) {
            leftText.setText(leftString);
        }
    }

    public void setRightText(String rightText2) {
        if (rightText != null) {
            rightText.setText(rightText2);
        }
    }

    public void setRightTextColor(int color) {
        if (rightText != null) {
            rightText.setTextColor(color);
        }
    }
}
