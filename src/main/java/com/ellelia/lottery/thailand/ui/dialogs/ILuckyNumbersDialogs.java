/*
 * Callback contract that LuckyNumbersDialog invokes when its close button is pressed.
 */
package com.ellelia.lottery.thailand.ui.dialogs;

public interface ILuckyNumbersDialogs {

    void luckyNumberDialogClosed();
}
