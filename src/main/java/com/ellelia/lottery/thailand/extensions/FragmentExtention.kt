/*
 * Provides helpers that fragments use for navigation, toolbar control, prize titles, ad gating and
 * dialog styling. They reach the host through requireActivity or requireContext, so they must be
 * called while the fragment is attached. Casts to MainActivity throw if the host is any other
 * activity. showInterstitial builds on MainActivity.loadInterstitial and treats an ad error as
 * non-fatal.
 */
package com.ellelia.lottery.thailand.extensions

import android.content.Context
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.ui.MainActivity
import com.ellelia.lottery.thailand.ui.draw.models.TitleModel

/**
 * All moves use the default navigation animations. When popTo is given, the back stack is popped
 * back to that destination first, and inclusive also removes it. For example, navigateTo(B, popTo
 * = A, inclusive = true) leaves nothing from A upward beneath B.
 */
fun Fragment.navigateTo(to: Int, popTo: Int? = null, inclusive: Boolean = false,  bundle: Bundle? = null) {
    val builder = NavOptions.Builder()
        .setEnterAnim(androidx.navigation.ui.R.anim.nav_default_enter_anim)
        .setExitAnim(androidx.navigation.ui.R.anim.nav_default_exit_anim)
        .setPopEnterAnim(androidx.navigation.ui.R.anim.nav_default_pop_enter_anim)
        .setPopExitAnim(androidx.navigation.ui.R.anim.nav_default_pop_exit_anim)

    // Without popTo the new destination is simply pushed and the back stack grows.
    if (popTo != null) {
        builder.setPopUpTo(popTo, inclusive)
    }

    findNavController().navigate(to,  bundle, builder.build())
}

fun Fragment.navigateBack() {
    findNavController().navigateUp()
}

fun Fragment.hideToolbar() {
    (requireActivity() as MainActivity).hideToolbar()
}

fun Fragment.getDrawItemTitlesModel() = requireContext().getDrawItemTitlesModel()

/**
 * The nine titles are passed by position: the first through fifth prizes, then the other second
 * through fifth prizes.
 */
fun Context.getDrawItemTitlesModel(): TitleModel {
    val first = getString(R.string.firstPlaceTitle)
    val second = getString(R.string.secondPrizeTitle)
    val third = getString(R.string.thirdPrizeTitle)
    val fourth = getString(R.string.fourthPrizeTitle)
    val fifth = getString(R.string.fifthPrizeTitle)

    val other2 = getString(R.string.other2ndPrizesTitle)
    val other3 = getString(R.string.other3rdPrizesTitle)
    val other4 = getString(R.string.other4thPrizesTitle)
    val other5 = getString(R.string.other5thPrizesTitle)

    return TitleModel(first, second, third, fourth, fifth, other2, other3, other4, other5)
}

fun Fragment.showInterstitial(shouldShowInterstitial: Boolean, successDelegate: () -> Unit) {
    (requireActivity() as MainActivity).loadInterstitial(shouldShowInterstitial, successDelegate) {
        successDelegate()
        showWarning(it)
    }
}

/**
 * The dialog calls are skipped while no dialog exists, but the cancelable setting is always
 * applied. A dim of 0.7 darkens the content behind the transparent window.
 */
fun DialogFragment.prepareBackground(cancelable: Boolean = true) {
    this.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    this.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    this.dialog?.window?.setDimAmount(0.7f)
    this.setCancelable(cancelable)
}
