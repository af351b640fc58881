/*
 * Binds each annotated view field of DonationOnTripActivity to its view in the inflated layout by
 * id and type, and clears those fields again on unbind.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DonationOnTripActivity_ViewBinding implements Unbinder {
  private DonationOnTripActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as onCreate does
   * before ButterKnife.bind.
   */
  public DonationOnTripActivity_ViewBinding(DonationOnTripActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the quoted field name if the id is missing or the view has another
   * type, so a layout change that drops a view stops binding.
   */
  public DonationOnTripActivity_ViewBinding(DonationOnTripActivity target, View source) {
    this.target = target;

    target.recyclerGuestDonation = Utils.findRequiredViewAsType(source, R.id.recyclerGuestDonation, "field 'recyclerGuestDonation'", RecyclerView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    target.txtEquivalent = Utils.findRequiredViewAsType(source, R.id.txtEquivalent, "field 'txtEquivalent'", TextView.class);
    target.txtEquivalentOrigin = Utils.findRequiredViewAsType(source, R.id.txtEquivalentOrigin, "field 'txtEquivalentOrigin'", TextView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheet'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.spinnerAmount = Utils.findRequiredViewAsType(source, R.id.spinnerAmount, "field 'spinnerAmount'", Spinner.class);
    target.txtFormEquivalent = Utils.findRequiredViewAsType(source, R.id.txtFormEquivalent, "field 'txtFormEquivalent'", TextView.class);
    target.txtFormEquivalentOrigin = Utils.findRequiredViewAsType(source, R.id.txtFormEquivalentOrigin, "field 'txtFormEquivalentOrigin'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.btnCheckout = Utils.findRequiredViewAsType(source, R.id.btnCheckout, "field 'btnCheckout'", Button.class);
    target.edtAmountOther = Utils.findRequiredViewAsType(source, R.id.edtAmountOther, "field 'edtAmountOther'", EditText.class);
    target.viewAmountOther = Utils.findRequiredViewAsType(source, R.id.viewAmountOther, "field 'viewAmountOther'", LinearLayout.class);
    target.viewEmptyTravel = Utils.findRequiredViewAsType(source, R.id.viewEmptyTravel, "field 'viewEmptyTravel'", LinearLayout.class);
    target.viewNotEmpty = Utils.findRequiredViewAsType(source, R.id.viewNotEmpty, "field 'viewNotEmpty'", LinearLayout.class);
    target.btnTravel = Utils.findRequiredViewAsType(source, R.id.btnTravel, "field 'btnTravel'", Button.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    DonationOnTripActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all eighteen bound fields on the activity are null, and any listener that still
    // touches them will find no view.
    target.recyclerGuestDonation = null;
    target.txtTotalAmount = null;
    target.txtEquivalent = null;
    target.txtEquivalentOrigin = null;
    target.bottomSheet = null;
    target.imgClose = null;
    target.spinnerAmount = null;
    target.txtFormEquivalent = null;
    target.txtFormEquivalentOrigin = null;
    target.btnSave = null;
    target.btnCheckout = null;
    target.edtAmountOther = null;
    target.viewAmountOther = null;
    target.viewEmptyTravel = null;
    target.viewNotEmpty = null;
    target.btnTravel = null;
    target.viewLoading = null;
    target.imgLoading = null;
  }
}
