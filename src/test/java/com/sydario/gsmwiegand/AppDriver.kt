package com.sydario.gsmwiegand

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.telephony.SmsManager
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.sydario.gsmwiegand.database.DeviceEntry
import com.sydario.gsmwiegand.database.UserEntry
import com.sydario.gsmwiegand.database.WiegandDatabase
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * Starts the app from its launcher activity under Robolectric and drives it the way a user
 * would: taps, typing, and waiting for Room's background writes to reach the screen.
 */
class AppDriver {
    init {
        // The database and the view model factory are kept in statics, which outlive a test under
        // Robolectric: forget them, so that this test gets its own application and empty database.
        for ((holder, field) in listOf(WiegandDatabase::class.java to "INSTANCE",
                ViewModelProvider.AndroidViewModelFactory::class.java to "sInstance")) {
            holder.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    var activity: MainActivity = controller.get()
        private set
    val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment).navController
    val db: WiegandDatabase get() = WiegandDatabase.getDatabase(activity)
    val sms get() = shadowOf(activity.getSystemService(SmsManager::class.java))

    /** Turns the screen: the activity is destroyed and built again from its saved state. */
    fun rotate() {
        activity = controller.recreate().get()
        idle()
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun tap(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun text(id: Int): String = view<EditText>(id).text.toString()

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    /** Runs the main looper until [check] holds, while Room works on its own threads. */
    fun waitUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            idle()
            if (check()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("condition not met in time")
            Thread.sleep(5)
        }
    }

    /** The latest value of one of the app's LiveData queries, once Room has delivered it. */
    fun <T> read(data: LiveData<T>): T {
        var value: T? = null
        val observer = Observer<T> { value = it }
        data.observeForever(observer)
        waitUntil { value != null }
        data.removeObserver(observer)
        return value!!
    }

    /** The texts of each row the list shows, by the row's TextView ids. */
    fun rows(listId: Int, vararg ids: Int): List<List<String>> {
        val list = view<RecyclerView>(listId)
        return (0 until list.childCount).map { i ->
            ids.map { list.getChildAt(i).findViewById<TextView>(it).text.toString() }
        }
    }

    /** Taps the row of the list that shows [text]. */
    fun tapRow(listId: Int, text: String) {
        val list = view<RecyclerView>(listId)
        (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }.performClick()
        idle()
    }

    /** Drags row [index] of the list from its right edge to its left, as a finger would. */
    fun swipeLeft(listId: Int, index: Int) {
        val list = view<RecyclerView>(listId)
        val row = list.getChildAt(index)
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 10L, action,
            row.width * (10 - step) / 10f, y, 0).also { list.dispatchTouchEvent(it) }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 10)
        idle()
    }

    /** Stores a device the way the settings screen would, with the given name and phone. */
    fun saveDevice(name: String, phone: String) = runBlocking {
        db.deviceDao().insert(DeviceEntry(0, name, phone, "+100", "example.org", "8080", "internet", "02",
            "0", "0", "*111#", "0", "0", 0, 0))
    }

    fun devices(): List<DeviceEntry> = read(db.deviceDao().getAllDevices())

    /** From the main screen: the device list, then the settings of the device named [name]. */
    fun openDevice(name: String) {
        tap(R.id.devicesButton)
        waitUntil { rows(R.id.recyclerView, R.id.deviceNameTextView).contains(listOf(name)) }
        tapRow(R.id.recyclerView, name)
    }

    /** Stores a user slot of the device, with the given name, number and open times. */
    fun saveUser(deviceId: Long, slot: Int, name: String, number: String = "", openTimes: String = "") =
        runBlocking {
            db.userDao().insert(UserEntry(0, deviceId, slot).also {
                it.userName = name
                it.number = number
                it.openTimes = openTimes
            })
        }

    fun users(deviceId: Long): List<UserEntry> = read(db.userDao().searchUsersByDevice(deviceId.toString()))

    /** The screen's menu item [id], as the action bar holds it. */
    fun menuItem(id: Int): MenuItem {
        fun find(view: View): ActionMenuView? = view as? ActionMenuView ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) }
        }
        return find(activity.window.decorView)!!.menu.findItem(id)
    }

    /** Answers the dialog on screen with its Yes or No button. */
    fun answer(yes: Boolean) {
        ShadowAlertDialog.getLatestAlertDialog()
            .getButton(if (yes) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
    }

    fun close() = db.close()
}
