/*
 * Builds the navigation action from the settings screen to the users screen and puts the chosen
 * DeviceEntry under "deviceArg". Callers get it only through the companion factory, which wraps
 * the entry in a private NavDirections object whose action id and Bundle the navigation controller
 * reads.
 */
package com.sydario.gsmwiegand.ui.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydario.gsmwiegand.R
import com.sydario.gsmwiegand.database.DeviceEntry
import java.io.Serializable

/**
 * With a private constructor, the companion factory is the only entry point.
 */
class SettingFragmentDirections private constructor() {
    private data class ActionSettingFragmentToUsersFragment(
        val deviceArg: DeviceEntry
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_settingFragment_to_usersFragment

            @Suppress("CAST_NEVER_SUCCEEDS")
            override fun getArguments(): Bundle {
                val result = Bundle()
                // Unlike SettingFragmentArgs.toBundle, this throws when DeviceEntry implements
                // neither interface, because deviceArg is non-null here.
                if (Parcelable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
                    result.putParcelable("deviceArg", this.deviceArg as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
                    result.putSerializable("deviceArg", this.deviceArg as Serializable?)
                } else {
                    throw UnsupportedOperationException(DeviceEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionSettingFragmentToUsersFragment(deviceArg: DeviceEntry): NavDirections =
                ActionSettingFragmentToUsersFragment(deviceArg)
    }
}
