/*
 * Turns one stored draw into what the draw screens show. UIDraw keeps the draw's date, its
 * formatted text and the server's DrawResponse, and it can be passed between screens as a
 * Parcelable. getListData reads that response and, with titles from a TitleModel, builds the nine
 * prize rows in a fixed order.
 */
package com.ellelia.lottery.thailand.ui.models

import android.os.Parcelable
import com.ellelia.lottery.thailand.data.models.DrawResponse
import com.ellelia.lottery.thailand.ui.draw.models.DrawItemModel
import com.ellelia.lottery.thailand.ui.draw.models.TitleModel
import com.ellelia.lottery.thailand.ui.draw.models.Type2ndPrize
import com.ellelia.lottery.thailand.ui.draw.models.Type3rdPrize
import com.ellelia.lottery.thailand.ui.draw.models.Type4thPrize
import com.ellelia.lottery.thailand.ui.draw.models.Type5thPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeFirst3DigPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeFirstPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeLast2DigPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeLast3DigPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeNearFirstPrize
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * One stored draw as the screens show it: its date, that date formatted, and the server's data.
 */
@Parcelize
data class UIDraw(
    val date: Date = Date(),
    val dateFormatted: String = "",
    val response: DrawResponse = DrawResponse()
) : Parcelable {
    /**
     * Returns the same response object under a second name; getListData reads every prize through
     * it.
     */
    val data: DrawResponse
        get() = response
}

/**
 * Builds nine rows in the order written here, each with a title, the prize amount, a row type and
 * its numbers. The first prize and the last-two-digit prize each hold one number, so they are
 * wrapped in one-item lists. Titles are matched as follows: secondPrizeTitle to prize1Close,
 * thirdPrizeTitle to the first three digits, fourthPrizeTitle to the last three and
 * fifthPrizeTitle to the last two.
 */
fun UIDraw.getListData(title: TitleModel): List<DrawItemModel> {
    return listOf(
        DrawItemModel(title.firstPlaceTitle, data.prize1.prize, TypeFirstPrize, listOf(data.prize1.number)),
        DrawItemModel(
            title.secondPrizeTitle,
            data.prize1Close.prize,
            TypeNearFirstPrize,
            data.prize1Close.numbers
        ),
        DrawItemModel(title.thirdPrizeTitle, data.prizeFirst3.prize, TypeFirst3DigPrize, data.prizeFirst3.numbers),
        DrawItemModel(title.fourthPrizeTitle, data.prizeLast3.prize, TypeLast3DigPrize, data.prizeLast3.numbers),
        DrawItemModel(
            title.fifthPrizeTitle,
            data.prizeLast2.prize,
            TypeLast2DigPrize,
            listOf(data.prizeLast2.number)
        ),
        DrawItemModel(title.other2ndPrizesTitle, data.prize2.prize, Type2ndPrize, data.prize2.numbers),
        DrawItemModel(title.other3rdPrizesTitle, data.prize3.prize, Type3rdPrize, data.prize3.numbers),
        DrawItemModel(title.other4thPrizesTitle, data.prize4.prize, Type4thPrize, data.prize4.numbers),
        DrawItemModel(title.other5thPrizesTitle, data.prize5.prize, Type5thPrize, data.prize5.numbers),
    )
}
