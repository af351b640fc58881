/*
 * Connects DonationHistoryActivity's four view fields to layout views by id, and clears them in
 * unbind. The one-argument constructor searches the window's decor view.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DonationHistoryActivity_ViewBinding implements Unbinder {
  private DonationHistoryActivity target;

  public DonationHistoryActivity_ViewBinding(DonationHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DonationHistoryActivity_ViewBinding(DonationHistoryActivity target, View source) {
    this.target = target;

    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    target.recyclerDonation = Utils.findRequiredViewAsType(source, R.id.recyclerDonation, "field 'recyclerDonation'", RecyclerView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    DonationHistoryActivity target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTotal = null;
    target.recyclerDonation = null;
    target.viewLoading = null;
    target.imgLoading = null;
  }
}
