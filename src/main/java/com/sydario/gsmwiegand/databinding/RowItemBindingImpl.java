/*
 * Concrete binding for a device row: a CardView holding two TextViews. Setting deviceEntry or
 * clickListener stores the value, sets its dirty bit and requests a rebind. executeBindings then
 * copies the entry's name and number into the TextViews, and after invalidateAll it attaches
 * mCallback1 to the card. A tap goes through the OnClickListener adapter into
 * _internalCallbackOnClick, which reads both fields at tap time.
 */
package com.sydario.gsmwiegand.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sydario.gsmwiegand.BR;
import com.sydario.gsmwiegand.generated.callback.OnClickListener;

public class RowItemBindingImpl extends RowItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id; the constructor still reads slots 1 and 2 as the name and number
     * TextViews.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public RowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.deviceNameTextView.setTag(null);
        this.deviceNumberTextView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set, yet 0x4 & 0x5 is nonzero, so a full invalidate both refreshes
                // the texts and attaches the card's click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.deviceEntry == variableId) {
            setDeviceEntry((com.sydario.gsmwiegand.database.DeviceEntry) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((com.sydario.gsmwiegand.ui.device.DeviceClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceEntry(@Nullable com.sydario.gsmwiegand.database.DeviceEntry DeviceEntry) {
        this.mDeviceEntry = DeviceEntry;
        synchronized(this) {
            // Bit 0: from clean flags this gives 0x1, which passes the 0x5 text test but not the
            // 0x4 listener test.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deviceEntry);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls can share one pass.
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.sydario.gsmwiegand.ui.device.DeviceClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 1 is in neither mask of executeBindings, so a new listener alone redraws
            // nothing; taps still reach it because the callback reads mClickListener when it
            // fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset under the lock, so bits that setters set during this
            // pass wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both getters below use the same entry.
        com.sydario.gsmwiegand.database.DeviceEntry deviceEntry = mDeviceEntry;
        java.lang.String deviceEntryDeviceName = null;
        java.lang.String deviceEntryDeviceNumber = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null entry leaves both strings null, and setText receives null for both views.
                if (deviceEntry != null) {
                    // read deviceEntry.deviceName
                    deviceEntryDeviceName = deviceEntry.getDeviceName();
                    // read deviceEntry.deviceNumber
                    deviceEntryDeviceNumber = deviceEntry.getDeviceNumber();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.deviceNameTextView, deviceEntryDeviceName);
            TextViewBindingAdapter.setText(this.deviceNumberTextView, deviceEntryDeviceNumber);
        }
        // The card listener is attached only when bit 2 is dirty, that is, after invalidateAll,
        // not on each entry change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.sydario.gsmwiegand.ui.device.DeviceClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // deviceEntry
        com.sydario.gsmwiegand.database.DeviceEntry deviceEntry = mDeviceEntry;



        // A null listener turns the tap into a no-op; a null entry is still passed on to onClick.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            clickListener.onClick(deviceEntry);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): deviceEntry
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
