/*
 * Binds WelcomeActivity's image view by its resource id, and reset clears that field again.
 */
package com.daltavia.helpsend.ui.activity;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.daltavia.helpsend.R;

public class WelcomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WelcomeActivity target, Object source) {
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.iv_welcome, "field 'imageView'");
  }

  public static void reset(WelcomeActivity target) {
    target.imageView = null;
  }
}
