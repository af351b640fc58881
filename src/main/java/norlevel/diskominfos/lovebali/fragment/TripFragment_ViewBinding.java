/*
 * Fills TripFragment's nine view fields from the inflated layout, covering the list, loading,
 * login, empty and swipe-refresh views, and unbind later sets them back to null.
 * Utils.findRequiredViewAsType throws when an id is absent or its view has another class, and the
 * quoted field name goes into that error. One instance serves one fragment view, and unbind can
 * succeed only once.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TripFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null marks the binding as released.
   */
  private TripFragment target;

  @UiThread
  public TripFragment_ViewBinding(TripFragment target, View source) {
    this.target = target;

    // Each lookup pairs a layout id with a field and a class. Changing any of the three means
    // changing the layout, the fragment field and the matching line in unbind.
    target.viewTrip = Utils.findRequiredViewAsType(source, R.id.viewTrip, "field 'viewTrip'", LinearLayout.class);
    target.recyclerTrip = Utils.findRequiredViewAsType(source, R.id.recyclerTrip, "field 'recyclerTrip'", RecyclerView.class);
    target.btnTraveling = Utils.findRequiredViewAsType(source, R.id.btnTraveling, "field 'btnTraveling'", Button.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.viewLogin = Utils.findRequiredViewAsType(source, R.id.viewLogin, "field 'viewLogin'", LinearLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.viewTripEmpty = Utils.findRequiredViewAsType(source, R.id.viewTripEmpty, "field 'viewTripEmpty'", LinearLayout.class);
    // The layout id is swiperefresh while the field is swipeRefresh.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripFragment target = this.target;
    // A second unbind fails here and does not silently pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old views, including the RecyclerView and its adapter's item
    // views, be collected while the fragment lives on.
    target.viewTrip = null;
    target.recyclerTrip = null;
    target.btnTraveling = null;
    target.imgLoading = null;
    target.viewLoading = null;
    target.viewLogin = null;
    target.btnLogin = null;
    target.viewTripEmpty = null;
    target.swipeRefresh = null;
  }
}
