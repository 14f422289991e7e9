/*
 * Room queries for the draws table: reads come newest date first, the latest draw comes back as a
 * list of at most one row, and a single draw is upserted by its date key.
 */
package com.ellelia.lottery.thailand.data.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellelia.lottery.thailand.data.persistance.model.Draw

@Dao
abstract class DrawsDao {

    /**
     * An empty table yields an empty list, so callers must check for emptiness rather than null.
     */
    @Query("SELECT * FROM draws_table ORDER BY date DESC LIMIT 1")
    abstract suspend fun getLastDraw(): List<Draw>

    @Query("SELECT * FROM draws_table ORDER BY date DESC")
    abstract suspend fun getDraws(): List<Draw>

    /**
     * REPLACE means a draw whose date already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertDraws(draw: Draw)
}
