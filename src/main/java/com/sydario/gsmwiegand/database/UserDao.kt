/*
 * Room data access for user_table, where each user belongs to a device through deviceID. Reads
 * return LiveData scoped to one device. searchDatabase adds a LIKE match on name or number, so any
 * % wildcards must already be in searchQuery.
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
interface UserDao {

    /**
     * With IGNORE, an entry whose id already exists is dropped silently.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(userEntry: UserEntry)

    @Delete
    suspend fun delete(userEntry: UserEntry)

    @Update
    suspend fun update(userEntry: UserEntry)

    @Query("SELECT * FROM user_table ORDER BY id ASC")
    fun getAllUsers(): LiveData<List<UserEntry>>

    @Query("SELECT * FROM user_table WHERE deviceID =:device ORDER BY id ASC")
    fun searchUsersByDevice(device: String): LiveData<List<UserEntry>>

    // search by user name or number
    @Query("SELECT * FROM user_table WHERE (userName LIKE :searchQuery OR number LIKE :searchQuery) AND deviceID =:device ORDER BY id ASC")
    fun searchDatabase(searchQuery: String, device: String): LiveData<List<UserEntry>>

    /**
     * Removes only the rows in user_table whose deviceID matches; device_table is untouched.
     */
    @Query("DELETE FROM user_table WHERE deviceID=:id")
    suspend fun deleteAllDeviceUsers(id: Long)

}
