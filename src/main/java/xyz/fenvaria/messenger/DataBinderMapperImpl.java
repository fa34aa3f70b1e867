/*
 * Maps layout ids and binding tags to binding classes for the single bindable layout,
 * dialog_fragment_app_rate, and maps BR ids back to property names. Data binding calls
 * getDataBinder with an inflated root view, and collectDependencies chains the library's base
 * adapters mapper so that its bindings resolve too.
 */
package xyz.fenvaria.messenger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.fenvaria.messenger.databinding.DialogFragmentAppRateBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0
   * as an unknown layout.
   */
  private static final int LAYOUT_DIALOGFRAGMENTAPPRATE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.fenvaria.messenger.R.layout.dialog_fragment_app_rate, LAYOUT_DIALOGFRAGMENTAPPRATE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGFRAGMENTAPPRATE: {
          // The root view's tag must equal this string exactly; any other tag on this layout
          // throws instead of returning null.
          if ("layout/dialog_fragment_app_rate_0".equals(tag)) {
            return new DialogFragmentAppRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_app_rate is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null in all cases, and throws only when a known layout's first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag and an unknown tag both give 0, the same value that means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An unknown id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // These keys mirror the constants in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "isOthersSelected");
      sKeys.put(2, "score");
    }
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/dialog_fragment_app_rate_0", xyz.fenvaria.messenger.R.layout.dialog_fragment_app_rate);
    }
  }
}
