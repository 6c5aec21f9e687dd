package com.sydario.gsmwiegand.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.sydario.gsmwiegand.database.DeviceDao
import com.sydario.gsmwiegand.database.DeviceEntry
import com.sydario.gsmwiegand.database.WiegandDatabase
import com.sydario.gsmwiegand.repository.DeviceRepository
import kotlinx.coroutines.launch

class DeviceViewModel(application: Application): AndroidViewModel(application) {

  /**
   * Repository's base on DAO for simply Dao's access
   */
  private val deviceDao: DeviceDao = WiegandDatabase.getDatabase(application).deviceDao()
  private val repository = DeviceRepository(deviceDao)

  /**
   * Exposes the repository's LiveData unchanged. Observers see whatever the repository emits.
   */
  val getAllDevices: LiveData<List<DeviceEntry>> = repository.getAllDevices()

  /**
   * Simply wrapper for repository method 'insert()'
   * @param deviceEntry instance of class DeviceEntry with already set values for insert to the device table
   */
  fun insert(deviceEntry: DeviceEntry) {
    // Returns before the write finishes. The job is cancelled if the ViewModel is cleared first.
    viewModelScope.launch {
      repository.insert(deviceEntry)
    }
  }

  /**
   * Simply wrapper for repository method 'update()'
   * @param deviceEntry instance of class DeviceEntry with already set values for update in the device table
   */
  fun update(deviceEntry: DeviceEntry) {
    viewModelScope.launch {
      repository.update(deviceEntry)
    }
  }

  /**
   * Simply wrapper for repository method 'delete()'
   * @param deviceEntry instance of class DeviceEntry with already set values for delete from the device table
   */
  fun delete(deviceEntry: DeviceEntry) {
    viewModelScope.launch {
      repository.delete(deviceEntry)
    }
  }

  /**
   * Simply wrapper for repository method 'deleteAllDevices()'
   */
  fun deleteAllDevices() {
    // Each call starts its own coroutine. Nothing here orders this delete against earlier insert
    // or update calls.
    viewModelScope.launch {
      repository.deleteAllDevices()
    }
  }

}
