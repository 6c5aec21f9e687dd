/*
 * Wraps the main screen's only action, the move to the device list, as a NavDirections object with
 * no arguments.
 */
package com.sydario.gsmwiegand.ui.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydario.gsmwiegand.R

class MainFragmentDirections private constructor() {
  companion object {
    public fun actionMainFragmentToDeviceListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_deviceListFragment)
  }
}
