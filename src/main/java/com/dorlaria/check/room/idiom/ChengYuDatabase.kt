/*
 * Holds one lazily built Room database for the cy table, stored in the file a_cy_db and seeded on
 * first creation by copying the bundled idiom.db asset. Callers reach ChengYuDao through
 * getInstance().
 */
package com.dorlaria.check.room.idiom

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ys.zzkp.bus.application.App

/**
 * 成语
 */
@Database(
    entities = [ChengYuData::class],
    version = 1,
    exportSchema = false
)
abstract class ChengYuDatabase : RoomDatabase() {
    abstract fun chengYuDao(): ChengYuDao

    companion object {
        /**
         * Volatile makes an instance stored under the lock visible to threads that read it without
         * locking.
         */
        @Volatile
        private var instance: ChengYuDatabase? = null

        fun getInstance(): ChengYuDatabase {
            return instance ?: synchronized(this) {
                // Checked again inside the lock, so two threads that both saw null do not each
                // build a database.
                instance ?: buildDatabase().also { instance = it }
            }
        }

        private fun buildDatabase(): ChengYuDatabase {
            return Room.databaseBuilder(
                App.getContext(),
                ChengYuDatabase::class.java,
                "a_cy_db"
            )
                .createFromAsset("idiom.db")
                .fallbackToDestructiveMigration()
                .addCallback(object : Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }
                })
                .build()
        }
    }
}
