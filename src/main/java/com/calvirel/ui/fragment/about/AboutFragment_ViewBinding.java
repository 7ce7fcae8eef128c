/*
 * Binds AboutFragment's views from an inflated layout and clears them again, following the
 * ButterKnife Unbinder pattern. The constructor looks up each required view by resource id, casts
 * it to the field's type and writes it into the fragment. It also wires the back button so a click
 * calls onBackClick. unbind reverses this: it nulls every bound field and removes the click
 * listener. It may run once per binding, since a second call throws.
 */
package com.calvirel.ui.fragment.about;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirel.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment. It is set to null on unbind, which marks the binding as
   * cleared.
   */
  private AboutFragment target;

  /**
   * The back button view, kept here so unbind can still detach its click listener after the
   * fragment's btBack field has been nulled.
   */
  private View view7f0a00a9;

  /**
   * source must be the root of the inflated layout. If a required id is absent there, or a view
   * has the wrong class, ButterKnife's Utils throws an IllegalStateException whose message names
   * the quoted field.
   */
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, which is why the description string
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.fragment_back_bt, "field 'btBack' and method 'onBackClick'");
    target.btBack = Utils.castView(view, R.id.fragment_back_bt, "field 'btBack'", Button.class);
    view7f0a00a9 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one, so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Each of these lookups finds and casts in one step, so layout ids and the declared field
    // types must stay in step or binding fails at creation.
    target.versionval = Utils.findRequiredViewAsType(source, R.id.version_val, "field 'versionval'", TextView.class);
    target.apptypeval = Utils.findRequiredViewAsType(source, R.id.apptype_val, "field 'apptypeval'", TextView.class);
    target.environmentval = Utils.findRequiredViewAsType(source, R.id.environment_val, "field 'environmentval'", TextView.class);
    target.dealerval = Utils.findRequiredViewAsType(source, R.id.dealer_val, "field 'dealerval'", TextView.class);
    target.clientval = Utils.findRequiredViewAsType(source, R.id.client_val, "field 'clientval'", TextView.class);
    target.useruniqueval = Utils.findRequiredViewAsType(source, R.id.userunique_val, "field 'useruniqueval'", TextView.class);
    target.osval = Utils.findRequiredViewAsType(source, R.id.os_val, "field 'osval'", TextView.class);
    target.deviceval = Utils.findRequiredViewAsType(source, R.id.device_val, "field 'deviceval'", TextView.class);
    target.connectionval = Utils.findRequiredViewAsType(source, R.id.connection_val, "field 'connectionval'", TextView.class);
    target.submissionval = Utils.findRequiredViewAsType(source, R.id.submission_val, "field 'submissionval'", TextView.class);
    target.memoryval = Utils.findRequiredViewAsType(source, R.id.memory_val, "field 'memoryval'", TextView.class);
    target.storageval = Utils.findRequiredViewAsType(source, R.id.storage_val, "field 'storageval'", TextView.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.fragment_start_iv_logo, "field 'imageLogo'", ImageView.class);
    target.abtpowerby = Utils.findRequiredViewAsType(source, R.id.abtpowerby, "field 'abtpowerby'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'tvVersion'", TextView.class);
    target.tvAppType = Utils.findRequiredViewAsType(source, R.id.apptype_txt, "field 'tvAppType'", TextView.class);
    target.tvEnvironment = Utils.findRequiredViewAsType(source, R.id.environment_txt, "field 'tvEnvironment'", TextView.class);
    target.tvDealer = Utils.findRequiredViewAsType(source, R.id.dealer_txt, "field 'tvDealer'", TextView.class);
    target.tvClientId = Utils.findRequiredViewAsType(source, R.id.client_txt, "field 'tvClientId'", TextView.class);
    target.tvUUID = Utils.findRequiredViewAsType(source, R.id.userunique_txt, "field 'tvUUID'", TextView.class);
    target.tvOS = Utils.findRequiredViewAsType(source, R.id.os_txt, "field 'tvOS'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.device_txt, "field 'tvDevice'", TextView.class);
    target.tvConnectionType = Utils.findRequiredViewAsType(source, R.id.connection_txt, "field 'tvConnectionType'", TextView.class);
    target.tvSubmission = Utils.findRequiredViewAsType(source, R.id.submission_txt, "field 'tvSubmission'", TextView.class);
    target.tvFreeMemory = Utils.findRequiredViewAsType(source, R.id.memory_txt, "field 'tvFreeMemory'", TextView.class);
    target.tvAvailableStorage = Utils.findRequiredViewAsType(source, R.id.storage_txt, "field 'tvAvailableStorage'", TextView.class);
    // The *_txt ids bind to the label fields and the *_val ids to the value fields;
    // tvIncidentNumber is the exception and takes the incident_val id.
    target.tvDensity = Utils.findRequiredViewAsType(source, R.id.dpi_txt, "field 'tvDensity'", TextView.class);
    target.tvIncidentNo = Utils.findRequiredViewAsType(source, R.id.incident_txt, "field 'tvIncidentNo'", TextView.class);
    target.dpival = Utils.findRequiredViewAsType(source, R.id.dpi_val, "field 'dpival'", TextView.class);
    target.tvIncidentNumber = Utils.findRequiredViewAsType(source, R.id.incident_val, "field 'tvIncidentNumber'", TextView.class);
    // The screenshot switch is bound as a field only; this binding attaches no listener to it.
    target.switch_screenshot = Utils.findRequiredViewAsType(source, R.id.switch_screenshot, "field 'switch_screenshot'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before this.target is cleared. The rest of the method can
    // still reach it, while a repeated call sees null and throws.
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBack = null;
    target.versionval = null;
    target.apptypeval = null;
    target.environmentval = null;
    target.dealerval = null;
    target.clientval = null;
    target.useruniqueval = null;
    target.osval = null;
    target.deviceval = null;
    target.connectionval = null;
    target.submissionval = null;
    target.memoryval = null;
    target.storageval = null;
    target.imageLogo = null;
    target.abtpowerby = null;
    target.tvVersion = null;
    target.tvAppType = null;
    target.tvEnvironment = null;
    target.tvDealer = null;
    target.tvClientId = null;
    target.tvUUID = null;
    target.tvOS = null;
    target.tvDevice = null;
    target.tvConnectionType = null;
    target.tvSubmission = null;
    target.tvFreeMemory = null;
    target.tvAvailableStorage = null;
    target.tvDensity = null;
    target.tvIncidentNo = null;
    target.dpival = null;
    target.tvIncidentNumber = null;
    target.switch_screenshot = null;

    // The listener is removed through the stored view because target.btBack is already null. This
    // drops the anonymous listener's reference to the fragment.
    view7f0a00a9.setOnClickListener(null);
    view7f0a00a9 = null;
  }
}
