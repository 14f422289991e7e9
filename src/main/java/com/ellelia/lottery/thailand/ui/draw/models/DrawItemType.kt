/*
 * Integer codes for DrawItemModel.type; searchForWinTickets chooses its matching rule by them, and
 * TypeFirstPrize is the default.
 */
package com.ellelia.lottery.thailand.ui.draw.models

const val TypeFirstPrize = 1
const val TypeNearFirstPrize = 2
const val TypeFirst3DigPrize = 3
const val TypeLast3DigPrize = 4
const val TypeLast2DigPrize = 5
const val Type2ndPrize = 7
const val Type3rdPrize = 8
const val Type4thPrize = 9
const val Type5thPrize = 10
