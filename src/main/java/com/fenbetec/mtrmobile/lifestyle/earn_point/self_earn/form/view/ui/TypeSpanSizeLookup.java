/*
 * Gives a GridLayoutManager the span of each list position: 1 normally, and 2 for the last item
 * when the list has an odd length.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

class TypeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final List items;

  final LSMellaViaFormReceiptInfoFragment2 fragment;

  TypeSpanSizeLookup(LSMellaViaFormReceiptInfoFragment2 fragment, List list) {
    this.fragment = fragment;
    this.items = list;
  }

  // an odd last item spans both columns
  @Override
  public int getSpanSize(int i) {
    // For example, with five items, position 4 gets 2.
    if ((items.size() - 1==i) && (items.size() % 2) != 0) {
      return 2;
    }
    return 1;
  }
}
