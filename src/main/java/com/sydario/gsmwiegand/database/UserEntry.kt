/*
 * Room entity for a user, where only id, deviceID and userID travel through Parcelable.
 */
package com.sydario.gsmwiegand.database

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "user_table")
data class UserEntry(
        @PrimaryKey(autoGenerate = true)
        var id: Long,
        var deviceID: Long,
        var userID: Int
) : Parcelable {

    /**
     * These are set after construction, so a UserEntry read back from a Parcel has all three
     * fields empty.
     */
    @IgnoredOnParcel @ColumnInfo var userName: String = ""
    @IgnoredOnParcel @ColumnInfo var number: String = ""
    @IgnoredOnParcel @ColumnInfo var openTimes: String = ""


}
