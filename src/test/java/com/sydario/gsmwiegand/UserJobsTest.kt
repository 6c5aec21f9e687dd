/*
 * Drives the users screens end to end under Robolectric through AppDriver. Each test checks the
 * stored users, the list rows, the navigation destination and the last SMS recorded by the shadow
 * SmsManager. Every test starts with two devices, Gate on +111 and Door on +222, whose ids are
 * captured before the test body runs. Most tests then seed slots with someUsers, open a device's
 * user list and wait for its rows, because loading and slot creation finish asynchronously.
 * Assertions compare against the app's own empty-user label rather than a fixed string.
 */
package com.sydario.gsmwiegand

import android.Manifest
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.sydario.gsmwiegand.database.UserEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserJobsTest {
    private val app = AppDriver()
    /**
     * Read again on each access, so it reports the destination at the moment of the assertion.
     */
    private val where get() = app.nav.currentDestination?.id
    /**
     * Resolved from resources on each access; the tests use it both to save an empty slot and to
     * recognise slots reset by deletes.
     */
    private val empty get() = app.activity.getString(R.string.empty_user)
    private var gate = 0L
    private var door = 0L

    @Before
    fun twoDevices() {
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.SEND_SMS)
        app.saveDevice("Gate", "+111")
        app.saveDevice("Door", "+222")
        // Assumes devices() lists them in save order, so index 0 is Gate and index 1 is Door.
        app.devices().let { gate = it[0].id; door = it[1].id }
    }

    @After
    fun close() = app.close()

    private fun openUsers(device: String) {
        app.openDevice(device)
        app.tap(R.id.deviceUsersButton)
        // Waits for at least one row, not a full list; callers that need all 1000 slots wait
        // again.
        app.waitUntil { app.rows(R.id.usersRecyclerView, R.id.userIDTextView).isNotEmpty() }
    }

    /**
     * Counts adapter items rather than bound rows, so it can reach 1000 although only a few rows
     * are laid out.
     */
    private fun shown() = app.view<RecyclerView>(R.id.usersRecyclerView).adapter!!.itemCount

    private fun userRows() = app.rows(R.id.usersRecyclerView, R.id.userIDTextView, R.id.userNameTextView,
        R.id.userNumberTextView, R.id.userOpenTimesTextView)

    /**
     * Null when no message has been sent, which the cancel paths assert.
     */
    private fun lastSms() = app.sms.lastSentTextMessageParams?.let { it.destinationAddress to it.text }

    /** Gate has Ann in slot 1, an empty slot 2 and Bob in slot 3; Door has its own Ann. */
    private fun someUsers() {
        app.saveUser(gate, 1, "Ann", "+380501112233", "5")
        app.saveUser(gate, 2, empty)
        app.saveUser(gate, 3, "Bob", "+380509998877")
        app.saveUser(door, 1, "Ann", "+380500000000")
    }

    @Test
    fun firstOpenCreatesThousandEmptySlotsOnceAndListShowsThem() {
        openUsers("Gate")
        // Gate had no stored users when opened, so slots 1 to 1000 are expected for Gate only,
        // each named with the empty label.
        app.waitUntil { app.users(gate).size == 1000 && shown() == 1000 }
        assertEquals((1..1000).toList(), app.users(gate).map { it.userID })
        assertEquals(setOf(empty), app.users(gate).map { it.userName }.toSet())
        // An empty slot shows its number and the empty label, with a blank phone number and blank
        // open times.
        assertEquals(listOf("1", empty, "", ""), userRows()[0])
        assertEquals(0, app.users(door).size)

        app.nav.popBackStack()
        app.idle()
        app.tap(R.id.deviceUsersButton)
        app.waitUntil { shown() == 1000 }
        // Extra idle passes give any second round of slot creation a chance to run before the
        // count is checked again.
        repeat(20) { app.idle() }
        assertEquals(1000, app.users(gate).size)
    }

    @Test
    fun searchShowsThisDeviceUsersByNameOrNumber() {
        someUsers()
        openUsers("Gate")
        val search = app.menuItem(R.id.search_user).apply { expandActionView() }.actionView as SearchView

        search.setQuery("Ann", false)
        // A name match returns only Gate's Ann, since Door's Ann belongs to the other device.
        app.waitUntil { shown() == 1 }
        assertEquals(listOf("1", "Ann", "+380501112233", "5"), userRows().single())
        // A fragment of Bob's number matches by number alone.
        search.setQuery("99988", false)
        app.waitUntil { userRows().map { it[1] } == listOf("Bob") }
        search.setQuery("", false)
        app.waitUntil { shown() == 3 }
    }

    @Test
    fun searchKeepsOnlyLastQueryResultsWhileUsersChange() {
        someUsers()
        openUsers("Gate")
        val search = app.menuItem(R.id.search_user).apply { expandActionView() }.actionView as SearchView
        // Three queries are set in quick succession, and only the last one, Bob, may decide the
        // results.
        listOf("A", "", "Bob").forEach { search.setQuery(it, false) }
        app.waitUntil { userRows().map { it[1] } == listOf("Bob") }

        shadowOf(app.activity).clickMenuItem(R.id.deleteAllUsers)
        app.answer(yes = true)
        app.waitUntil { app.users(gate).size >= 1000 }
        // Idling with short sleeps lets late background work finish. Exactly 1000 then shows no
        // slots were created twice, and 0 shown means the Bob filter still applies to the
        // recreated empty slots.
        repeat(100) { app.idle(); Thread.sleep(10) }
        assertEquals(1000, app.users(gate).size)
        assertEquals(0, shown())
    }

    @Test
    fun addOpensFirstEmptySlotWithBlankFields() {
        someUsers()
        openUsers("Gate")
        app.tap(R.id.addUserFloatingActionButton)
        app.waitUntil { where == R.id.userFragment }

        // Slot 2 is the first slot holding the empty label, so the editor receives it rather than
        // slot 3.
        assertEquals(2, app.nav.currentBackStackEntry!!.arguments!!.getParcelable<UserEntry>("userArg")!!.userID)
        // The empty label is not copied into the name field.
        assertEquals(listOf("", "", ""), listOf(R.id.userNameEditText, R.id.userNumberEditText,
            R.id.userOpenTimesEditText).map { app.text(it) })
    }

    @Test
    fun editShowsUserAndSaveStoresItAndSendsWri() {
        someUsers()
        openUsers("Gate")
        app.tapRow(R.id.usersRecyclerView, "Bob")
        assertEquals(listOf("Bob", "+380509998877", ""), listOf(R.id.userNameEditText,
            R.id.userNumberEditText, R.id.userOpenTimesEditText).map { app.text(it) })

        app.type(R.id.userNameEditText, "Bob Smith")
        app.type(R.id.userOpenTimesEditText, "12")
        app.tap(R.id.saveUserBtn)

        // Slot 3 is sent as 002, the number keeps its last ten digits 0509998877, and open times
        // 12 becomes 012.
        assertEquals("+111" to "\$WRI%002%0509998877%012", lastSms())
        assertEquals(R.id.usersFragment, where)
        app.waitUntil { userRows().any { it == listOf("3", "Bob Smith", "+380509998877", "12") } }
    }

    @Test
    fun deleteClearsSlotAndSendsDel() {
        someUsers()
        openUsers("Gate")
        app.tapRow(R.id.usersRecyclerView, "Ann")
        app.tap(R.id.deleteUserButton)

        assertEquals("+111" to "\$DEL%000", lastSms())
        assertEquals(R.id.usersFragment, where)
        app.waitUntil { app.users(gate)[0].userName == empty }
        // Deleting blanks the phone number and open times as well as resetting the name.
        assertEquals("" to "", app.users(gate)[0].let { it.number to it.openTimes })
        // Door's slot 1 is left untouched when Gate's slot 1 is deleted.
        assertEquals("Ann", app.users(door)[0].userName)
    }

    @Test
    fun deleteAllAsksThenClearsOnlyThisDeviceAndRecreatesSlots() {
        someUsers()
        openUsers("Gate")
        shadowOf(app.activity).clickMenuItem(R.id.deleteAllUsers)
        app.answer(yes = false)
        // Declining sends nothing and keeps the three seeded rows, so no slot creation ran on open
        // either.
        assertNull(lastSms())
        assertEquals(3, app.users(gate).size)

        shadowOf(app.activity).clickMenuItem(R.id.deleteAllUsers)
        app.answer(yes = true)
        assertEquals("+111" to "\$DELA", lastSms())
        // Confirming replaces only Gate's users with 1000 empty slots.
        app.waitUntil { app.users(gate).size == 1000 && app.users(gate).all { it.userName == empty } }
        assertEquals((1..1000).toList(), app.users(gate).map { it.userID })
        assertEquals(listOf("Ann"), app.users(door).map { it.userName })
    }

    @Test
    fun updateFirmwareAsksThenSendsUpd() {
        someUsers()
        openUsers("Door")
        shadowOf(app.activity).clickMenuItem(R.id.updateFirmware)
        app.answer(yes = false)
        assertNull(lastSms())

        shadowOf(app.activity).clickMenuItem(R.id.updateFirmware)
        app.answer(yes = true)
        // Sent to Door's number because the Door list is the one opened.
        assertEquals("+222" to "\$UPD", lastSms())
    }
}
