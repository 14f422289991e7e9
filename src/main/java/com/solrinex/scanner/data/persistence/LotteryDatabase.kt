/*
 * Room database holding the draws and tickets tables. It uses Converters for Date columns and
 * gives out one shared instance per process through getInstance.
 */
package com.solrinex.scanner.data.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.solrinex.scanner.data.persistence.models.Draw
import com.solrinex.scanner.data.persistence.models.Ticket

@Database(
    entities = [Draw::class, Ticket::class], version = 2, exportSchema = true
)
@TypeConverters(Converters::class)
abstract class LotteryDatabase : RoomDatabase() {

    abstract fun drawsDao(): DrawsDao
    abstract fun ticketsDao(): TicketsDao


    companion object {
        @Volatile
        private var INSTANCE: LotteryDatabase? = null

        /**
         * The volatile read skips the lock once INSTANCE is set. Inside the lock INSTANCE is
         * checked again, so two racing callers build only one database.
         */
        fun getInstance(context: Context): LotteryDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: buildDatabase(
                        context
                    )
                        .also { INSTANCE = it }
            }

        private fun buildDatabase(context: Context): LotteryDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                LotteryDatabase::class.java,
                "lotteryscanner.db"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }

}
