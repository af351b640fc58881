/*
 * Looks up each of TripCodeActivity's fifteen bound view fields by resource id under a root view
 * and assigns it, then nulls them all on unbind. Lookups are required: a missing id or a view of
 * the wrong type stops the constructor with the quoted field name. unbind works once; a second
 * call throws.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TripCodeActivity_ViewBinding implements Unbinder {
    private TripCodeActivity target;

    public TripCodeActivity_ViewBinding(TripCodeActivity target) {
        // The decor view holds the layout only after setContentView, which TripCodeActivity calls
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public TripCodeActivity_ViewBinding(TripCodeActivity target, View source) {
        this.target = target;

        // Here each id equals its field name. The class argument must match the layout element, so
        // viewScroll must be a ScrollView and not a NestedScrollView.
        target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", ScrollView.class);
        target.txtToken = Utils.findRequiredViewAsType(source, R.id.txtToken, "field 'txtToken'", TextView.class);
        target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.imgQrCode, "field 'imgQrCode'", ImageView.class);
        target.txtPurposeOfVisit = Utils.findRequiredViewAsType(source, R.id.txtPurposeOfVisit, "field 'txtPurposeOfVisit'", TextView.class);
        target.txtAddressInBali = Utils.findRequiredViewAsType(source, R.id.txtAddressInBali, "field 'txtAddressInBali'", TextView.class);
        target.txtDates = Utils.findRequiredViewAsType(source, R.id.txtDates, "field 'txtDates'", TextView.class);
        target.viewMore = Utils.findRequiredViewAsType(source, R.id.viewMore, "field 'viewMore'", LinearLayout.class);
        target.viewSwitch = Utils.findRequiredViewAsType(source, R.id.viewSwitch, "field 'viewSwitch'", LinearLayout.class);
        target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.imgSwitch, "field 'imgSwitch'", ImageView.class);
        target.txtSwitch = Utils.findRequiredViewAsType(source, R.id.txtSwitch, "field 'txtSwitch'", TextView.class);
        target.recyclerGuest = Utils.findRequiredViewAsType(source, R.id.recyclerGuest, "field 'recyclerGuest'", RecyclerView.class);
        target.btnDonate = Utils.findRequiredViewAsType(source, R.id.btnDonate, "field 'btnDonate'", Button.class);
        target.btnDonateLater = Utils.findRequiredViewAsType(source, R.id.btnDonateLater, "field 'btnDonateLater'", Button.class);
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
        target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);

    }

    @Override
    public void unbind() {
        // The target is copied to a local, and the field is cleared before the views, so a
        // repeated call fails at the null check.
        TripCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Mirrors the constructor's fifteen assignments, so the activity holds none of these views
        // after unbind.
        target.viewScroll = null;
        target.txtToken = null;
        target.imgQrCode = null;
        target.txtPurposeOfVisit = null;
        target.txtAddressInBali = null;
        target.txtDates = null;
        target.viewMore = null;
        target.viewSwitch = null;
        target.imgSwitch = null;
        target.txtSwitch = null;
        target.recyclerGuest = null;
        target.btnDonate = null;
        target.btnDonateLater = null;
        target.viewLoading = null;
        target.imgLoading = null;
    }
}
