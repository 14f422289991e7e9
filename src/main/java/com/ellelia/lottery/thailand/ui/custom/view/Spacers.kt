/*
 * Divider lines and fixed gaps built from Spacer: each line paints a theme color over a fixed
 * thickness and stretches across the parent's other axis.
 */
package com.ellelia.lottery.thailand.ui.custom.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ellelia.lottery.thailand.ui.theme.greyDelimiter
import com.ellelia.lottery.thailand.ui.theme.lotteryOrange

/**
 * Its height is the parent's maximum height, so it collapses to zero where that is unbounded.
 */
@Composable
fun VerticalGrayLine() = Spacer(
    Modifier
        .width(1.dp)
        .fillMaxHeight()
        .background(greyDelimiter)
)

@Composable
fun HorizontalGrayLine() = Spacer(
    Modifier
        .height(1.dp)
        .fillMaxWidth()
        .background(greyDelimiter)
)

@Composable
fun HorizontalOrangeLine() = Spacer(
    Modifier
        .height(6.dp)
        .fillMaxWidth()
        .background(lotteryOrange)
)

/**
 * Sets width only, so it spaces items apart in a Row and adds nothing in a Column.
 */
@Composable
fun HorizontalSpacer(space: Dp = 16.dp) = Spacer(Modifier.width(space))

@Composable
fun VerticalSpacer(height: Dp = 16.dp) = Spacer(Modifier.height(height))
