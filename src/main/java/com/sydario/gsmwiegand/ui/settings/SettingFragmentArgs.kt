/*
 * Carries one optional DeviceEntry between navigation destinations and converts it to and from a
 * Bundle or a SavedStateHandle under the key "deviceArg". The to-methods write the entry and the
 * from-methods read it back under that same key, so both sides must agree on it. Whether the entry
 * is stored as Parcelable or Serializable is decided at run time by checking which interface
 * DeviceEntry implements, and Parcelable is tried first.
 */
package com.sydario.gsmwiegand.ui.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.sydario.gsmwiegand.database.DeviceEntry
import java.io.Serializable

/**
 * deviceArg defaults to null, so a destination reached without arguments still gets a valid
 * instance.
 */
data class SettingFragmentArgs(
    val deviceArg: DeviceEntry? = null
) : NavArgs {
    /**
     * The suppression covers a cast the compiler cannot prove will succeed; the isAssignableFrom
     * check guards it at run time.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // If DeviceEntry implements neither interface, neither branch runs and an empty Bundle is
        // returned instead of an exception being thrown.
        if (Parcelable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
            result.putParcelable("deviceArg", this.deviceArg as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
            result.putSerializable("deviceArg", this.deviceArg as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
            result.set("deviceArg", this.deviceArg as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
            result.set("deviceArg", this.deviceArg as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingFragmentArgs {
            // The class loader is set before reading so that the Bundle can rebuild the stored
            // DeviceEntry with this app's classes.
            bundle.classLoader = SettingFragmentArgs::class.java.classLoader
            val __deviceArg : DeviceEntry?
            if (bundle.containsKey("deviceArg")) {
                if (Parcelable::class.java.isAssignableFrom(DeviceEntry::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
                    __deviceArg = bundle.get("deviceArg") as DeviceEntry?
                } else {
                    throw UnsupportedOperationException(DeviceEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __deviceArg = null
            }
            return SettingFragmentArgs(__deviceArg)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SettingFragmentArgs {
            // This follows the same rules as fromBundle, but no class loader is set before the
            // read.
            val __deviceArg : DeviceEntry?
            if (savedStateHandle.contains("deviceArg")) {
                if (Parcelable::class.java.isAssignableFrom(DeviceEntry::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
                    __deviceArg = savedStateHandle.get<DeviceEntry?>("deviceArg")
                } else {
                    throw UnsupportedOperationException(DeviceEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __deviceArg = null
            }
            return SettingFragmentArgs(__deviceArg)
        }
    }
}
