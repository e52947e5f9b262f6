/*
 * A profile row view that inflates its own layout of an icon, a title, a value and a remark, and
 * can be filled from XML attributes or through its setters. init runs from every constructor and
 * finds the child views once. It then applies any styled attributes through the same setters that
 * callers use, so null strings become empty text on both paths.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;

public class LSProfilePageCell extends FrameLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView valueView;
    private TextView remarkView;

    public LSProfilePageCell(Context context) {
        super(context);
        init(null);
    }

    public LSProfilePageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LSProfilePageCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * After a setter has run, the getters never see null, only empty text.
     */
    public String getRemark() {
        return remarkView.getText().toString();
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public String getValue() {
        return valueView.getText().toString();
    }

    protected void init(AttributeSet attrs) {
        // Attaching to this view places the layout's children directly under the cell, which is
        // where the following findViewById calls search.
        LayoutInflater.from(getContext()).inflate(R.layout.cell_ls_profile_big_cell, this);
        setFocusable(true);

        iconView = (ImageView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.title);
        valueView = (TextView) findViewById(R.id.value);
        remarkView = (TextView) findViewById(R.id.remark);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LSProfilePageCell);
            // A missing image attribute yields 0, which is passed to setImageResource as is.
            int image = a.getResourceId(R.styleable.LSProfilePageCell_ls_cellImage,0);
            String title = a.getString(R.styleable.LSProfilePageCell_ls_cellName);
            String value = a.getString(R.styleable.LSProfilePageCell_ls_cellValue);
            String remark = a.getString(R.styleable.LSProfilePageCell_ls_cellValueRemark);
            // All values are pulled out before the array is recycled.
            a.recycle();

            setImage(image);
            setTitle(title);
            setValue(value);
            setRemark(remark);
        }

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MtrUtils.dpToPx(110)));
        setBackgroundResource(R.drawable.ls_profile_cell);
    }

    public void setImage(int image) {
        iconView.setImageResource(image);
    }

    public void setRemark(String remark) {
        remarkView.setText(remark==null?"":remark);
    }

    public void setTitle(String name) {
        titleView.setText(name==null?"":name);
    }

    public void setValue(String value) {
        valueView.setText(value==null?"":value);
    }
}
