/*
 * Base binding for one user row. It has six view fields: five TextViews and the ConstraintLayout
 * userRowBackground. It also has two bindable variables, the UserEntry shown and the
 * UserClickListener. Each variable has an abstract setter and a getter over its protected field,
 * and inflate builds an instance through the default binding component.
 */
package com.sydario.gsmwiegand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sydario.gsmwiegand.R;
import com.sydario.gsmwiegand.database.UserEntry;
import com.sydario.gsmwiegand.ui.users.UserClickListener;

public abstract class UserRowItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView userIDTextView;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final TextView userNumberTextView;

  @NonNull
  public final TextView userOpenTimesTextView;

  @NonNull
  public final ConstraintLayout userRowBackground;

  @Bindable
  protected UserEntry mUserEntry;

  @Bindable
  protected UserClickListener mClickListener;

  /**
   * The five TextViews come first, in name order, and share one type, so a swapped argument still
   * compiles but puts text in the wrong view.
   */
  protected UserRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView openText, TextView userIDTextView, TextView userNameTextView,
      TextView userNumberTextView, TextView userOpenTimesTextView,
      ConstraintLayout userRowBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openText = openText;
    this.userIDTextView = userIDTextView;
    this.userNameTextView = userNameTextView;
    this.userNumberTextView = userNumberTextView;
    this.userOpenTimesTextView = userOpenTimesTextView;
    this.userRowBackground = userRowBackground;
  }

  /**
   * Abstract, so the implementing class decides how a new entry marks its bindings dirty.
   */
  public abstract void setUserEntry(@Nullable UserEntry userEntry);

  @Nullable
  public UserEntry getUserEntry() {
    return mUserEntry;
  }

  public abstract void setClickListener(@Nullable UserClickListener clickListener);

  @Nullable
  public UserClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static UserRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Accepts a parent and attachToRoot: the parent supplies layout params, and false leaves the
    // row detached.
    return ViewDataBinding.<UserRowItemBinding>inflateInternal(inflater, R.layout.user_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
