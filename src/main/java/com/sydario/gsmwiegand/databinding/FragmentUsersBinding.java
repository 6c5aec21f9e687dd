/*
 * Base binding for the users layout. The add-user floating action button and the users
 * RecyclerView are public final fields, and UserViewModel is the single bindable variable.
 * FragmentUsersBindingImpl implements setViewModel, and inflate creates a detached instance with
 * the default binding component.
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
import com.sydario.gsmwiegand.viewmodel.UserViewModel;

public abstract class FragmentUsersBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addUserFloatingActionButton;

  @NonNull
  public final RecyclerView usersRecyclerView;

  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The subclass passes the views in this order, button before list, which matches its slots 2 and
   * 1.
   */
  protected FragmentUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addUserFloatingActionButton, RecyclerView usersRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addUserFloatingActionButton = addUserFloatingActionButton;
    this.usersRecyclerView = usersRecyclerView;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToRoot is false, so the root comes back detached for the caller
    // to add.
    return ViewDataBinding.<FragmentUsersBinding>inflateInternal(inflater, R.layout.fragment_users, null, false, DataBindingUtil.getDefaultComponent());
  }
}
