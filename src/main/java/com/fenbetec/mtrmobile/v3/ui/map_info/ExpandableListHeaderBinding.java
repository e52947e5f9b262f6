/*
 * Base binding for the expandable line-list header, exposing the header cell, arrow button, label,
 * line-name row, rounded line marker and child-row container, plus the LineInfo item it shows.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.attraction.model.LineInfo;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.ExpandableListHeaderCell;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class ExpandableListHeaderBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView arrowButton;
  public final ExpandableListHeaderCell header;
  public final LinearLayout childRootView;
  public final TextView label;
  public final LinearLayout lineNameLl;
  public final RoundWrapperView lineleft;
  /**
   * Current line item, set through the concrete binding's setItem and handed to the header cell on
   * each rebind.
   */
  protected LineInfo mItem;

  protected ExpandableListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowButton, ExpandableListHeaderCell header, LinearLayout childRootView,
      TextView label, LinearLayout lineNameLl, RoundWrapperView lineleft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowButton = arrowButton;
    this.header = header;
    this.childRootView = childRootView;
    this.label = label;
    this.lineNameLl = lineNameLl;
    this.lineleft = lineleft;
  }
}
