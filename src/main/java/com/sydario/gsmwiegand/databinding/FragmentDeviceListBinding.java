/*
 * Base binding for the device-list layout, exposing its floating action button and RecyclerView as
 * public final fields, plus the bindable DeviceViewModel. FragmentDeviceListBindingImpl, which the
 * app's mapper builds, supplies the abstract setter; getViewModel returns the protected field.
 */
package com.sydario.gsmwiegand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydario.gsmwiegand.R;
import com.sydario.gsmwiegand.viewmodel.DeviceViewModel;

public abstract class FragmentDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * The views arrive already typed, because the subclass casts them from the array that
   * mapBindings fills.
   */
  protected FragmentDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton floatingActionButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingActionButton = floatingActionButton;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned root is not added to any view group.
    return ViewDataBinding.<FragmentDeviceListBinding>inflateInternal(inflater, R.layout.fragment_device_list, null, false, DataBindingUtil.getDefaultComponent());
  }
}
