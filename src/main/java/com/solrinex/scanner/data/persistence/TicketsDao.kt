/*
 * Room access to the tickets table, ordered by dayGenerated newest first. It reads all tickets, a
 * date range or an exact value. It deletes by number, by date, past a cutoff or all at once.
 */
package com.solrinex.scanner.data.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.solrinex.scanner.data.persistence.models.Ticket
import java.util.Date

@Dao
abstract class TicketsDao {

    @Query("SELECT * FROM tickets ORDER BY dayGenerated DESC")
    abstract suspend fun getTickets(): List<Ticket>

    /**
     * The Date bounds pass through Converters as seconds, and BETWEEN includes both ends.
     */
    @Query("SELECT * FROM tickets WHERE dayGenerated BETWEEN :dayst AND :dayend ORDER BY dayGenerated DESC")
    abstract suspend fun getTickets(dayst : Date, dayend : Date ): List<Ticket>

    @Insert
    abstract suspend fun insertTicket(ticket: Ticket)

    @Query("DELETE FROM tickets WHERE number = :number")
    abstract suspend fun deleteTicket(number: String)

    /**
     * The raw Long is not converted, so it must use the same unit as the stored dayGenerated
     * values.
     */
    @Query("DELETE FROM tickets WHERE dayGenerated > :currentDate")
    abstract suspend fun cleanFuture(currentDate: Long)

    @Query("DELETE FROM tickets")
    abstract suspend fun deleteAllTickets()

    @Query("SELECT * FROM tickets WHERE dayGenerated = :dateStringInput ORDER BY dayGenerated DESC")
      abstract suspend fun getTickets(dateStringInput: String): List<Ticket>


    @Query("SELECT count(*) FROM tickets ")
      abstract suspend fun getRowCount(): Int

    /**
     * Returns the number of rows deleted, which is zero when no ticket matches.
     */
    @Query("DELETE FROM tickets WHERE dayGenerated = :dateStringInput")
      abstract suspend fun deleteTicketByDate(dateStringInput: String): Int

}
