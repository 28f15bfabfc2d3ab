/*
 * Maps between layout resource ids, view tags and generated binding classes for the one bound
 * layout, layout_period_item. getDataBinder turns the resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds a PeriodBindingImpl.
 * getLayoutId goes the other way, from a tag string through TagLayoutMap. collectDependencies adds
 * the base adapters mapper so that its bindings are also found.
 */
package com.selvanix.yzl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.PeriodBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not this mapper's layout".
   */
  private static final int LAYOUT_LAYOUTPERIODITEM = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_period_item, LAYOUT_LAYOUTPERIODITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, a layout id that is not in the table gives 0, skips the switch and reaches the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTPERIODITEM: {
          // Only this exact tag string matches; any other tag on this layout throws instead of
          // returning null.
          if ("layout/layout_period_item_0".equals(tag)) {
            return new PeriodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_period_item is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root, so a view array never maps to a binding.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag maps to 0 rather than throwing.
    Integer tmpVal = TagLayoutMap.tagToLayout.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class TagLayoutMap {
    public static final HashMap<String, Integer> tagToLayout;

    static {
      tagToLayout = new HashMap<String, Integer>(1);
      tagToLayout.put("layout/layout_period_item_0", R.layout.layout_period_item);
    }
  }
}
