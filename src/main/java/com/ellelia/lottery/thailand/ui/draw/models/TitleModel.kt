/*
 * Holds nine title strings, one for each prize heading: first place, second to fifth prizes, and
 * the "other" second-to-fifth prize lists.
 */
package com.ellelia.lottery.thailand.ui.draw.models

data class TitleModel(
    val firstPlaceTitle: String,
    val secondPrizeTitle: String,
    val thirdPrizeTitle: String,
    val fourthPrizeTitle: String,
    val fifthPrizeTitle: String,
    val other2ndPrizesTitle: String,
    val other3rdPrizesTitle: String,
    val other4thPrizesTitle: String,
    val other5thPrizesTitle: String
)
