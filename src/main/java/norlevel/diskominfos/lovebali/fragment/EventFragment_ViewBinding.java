/*
 * ButterKnife binding for EventFragment: it fills recyclerEvent from the inflated view and nulls
 * it on unbind.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EventFragment_ViewBinding implements Unbinder {
  private EventFragment target;

  @UiThread
  public EventFragment_ViewBinding(EventFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks recyclerEvent or that id is not a RecyclerView.
    target.recyclerEvent = Utils.findRequiredViewAsType(source, R.id.recyclerEvent, "field 'recyclerEvent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventFragment target = this.target;
    // The first unbind nulls target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerEvent = null;
  }
}
