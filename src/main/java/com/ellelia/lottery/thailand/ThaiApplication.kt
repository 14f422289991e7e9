package com.ellelia.lottery.thailand

import dagger.hilt.android.HiltAndroidApp

/**
 * The one Application: Hilt's component lives here, and ThaiLotteryApplication still builds the
 * older screens' managers in onCreate.
 */
@HiltAndroidApp(ThaiLotteryApplication::class)
class ThaiApplication : Hilt_ThaiApplication()
