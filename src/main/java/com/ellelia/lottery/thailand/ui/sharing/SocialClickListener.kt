/*
 * Declares the three sharing choices a sharing dialog reports back.
 */
package com.ellelia.lottery.thailand.ui.sharing

interface SocialClickListener {
    fun onFacebookClicked()
    fun onTwitterClicked()
    fun onOtherClicked()
}
