package com.ellelia.lottery.thailand.ui.history

/**
 * Key for passing the selected draw date. Sender and reader must share this constant.
 */
const val SELECTED_DRAW = "selected_draw_date"
