/*
 * Gives the UI access to stored user entries. It builds the DAO and repository once from the
 * application context. Writes run as coroutines in viewModelScope, while reads return LiveData for
 * the caller to observe.
 */
package com.sydario.gsmwiegand.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.sydario.gsmwiegand.database.UserDao
import com.sydario.gsmwiegand.database.UserEntry
import com.sydario.gsmwiegand.database.WiegandDatabase
import com.sydario.gsmwiegand.repository.UserRepository
import kotlinx.coroutines.launch

class UserViewModel(application: Application) : AndroidViewModel(application) {
    private val userDao: UserDao =
        WiegandDatabase.getDatabase(application).userDao()

    private val repository = UserRepository(userDao)

    /**
     * Requested once when the ViewModel is created, so every observer of this property shares the
     * same LiveData.
     */
    val getAllUsers: LiveData<List<UserEntry>> = repository.getAllUsers()

    fun insert(userEntry: UserEntry) {
        // launch returns at once, so callers cannot wait for the write to finish. The coroutine is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            repository.insert(userEntry)
        }
    }

    fun update(userEntry: UserEntry) {
        viewModelScope.launch {
            repository.update(userEntry)
        }
    }

    fun delete(userEntry: UserEntry) {
        viewModelScope.launch {
            repository.delete(userEntry)
        }
    }

    fun deleteAllDeviceUsers(deviceID: Long) {
        viewModelScope.launch {
            repository.deleteAllDeviceUsers(deviceID)
        }
    }

    /**
     * No coroutine is started here. The repository's LiveData is passed straight to the caller.
     */
    fun searchDatabase(searchQuery: String, device: String): LiveData<List<UserEntry>> {
        return repository.searchDatabase(searchQuery, device)
    }

    fun searchUsersByDevice(device: String): LiveData<List<UserEntry>> {
        return repository.searchUsersByDevice(device)
    }
}
