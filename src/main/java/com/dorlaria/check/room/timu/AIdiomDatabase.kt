/*
 * Holds one lazily built Room database for the chengyu table, stored as a_idiom_db, and hands out
 * AIdiomDao through getInstance(). It seeds from the cy.db asset only if AspSettings.answer is
 * false when the database is first built. Otherwise Room creates an empty chengyu table.
 */
package com.dorlaria.check.room.timu

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorlaria.check.realname.AspSettings
import com.ys.zzkp.bus.application.App

/**
 * 成语
 */
@Database(
    entities = [AIdiomData::class],
    version = 1,
    exportSchema = false
)
abstract class AIdiomDatabase : RoomDatabase() {
    abstract fun aIdiomDao(): AIdiomDao

    companion object {
        @Volatile
        private var instance: AIdiomDatabase? = null

        fun getInstance(): AIdiomDatabase {
            return instance ?: synchronized(this) {
                // The same double check as ChengYuDatabase.getInstance, so only one database is
                // built.
                instance ?: buildDatabase().also { instance = it }
            }
        }

        private fun buildDatabase(): AIdiomDatabase {
            val builder = Room.databaseBuilder(
                App.getContext(),
                AIdiomDatabase::class.java,
                "a_idiom_db"
            )
                .fallbackToDestructiveMigration()
                .addCallback(object : Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }
                })
            // The asset is copied only when no a_idiom_db file exists yet, so changing
            // AspSettings.answer later does not refill or empty an existing database.
            if (!AspSettings.answer) builder.createFromAsset("cy.db")
            return builder.build()
        }
    }
}
