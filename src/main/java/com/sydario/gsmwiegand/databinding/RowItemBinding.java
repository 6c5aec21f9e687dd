/*
 * Base binding for one device row. It holds the name and number TextViews and two bindable
 * variables: the DeviceEntry displayed and the DeviceClickListener told about taps. The setters
 * are abstract so that RowItemBindingImpl can mark dirty bits and request a rebind, and the
 * getters return the protected fields.
 */
package com.sydario.gsmwiegand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sydario.gsmwiegand.R;
import com.sydario.gsmwiegand.database.DeviceEntry;
import com.sydario.gsmwiegand.ui.device.DeviceClickListener;

public abstract class RowItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceNameTextView;

  @NonNull
  public final TextView deviceNumberTextView;

  @Bindable
  protected DeviceEntry mDeviceEntry;

  @Bindable
  protected DeviceClickListener mClickListener;

  /**
   * Name view first and number view second, which matches slots 1 and 2 in the subclass.
   */
  protected RowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceNameTextView, TextView deviceNumberTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceNameTextView = deviceNameTextView;
    this.deviceNumberTextView = deviceNumberTextView;
  }

  public abstract void setDeviceEntry(@Nullable DeviceEntry deviceEntry);

  @Nullable
  public DeviceEntry getDeviceEntry() {
    return mDeviceEntry;
  }

  public abstract void setClickListener(@Nullable DeviceClickListener clickListener);

  @Nullable
  public DeviceClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes a parent and attachToRoot, so a caller can give a parent for layout params while
    // leaving the row unattached.
    return ViewDataBinding.<RowItemBinding>inflateInternal(inflater, R.layout.row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
