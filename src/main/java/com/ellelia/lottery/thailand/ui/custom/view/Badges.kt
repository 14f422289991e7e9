/*
 * Draws a small red card holding the localized "new" text, pinned to the top-right of a full-width
 * transparent box so it can sit over other content as a corner badge. The card's color comes from
 * the shared theme and its text from string resources.
 */
package com.ellelia.lottery.thailand.ui.custom.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.ui.theme.lotteryRed

@Composable
fun BadgeNew(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        // The Box aligns content TopStart, but align(TopEnd) on this card overrides that for this
        // one child and pushes the badge to the right edge.
        Card(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .align(Alignment.TopEnd)
                .background(Color.Transparent),
            colors = CardDefaults.cardColors(
                containerColor = lotteryRed
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            )
        ) {
            Text(
                text = stringResource(R.string.badge_new),
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 4.dp,
                    end = 12.dp,
                    bottom = 4.dp
                ),
                color = Color.White
            )
        }
    }
}
