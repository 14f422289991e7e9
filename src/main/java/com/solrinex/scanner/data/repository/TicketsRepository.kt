/*
 * A single app-wide repository joins stored tickets and draws with draw results fetched over the
 * network. Tickets are tied to draws by the formatted date string, and a ticket's status is the
 * win-combination list computed against its draw. loadDraws builds the draw list and fills in each
 * draw's tickets and win count. syncDraws downloads draws up to the first stored draw's date and
 * reports whether any new draw wins for a stored ticket.
 */
package com.solrinex.scanner.data.repository

import android.content.Context
import com.solrinex.scanner.R
import com.solrinex.scanner.data.network.NetworkManager
import com.solrinex.scanner.data.persistence.DrawsDao
import com.solrinex.scanner.data.persistence.LotteryDatabase
import com.solrinex.scanner.data.persistence.TicketsDao
import com.solrinex.scanner.data.persistence.models.Draw
import com.solrinex.scanner.data.persistence.models.Ticket
import com.solrinex.scanner.extentions.getWinCombinationList
import com.solrinex.scanner.extentions.hasWinCombination
import com.solrinex.scanner.extentions.toDateFormat
import com.solrinex.scanner.ui.models.UIDraw
import com.solrinex.scanner.ui.models.UITicket
import java.util.Calendar
import java.util.Date

const val KEY_TIMESTAMP = "timestamp"

class TicketsRepository constructor(val context: Context) : BaseRepository() {

    companion object {
        @Volatile
        private var instance: TicketsRepository? = null

        /**
         * Double-checked locking: the volatile field is read without the lock, so only the first
         * caller inside synchronized builds the instance.
         */
        fun getInstance(context: Context): TicketsRepository {
            return instance ?: synchronized(this) {
                instance ?: buildRepository(context).also { instance = it }
            }
        }

        // Build application level repository.
        private fun buildRepository(context: Context): TicketsRepository {
            return TicketsRepository(context)
        }
    }

    /* DAO */

    private val ticketsDao = LotteryDatabase.getInstance(context).ticketsDao()

    private val drawsDao = LotteryDatabase.getInstance(context).drawsDao()

    /* Network Manager */

    private val networkManager = NetworkManager()


    /* Public Operations */


    suspend fun saveTicket(
        ticket: UITicket
    ) = ticketsDao.insertTicket(Ticket().fromUIModel(ticket))


    suspend fun loadTickets(ticketDate: Long) = ticketsDao.getTickets(
        Calendar.getInstance()
            .apply { time = Date(ticketDate) }
            .time.toDateFormat()

    ).map { ticket ->
        ticket.toUIModel().apply {
            // Uses the first draw stored under the ticket's date string; first() throws when no
            // draw row has that string.
            status = getWinCombinationList(
                winnerDraw = drawsDao.getDrawByDateString(ticket.dateString).first(),
                ticket = ticket
            )
        }
    }


    suspend fun loadTickets(draw: Draw) = ticketsDao.getTickets(
        Calendar.getInstance().apply { time = draw.date }.time.toDateFormat()
    ).map { ticket ->
        ticket.toUIModel().apply { status = getWinCombinationList(draw, ticket) }
    }


    /**
     * Tickets are loaded per draw date, then numberWinTickets counts those with a win combination.
     */
    suspend fun loadDraws() = drawsDao.getDraws().map { draw -> draw.toUIModel() }.onEach { draw ->
        draw.tickets = loadTickets(draw.date.time)
    }.map { draw ->
        draw.apply {
            numberWinTickets = tickets.count { hasWinCombination(it, draw) }
        }
    }


    suspend fun syncDraws(): Boolean {
        val draws = drawsDao.getDraws()
        // If seven days after the first draw is not later than now, sync returns false without a
        // network call: a draw ten days old gives three days ago, so nothing is fetched.
        val firstDraw = draws.firstOrNull()?.apply {
            val calendar = Calendar.getInstance().apply {
                time = date
                add(Calendar.DATE, 7)
            }

            if (!calendar.time.after(Date())) {
                return false
            }
        }

        // With no stored draws the end date is four years back; otherwise it is the first draw's
        // date, sent in epoch seconds.
        val loadDate = Calendar.getInstance().apply {
            if (draws.isEmpty()) add(Calendar.YEAR, -4) else time = firstDraw?.date ?: Date()
        }.time

        val resultArray = networkManager.webservice.loadDraws(
            endDate = (loadDate.time / 1000).toString()
        )

        val resultDraws = mutableListOf<Draw>()
        resultArray?.forEach {
            // The nested timestamp is in seconds, hence times 1000 for Date, and the whole element
            // is kept as rawData.
            val time = it.asJsonObject.get("timestamp").asJsonObject.get("timestamp").asString.toLong()
            val date = Date(time * 1000)
            resultDraws.add(Draw(date, date.toDateFormat(null), rawData = it.toString()))
        }

        resultDraws.forEach { drawsDao.insertDraws(it) }

        val tickets = ticketsDao.getTickets()
        // True when any fetched draw yields a non-empty win list for any stored ticket.
        return resultDraws.any { draw ->
            tickets.any { ticket ->
                getWinCombinationList(draw, ticket).isNotEmpty()
            }
        }
    }

    suspend fun createDraw(date: Date): UIDraw {
        val drawsDate = drawsDao.getDrawByDateString(date.toDateFormat())

        // Without a stored draw for that date, a placeholder is inserted whose status is the
        // upcoming string resource and whose raw data is empty.
        return if (drawsDate.isEmpty()) {
            Draw(date, date.toDateFormat(), R.string.upcoming_t, "").apply { drawsDao.insertDraws(this) }.toUIModel()
        } else {
            drawsDate.first().toUIModel()
        }
    }

    /**
     * Removes the draw and every ticket that shares its date string.
     */
    suspend fun deleteDraw(draw: UIDraw) {
        drawsDao.deleteDraw(draw.dateString)
        ticketsDao.deleteTicketByDate(draw.dateString)
    }

    suspend fun deleteTicket(ticket: UITicket) {
        ticketsDao.deleteTicket(ticket.ticketNumber)
    }

    suspend fun getTicketCount() = ticketsDao.getRowCount()

}
