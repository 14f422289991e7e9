/*
 * Room row for one draw, keyed by its date, that turns itself into the screen model by formatting
 * the date, wrapping the stored raw text in a DrawResponse and starting with no tickets.
 */
package com.solrinex.scanner.data.persistence.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solrinex.scanner.data.models.DrawResponse
import com.solrinex.scanner.ui.models.UIDraw
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Entity(tableName = "draws")
data class Draw(
    @PrimaryKey val date: Date = Date(System.currentTimeMillis()),
    @ColumnInfo(name = "drawDate") val dateString: String = "",
    val status: Int = 0,
    val rawData: String = ""
) : UIModel<UIDraw> {
    override fun toUIModel(): UIDraw {
        val dateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
        // The display string is rebuilt from date in the default locale, so the stored dateString
        // column is not used here.
        val dateString = dateFormat.format(date)
        return UIDraw(
            date,
            dateString,
            status,
            DrawResponse(rawData),
            listOf()
        )
    }
}
