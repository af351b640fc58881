/*
 * Connects each view field of AccommodationActivity to its view in the layout by id, and clears
 * them all again on unbind. Each lookup must find a view of the expected type, and the quoted
 * field name is used in the error raised when it does not.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccommodationActivity_ViewBinding implements Unbinder {
  private AccommodationActivity target;

  public AccommodationActivity_ViewBinding(AccommodationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AccommodationActivity_ViewBinding(AccommodationActivity target, View source) {
    this.target = target;

    target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.viewRefresh, "field 'viewRefresh'", LinearLayout.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.imgLoadMoreLoading = Utils.findRequiredViewAsType(source, R.id.imgLoadMoreLoading, "field 'imgLoadMoreLoading'", ImageView.class);
    target.recylerAccommodation = Utils.findRequiredViewAsType(source, R.id.recyclerAccommodation, "field 'recylerAccommodation'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccommodationActivity target = this.target;
    // A second unbind call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRefresh = null;
    target.imgRefresh = null;
    target.viewLoading = null;
    target.imgLoading = null;
    target.imgLoadMoreLoading = null;
    target.recylerAccommodation = null;
  }
}
