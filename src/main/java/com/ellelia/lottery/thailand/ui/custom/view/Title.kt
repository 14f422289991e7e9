/*
 * Draws a screen header with a bold black title centered across the full width. A clickable back
 * arrow and a localized back label sit over the title's start edge, and taps on them go to the
 * caller's onBackClicked.
 */
package com.ellelia.lottery.thailand.ui.custom.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.ui.theme.accent

/**
 * With the defaults it can be called with no arguments, which shows "History" and ignores back
 * taps.
 */
@Composable
fun DrawTitle(title: String = "History", onBackClicked: () -> Unit = {}) {
    // Box stacks its children in order, so the Row drawn after the title sits on top and takes
    // taps.
    Box(modifier = Modifier.padding(10.dp)) {
        // fillMaxWidth lets TextAlign.Center center the title across the whole header, not just
        // beside the back button.
        Text(
            title,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            Color.Black,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            style = androidx.compose.ui.text.TextStyle(
                fontWeight = FontWeight.Bold
            )
        )
        // Back button overlaid at the start of the centered title
        Row(
            Modifier
                .clickable { onBackClicked() }
                .padding(2.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the arrow as decorative, leaving the text next to it
            // to describe the button.
            Image(painterResource(R.drawable.ic_arrow_left), contentDescription = null, modifier = Modifier)
            // The third positional argument is the text color, here the theme accent rather than
            // the title's black.
            Text(
                stringResource(R.string.back),
                modifier = Modifier.align(Alignment.CenterVertically),
                accent,
                fontSize = 17.sp,
                style = androidx.compose.ui.text.TextStyle(
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
