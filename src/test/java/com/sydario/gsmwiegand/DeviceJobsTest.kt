/*
 * Robolectric tests that drive the device screens through AppDriver: the device list, adding,
 * editing, deleting and restoring a device, the work-mode switch, sending settings by SMS with and
 * without permission, and the users screen. JUnit builds a fresh driver for each test, so each
 * test starts with its own activity and empty database, and the @After method closes that
 * database. Rows are compared as lists of their texts. Checks wait through waitUntil because
 * Room's writes and queries finish on other threads.
 */
package com.sydario.gsmwiegand

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    private val app = AppDriver()
    /**
     * Id of the navigation destination now shown, or null when there is none; tests compare it
     * with R.id destination ids.
     */
    private val where get() = app.nav.currentDestination?.id

    @After
    fun close() = app.close()

    private fun fill(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> app.type(id, text) }

    /**
     * Ordered as the save button checks them: the add test fills entry i after it sees toast i, so
     * this order must match that test's toast list.
     */
    private val required = listOf(
        R.id.deviceNameEdt to "Gate", R.id.devicePhoneNumberEdt to "+111",
        R.id.adminNumberEditText to "+100", R.id.ipEditText to "example.org",
        R.id.portEditText to "8080", R.id.apNameEditText to "internet")

    /**
     * Each row becomes a list of its name and its number.
     */
    private fun deviceRows() = app.rows(R.id.recyclerView, R.id.deviceNameTextView, R.id.deviceNumberTextView)

    @Test
    fun listShowsEachDeviceFollowsChangesAndOpensTappedOne() {
        app.saveDevice("Gate", "+111")
        app.saveDevice("Door", "+222")
        app.tap(R.id.devicesButton)
        // Both stored devices appear, in the order they were saved.
        app.waitUntil { deviceRows() == listOf(listOf("Gate", "+111"), listOf("Door", "+222")) }

        app.saveDevice("Barrier", "+333")
        // A device stored while the list is open shows up without navigating again, so the list
        // follows the database.
        app.waitUntil { deviceRows().size == 3 && deviceRows()[2] == listOf("Barrier", "+333") }

        app.tapRow(R.id.recyclerView, "Door")
        assertEquals(R.id.settingFragment, where)
        // The form is filled from the tapped device, not from the first row.
        assertEquals("+222", app.text(R.id.devicePhoneNumberEdt))
    }

    @Test
    fun addChecksRequiredFieldsInOrderThenStoresDeviceWithDefaults() {
        app.tap(R.id.devicesButton)
        app.tap(R.id.floatingActionButton)
        assertEquals("", app.text(R.id.deviceNameEdt))
        val toasts = listOf(R.string.device_empty, R.string.device_phone_empty, R.string.admin_phone_empty,
            R.string.ip_empty, R.string.port_empty, R.string.apn_empty)
        // Each pass taps save with only the first i fields filled and expects toast i while
        // staying on the form; e.g. at i = 0 nothing is filled and device_empty shows. The pass
        // then fills field i.
        for ((i, toast) in toasts.withIndex()) {
            app.tap(R.id.saveSettings)
            assertEquals(app.activity.getString(toast), ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.settingFragment, where)
            fill(required[i])
        }
        // One digit typed, stored below as "05"; the USSD field, left untouched, is stored as
        // "*111#".
        app.type(R.id.openTimeEditText, "5")
        app.tap(R.id.saveSettings)

        assertEquals(R.id.deviceListFragment, where)
        app.waitUntil { deviceRows() == listOf(listOf("Gate", "+111")) }
        val device = app.devices().single()
        assertEquals("05" to "*111#", device.openTime to device.ussdNumber)
        assertEquals("example.org:8080", device.ipDomain + ":" + device.portNumber)
    }

    @Test
    fun openTimeDefaultsToTwoAndLongerInputIsKept() {
        app.saveDevice("Gate", "+111")
        app.tap(R.id.devicesButton)
        // An empty field stores the default "02", while "123" is stored as typed, so longer input
        // is not cut to two digits.
        for ((typed, stored) in listOf("" to "02", "123" to "123")) {
            // Saving returns to the list, so each pass reopens the device from there.
            app.waitUntil { deviceRows().size == 1 }
            app.tapRow(R.id.recyclerView, "Gate")
            fill(R.id.openTimeEditText to typed, R.id.ussdNumberEditText to "*100#")
            app.tap(R.id.saveSettings)
            app.waitUntil { app.devices().single().openTime == stored }
            assertEquals("*100#", app.devices().single().ussdNumber)
        }
    }

    @Test
    fun editShowsStoredSettingsAndSaveUpdatesThatDevice() {
        app.tap(R.id.devicesButton)
        app.tap(R.id.floatingActionButton)
        fill(*required.toTypedArray())
        listOf(R.id.playAMRCheckBox, R.id.lifePulseCheckBox).forEach { app.view<CheckBox>(it).isChecked = true }
        // The reload check below expects these positions back, with workModeSpinner still at 0.
        app.view<Spinner>(R.id.timeZoneSpinner).setSelection(24)
        app.view<Spinner>(R.id.wiegandSpinner).setSelection(1)
        app.tap(R.id.saveSettings)
        app.waitUntil { deviceRows().size == 1 }
        val id = app.devices().single().id

        app.tapRow(R.id.recyclerView, "Gate")
        assertEquals(required.map { it.second }, required.map { app.text(it.first) })
        // Only the two boxes ticked before saving come back checked.
        assertEquals(listOf(true, false, false, true), listOf(R.id.playAMRCheckBox, R.id.smsMoneyCheckBox,
            R.id.transparentModeCheckBox, R.id.lifePulseCheckBox).map { app.view<CheckBox>(it).isChecked })
        assertEquals(listOf(24, 1, 0), listOf(R.id.timeZoneSpinner, R.id.wiegandSpinner, R.id.workModeSpinner)
            .map { app.view<Spinner>(it).selectedItemPosition })

        app.type(R.id.deviceNameEdt, "Main gate")
        app.tap(R.id.saveSettings)
        app.waitUntil { deviceRows() == listOf(listOf("Main gate", "+111")) }
        // Same id after renaming: saving an opened device updates its row rather than inserting a
        // new one.
        assertEquals(id, app.devices().single().id)
    }

    @Test
    fun leftSwipeDeletesDeviceAndUndoRestoresIt() {
        app.saveDevice("Gate", "+111")
        app.saveDevice("Door", "+222")
        app.tap(R.id.devicesButton)
        app.waitUntil { deviceRows().size == 2 }

        // Row 0 is Gate; the swipe removes it from the database, not just from the list.
        app.swipeLeft(R.id.recyclerView, 0)
        app.waitUntil { deviceRows() == listOf(listOf("Door", "+222")) }
        assertEquals(listOf("Door"), app.devices().map { it.deviceName })

        // The snackbar's action stores the device again, and the database then lists Gate before
        // Door.
        app.tap(com.google.android.material.R.id.snackbar_action)
        app.waitUntil { deviceRows().size == 2 }
        assertEquals(listOf("Gate", "Door"), app.devices().map { it.deviceName })
    }

    @Test
    fun secondWorkModeHidesInternetSettingsAndComesBackAfterSave() {
        app.tap(R.id.devicesButton)
        app.tap(R.id.floatingActionButton)
        fill(*required.toTypedArray())
        // Work mode 1 hides the internet block and resets ip and port to the standard values from
        // resources, overwriting the example.org and 8080 typed above.
        app.view<Spinner>(R.id.workModeSpinner).setSelection(1)
        app.idle()
        assertEquals(View.GONE, app.view<View>(R.id.internetSettingsLayout).visibility)
        val standard = app.activity.getString(R.string.standartIP) to app.activity.getString(R.string.standartPort)
        assertEquals(standard, app.text(R.id.ipEditText) to app.text(R.id.portEditText))
        app.tap(R.id.saveSettings)
        app.waitUntil { deviceRows().size == 1 }

        app.tapRow(R.id.recyclerView, "Gate")
        app.idle()
        // The stored mode is restored when the device is reopened, and it hides the block again.
        assertEquals(1, app.view<Spinner>(R.id.workModeSpinner).selectedItemPosition)
        assertEquals(View.GONE, app.view<View>(R.id.internetSettingsLayout).visibility)
    }

    @Test
    fun sendSavesAndSendsSettingsBySmsWhenAllowed() {
        app.saveDevice("Gate", "+111")
        // The permission is granted up front, so send goes straight to the SMS.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.SEND_SMS)
        app.openDevice("Gate")
        fill(R.id.openTimeEditText to "7", R.id.adminNumberEditText to "+999")
        app.view<CheckBox>(R.id.smsMoneyCheckBox).isChecked = true
        app.view<Spinner>(R.id.timeZoneSpinner).setSelection(15)
        app.tap(R.id.sendSettings)

        assertEquals(R.id.deviceListFragment, where)
        val sms = app.sms.lastSentTextMessageParams
        assertEquals("+111", sms.destinationAddress)
        // One $SET message of %-separated fields goes to the device's own number; it carries the
        // edited admin number and the open time padded to 07.
        assertEquals("\$SET%+999%example.org%8080%internet%07%0%1%*111#%0%0%3%0", sms.text)
        // Sending also saves: the stored admin number changes once Room's write lands.
        app.waitUntil { app.devices().single().adminNumber == "+999" }
    }

    @Test
    fun sendWithoutPermissionAsksForItAndRefusalShowsToast() {
        app.saveDevice("Gate", "+111")
        app.openDevice("Gate")
        app.tap(R.id.sendSettings)

        // Without the permission, send asks for SEND_SMS alone.
        val request = shadowOf(app.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.SEND_SMS), request.requestedPermissions.toList())
        // Denial is fed in by calling the activity's result callback directly with the request's
        // own code.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        app.idle()
        assertEquals(app.activity.getString(R.string.sms_perm_request), ShadowToast.getTextOfLatestToast())
        // Nothing is sent and the form stays open.
        assertNull(app.sms.lastSentTextMessageParams)
        assertEquals(R.id.settingFragment, where)
    }

    @Test
    fun permissionGrantedAfterScreenTurnsStillSends() {
        app.saveDevice("Gate", "+111")
        app.openDevice("Gate")
        app.tap(R.id.sendSettings)
        val request = shadowOf(app.activity).lastRequestedPermission

        // The grant arrives only after the activity is rebuilt, so the pending send has to survive
        // recreation.
        app.rotate()
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.SEND_SMS)
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        app.idle()
        assertEquals("+111", app.sms.lastSentTextMessageParams.destinationAddress)
        assertEquals(R.id.deviceListFragment, where)
    }

    @Test
    fun usersButtonOpensSavedDeviceUsersAndAsksToSaveNewOne() {
        app.tap(R.id.devicesButton)
        app.tap(R.id.floatingActionButton)
        // The new device has not been saved yet, so the users screen does not open and a toast
        // asks to save first.
        app.tap(R.id.deviceUsersButton)
        assertEquals(app.activity.getString(R.string.save_device_first), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.settingFragment, where)

        // Back to the list, then a device is stored so it has an id.
        app.nav.popBackStack()
        app.saveDevice("Gate", "+111")
        app.waitUntil { deviceRows().size == 1 }
        app.tapRow(R.id.recyclerView, "Gate")
        app.tap(R.id.deviceUsersButton)
        assertEquals(R.id.usersFragment, where)
        val id = app.devices().single().id
        // Opening users for a saved device fills 1000 user rows, each tied to that device's id.
        app.waitUntil { app.read(app.db.userDao().getAllUsers()).size == 1000 }
        assertTrue(app.read(app.db.userDao().getAllUsers()).all { it.deviceID == id })
    }
}
