/*
 * Carries a required UserEntry and a required device number string to the user screen and converts
 * them to and from a Bundle or SavedStateHandle under the keys "userArg" and "deviceNumber". The
 * readers rebuild the pair and reject any missing or null value with IllegalArgumentException. The
 * entry is stored as Parcelable if UserEntry implements it and otherwise as Serializable. If it
 * implements neither, UnsupportedOperationException is thrown.
 */
package com.sydario.gsmwiegand.ui.user

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.sydario.gsmwiegand.database.UserEntry
import java.io.Serializable

/**
 * Both fields are non-null and have no defaults, so every construction path must supply them.
 */
data class UserFragmentArgs(
    val userArg: UserEntry,
    val deviceNumber: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(UserEntry::class.java)) {
            result.putParcelable("userArg", this.userArg as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserEntry::class.java)) {
            result.putSerializable("userArg", this.userArg as Serializable?)
        } else {
            throw UnsupportedOperationException(UserEntry::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("deviceNumber", this.deviceNumber)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UserEntry::class.java)) {
            result.set("userArg", this.userArg as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserEntry::class.java)) {
            result.set("userArg", this.userArg as Serializable?)
        } else {
            throw UnsupportedOperationException(UserEntry::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("deviceNumber", this.deviceNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserFragmentArgs {
            // The class loader is set before any read so that the Bundle can rebuild the UserEntry
            // with this app's classes.
            bundle.classLoader = UserFragmentArgs::class.java.classLoader
            val __userArg : UserEntry?
            if (bundle.containsKey("userArg")) {
                if (Parcelable::class.java.isAssignableFrom(UserEntry::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserEntry::class.java)) {
                    // bundle.get returns whatever object was stored, so the cast throws
                    // ClassCastException if the key holds some other type.
                    __userArg = bundle.get("userArg") as UserEntry?
                } else {
                    throw UnsupportedOperationException(UserEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userArg\" is missing and does not have an android:defaultValue")
            }
            // The key can be present but hold null, for example when a caller put null in it on
            // purpose, so checking for the key is not enough.
            if (__userArg == null) {
                throw IllegalArgumentException("Argument \"userArg\" is marked as non-null but was passed a null value.")
            }
            val __deviceNumber : String?
            if (bundle.containsKey("deviceNumber")) {
                __deviceNumber = bundle.getString("deviceNumber")
                // getString returns null both for a stored null and for a value under the key that
                // is not a String, and this line rejects both cases.
                if (__deviceNumber == null) {
                    throw IllegalArgumentException("Argument \"deviceNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deviceNumber\" is missing and does not have an android:defaultValue")
            }
            return UserFragmentArgs(__userArg, __deviceNumber)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserFragmentArgs {
            val __userArg : UserEntry?
            if (savedStateHandle.contains("userArg")) {
                if (Parcelable::class.java.isAssignableFrom(UserEntry::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserEntry::class.java)) {
                    __userArg = savedStateHandle.get<UserEntry?>("userArg")
                } else {
                    throw UnsupportedOperationException(UserEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userArg\" is missing and does not have an android:defaultValue")
            }
            if (__userArg == null) {
                throw IllegalArgumentException("Argument \"userArg\" is marked as non-null but was passed a null value")
            }
            val __deviceNumber : String?
            if (savedStateHandle.contains("deviceNumber")) {
                // The device number is read only after userArg has passed its checks, so an error
                // about the entry is reported before any error about the number.
                __deviceNumber = savedStateHandle.get<String?>("deviceNumber")
                if (__deviceNumber == null) {
                    throw IllegalArgumentException("Argument \"deviceNumber\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deviceNumber\" is missing and does not have an android:defaultValue")
            }
            return UserFragmentArgs(__userArg, __deviceNumber)
        }
    }
}
