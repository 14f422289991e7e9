/*
 * Room database with the draws table as its only entity at schema version 1; Converters supplies
 * Date mapping and Room generates the DAO.
 */
package com.ellelia.lottery.thailand.data.persistance

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ellelia.lottery.thailand.data.persistance.model.Draw

@Database(
    entities = [Draw::class],
    version = 1
)
@TypeConverters(value = [Converters::class])
abstract class LotteryDatabase : RoomDatabase() {
    abstract fun drawsDao(): DrawsDao
}
