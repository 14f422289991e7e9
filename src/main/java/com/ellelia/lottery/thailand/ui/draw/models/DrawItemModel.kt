package com.ellelia.lottery.thailand.ui.draw.models

/**
 * type defaults to TypeFirstPrize, and its value picks how searchForWinTickets matches tickets.
 */
data class DrawItemModel(
    val title: String,
    val prize: String,
    val type: Int = 1,
    var tickets: List<String>,
)
