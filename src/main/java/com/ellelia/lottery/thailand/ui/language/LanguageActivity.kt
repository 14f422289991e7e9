/*
 * Shows a Thai/English language picker with a banner ad, applies the chosen locale and opens
 * MainActivity. When the preferences report that this is not the first launch, it skips the picker
 * and opens MainActivity at once. On a first launch it first flags lucky and draw content as new
 * and stores a random lucky number.
 */
package com.ellelia.lottery.thailand.ui.language

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManagerImpl
import com.ellelia.lottery.thailand.ui.MainActivity
import com.ellelia.lottery.thailand.ui.custom.view.AdmobBanner
import com.ellelia.lottery.thailand.ui.custom.view.GrayButton
import com.ellelia.lottery.thailand.ui.theme.ThaiLotteryTheme
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity
import com.zeugmasolutions.localehelper.Locales
import dagger.hilt.android.AndroidEntryPoint
import kotlin.random.Random

/**
 * The annotation names LocaleAwareCompatActivity as the base, which supplies updateLocale.
 */
@AndroidEntryPoint(LocaleAwareCompatActivity::class)
class LanguageActivity : Hilt_LanguageActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ThaiLotteryTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White
                ) {
                    Content()
                }
            }
        }

        val preferencesManager = SharedPreferencesManagerImpl(this)
        // The content is already set at this point, so returning users pass through this screen
        // without choosing.
        if (preferencesManager.isFirstLaunch().not()) {
            startNextScreen()
        } else {
            // First launch: flag new content and seed an initial lucky number
            preferencesManager.newLuckyArrived()
            preferencesManager.newDrawArrived()
            // The upper bound is exclusive, so values run 0 to 998.
            val num = Random(System.nanoTime()).nextInt(0, 999)
            // Only single digits are padded, so 7 becomes "07" while 42 stays "42" and 123 stays
            // "123".
            preferencesManager.saveLuckyNumber(if (num < 10) "0$num" else num.toString())
        }

        actionBar?.hide()
        supportActionBar?.hide()
    }

    @Composable
    fun Content() {
        // Box stacks its children, so the banner is drawn over the column's top edge rather than
        // below the buttons.
        Box {
            Column(
                Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center
            ){
                GrayButton(stringId = R.string.languageThai, onClickListener = {
                    onChooseThaiLanguage()
                })

                GrayButton(stringId = R.string.languageEnglish, onClickListener = {
                    onChooseEnglishLanguage()
                })
            }

            AdmobBanner(modifier = Modifier.fillMaxWidth())
        }
    }

    fun onChooseThaiLanguage() {
        // The locale is applied before leaving, so MainActivity starts in the chosen language.
        updateLocale(Locales.Thai)
        startNextScreen()
    }

    fun onChooseEnglishLanguage() {
        updateLocale(Locales.English)
        startNextScreen()
    }

    private fun startNextScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }
}
