/*
 * Room access to the draws table, matched on the drawDate string. It reads all draws newest first,
 * inserts one, and deletes or fetches by exact date.
 */
package com.solrinex.scanner.data.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.solrinex.scanner.data.persistence.models.Draw

@Dao
abstract class DrawsDao {

    @Query("SELECT * FROM draws ORDER BY drawDate DESC")
    abstract suspend fun getDraws(): List<Draw>

    @Insert
    abstract suspend fun insertDraws(draw: Draw)

    @Query("DELETE FROM draws WHERE drawDate = :drawDate")
    abstract suspend fun deleteDraw(drawDate: String)

    @Query("SELECT * FROM draws WHERE drawDate = :date ORDER BY drawDate DESC")
    abstract suspend fun getDrawByDateString(date: String): List<Draw>
}
