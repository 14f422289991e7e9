/*
 * Holds one prize group of a draw and checks a ticket against a list of groups.
 * searchForWinTickets picks a matching rule from each item's type and collects the titles of
 * matching groups in list order.
 */
package com.ellelia.lottery.thailand.ui.draw.models

data class DrawItemModel(
    val title: String,
    val prize: String,
    val type: Int = TypeFirstPrize,
    var tickets: List<String>,
)

// Returns the titles of all prizes the ticket wins, one per line, or "" if none.
fun List<DrawItemModel>.searchForWinTickets(ticket: String): String {
    /**
     * Input shorter than six characters matches nothing; longer input is cut to its first six
     * characters for the partial rules, while the full-match rule compares the whole string.
     */
    if (ticket.isEmpty() || ticket.length < 6) return ""
    /**
     * For "123456" the parts are "123" for the first three, "456" for the last three and "56" for
     * the last two.
     */
    val ticketFirst3 = ticket.substring(0, 3)
    val ticket3Last = ticket.substring(3, 6)
    val ticket2Last = ticket.substring(4, 6)

    val builder = StringBuilder()

    for (item in this) {
        // Types without a branch here are skipped and add nothing to the result.
        when (item.type) {
            TypeFirstPrize, Type2ndPrize, Type3rdPrize, Type4thPrize, Type5thPrize, TypeNearFirstPrize -> {
                if (ticket in item.tickets) {
                    if (builder.isNotEmpty()) builder.append("\n")
                    builder.append(item.title)
                }
            }
            TypeFirst3DigPrize -> {
                if (item.tickets.any { it.startsWith(ticketFirst3) }) {
                    if (builder.isNotEmpty()) builder.append("\n")
                    builder.append(item.title)
                }
            }
            TypeLast3DigPrize -> {
                if (item.tickets.any { it.endsWith(ticket3Last) }) {
                    if (builder.isNotEmpty()) builder.append("\n")
                    builder.append(item.title)
                }
            }
            TypeLast2DigPrize -> {
                if (item.tickets.any { it.endsWith(ticket2Last) }) {
                    if (builder.isNotEmpty()) builder.append("\n")
                    builder.append(item.title)
                }
            }
        }
    }
    return builder.toString()
}
