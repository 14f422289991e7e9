/*
 * Attaches click handlers to six MainMenuActivity views, each forwarding to the matching menu
 * method, and detaches them on unbind. All six are required lookups, so a layout missing any id
 * throws in the constructor. The activity gets no bound fields here, so unbind only clears
 * listeners, and it runs once.
 */
package com.ellelia.lottery.thailand.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelia.lottery.thailand.R;

public class MainMenuActivity_ViewBinding implements Unbinder {
  private MainMenuActivity target;

  private View view7f08018a;

  private View view7f08018c;

  private View view7f08018d;

  private View view7f08018e;

  private View view7f08018b;

  private View view7f0800a7;

  public MainMenuActivity_ViewBinding(MainMenuActivity target) {
    // The decor view must already hold the menu layout, so this needs setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainMenuActivity_ViewBinding(final MainMenuActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the target method in the exception thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.mmHistory, "method 'onHistory'");
    view7f08018a = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.mmLastDraw, "method 'onLastDraw'");
    view7f08018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.mmScanner, "method 'onScanner'");
    view7f08018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.mmWatch, "method 'onWatch'");
    view7f08018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.mmLanguage, "method 'onLanguage'");
    view7f08018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.customBunner, "method 'onCustomBunnerClick'");
    view7f0800a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomBunnerClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // No null checks are needed because the constructor throws unless all six views were found.
    view7f08018a.setOnClickListener(null);
    view7f08018a = null;
    view7f08018c.setOnClickListener(null);
    view7f08018c = null;
    view7f08018d.setOnClickListener(null);
    view7f08018d = null;
    view7f08018e.setOnClickListener(null);
    view7f08018e = null;
    view7f08018b.setOnClickListener(null);
    view7f08018b = null;
    view7f0800a7.setOnClickListener(null);
    view7f0800a7 = null;
  }
}
