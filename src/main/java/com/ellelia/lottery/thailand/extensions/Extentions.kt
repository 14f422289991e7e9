package com.ellelia.lottery.thailand.extensions

import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.prathameshmore.toastylibrary.Toasty
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

const val BUDDHIST_YEAR = 543

/**
 * Returns null when formatting gives an empty string. The locale uses language as both language
 * and country, e.g. "th" gives th_TH.
 */
fun Date.toDateFormatLocalized(language: String = "en"): String? {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time

    val format = SimpleDateFormat("MMMM d, yyyy", Locale(language.lowercase(Locale.getDefault()), language.uppercase(Locale.getDefault())))
    // The era is shifted by hand below, so the format counts Gregorian years even where the runtime
    // gives th_TH the Buddhist calendar.
    format.calendar = GregorianCalendar()
    // Thai dates are shown in the Buddhist era
    val date = if (language == "th") {
        // Shifts to the Buddhist era, e.g. 2023 becomes 2566.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + BUDDHIST_YEAR)
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
        calendar.time
    } else {
        calendar.time
    }

    val result = format.format(date)
    return if (TextUtils.isEmpty(result)) null else result
}

/**
 * requireContext throws if the fragment is not attached.
 */
fun Fragment.showWarning(textToShow: String) {
    val toasty = Toasty(requireContext())
    toasty.warningToasty(requireContext(), textToShow, Toast.LENGTH_SHORT, Gravity.CENTER)
}

fun Fragment.showWarning(textToShowId: Int) {
    val toasty = Toasty(requireContext())
    toasty.warningToasty(requireContext(), getString(textToShowId), Toast.LENGTH_SHORT, Gravity.CENTER)
}
