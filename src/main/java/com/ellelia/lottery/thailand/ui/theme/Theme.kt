/*
 * Wraps content in MaterialTheme with a light scheme. Primary, secondary and tertiary come from
 * Color.kt, and every other role keeps the light defaults.
 */
package com.ellelia.lottery.thailand.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun ThaiLotteryTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = lotteryRed,
            secondary = lotteryOrange,
            tertiary = accent
        ),
        content = content
    )
}
