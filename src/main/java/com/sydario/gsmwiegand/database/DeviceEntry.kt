package com.sydario.gsmwiegand.database

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

// common device entity
@Parcelize
@Entity(tableName = "device_table")
data class DeviceEntry(
        @PrimaryKey(autoGenerate = true)
        val id: Long,
        val deviceName: String,
        val deviceNumber: String,
        val adminNumber: String,
        val ipDomain: String,
        val portNumber: String,
        val apn: String,
        val openTime: String,
        val playAMR: String,
        val smsMoney: String,
        val ussdNumber: String,
        val transparentMode: String,
        val lifepulse: String,
        val gmtItemPos: Int,
        val wiegandTypePos: Int
) : Parcelable
