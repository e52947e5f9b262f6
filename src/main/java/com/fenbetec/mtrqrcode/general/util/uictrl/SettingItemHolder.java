/*
 * Finds the views of one settings row under a given root view and hides its split line. The four
 * line containers and their texts go into two parallel lists in the order 1 to 4, so a caller can
 * reach line n at index n-1 in either list. clearTexts resets the row for reuse by emptying every
 * text and hiding all four lines; the caller makes lines visible again as it fills them.
 */
package com.fenbetec.mtrqrcode.general.util.uictrl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;

import java.util.ArrayList;
import java.util.List;

public class SettingItemHolder {
    public RelativeLayout _itemLayout;
    public TextView       _detailText;

    private RelativeLayout _line1Layout;
    private TextView       _line1Text;

    private RelativeLayout _line2Layout;
    private TextView       _line2Text;

    private RelativeLayout _line3Layout;
    private TextView       _line3Text;

    private RelativeLayout _line4Layout;
    private TextView       _line4Text;

    public View splitView;

    public List<TextView>       lineTexts   = new ArrayList<>();
    public List<RelativeLayout> lineLayouts = new ArrayList<>();


    public SettingItemHolder(View rootView) {
        _itemLayout = rootView.findViewById(R.id.ll_item);
        _detailText = rootView.findViewById(R.id.tv_detail);

        _line1Layout = rootView.findViewById(R.id.rl_line1);
        _line1Text = rootView.findViewById(R.id.tv_line1);

        _line2Layout = rootView.findViewById(R.id.rl_line2);
        _line2Text = rootView.findViewById(R.id.tv_line2);

        _line3Layout = rootView.findViewById(R.id.rl_line3);
        _line3Text = rootView.findViewById(R.id.tv_line3);

        _line4Layout = rootView.findViewById(R.id.rl_line4);
        _line4Text = rootView.findViewById(R.id.tv_line4);

        splitView = rootView.findViewById(R.id.v_split);
        // The root view must contain R.id.v_split, or this call throws NullPointerException; the
        // split line starts hidden.
        splitView.setVisibility(View.GONE);

        // Both lists are filled in the same order, so index i in lineLayouts is the container of
        // index i in lineTexts.
        lineLayouts.add(_line1Layout);
        lineLayouts.add(_line2Layout);
        lineLayouts.add(_line3Layout);
        lineLayouts.add(_line4Layout);

        lineTexts.add(_line1Text);
        lineTexts.add(_line2Text);
        lineTexts.add(_line3Text);
        lineTexts.add(_line4Text);
    }

    /**
     * The texts are cleared only when they were found, but the four line layouts are used without
     * a check, so each must exist under the root view.
     */
    public void clearTexts() {
        if (_detailText != null)_detailText.setText("");

        if(_line1Text != null)_line1Text.setText("");
        if(_line2Text != null)_line2Text.setText("");
        if(_line3Text != null)_line3Text.setText("");
        if(_line4Text != null)_line4Text.setText("");

        _line1Layout.setVisibility(View.GONE);
        _line2Layout.setVisibility(View.GONE);
        _line3Layout.setVisibility(View.GONE);
        _line4Layout.setVisibility(View.GONE);

    }
}
