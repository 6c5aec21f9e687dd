/*
 * Wraps a lambda so that layouts can call onClick with a DeviceEntry.
 */
package com.sydario.gsmwiegand.ui.device

import com.sydario.gsmwiegand.database.DeviceEntry

class DeviceClickListener(val clickListener: (deviceEntry: DeviceEntry) -> Unit) {
    fun onClick(deviceEntry: DeviceEntry) = clickListener(deviceEntry)
}
