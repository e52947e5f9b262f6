/*
 * Maps layout resource ids and view tags to generated data-binding classes, here for the
 * activity_coupon_info layout only. getLayoutId turns a view tag into a layout resource id through
 * LayoutTagMap. getDataBinder turns that resource id into a local constant through layoutIds,
 * checks the root view's tag, and builds a PMPCouponInfoBindingImpl. collectDependencies chains to
 * the base-adapters mapper, and convertBrIdToString looks up binding property names in
 * BrIdNameMap.
 */
package com.zenmeria.pmpmapsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmeria.pmpmap.datamodel.coupon.PMPCouponInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Must stay above 0, because SparseIntArray.get returns 0 for a missing key and getDataBinder
   * reads 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYCOUPONINFO = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_coupon_info, LAYOUT_ACTIVITYCOUPONINFO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not put in BrIdNameMap.
    String localizedName = BrIdNameMap.brIdToName.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId gives 0, skips the whole block and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOUPONINFO: {
          // The tag must match this exact string. A view with a matching layout id but any other
          // tag throws instead of returning null.
          if ("layout/activity_coupon_info_0".equals(tag)) {
            return new PMPCouponInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No layout here binds several root views, so even a known layout returns null here after the
    // tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or a tag absent from LayoutTagMap maps to 0, the same "unknown" value
    // getDataBinder uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutTagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutTagMap {

    static final HashMap<String, Integer> layoutTagToId = new HashMap<String, Integer>(1);

    static {
      layoutTagToId.put("layout/activity_coupon_info_0", R.layout.activity_coupon_info);
    }
  }
  private static class BrIdNameMap {
    static final SparseArray<String> brIdToName = new SparseArray<String>(3);
    static {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "couponViewModel");
    }
  }
}
