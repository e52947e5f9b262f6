/*
 * Base binding for one light-rail station row, exposing the cell, grid layout, icon, line view,
 * row and name text, plus four bindable values: selected, expanded, highlighted and the LRStation.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.LRStationCell;

public abstract class LRStationCellBinding extends androidx.databinding.ViewDataBinding {
  public final LRStationCell cell;
  public final GridLayout gridLayout;
  public final ImageView icon;
  public final View line;
  public final LinearLayout row;
  public final AutoResizeTextView tvName;
  /**
   * Protected values for a subclass to read when binding; nothing in this class sets them.
   */
  protected boolean mSelected;
  protected LRStation mStation;
  protected boolean mExpanded;
  protected boolean mHighlighted;

  protected LRStationCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LRStationCell cell, GridLayout gridLayout, ImageView icon, View line, LinearLayout row,
      AutoResizeTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.gridLayout = gridLayout;
    this.icon = icon;
    this.line = line;
    this.row = row;
    this.tvName = tvName;
  }

  /**
   * Abstract setters only; this class declares them and keeps the matching protected fields for an
   * implementing subclass.
   */
  public abstract void setSelected(boolean Selected);

  public abstract void setStation(LRStation Station);

  public abstract void setExpanded(boolean Expanded);

  public abstract void setHighlighted(boolean Highlighted);
}
