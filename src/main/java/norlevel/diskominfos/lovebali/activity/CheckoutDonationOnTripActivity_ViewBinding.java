/*
 * Connects the six annotated view fields of CheckoutDonationOnTripActivity to views found by id,
 * and nulls them on unbind. The one-argument constructor searches the window's decor view, so it
 * has to follow setContentView. A missing or wrongly typed id throws, and the message names the
 * field.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckoutDonationOnTripActivity_ViewBinding implements Unbinder {
    private CheckoutDonationOnTripActivity target;

    public CheckoutDonationOnTripActivity_ViewBinding(CheckoutDonationOnTripActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view is the root searched for every id; the activity itself is kept only so that
     * unbind can clear it.
     */
    public CheckoutDonationOnTripActivity_ViewBinding(CheckoutDonationOnTripActivity target, View source) {
        this.target = target;

        target.txtContribute = Utils.findRequiredViewAsType(source, R.id.txtContribute, "field 'txtContribute'", TextView.class);
        target.recyclerPaymentNote = Utils.findRequiredViewAsType(source, R.id.recyclerPaymentNote, "field 'recyclerPaymentNote'", RecyclerView.class);
        target.txtAmountTotal = Utils.findRequiredViewAsType(source, R.id.txtAmountTotal, "field 'txtAmountTotal'", TextView.class);
        target.txtEquivalent = Utils.findRequiredViewAsType(source, R.id.txtEquivalent, "field 'txtEquivalent'", TextView.class);
        target.txtEquivalentOrigin = Utils.findRequiredViewAsType(source, R.id.txtEquivalentOrigin, "field 'txtEquivalentOrigin'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckoutDonationOnTripActivity target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtContribute = null;
        target.recyclerPaymentNote = null;
        target.txtAmountTotal = null;
        target.txtEquivalent = null;
        target.txtEquivalentOrigin = null;
        target.txtDate = null;
    }
}
