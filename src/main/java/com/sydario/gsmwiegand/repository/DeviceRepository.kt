/*
 * Passes device reads and writes straight to DeviceDao. The write and delete methods are suspend
 * functions, so they must be called from a coroutine, while getAllDevices returns the DAO's
 * LiveData unchanged.
 */
package com.sydario.gsmwiegand.repository

import androidx.lifecycle.LiveData
import com.sydario.gsmwiegand.database.DeviceDao
import com.sydario.gsmwiegand.database.DeviceEntry

class DeviceRepository(private val deviceDao: DeviceDao) {
    suspend fun insert(deviceEntry: DeviceEntry){
        deviceDao.insert(deviceEntry)
    }
    suspend fun update(deviceEntry: DeviceEntry){
        deviceDao.update(deviceEntry)
    }
    suspend fun delete(deviceEntry: DeviceEntry){
        deviceDao.delete(deviceEntry)
    }
    suspend fun deleteAllDevices(){
        deviceDao.deleteAllDevices()
    }
    fun getAllDevices():LiveData<List<DeviceEntry>>{
        return deviceDao.getAllDevices()
    }
}
