/*
 * Binds one user row: a UserEntry's ID, name, number and open times go into four text views, and a
 * tap on the row's card hands the current entry to a UserClickListener. Each setter stores its
 * variable, sets a bit in mDirtyFlags under the object lock and asks for a rebind. executeBindings
 * later takes and clears those bits and updates only the views they cover. The click path reads
 * both fields at tap time, so it sees the latest entry and listener without a rebind.
 */
package com.sydario.gsmwiegand.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sydario.gsmwiegand.BR;
import com.sydario.gsmwiegand.R;
import com.sydario.gsmwiegand.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets mCallback1 route taps back into
 * _internalCallbackOnClick.
 */
public class UserRowItemBindingImpl extends UserRowItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no bound expressions get fixed slots 5 and 6 in the seven-slot
        // array that mapBindings fills.
        sViewsWithIds.put(R.id.user_row_background, 5);
        sViewsWithIds.put(R.id.openText, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public UserRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With 7 slots, the root card sits at slot 0, the four bound text views at 1 to 4 and the
        // two id-only views at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UserRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields tracked, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.userIDTextView.setTag(null);
        this.userNameTextView.setTag(null);
        this.userNumberTextView.setTag(null);
        this.userOpenTimesTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the initial 0x4 flag, so the first binding pass attaches the click listener and
        // fills the text views before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone selects both the listener attach and
                // the text update, which covers everything 0x1 would.
                mDirtyFlags = 0x4;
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
        // Variable ids match the notifyPropertyChanged ids in the setters; any other id is rejected
        // with false.
        if (BR.userEntry == variableId) {
            // A variable of the wrong type throws ClassCastException here instead of returning
            // false.
            setUserEntry((com.sydario.gsmwiegand.database.UserEntry) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((com.sydario.gsmwiegand.ui.users.UserClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserEntry(@Nullable com.sydario.gsmwiegand.database.UserEntry UserEntry) {
        this.mUserEntry = UserEntry;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read all four fields of the entry.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userEntry);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.sydario.gsmwiegand.ui.users.UserClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 triggers a pass that does no view work, since clicks read mClickListener
            // directly when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for another pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sydario.gsmwiegand.database.UserEntry userEntry = mUserEntry;
        java.lang.String userEntryNumber = null;
        com.sydario.gsmwiegand.ui.users.UserClickListener clickListener = mClickListener;
        java.lang.String userEntryUserName = null;
        java.lang.String userEntryOpenTimes = null;
        // Stays 0 when userEntry is null, so the ID view then shows "0" while the other three
        // views get null text.
        int userEntryUserID = 0;
        java.lang.String userEntryUserIDString = null;

        // 0x5 matches a changed entry (0x1) or the first pass (0x4). With dirty bits of 0x2 alone,
        // for example, both the reads and the text writes are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (userEntry != null) {
                    // read userEntry.number
                    userEntryNumber = userEntry.getNumber();
                    // read userEntry.userName
                    userEntryUserName = userEntry.getUserName();
                    // read userEntry.openTimes
                    userEntryOpenTimes = userEntry.getOpenTimes();
                    // read userEntry.userID
                    userEntryUserID = userEntry.getUserID();
                }


                // read Integer.toString(userEntry.userID)
                userEntryUserIDString = java.lang.Integer.toString(userEntryUserID);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on the first pass, and mCallback1 forwards taps to
            // _internalCallbackOnClick with source id 1.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // userIDTextView.setText(Integer.toString(userEntry.userID))
            TextViewBindingAdapter.setText(this.userIDTextView, userEntryUserIDString);
            // userNameTextView.setText(userEntry.userName)
            TextViewBindingAdapter.setText(this.userNameTextView, userEntryUserName);
            // userNumberTextView.setText(userEntry.number)
            TextViewBindingAdapter.setText(this.userNumberTextView, userEntryNumber);
            // userOpenTimesTextView.setText(userEntry.openTimes)
            TextViewBindingAdapter.setText(this.userOpenTimesTextView, userEntryOpenTimes);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.sydario.gsmwiegand.ui.users.UserClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // userEntry
        com.sydario.gsmwiegand.database.UserEntry userEntry = mUserEntry;



        // A tap with no listener set does nothing, while a non-null listener receives the entry
        // even when the entry is null.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onClick(userEntry);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): userEntry
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
