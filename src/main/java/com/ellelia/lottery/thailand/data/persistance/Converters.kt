/*
 * Room type converters that store a Date as whole epoch seconds, so 1500 ms becomes 1, and pass
 * null through.
 */
package com.ellelia.lottery.thailand.data.persistance

import androidx.room.TypeConverter
import java.util.Date

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(value * 1000) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.let { date.time / 1000 }
}
