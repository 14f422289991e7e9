/*
 * Checks the rules beneath the ticket checks and draw screens, using fixed rows and the newest
 * draw in the test server's data. It covers which prize rows a six-digit ticket matches, how a
 * parsed draw becomes nine ordered prize rows, which prize strings a stored draw yields for a
 * ticket, and how dates are written per language. The newest draw's timestamp is in seconds; times
 * 1000 it gives the milliseconds that Draw and Date take.
 */
package com.ellelia.lottery.thailand.ui

import com.ellelia.lottery.thailand.Api
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.data.models.DrawResponse
import com.ellelia.lottery.thailand.data.persistance.model.Draw
import com.ellelia.lottery.thailand.extensions.getWinCombinationList
import com.ellelia.lottery.thailand.extensions.toDateFormatLocalized
import com.ellelia.lottery.thailand.ui.draw.models.DrawItemModel
import com.ellelia.lottery.thailand.ui.draw.models.TitleModel
import com.ellelia.lottery.thailand.ui.draw.models.Type2ndPrize
import com.ellelia.lottery.thailand.ui.draw.models.Type5thPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeFirst3DigPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeFirstPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeLast2DigPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeLast3DigPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeNearFirstPrize
import com.ellelia.lottery.thailand.ui.draw.models.searchForWinTickets
import com.ellelia.lottery.thailand.ui.models.UIDraw
import com.ellelia.lottery.thailand.ui.models.getListData
import com.google.gson.Gson
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the ticket checks and the draw screens rest on.
 */
@RunWith(RobolectricTestRunner::class)
class DrawRulesTest {

    /**
     * Api.draws holds JSON strings, parsed with Gson below. The entry with the highest timestamp
     * is the newest.
     */
    private val newest = Api.draws.maxBy { Api.timestamp(it) }
    /**
     * Nine short titles, given in the order the rows come out, so the title assertions read as
     * prize names.
     */
    private val titles = TitleModel("first", "near", "first3", "last3", "last2", "second", "third", "fourth", "fifth")

    /**
     * Builds a row whose prize text is empty and whose tickets are the given numbers.
     */
    private fun row(title: String, type: Int, vararg tickets: String) = DrawItemModel(title, "", type, tickets.toList())

    @Test
    fun eachPrizeTypeMatchesItsPartOfTheTicket() {
        val rows = listOf(
            row("first", TypeFirstPrize, "123456"),
            row("near", TypeNearFirstPrize, "123457"),
            row("second", Type2ndPrize, "654321"),
            row("fifth", Type5thPrize, "111111"),
            row("first3", TypeFirst3DigPrize, "123", "999"),
            row("last3", TypeLast3DigPrize, "456"),
            row("last2", TypeLast2DigPrize, "56")
        )
        // Ticket 123456 equals the first prize, starts with 123, ends with 456 and ends with 56,
        // so four titles come back joined by newlines in row order. Ticket 123457 ends in 457, so
        // it keeps only near and first3. The five-digit 12345 gets nothing even though it starts
        // with 123.
        assertEquals("first\nfirst3\nlast3\nlast2", rows.searchForWinTickets("123456"))
        assertEquals("near\nfirst3", rows.searchForWinTickets("123457"))
        assertEquals("second", rows.searchForWinTickets("654321"))
        assertEquals("fifth", rows.searchForWinTickets("111111"))
        assertEquals("", rows.searchForWinTickets("000000"))
        assertEquals("", rows.searchForWinTickets("12345"))
    }

    @Test
    fun aDrawGivesNineRowsInPrizeOrderWithSingleNumbersInLists() {
        val rows = UIDraw(response = Gson().fromJson(newest, DrawResponse::class.java)).getListData(titles)

        // Types run 1 to 5 and then 7 to 10; no row has type 6.
        assertEquals(listOf(1, 2, 3, 4, 5, 7, 8, 9, 10), rows.map { it.type })
        assertEquals(listOf("first", "near", "first3", "last3", "last2", "second", "third", "fourth", "fifth"), rows.map { it.title })
        assertEquals(listOf("840934"), rows[0].tickets)
        // The near-first-prize row holds the two neighbours of the first prize 840934, one below
        // and one above.
        assertEquals(listOf("840933", "840935"), rows[1].tickets)
        // A prize with a single number still comes as a one-element list.
        assertEquals(listOf("13"), rows[4].tickets)
        // The prize amount is shown with thousands separators.
        assertEquals("6,000,000", rows[0].prize)
    }

    @Test
    fun aStoredDrawCollectsEveryPrizeATicketWins() {
        // Draw takes milliseconds, so the seconds timestamp is multiplied by 1000.
        val draw = Draw(Api.timestamp(newest) * 1000, newest)

        assertEquals(listOf(R.string.won_prize_one_t), draw.getWinCombinationList("840934"))
        assertEquals(listOf(R.string.won_prize_one_close_t), draw.getWinCombinationList("840935"))
        assertEquals(listOf(R.string.won_prize_two_t), draw.getWinCombinationList("269276"))
        // One ticket can win several prizes. 015440 matches both the first-three and the
        // last-three prizes, and they are listed in that order.
        assertEquals(listOf(R.string.won_prize_first_three_t, R.string.won_prize_last_3_t), draw.getWinCombinationList("015440"))
        assertEquals(listOf(R.string.won_prize_first_three_t, R.string.won_prize_last_2_t), draw.getWinCombinationList("646113"))
        assertEquals(emptyList<Int>(), draw.getWinCombinationList("000000"))
        assertEquals(emptyList<Int>(), Draw(rawData = "").getWinCombinationList("840934"))
    }

    @Test
    fun thaiDatesCountBuddhistYearsAndOthersGregorian() {
        val date = Date(Api.timestamp(newest) * 1000)

        assertEquals("December 16, 2026", date.toDateFormatLocalized("en"))
        // Thai output uses the Thai month name and the Buddhist year, 2026 + 543 = 2569, for the
        // same instant.
        assertEquals("ธันวาคม 16, 2569", date.toDateFormatLocalized("th"))
    }
}
