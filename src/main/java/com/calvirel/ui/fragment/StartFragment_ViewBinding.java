/*
 * ButterKnife binding for StartFragment. The constructor looks up each required view in the given
 * root, stores it in the fragment's field, and attaches a click listener on the seven views that
 * call a fragment method. Each of those seven views is also kept here, so that unbind can detach
 * its listener after clearing the fragment's fields. A binding can be unbound once; a second
 * unbind throws.
 */
package com.calvirel.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

/**
 * Binds StartFragment's views and routes its seven clicks. A missing id or a view of another
 * type makes the constructor throw IllegalStateException.
 */
public class StartFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is set to null by unbind, which also marks the binding as cleared.
   */
  private StartFragment target;

  /**
   * The bt_start view, kept only so that unbind can remove its listener. The six fields below do
   * the same for the other clickable views.
   */
  private View view7f070246;

  private View view7f070248;

  private View view7f07024a;

  private View view7f07024b;

  private View view7f07023d;

  private View view7f07023f;

  private View view7f070241;

  @UiThread
  public StartFragment_ViewBinding(final StartFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the exception message when the lookup fails.
    target.ccProgress = Utils.findRequiredViewAsType(source, R.id.cc_progress, "field 'ccProgress'", ConstraintLayout.class);
    target.ccContenteView = Utils.findRequiredViewAsType(source, R.id.cc_contenteView, "field 'ccContenteView'", ConstraintLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    // Views that are both a field and a click target are looked up once. castView checks the type
    // for the field, and the plain View keeps the listener.
    view = Utils.findRequiredView(source, R.id.bt_start, "field 'btStart' and method 'onStartClick'");
    target.btStart = Utils.castView(view, R.id.bt_start, "field 'btStart'", Button.class);
    view7f070246 = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a fast
    // double tap calls onStartClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    // Same pattern for the customer link button, which calls onCustomerLinkClick.
    view = Utils.findRequiredView(source, R.id.bt_link, "field 'btLink' and method 'onCustomerLinkClick'");
    target.btLink = Utils.castView(view, R.id.bt_link, "field 'btLink'", Button.class);
    view7f070248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerLinkClick();
      }
    });
    // Terms button, calling onTosClick.
    view = Utils.findRequiredView(source, R.id.btn_tas, "field 'btnTAS' and method 'onTosClick'");
    target.btnTAS = Utils.castView(view, R.id.btn_tas, "field 'btnTAS'", Button.class);
    view7f07024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTosClick();
      }
    });
    // Privacy policy button, calling onPrivacyClick.
    view = Utils.findRequiredView(source, R.id.btn_privacy_policy, "field 'btnPrivacyPolicy' and method 'onPrivacyClick'");
    target.btnPrivacyPolicy = Utils.castView(view, R.id.btn_privacy_policy, "field 'btnPrivacyPolicy'", Button.class);
    view7f07024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClick();
      }
    });
    target.tvTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.tv_terms_and_conditions, "field 'tvTermsAndConditions'", TextView.class);
    target.startpowerby = Utils.findRequiredViewAsType(source, R.id.startpowerby, "field 'startpowerby'", ImageView.class);
    target.tv_or = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tv_or'", TextView.class);
    // The info image is itself clickable and calls onInfoLogo.
    view = Utils.findRequiredView(source, R.id.imageInfo, "field 'imageInfo' and method 'onInfoLogo'");
    target.imageInfo = Utils.castView(view, R.id.imageInfo, "field 'imageInfo'", ImageView.class);
    view7f07023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoLogo();
      }
    });
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
    target.tvBadgeCount = Utils.findRequiredViewAsType(source, R.id.tvBadgeCount, "field 'tvBadgeCount'", TextView.class);
    // The notification icon calls onClickNotification.
    view = Utils.findRequiredView(source, R.id.ivNotification, "field 'ivNotification' and method 'onClickNotification'");
    target.ivNotification = Utils.castView(view, R.id.ivNotification, "field 'ivNotification'", ImageView.class);
    view7f07023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    // The whole language row, a LinearLayout, is the click target for onLanguageClick.
    view = Utils.findRequiredView(source, R.id.llLanguageSelctor, "field 'llLanguageSelctor' and method 'onLanguageClick'");
    target.llLanguageSelctor = Utils.castView(view, R.id.llLanguageSelctor, "field 'llLanguageSelctor'", LinearLayout.class);
    view7f070241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageClick();
      }
    });
    target.ivDownArrow = Utils.findRequiredViewAsType(source, R.id.ivDownArrow, "field 'ivDownArrow'", ImageView.class);
    target.ivGlobe = Utils.findRequiredViewAsType(source, R.id.ivGlobe, "field 'ivGlobe'", ImageView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartFragment target = this.target;
    // Guards against a second unbind. Without it the listener fields below would be null and the
    // calls on them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding counts as unbound even if a later step throws.
    this.target = null;

    // Dropping all nineteen view references stops the fragment from holding on to views of a
    // layout that has been destroyed.
    target.ccProgress = null;
    target.ccContenteView = null;
    target.textView3 = null;
    target.btStart = null;
    target.btLink = null;
    target.btnTAS = null;
    target.btnPrivacyPolicy = null;
    target.tvTermsAndConditions = null;
    target.startpowerby = null;
    target.tv_or = null;
    target.imageInfo = null;
    target.imageLogo = null;
    target.tvBadgeCount = null;
    target.ivNotification = null;
    target.llLanguageSelctor = null;
    target.ivDownArrow = null;
    target.ivGlobe = null;
    target.tvLanguage = null;
    target.tvLoading = null;

    // The anonymous listeners capture the fragment. Detaching them stops a late click from calling
    // methods whose fields are now null, and frees the fragment from the views.
    view7f070246.setOnClickListener(null);
    view7f070246 = null;
    view7f070248.setOnClickListener(null);
    view7f070248 = null;
    view7f07024a.setOnClickListener(null);
    view7f07024a = null;
    view7f07024b.setOnClickListener(null);
    view7f07024b = null;
    view7f07023d.setOnClickListener(null);
    view7f07023d = null;
    view7f07023f.setOnClickListener(null);
    view7f07023f = null;
    view7f070241.setOnClickListener(null);
    view7f070241 = null;
  }
}
