package com.ellelia.lottery.thailand.data.persistance

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ellelia.lottery.thailand.data.persistance.model.Draw

@Database(
    entities = [Draw::class],
    version = 1
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(value = [Converters::class])
abstract class LotteryDatabase : RoomDatabase() {
    abstract fun drawsDao(): DrawsDao
}
