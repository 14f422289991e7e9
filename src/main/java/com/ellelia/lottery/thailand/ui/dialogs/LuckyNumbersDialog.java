/*
 * Full-screen, transparent dialog that shows three lucky digits, each as both an image and text in
 * a custom font. setLuckyNumbers parses a digit string into luckyList and refreshes the content if
 * the dialog already exists. Otherwise onViewCreated renders the list after looking up the views,
 * attaching the close listener and applying the font. Rendering reads positions 0, 1 and 2, so at
 * least three digits must be set before the view is created. Pressing close notifies the optional
 * delegate and then dismisses.
 */
package com.ellelia.lottery.thailand.ui.dialogs;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.ui.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class LuckyNumbersDialog extends DialogFragment {
    private final int layoutId = R.layout.dialog_lucky_numbers;
    private TextView textLucky1;
    private TextView textLucky2;
    private TextView textLucky3;
    private ImageView imgLucky1;
    private ImageView imgLucky2;
    private ImageView imgLucky3;
    private TextView textLabel;
    /**
     * One entry per character of the last non-empty string given; only indices 0 to 2 are shown,
     * and fewer than three entries make get throw IndexOutOfBoundsException.
     */
    private List<Integer> luckyList = new ArrayList<>();
    private ILuckyNumbersDialogs mDelegate;

    /**
     * Asset path of the typeface applied to the three digit text views in setFonts.
     */
    private final String LINK_FONT = "fonts/carrinady_bold.ttf";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initLinks must run first because the remaining steps all read the view fields it
        // assigns.
        initLinks(view);
        initListeners(view);
        setFonts();
        initContent();
    }

    private void initContent() {
        initImages();
        initTextViews();
    }

    public void setDelegate(ILuckyNumbersDialogs delegate) {
        mDelegate = delegate;
    }

    private void setFonts() {
        final Typeface numberFont = Typeface.createFromAsset(getContext().getAssets(), LINK_FONT);
        textLucky1.setTypeface(numberFont);
        textLucky2.setTypeface(numberFont);
        textLucky3.setTypeface(numberFont);
    }

    private void initImages() {
        setImageByNumber(imgLucky1, luckyList.get(0));
        setImageByNumber(imgLucky2, luckyList.get(1));
        setImageByNumber(imgLucky3, luckyList.get(2));
    }

    private void initTextViews() {
        setNumber(textLucky1, luckyList.get(0));
        setNumber(textLucky2, luckyList.get(1));
        setNumber(textLucky3, luckyList.get(2));
        checkPositionTextMatchImage();
    }

    /**
     * Positions 0, 1 and 2 of luckyList map to the left, center and right text views; only a digit
     * 1 gets a nonzero margin.
     */
    private void checkPositionTextMatchImage() {
        checkAndFixLeftNumberIsCorrect();
        checkAndFixRightNumberIsCorrect();
        checkAndFixCenterNumberIsCorrect();
    }

    private void checkAndFixLeftNumberIsCorrect() {
        int value = luckyList.get(0);
        // Converts 20dp to pixels for the current density. A left digit of 1 gets that left
        // margin, and any other digit resets it to 0, so a later refresh undoes an earlier nudge.
        final int margin = ConvertUtils.convertDpToPx(20f, requireContext());
        if (value == 1) setMarginLeft(textLucky1, margin);
        else setMarginLeft(textLucky1, 0);
    }

    private void checkAndFixRightNumberIsCorrect() {
        int value = luckyList.get(2);
        // The right digit uses 35dp of right margin when it is 1, and 0 otherwise.
        final int margin = ConvertUtils.convertDpToPx(35f, requireContext());
        if (value == 1) setMarginRight(textLucky3, margin);
        else setMarginRight(textLucky3, 0);
    }

    private void checkAndFixCenterNumberIsCorrect() {
        int value = luckyList.get(1);
        // The center digit uses 10dp of right margin when it is 1, and 0 otherwise.
        final int margin = ConvertUtils.convertDpToPx(10f, requireContext());
        if (value == 1) setMarginRight(textLucky2, margin);
        else setMarginRight(textLucky2, 0);
    }

    /**
     * Changes only the left margin and keeps top, right and bottom. The cast throws
     * ClassCastException if the view's layout params are not MarginLayoutParams.
     */
    public static void setMarginLeft(View view, int margin) {
        final ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        layoutParams.setMargins(
                margin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
        );
    }

    /**
     * Mirror of setMarginLeft that replaces only the right margin; it needs the same
     * MarginLayoutParams.
     */
    public static void setMarginRight(View view, int margin) {
        final ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                margin,
                layoutParams.bottomMargin
        );
    }

    public void setLuckyNumbers(String lucky) {
        // An empty string leaves the previous digits untouched; a null argument throws
        // NullPointerException here.
        if (lucky.isEmpty()) return;
        luckyList.clear();
        for (char c : lucky.toCharArray()) {
            // Each character is parsed on its own, so "507" becomes [5, 0, 7]; a non-digit
            // character throws NumberFormatException, leaving the list partly filled.
            final Integer number = Integer.parseInt(String.valueOf(c));
            luckyList.add(number);
        }
        // Before the dialog exists there is nothing to refresh; onViewCreated will render the
        // stored list then.
        if (getDialog() != null) initContent();
    }

    private void setNumber(TextView target, int number) {
        target.setText(String.valueOf(number));
    }

    private void initLinks(View view) {
        imgLucky1 = view.findViewById(R.id.img_lucky_1);
        imgLucky2 = view.findViewById(R.id.img_lucky_2);
        imgLucky3 = view.findViewById(R.id.img_lucky_3);
        textLabel = view.findViewById(R.id.label);
        textLucky1 = view.findViewById(R.id.lucky_number_1);
        textLucky2 = view.findViewById(R.id.lucky_number_2);
        textLucky3 = view.findViewById(R.id.lucky_number_3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the window is stretched to full size with a transparent
        // background each time it returns to the foreground.
        setupDialog();
    }

    private void setupDialog() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initListeners(View view) {
        view.findViewById(R.id.button_close_dialog)
                .setOnClickListener(v -> {
                    // The delegate hears about the close before the dismiss is issued.
                    dialogDismissListener();
                    requireDialog().dismiss();
                });
    }

    /**
     * Digits 0 to 9 each map to their own drawable; any other value leaves the image unchanged.
     */
    private void setImageByNumber(ImageView target, int number) {
        if (number == 0) target.setImageResource(R.drawable.lucky_number_0);
        else if (number == 1) target.setImageResource(R.drawable.lucky_number_1);
        else if (number == 2) target.setImageResource(R.drawable.lucky_number_2);
        else if (number == 3) target.setImageResource(R.drawable.lucky_number_3);
        else if (number == 4) target.setImageResource(R.drawable.lucky_number_4);
        else if (number == 5) target.setImageResource(R.drawable.lucky_number_5);
        else if (number == 6) target.setImageResource(R.drawable.lucky_number_6);
        else if (number == 7) target.setImageResource(R.drawable.lucky_number_7);
        else if (number == 8) target.setImageResource(R.drawable.lucky_number_8);
        else if (number == 9) target.setImageResource(R.drawable.lucky_number_9);
    }

    private void dialogDismissListener() {
        // A missing delegate simply means nobody is notified; closing still proceeds.
        if (mDelegate != null) mDelegate.luckyNumberDialogClosed();
    }
}
