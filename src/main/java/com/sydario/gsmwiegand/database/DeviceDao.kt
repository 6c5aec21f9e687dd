/*
 * Room data access for device_table: the writes and the clear-all are suspend calls run from a
 * coroutine, while getAllDevices returns LiveData that re-emits the id-ordered list on every table
 * change.
 */
package com.sydario.gsmwiegand.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DeviceDao {

    /**
     * With IGNORE, inserting an entry whose id is already stored leaves the existing row unchanged
     * and raises no error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(deviceEntry: DeviceEntry)

    @Delete
    suspend fun delete(deviceEntry: DeviceEntry)

    @Update
    suspend fun update(deviceEntry: DeviceEntry)

    @Query("SELECT * FROM device_table ORDER BY id ASC")
    fun getAllDevices(): LiveData<List<DeviceEntry>>

    @Query("DELETE FROM device_table")
    suspend fun deleteAllDevices()


}
