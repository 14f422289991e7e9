/*
 * Room row for one scanned ticket, with mapping to and from the screen model. The outward mapping
 * leaves the ticket's status list empty, and the inward mapping always builds a new row rather
 * than reusing an existing id.
 */
package com.solrinex.scanner.data.persistence.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solrinex.scanner.ui.models.UITicket
import java.util.Date

@Entity(tableName = "tickets")
data class Ticket(
    @PrimaryKey val id: Long = 0L,
    val date: Date = Date(System.currentTimeMillis()),
    @ColumnInfo(name = "dayGenerated") val dateString: String = "",
    @ColumnInfo(name = "number") val ticketNumber: String = "",
    val set: String = "",
    val group: String = ""
) : UIModel<UITicket> {
    override fun toUIModel(): UITicket {
        return UITicket(date,
            dateString,
            ticketNumber,
            set,
            group,
            listOf()
        )
    }

    /**
     * Reads nothing from the receiver. The new id is the current time in milliseconds, and the
     * date is copied into a fresh Date.
     */
    fun fromUIModel(ticket: UITicket): Ticket {
        return Ticket(
            System.currentTimeMillis(),
            Date(ticket.date.time),
            ticket.dateString,
            ticket.ticketNumber,
            ticket.set,
            ticket.group
        )
    }
}
