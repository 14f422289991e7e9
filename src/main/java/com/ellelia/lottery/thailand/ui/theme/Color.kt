/*
 * App colour constants as fully opaque ARGB values, for the theme and the badges.
 */
package com.ellelia.lottery.thailand.ui.theme

import androidx.compose.ui.graphics.Color

val lotteryRed = Color(0xFFC62828)
val lotteryOrange = Color(0xFFFFA000)
val greyDelimiter = Color(0xFF9E9E9E)
val socialBlue = Color(0xFF1565C0)
val accent = Color(0xFF00897B)
