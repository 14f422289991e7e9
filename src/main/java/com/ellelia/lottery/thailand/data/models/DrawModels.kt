package com.ellelia.lottery.thailand.data.models

import com.ellelia.lottery.thailand.ui.models.UIPrize

/**
 * A prize won by a list of numbers; the same data the UI shows.
 */
typealias PrizeNumberList = UIPrize

/**
 * A draw's time; the same object the older Lottery stores.
 */
typealias TimestampLottery = Time
