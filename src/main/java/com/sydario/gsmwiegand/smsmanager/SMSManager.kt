/*
 * Builds text commands for a device from stored settings and user entries, and sends each command
 * as one SMS to the device's phone number. Each public method builds a string that starts with a
 * dollar-sign keyword and, where there are fields, separates them with '%', then hands it to send.
 * send passes null sent and delivery intents, so callers never learn whether the message went out.
 */
package com.sydario.gsmwiegand.smsmanager

import android.content.Context
import android.os.Build
import android.telephony.SmsManager
import com.sydario.gsmwiegand.database.DeviceEntry
import com.sydario.gsmwiegand.database.UserEntry

class SMSManager(private val context: Context) {


    /**
     * The order of the fields is fixed. The time-zone list position is turned into an hour offset
     * by getGMT, while the Wiegand type is sent as its raw position.
     */
    fun sendSettings(deviceEntry: DeviceEntry) {
        val gmt = getGMT(deviceEntry)
        val message = StringBuilder().apply {
            append("\$SET%")
            append(deviceEntry.adminNumber)
            append('%')
            append(deviceEntry.ipDomain)
            append('%')
            append(deviceEntry.portNumber)
            append('%')
            append(deviceEntry.apn)
            append('%')
            append(deviceEntry.openTime)
            append('%')
            append(deviceEntry.playAMR)
            append('%')
            append(deviceEntry.smsMoney)
            append('%')
            append(deviceEntry.ussdNumber)
            append('%')
            append(deviceEntry.transparentMode)
            append('%')
            append(deviceEntry.lifepulse)
            append('%')
            append(gmt)
            append('%')
            append(deviceEntry.wiegandTypePos)
        }.toString()
        send(deviceEntry.deviceNumber, message)
    }

    fun delAllUsers(deviceEntry: DeviceEntry) {
        val message = "\$DELA"
        send(deviceEntry.deviceNumber, message)
    }

    /**
     * The slot sent is userID minus one, left-padded with zeros to three digits. For example,
     * userID 5 gives "004", so the message is "$DEL%004". userID 1001 gives "1000", which is sent
     * without padding.
     */
    fun delUserNumber(deviceNumber: String, userID: Int) {
        var dig = (userID - 1).toString()
        if (dig.length == 1) {
            dig = "00$dig"
        } else if (dig.length == 2) {
            dig = "0$dig"
        }
        val message = "\$DEL%$dig"

        println("deviceNumber = $deviceNumber, message = $message")
        send(deviceNumber, message)
    }

    /**
     * The slot uses the same three-digit padding as delUserNumber, and openTimes is padded the
     * same way. Only the last ten characters of the phone number are kept, so "123456789012"
     * becomes "3456789012".
     */
    fun writeUserNumber(deviceNumber: String, userEntry: UserEntry) {
        var dig = (userEntry.userID - 1).toString()
        if (dig.length == 1) {
            dig = "00$dig"
        } else if (dig.length == 2) {
            dig = "0$dig"
        }
        var opDig = userEntry.openTimes
        if (opDig.length == 1) {
            opDig = "00$opDig"
        } else if (opDig.length == 2) {
            opDig = "0$opDig"
        }

        var number = userEntry.number
        val len = userEntry.number.length
        if (len > 10) {
            number = number.substring(len - 10)
        }
        val message = "\$WRI%$dig%$number%$opDig"
        println(message)
        send(deviceNumber, message)
    }

    fun deviceUpdate(deviceNumber: String) {
        val message = "\$UPD"
        send(deviceNumber, message)
    }

    /**
     * On API level S and later, the SmsManager comes from the context's system service. Older
     * versions use the static default instance.
     */
    private fun send(number: String, message: String) {
        println("Context $context")
        println("SystemService: ${context.getSystemService(SmsManager::class.java)}")
        val smsManager: SmsManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(SmsManager::class.java)
        } else {
            SmsManager.getDefault()
        }
        smsManager.sendTextMessage(number, null, message, null, null)
    }

    /**
     * Maps a list position to a UTC hour offset. Position 0 gives "0", 1 to 12 give -12 to -1, 13
     * to 23 give 1 to 11, and any other value gives "12". For example, position 8 gives "-5".
     */
    private fun getGMT(deviceEntry: DeviceEntry): String {
        return when (deviceEntry.gmtItemPos) {
            0 -> "0"
            1 -> "-12"
            2 -> "-11"
            3 -> "-10"
            4 -> "-9"
            5 -> "-8"
            6 -> "-7"
            7 -> "-6"
            8 -> "-5"
            9 -> "-4"
            10 -> "-3"
            11 -> "-2"
            12 -> "-1"

            13 -> "1"
            14 -> "2"
            15 -> "3"
            16 -> "4"
            17 -> "5"
            18 -> "6"
            19 -> "7"
            20 -> "8"
            21 -> "9"
            22 -> "10"
            23 -> "11"
            else -> "12"
        }
    }
}
