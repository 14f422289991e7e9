package com.ellelia.lottery.thailand.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager that also lays out one screen's height beyond what is visible, so
 * the rows below are ready before they scroll in.
 */
class PreCachingLayoutManager(private val context: Context) : LinearLayoutManager(context) {

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val extra = context.resources.displayMetrics.heightPixels
        extraLayoutSpace[0] = extra
        extraLayoutSpace[1] = extra
    }
}
