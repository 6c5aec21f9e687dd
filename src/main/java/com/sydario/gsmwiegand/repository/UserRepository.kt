/*
 * Passes user-entry reads and writes straight to UserDao, with no caching or transformation. The
 * write and delete methods are suspend functions that must run in a coroutine, while every query
 * returns the DAO's LiveData directly.
 */
package com.sydario.gsmwiegand.repository

import androidx.lifecycle.LiveData
import com.sydario.gsmwiegand.database.UserDao
import com.sydario.gsmwiegand.database.UserEntry

class UserRepository(private val userDao: UserDao) {
    suspend fun insert(userEntry: UserEntry){
        userDao.insert(userEntry)
    }
    suspend fun update(userEntry: UserEntry){
        userDao.update(userEntry)
    }
    suspend fun delete(userEntry: UserEntry){
        userDao.delete(userEntry)
    }
    suspend fun deleteAllDeviceUsers(deviceID: Long){
        userDao.deleteAllDeviceUsers(deviceID)
    }

    fun getAllUsers():LiveData<List<UserEntry>>{
        return userDao.getAllUsers()
    }
    /**
     * Both the search text and the device string go to the DAO unchanged, so the DAO query decides
     * how they are matched.
     */
    fun searchDatabase(searchQuery: String, device: String):LiveData<List<UserEntry>>{
        return userDao.searchDatabase(searchQuery, device)
    }
    fun searchUsersByDevice(device: String):LiveData<List<UserEntry>>{
        return userDao.searchUsersByDevice(device)
    }
}
