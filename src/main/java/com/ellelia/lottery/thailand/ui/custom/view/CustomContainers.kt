/*
 * Wraps caller content in a white Material 3 card raised by 10 dp of elevation, with its corners
 * clipped to a rounded shape whose radius defaults to 8 dp.
 */
package com.ellelia.lottery.thailand.ui.custom.view

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DialogContainer(
    modifier: Modifier = Modifier,
    corner: Dp = 8.dp,
    content: @Composable () -> Unit = {}
) {
    Card(
        modifier = modifier.clip(RoundedCornerShape(corner)),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
    ) {
        // Card gives content a column scope, so several children emitted here stack vertically.
        content()
    }
}
