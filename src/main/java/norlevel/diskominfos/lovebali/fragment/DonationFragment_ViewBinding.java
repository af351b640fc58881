/*
 * Fills DonationFragment's six view fields from the inflated layout, and unbind later sets them
 * back to null. Utils.findRequiredViewAsType throws when an id is absent or its view is of another
 * class, and the quoted field name goes into that error.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * One instance serves one fragment view, and unbind can succeed only once per instance.
 */
public class DonationFragment_ViewBinding implements Unbinder {
  private DonationFragment target;

  @UiThread
  public DonationFragment_ViewBinding(DonationFragment target, View source) {
    this.target = target;

    // Each lookup pairs a layout id with a field, so renaming either side means changing this line
    // and its matching line in unbind.
    target.btnDonate = Utils.findRequiredViewAsType(source, R.id.btnDonate, "field 'btnDonate'", Button.class);
    target.btnDonateOnTrip = Utils.findRequiredViewAsType(source, R.id.btnDonateOnTrip, "field 'btnDonateOnTrip'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnDonationHistory = Utils.findRequiredViewAsType(source, R.id.btnDonationHistory, "field 'btnDonationHistory'", Button.class);
    target.viewDonation = Utils.findRequiredViewAsType(source, R.id.viewDonation, "field 'viewDonation'", LinearLayout.class);
    target.viewLogin = Utils.findRequiredViewAsType(source, R.id.viewLogin, "field 'viewLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DonationFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here and does not silently
    // pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old views be collected while the fragment itself lives on.
    target.btnDonate = null;
    target.btnDonateOnTrip = null;
    target.btnLogin = null;
    target.btnDonationHistory = null;
    target.viewDonation = null;
    target.viewLogin = null;
  }
}
