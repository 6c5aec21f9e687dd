/*
 * Room database holding both tables and handing out their DAOs; getDatabase builds one shared
 * instance on first use and returns it afterwards.
 */
package com.sydario.gsmwiegand.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
        entities = [DeviceEntry::class, UserEntry::class],
        version = 5,
        exportSchema = false)
abstract class WiegandDatabase : RoomDatabase() {
    abstract fun deviceDao(): DeviceDao
    abstract fun userDao(): UserDao

    companion object {
        /**
         * Volatile makes an instance written by one thread visible to reads on other threads.
         */
        @Volatile
        private var INSTANCE: WiegandDatabase? = null

        fun getDatabase(context: Context): WiegandDatabase {
            // Locking around the check and the build means two threads calling at once cannot each
            // build an instance.
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    // fallbackToDestructiveMigration drops and recreates the tables on a version
                    // change that has no migration, losing all stored devices and users.
                    instance = Room.databaseBuilder(
                            context.applicationContext,
                            WiegandDatabase::class.java, "database")
                            .fallbackToDestructiveMigration()
                            .build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }

}
