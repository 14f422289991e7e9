/*
 * Checks a ticket number against one stored draw. It parses rawData into a DrawResponseModel and
 * returns the string resource id of each prize the ticket matches, in a fixed order. Full-number
 * prizes compare the whole ticket. The last three checks compare slices instead, so the ticket
 * needs at least six characters, or substring throws.
 */
package com.ellelia.lottery.thailand.extensions

import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.data.models.DrawResponseModel
import com.ellelia.lottery.thailand.data.persistance.model.Draw

fun Draw.getWinCombinationList(ticket: String): List<Int> {
    val list: MutableList<Int> = mutableListOf()

    // An empty rawData returns an empty list without parsing.
    if (rawData.isEmpty()) {
        return list
    }

    val model = DrawResponseModel(rawData)

    // Each check is independent, so a single ticket can collect several ids.
    if (model.prize1.contains(ticket)) {
        list.add(R.string.won_prize_one_t)
    }

    if (model.prize1Close.contains(ticket)) {
        list.add(R.string.won_prize_one_close_t)
    }

    if (model.prize2.contains(ticket)) {
        list.add(R.string.won_prize_two_t)
    }

    if (model.prize3.contains(ticket)) {
        list.add(R.string.won_prize_three_t)
    }

    if (model.prize4.contains(ticket)) {
        list.add(R.string.won_prize_four_t)
    }

    if (model.prize5.contains(ticket)) {
        list.add(R.string.won_prize_five_t)
    }


    // For ticket "123456" the slices are "123" here, "56" for the last two and "456" for the last
    // three.
    if (model.prizeFirst3.contains(ticket.substring(0, 3))) {
        list.add(R.string.won_prize_first_three_t)
    }

    if (model.prizeLast2.contains(ticket.substring(4, 6))) {
        list.add(R.string.won_prize_last_2_t)
    }

    if (model.prizeLast3.contains(ticket.substring(3, 6))) {
        list.add(R.string.won_prize_last_3_t)
    }

    return list
}
