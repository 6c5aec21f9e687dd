/*
 * Checks the exact SMS texts that SMSManager builds, reading each back from the shadow SmsManager
 * under Robolectric. Fields are separated by %, and a slot is sent as one less than its number,
 * padded to three digits.
 */
package com.sydario.gsmwiegand.smsmanager

import android.telephony.SmsManager
import com.sydario.gsmwiegand.R
import com.sydario.gsmwiegand.database.DeviceEntry
import com.sydario.gsmwiegand.database.UserEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SMSManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = SMSManager(context)

    /**
     * Returns the text of the most recent message, so each loop step reads back its own send.
     */
    private fun sent() = shadowOf(context.getSystemService(SmsManager::class.java)).lastSentTextMessageParams.text

    private fun user(slot: Int, number: String, openTimes: String) =
        UserEntry(1, 1, slot).also { it.number = number; it.openTimes = openTimes }

    @Test
    fun timeZoneSentForEachSpinnerPositionIsTheOffsetItsLabelShows() {
        val labels = context.resources.getStringArray(R.array.time_zones)
        assertEquals(25, labels.size)
        for ((pos, label) in labels.withIndex()) {
            // The 14th argument is the spinner position. Field 11 of the message, with a plus
            // added before a leading nonzero digit, must equal that position's label: 1 becomes
            // GMT +1, while -12 stays GMT -12.
            manager.sendSettings(DeviceEntry(1, "Gate", "+111", "+100", "example.org", "8080", "internet",
                "02", "0", "0", "*111#", "0", "0", pos, 1))
            val fields = sent().split('%')
            assertEquals(label, "GMT " + fields[11].replace(Regex("^([1-9])"), "+$1"))
            // Field 12 stays 1 whichever zone is chosen.
            assertEquals("1", fields[12])
        }
        // The array starts at GMT 0, then runs from -12 at position 1 up to -1 at 12, +1 at 13 and
        // +12 at 24.
        assertEquals(listOf("GMT 0", "GMT -12", "GMT -1", "GMT +1", "GMT +12"),
            listOf(0, 1, 12, 13, 24).map { labels[it] })
    }

    @Test
    fun writePadsSlotAndOpenTimesToThreeDigitsAndKeepsLastTenDigitsOfNumber() {
        // Slot 1 becomes 000 and slot 1000 becomes 999. +380501234567 keeps 0501234567, a
        // five-digit number passes unchanged, and an empty number or empty open times leave empty
        // fields.
        val cases = listOf(
            user(1, "+380501234567", "7") to "\$WRI%000%0501234567%007",
            user(11, "0501234567", "42") to "\$WRI%010%0501234567%042",
            user(101, "12345", "123") to "\$WRI%100%12345%123",
            user(1000, "", "") to "\$WRI%999%%")
        for ((user, message) in cases) {
            manager.writeUserNumber("+111", user)
            assertEquals(message, sent())
        }
    }

    @Test
    fun deletePadsSlotToThreeDigits() {
        // Same slot encoding as writes: slot 12 is sent as 011 and slot 500 as 499.
        for ((slot, message) in listOf(1 to "\$DEL%000", 12 to "\$DEL%011", 500 to "\$DEL%499")) {
            manager.delUserNumber("+111", slot)
            assertEquals(message, sent())
        }
    }
}
