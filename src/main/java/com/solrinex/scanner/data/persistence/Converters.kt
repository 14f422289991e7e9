/*
 * Lets Room store Date values as whole seconds since the epoch, converting both ways and passing
 * null through.
 */
package com.solrinex.scanner.data.persistence

import androidx.room.TypeConverter
import java.util.Date

class Converters {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it * 1000) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        // Integer division drops the milliseconds, so 1500 ms is stored as 1.
        return date?.time?.div(1000)
    }
}
