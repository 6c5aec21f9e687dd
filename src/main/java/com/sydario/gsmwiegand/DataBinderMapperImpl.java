/*
 * Resolves the app's four data-bound layouts to their binding classes. getDataBinder first turns a
 * layout resource id into a local constant from 1 to 4 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against that layout's expected "layout/<name>_0" string before it
 * builds the matching Impl. getLayoutId goes the other way, from such a tag to a resource id, and
 * convertBrIdToString turns a BR id into its variable name. Both of those tables sit in nested
 * holder classes, which Java initialises on first use.
 */
package com.sydario.gsmwiegand;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.sydario.gsmwiegand.databinding.FragmentDeviceListBindingImpl;
import com.sydario.gsmwiegand.databinding.FragmentUsersBindingImpl;
import com.sydario.gsmwiegand.databinding.RowItemBindingImpl;
import com.sydario.gsmwiegand.databinding.UserRowItemBindingImpl;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTDEVICELIST = 1;

  private static final int LAYOUT_FRAGMENTUSERS = 2;

  private static final int LAYOUT_ROWITEM = 3;

  private static final int LAYOUT_USERROWITEM = 4;

  /**
   * Keys are R.layout ids and values are the local constants; capacity 4 matches the four puts
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydario.gsmwiegand.R.layout.fragment_device_list, LAYOUT_FRAGMENTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydario.gsmwiegand.R.layout.fragment_users, LAYOUT_FRAGMENTUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydario.gsmwiegand.R.layout.row_item, LAYOUT_ROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sydario.gsmwiegand.R.layout.user_row_item, LAYOUT_USERROWITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the local constants start at 1, so 0
    // marks a layout this mapper does not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be checked, so it throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDEVICELIST: {
          // Each case accepts only the exact _0 tag of its layout; e.g. a fragment_device_list id
          // whose root is tagged "layout/row_item_0" throws, naming the tag it received.
          if ("layout/fragment_device_list_0".equals(tag)) {
            return new FragmentDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERS: {
          if ("layout/fragment_users_0".equals(tag)) {
            return new FragmentUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_users is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEM: {
          if ("layout/row_item_0".equals(tag)) {
            return new RowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERROWITEM: {
          if ("layout/user_row_item_0".equals(tag)) {
            return new UserRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_row_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null: no layout here is mapped for a multi-root array of views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access runs InnerLayoutIdLookup's static block; e.g. "layout/row_item_0" yields
    // R.layout.row_item, while "layout/row_item_1" finds nothing and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id outside BR's 0 to 4 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Indexed by BR id; e.g. BR.viewModel, which is 4, reads back as "viewModel".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.clickListener, "clickListener");
      sKeys.put(BR.deviceEntry, "deviceEntry");
      sKeys.put(BR.userEntry, "userEntry");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of the tag checks in getDataBinder: each accepted tag maps to its layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_device_list_0", com.sydario.gsmwiegand.R.layout.fragment_device_list);
      sKeys.put("layout/fragment_users_0", com.sydario.gsmwiegand.R.layout.fragment_users);
      sKeys.put("layout/row_item_0", com.sydario.gsmwiegand.R.layout.row_item);
      sKeys.put("layout/user_row_item_0", com.sydario.gsmwiegand.R.layout.user_row_item);
    }
  }
}
