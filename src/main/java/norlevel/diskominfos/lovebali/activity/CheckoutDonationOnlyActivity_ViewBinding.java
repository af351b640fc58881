/*
 * Connects CheckoutDonationOnlyActivity's view fields to views in its layout by id, and clears
 * them again. The one-argument constructor searches the activity window's decor view; the
 * two-argument form takes any root view. Each lookup uses Utils.findRequiredViewAsType, which
 * throws when the id is absent or the view has another type. The layout must therefore contain all
 * six ids. unbind sets the fields back to null and may be called only once.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckoutDonationOnlyActivity_ViewBinding implements Unbinder {
  private CheckoutDonationOnlyActivity target;

  public CheckoutDonationOnlyActivity_ViewBinding(CheckoutDonationOnlyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckoutDonationOnlyActivity_ViewBinding(CheckoutDonationOnlyActivity target, View source) {
    this.target = target;

    target.recyclerPaymentNote = Utils.findRequiredViewAsType(source, R.id.recyclerPaymentNote, "field 'recyclerPaymentNote'", RecyclerView.class);
    target.txtAmountTotal = Utils.findRequiredViewAsType(source, R.id.txtAmountTotal, "field 'txtAmountTotal'", TextView.class);
    target.txtEquivalent = Utils.findRequiredViewAsType(source, R.id.txtEquivalent, "field 'txtEquivalent'", TextView.class);
    target.txtEquivalentOrigin = Utils.findRequiredViewAsType(source, R.id.txtEquivalentOrigin, "field 'txtEquivalentOrigin'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtContribute = Utils.findRequiredViewAsType(source, R.id.txtContribute, "field 'txtContribute'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckoutDonationOnlyActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPaymentNote = null;
    target.txtAmountTotal = null;
    target.txtEquivalent = null;
    target.txtEquivalentOrigin = null;
    target.txtDate = null;
    target.txtContribute = null;
  }
}
