/*
 * Binds MainActivity's bottom navigation bar and floating contribute button from the layout.
 * Unbind releases both references, and any unbind after that throws.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Taking the decor view as root lets the lookups search the whole window, including the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Both views are required, so a layout without either one fails here at once.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.floatingContribute = Utils.findRequiredViewAsType(source, R.id.floatingContribute, "field 'floatingContribute'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.floatingContribute = null;
  }
}
