/*
 * Generic response base holding a count and a list of typed entries. Its accessors never fail on a
 * null list: they return null, an empty list or false instead.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.appDynamic.response;

import java.util.ArrayList;
import java.util.List;

public abstract class LSAppDynamicBaseResponse<T> extends LSAppDynamicResponse {
  public int count;
  public List<T> entries;

  public T getEntry() {
    if (entries != null && entries.size() > 0) {
      return entries.get(0);
    } else {
      return null;
    }
  }

  public T getEntry(int index) {
    // Returns null when the list is null or the index is past the end, so with two entries, index
    // 2 yields null.
    if (entries != null && entries.size() > index)
      return entries.get(index);
    return null;
  }

  public List<T> getEntries() {
    // Returns a fresh empty list only when entries is null. Otherwise it returns the stored list
    // itself, so changes to it change the response.
    if (entries == null)
      return new ArrayList<>(0);
    else
      return entries;
  }

  public boolean isEmpty() {
    return entries == null || entries.size() == 0;
  }
}
