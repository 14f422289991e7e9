/*
 * Holds one snapshot of the draw screen: the prize items and date, the load and search outcome
 * flags, and an optional error message.
 */
package com.ellelia.lottery.thailand.ui.draw

import com.ellelia.lottery.thailand.ui.draw.models.DrawItemModel

import java.util.Date

data class DrawState(
    val draws: List<DrawItemModel> = emptyList(),
    val date: Date = Date(),
    val dataParsingCompleted: Boolean = false,
    val shouldShowWin: Boolean = false,
    val shouldShowLoose: Boolean = false,
    val winTicketMessage: String = "",
    val errorMessage: String? = null
)
