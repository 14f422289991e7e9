/*
 * Provides Compose buttons for the lottery app: four text buttons that differ only in text colour,
 * font size and whether they fill the width, and a card-style home tile with an icon, a bold title
 * and an optional badge. Each takes a string resource id, defaulting to the dialog cancel label,
 * and a click callback that defaults to doing nothing. None holds state; callers pass everything
 * in and receive taps through the callback.
 */
package com.ellelia.lottery.thailand.ui.custom.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.ui.theme.greyDelimiter
import com.ellelia.lottery.thailand.ui.theme.lotteryRed
import com.ellelia.lottery.thailand.ui.theme.socialBlue

@Composable
fun GrayButton(
    @StringRes stringId: Int = R.string.dialogCancel,
    onClickListener: () -> Unit = {}
) {
    TextButton(
        onClick = onClickListener,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp)
    ) {
        // stringResource resolves the id during composition, so stringId must name an existing
        // string resource or the lookup throws.
        Text(
            text = stringResource(id = stringId),
            color = greyDelimiter,
            fontSize = 35.sp
        )
    }
}

/**
 * Matches BlueButton except for the lotteryRed text colour; both stretch to the full available
 * width through fillMaxWidth.
 */
@Composable
fun RedButton(
    @StringRes stringId: Int = R.string.dialogCancel,
    onClickListener: () -> Unit = {}
) {
    TextButton(
        onClick = onClickListener,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp)
    ) {
        Text(
            text = stringResource(id = stringId),
            color = lotteryRed,
            fontSize = 18.sp
        )
    }
}

@Composable
fun BlueButton(
    @StringRes stringId: Int = R.string.dialogCancel,
    onClickListener: () -> Unit = {}
) {
    TextButton(
        onClick = onClickListener,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp)
    ) {
        Text(
            text = stringResource(id = stringId),
            color = socialBlue,
            fontSize = 18.sp
        )
    }
}

@Composable
fun BlueButtonHorizontal(
    @StringRes stringId: Int = R.string.dialogCancel,
    onClickListener: () -> Unit = {}
) {
    // Unlike BlueButton there is no fillMaxWidth modifier, so the button is only as wide as its
    // text plus TextButton's own content padding.
    TextButton(
        onClick = onClickListener,
        shape = RoundedCornerShape(8.dp)
    ) {
        Text(
            text = stringResource(id = stringId),
            color = socialBlue,
            fontSize = 18.sp
        )
    }
}

@Composable
fun RedButtonHorizontal(
    @StringRes stringId: Int = R.string.dialogCancel,
    onClickListener: () -> Unit = {}
) {
    // Wraps its content for the same reason as BlueButtonHorizontal.
    TextButton(
        onClick = onClickListener,
        shape = RoundedCornerShape(8.dp)
    ) {
        Text(
            text = stringResource(id = stringId),
            color = lotteryRed,
            fontSize = 18.sp
        )
    }
}

@Composable
fun DrawHomeButton(
    modifier: Modifier = Modifier,
    showBadge: Boolean = false,
    @DrawableRes icon: Int = R.drawable.language,
    @StringRes title: Int = R.string.label_language,
    isSmallScreen: Boolean = false,
    actionDelegate: () -> Unit = {}
) {
    // Gives 2 dp of outer spacing and a 96 dp minimum height, and stacks the badge over the card,
    // since later Box children draw on top of earlier ones.
    Box(
        modifier = modifier
            .padding(2.dp)
            .defaultMinSize(
                minHeight = 96.dp
            )
    ) {
        // Modifier order matters here: padding(4.dp) comes before shadow and clickable, so the
        // extra 8 dp shadow and the tappable region both sit 4 dp inside the width the card fills.
        Card(
            colors = CardDefaults.cardColors(
                containerColor = Color.White,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 8.dp
            ),
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(
                    minHeight = 96.dp
                )
                .padding(4.dp)
                .shadow(
                    elevation = 8.dp,
                    shape = RoundedCornerShape(8.dp),
                    clip = false
                )
                .clickable {
                    // Runs on each tap; with the default no-op callback the tile still shows click
                    // feedback but does nothing.
                    actionDelegate()
                }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription makes accessibility services skip the icon and rely on
                // the title text; the icon is 36 dp when isSmallScreen is true and 42 dp
                // otherwise.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(
                            size = if (isSmallScreen) 36.dp else 42.dp
                        )
                )

                Text(
                    text = stringResource(id = title),
                    modifier = Modifier
                        .padding(
                            bottom = 4.dp
                        ),
                    color = Color.Black,
                    fontSize = 17.sp,
                    style = TextStyle(
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }

        // When showBadge is false the badge is not composed at all, rather than being hidden.
        if (showBadge) {
            BadgeNew()
        }
    }


}
