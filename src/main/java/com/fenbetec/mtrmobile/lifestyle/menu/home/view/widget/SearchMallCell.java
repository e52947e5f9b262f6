/*
 * Shows one mall's title in an auto-resizing label and keeps the bound mall in a public field. The
 * label is looked up only when inflation finishes, so setData must run after that. The spoken
 * accessibility label is taken from the label's text once that text has been set.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

import utilV2.AccessibilityUtils;

public class SearchMallCell extends RelativeLayout {

    private AutoResizeTextView label;
    public MTRMall mall;

    public SearchMallCell(Context context) {
        super(context);
    }

    /**
     * A null mall leaves the cell showing whatever it was bound to before.
     */
    public static void bindMall(SearchMallCell mallCell, MTRMall mall) {
        if (mall != null) {
            mallCell.setData(mall);
        }
    }

    private void setText(String text) {
        label.setText(text);
        label.requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.label = (AutoResizeTextView) findViewById(R.id.tvLabel);
    }

    public void setData(MTRMall mall) {
        this.mall = mall;
        setText(mall.title);
        AccessibilityUtils.applyAccessibilityLabel(this, label.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    public SearchMallCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
