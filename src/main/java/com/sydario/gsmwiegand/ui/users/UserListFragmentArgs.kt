/*
 * Carries the single required DeviceEntry navigation argument under the key "deviceArg" and
 * converts it to and from a Bundle or a SavedStateHandle. Writing checks DeviceEntry's class at
 * run time, prefers Parcelable over Serializable, and throws UnsupportedOperationException if it
 * is neither. Reading requires the key to be present and its value to be non-null, and throws
 * IllegalArgumentException otherwise. The user list fragment gets its device through fromBundle in
 * onCreateView.
 */
package com.sydario.gsmwiegand.ui.users

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.sydario.gsmwiegand.database.DeviceEntry
import java.io.Serializable

data class UserListFragmentArgs(
  val deviceArg: DeviceEntry
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // If DeviceEntry implements both interfaces, the Parcelable branch wins, and the cast cannot
    // fail because the type check has just passed.
    if (Parcelable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
      result.putParcelable("deviceArg", this.deviceArg as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
      result.putSerializable("deviceArg", this.deviceArg as Serializable)
    } else {
      throw UnsupportedOperationException(DeviceEntry::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
      result.set("deviceArg", this.deviceArg as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
      result.set("deviceArg", this.deviceArg as Serializable)
    } else {
      throw UnsupportedOperationException(DeviceEntry::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UserListFragmentArgs {
      // Setting the class loader lets the bundle unmarshal DeviceEntry, an app class, when the
      // value is read.
      bundle.setClassLoader(UserListFragmentArgs::class.java.classLoader)
      val __deviceArg : DeviceEntry?
      if (bundle.containsKey("deviceArg")) {
        if (Parcelable::class.java.isAssignableFrom(DeviceEntry::class.java) ||
            Serializable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
          // The value is cast straight back to DeviceEntry, whichever interface was used to store
          // it.
          __deviceArg = bundle.get("deviceArg") as DeviceEntry?
        } else {
          throw UnsupportedOperationException(DeviceEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value is rejected just like a missing key, so the returned
        // args always hold a device.
        if (__deviceArg == null) {
          throw IllegalArgumentException("Argument \"deviceArg\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deviceArg\" is missing and does not have an android:defaultValue")
      }
      return UserListFragmentArgs(__deviceArg)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserListFragmentArgs {
      // This mirrors fromBundle, but reads from the handle's key-value map with no class loader
      // step.
      val __deviceArg : DeviceEntry?
      if (savedStateHandle.contains("deviceArg")) {
        if (Parcelable::class.java.isAssignableFrom(DeviceEntry::class.java) ||
            Serializable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
          __deviceArg = savedStateHandle.get<DeviceEntry?>("deviceArg")
        } else {
          throw UnsupportedOperationException(DeviceEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__deviceArg == null) {
          throw IllegalArgumentException("Argument \"deviceArg\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deviceArg\" is missing and does not have an android:defaultValue")
      }
      return UserListFragmentArgs(__deviceArg)
    }
  }
}
