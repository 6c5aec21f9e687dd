/*
 * Checks under Robolectric that the app opens on the main screen, and that tapping the devices
 * button moves to the device list with its list visible.
 */
package com.sydario.gsmwiegand

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensMainScreenAndDevicesButtonOpensDeviceList() {
        val app = AppDriver()
        assertEquals(R.id.mainFragment, app.nav.currentDestination?.id)

        app.tap(R.id.devicesButton)

        assertEquals(R.id.deviceListFragment, app.nav.currentDestination?.id)
        assertEquals(View.VISIBLE, app.view<View>(R.id.recyclerView).visibility)
    }
}
