package com.ellelia.lottery.thailand.ui.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellelia.lottery.thailand.R

// Card content: the lose text centered on a white box
internal val loseTextContent: @Composable (ColumnScope.() -> Unit) = {
    Box(modifier = Modifier
        .background(Color.White)
        .height(350.dp)
        .width(375.dp),
        contentAlignment = Alignment.Center
    ) {
        // The white box has the same 375 by 350 dp area as the badge image in loseBadgeContent, so
        // either card fills the same space. The text spans the full 375 dp width so that
        // TextAlign.Center centers each line.
        Text(
            text = stringResource(R.string.tvTextLose),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            color = Color.Gray,
            fontSize = 40.sp,
            textAlign = TextAlign.Center,
            style = TextStyle(fontWeight = FontWeight.Bold)
        )
    }
}

// Card content: the lose badge with the lose text at its bottom
internal val loseBadgeContent: @Composable (ColumnScope.() -> Unit) = {
    Box(modifier = Modifier
        .background(Color.White),
        contentAlignment = Alignment.Center) {
        // The outer Box has no size of its own, so this image sets it to 375 by 350 dp. The Text
        // after it is drawn on top of the image.
        Image(
            painterResource(id = R.drawable.badgelose),
            contentDescription = "Back",
            modifier = Modifier
                .height(350.dp)
                .width(375.dp)
        )
        // Because fillMaxWidth comes first, size(135.dp) cannot narrow the text, so only the
        // height becomes 135 dp. The result is a full-width strip 135 dp tall at the bottom of the
        // badge.
        Text(
            text = stringResource(R.string.tvTextLose),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .size(135.dp),
            color = Color.White,
            fontSize = 40.sp,
            textAlign = TextAlign.Center,
            style = TextStyle(fontWeight = FontWeight.Bold)
        )
    }
}
