/*
 * Describes the single navigation step from the device list to the setting screen. The companion
 * function wraps an optional DeviceEntry in a NavDirections object. getArguments turns that entry
 * into a Bundle under the key "deviceArg".
 */
package com.sydario.gsmwiegand.ui.device

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydario.gsmwiegand.R
import com.sydario.gsmwiegand.database.DeviceEntry
import java.io.Serializable

/**
 * The private constructor means callers only use the companion factory.
 */
class DeviceListFragmentDirections private constructor() {
  private data class ActionDeviceListFragmentToSettingFragment(
    val deviceArg: DeviceEntry? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_deviceListFragment_to_settingFragment

      @Suppress("CAST_NEVER_SUCCEEDS")
      override fun getArguments(): Bundle {
        val result = Bundle()
        // The branch is chosen by DeviceEntry's declared type, so if it is neither Parcelable nor
        // Serializable, the Bundle is empty. A null entry is still stored as null under the key.
        if (Parcelable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
          result.putParcelable("deviceArg", this.deviceArg as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DeviceEntry::class.java)) {
          result.putSerializable("deviceArg", this.deviceArg as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * The default null covers navigation without a device, such as from the floating button.
     */
    fun actionDeviceListFragmentToSettingFragment(deviceArg: DeviceEntry? = null): NavDirections =
        ActionDeviceListFragmentToSettingFragment(deviceArg)
  }
}
