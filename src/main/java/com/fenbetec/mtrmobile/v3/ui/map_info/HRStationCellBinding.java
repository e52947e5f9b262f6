/*
 * Base binding for one heavy-rail station row, exposing its views and six bindable values:
 * selected, highlighted, large and expanded flags, a label and the HRStation.
 * HRStationCellBindingImpl implements the setters and turns those values into visibility, size and
 * cell content on rebind.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.HRStationCell;

public abstract class HRStationCellBinding extends androidx.databinding.ViewDataBinding {
  public final HRStationCell cell;
  public final ImageView historyIcon;
  public final ImageView icon;
  public final View line;
  public final ImageView naviIcon;
  public final TextView nameText;
  public final LinearLayout row1;
  public final LinearLayout row2;
  public final LinearLayout root;
  public final AutoResizeTextView tvLabel;
  protected boolean mSelected;
  protected String mLabel;
  protected HRStation mStation;
  protected boolean mLarge;
  protected boolean mExpanded;
  protected boolean mHighlighted;

  protected HRStationCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HRStationCell cell, ImageView historyIcon, ImageView icon, View line, ImageView naviIcon,
      TextView nameText, LinearLayout row1, LinearLayout row2, LinearLayout root,
      AutoResizeTextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.historyIcon = historyIcon;
    this.icon = icon;
    this.line = line;
    this.naviIcon = naviIcon;
    this.nameText = nameText;
    this.row1 = row1;
    this.row2 = row2;
    this.root = root;
    this.tvLabel = tvLabel;
  }

  /**
   * Each setter only records its value and marks it dirty; views change on the next
   * executeBindings pass.
   */
  public abstract void setSelected(boolean Selected);

  /**
   * A null or empty label hides nameText and naviIcon; any other value shows both, with the label
   * as nameText's text.
   */
  public abstract void setLabel(String Label);

  public abstract void setStation(HRStation Station);

  public abstract void setLarge(boolean Large);

  public abstract void setExpanded(boolean Expanded);

  public abstract void setHighlighted(boolean Highlighted);
}
