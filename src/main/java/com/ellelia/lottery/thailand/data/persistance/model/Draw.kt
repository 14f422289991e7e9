/*
 * Room row for one draw, keyed by its date in epoch milliseconds and holding the raw JSON response
 * text; toUIModel parses that JSON into a DrawResponse with Gson and formats the date for the "th"
 * locale.
 */
package com.ellelia.lottery.thailand.data.persistance.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.ellelia.lottery.thailand.data.models.DrawResponse
import com.ellelia.lottery.thailand.extensions.toDateFormatLocalized
import com.ellelia.lottery.thailand.ui.models.UIDraw
import java.util.Date

@Entity(tableName = "draws_table")
data class Draw(
    @PrimaryKey(autoGenerate = false) val date: Long = System.currentTimeMillis(),
    val rawData: String = ""
) : UIModel<UIDraw> {
    /**
     * A new Gson instance is built on every call, and the same millisecond value feeds both the
     * Date and its formatted string.
     */
    override fun toUIModel(): UIDraw = UIDraw(
        date = Date(this.date),
        dateFormatted = Date(this.date).toDateFormatLocalized("th").orEmpty(),
        response = Gson().fromJson(rawData, DrawResponse::class.java)
    )
}
