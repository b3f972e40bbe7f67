/*
 * Resolves data-binding objects for the single layout dialog_loading and lists the base adapters
 * mapper as a dependency for other layouts. getDataBinder maps the layout id through
 * layoutIndexes, checks the root view's tag, then builds a DialogLoadingBinding; getLayoutId maps
 * that tag back to the id. Unknown ids give null and unknown tags give 0.
 */
package com.belritec.support;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belritec.support.databinding.DialogLoadingBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal binding index used below
  private static final SparseIntArray layoutIndexes = new SparseIntArray(1);

  static {
    layoutIndexes.put(LayoutResources.dialog_loading, 1);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base adapters mapper so layouts it knows are resolved alongside this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for absent keys, so any layout other than dialog_loading yields
    // 0 and falls to the null return; dialog_loading yields 1.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; a view tagged "layout/dialog_loading_1", for example,
          // reaches the IllegalArgumentException below.
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns here, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even for dialog_loading this overload returns null after the tag check; only the single-view
    // overload builds a binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any other string, null included, gives 0.
    return "layout/dialog_loading_0".equals(tag) ? LayoutResources.dialog_loading : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR._all has a name here; every other id gives null.
    return localId == BR._all ? "_all" : null;
  }
}
