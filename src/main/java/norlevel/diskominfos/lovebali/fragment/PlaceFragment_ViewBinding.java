/*
 * Binds PlaceFragment's recyclerPlace field to the RecyclerView with that id and clears it on
 * unbind; a repeated unbind throws IllegalStateException.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlaceFragment_ViewBinding implements Unbinder {
  private PlaceFragment target;

  @UiThread
  public PlaceFragment_ViewBinding(PlaceFragment target, View source) {
    this.target = target;

    // Throws when the layout lacks recyclerPlace or that view is not a RecyclerView.
    target.recyclerPlace = Utils.findRequiredViewAsType(source, R.id.recyclerPlace, "field 'recyclerPlace'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPlace = null;
  }
}
