/*
 * Holds the lucky number the lucky screen shows, which is "000" until a value is loaded.
 */
package com.ellelia.lottery.thailand.ui.lucky

data class LuckyState(
    val luckyNumber: String = "000"
)
