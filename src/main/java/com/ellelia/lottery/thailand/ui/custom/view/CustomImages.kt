/*
 * Shows a drawable through a classic ImageView hosted by AndroidView, center-cropped to fill its
 * bounds and optionally tinted; factory builds the view once and update reapplies resource and
 * filter on recomposition.
 */
package com.ellelia.lottery.thailand.ui.custom.view

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun AppImage(
    modifier: Modifier = Modifier.fillMaxWidth(),
    @DrawableRes resource: Int,
    colorFilter: ColorFilter? = null,
) {
    AndroidView(
        factory = { context ->
            val view = ImageView(context)
            view.setImageResource(resource)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.colorFilter = colorFilter?.asAndroidColorFilter()
            view
        },
        modifier = modifier,
        update = { view ->
            view.setImageResource(resource)
            view.colorFilter = colorFilter?.asAndroidColorFilter()
        }
    )
}
