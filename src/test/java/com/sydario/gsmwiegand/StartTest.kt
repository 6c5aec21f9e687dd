package com.sydario.gsmwiegand

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensMainScreenAndDevicesButtonOpensDeviceList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.mainFragment, navController.currentDestination?.id)

        activity.findViewById<View>(R.id.devicesButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.deviceListFragment, navController.currentDestination?.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recyclerView).visibility)
    }
}
