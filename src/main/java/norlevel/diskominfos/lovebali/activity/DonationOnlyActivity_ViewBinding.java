/*
 * Finds each widget of a DonationOnlyActivity layout by resource id, casts it to its widget type
 * and stores it in the matching activity field, then clears those fields again on unbind. The
 * one-argument constructor passes the window's decor view as the search root to the two-argument
 * constructor, which does every lookup. The binding keeps the activity in its own field from
 * construction until unbind. Unbind works once: a second call finds that field already null and
 * throws.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DonationOnlyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It is non-null from construction until the first unbind, and null
   * afterwards, which is how unbind detects an already-cleared binding.
   */
  private DonationOnlyActivity target;

  /**
   * Searches the whole window, so it only succeeds after the activity has set its content view;
   * called earlier, the first required id is not found and the lookup throws.
   */
  public DonationOnlyActivity_ViewBinding(DonationOnlyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view that contains all the listed ids works as the source, not only the window's
   * decor view.
   */
  public DonationOnlyActivity_ViewBinding(DonationOnlyActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under the source or the view is not of the given
    // class. The quoted string names the field in that error, and binding stops at the first
    // failure.
    target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.viewRefresh, "field 'viewRefresh'", LinearLayout.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    target.recyclerGuest = Utils.findRequiredViewAsType(source, R.id.recyclerGuest, "field 'recyclerGuest'", RecyclerView.class);
    // The field is named bottomSheet but the id is the all-lowercase bottomsheet, so the layout
    // must declare exactly that id.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheet'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.imgPlus = Utils.findRequiredViewAsType(source, R.id.imgPlus, "field 'imgPlus'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.btnDeleteData = Utils.findRequiredViewAsType(source, R.id.btnDeleteData, "field 'btnDeleteData'", Button.class);
    target.btnSaveTrip = Utils.findRequiredViewAsType(source, R.id.btnSaveTrip, "field 'btnSaveTrip'", Button.class);
    target.viewSearchGuest = Utils.findRequiredViewAsType(source, R.id.viewSearchGuest, "field 'viewSearchGuest'", LinearLayout.class);
    target.viewDataSearch = Utils.findRequiredViewAsType(source, R.id.viewDataSearch, "field 'viewDataSearch'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtNationality = Utils.findRequiredViewAsType(source, R.id.txtNationality, "field 'txtNationality'", TextView.class);
    target.txtPassport = Utils.findRequiredViewAsType(source, R.id.txtPassport, "field 'txtPassport'", TextView.class);
    target.txtFormEquivalent = Utils.findRequiredViewAsType(source, R.id.txtFormEquivalent, "field 'txtFormEquivalent'", TextView.class);
    target.txtFormEquivalentOrigin = Utils.findRequiredViewAsType(source, R.id.txtFormEquivalentOrigin, "field 'txtFormEquivalentOrigin'", TextView.class);
    target.edtAmountOther = Utils.findRequiredViewAsType(source, R.id.edtAmountOther, "field 'edtAmountOther'", EditText.class);
    target.viewAmountOther = Utils.findRequiredViewAsType(source, R.id.viewAmountOther, "field 'viewAmountOther'", LinearLayout.class);
    target.spinnerAmount = Utils.findRequiredViewAsType(source, R.id.spinnerAmount, "field 'spinnerAmount'", Spinner.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    target.txtEquivalent = Utils.findRequiredViewAsType(source, R.id.txtEquivalent, "field 'txtEquivalent'", TextView.class);
    target.txtEquivalentOrigin = Utils.findRequiredViewAsType(source, R.id.txtEquivalentOrigin, "field 'txtEquivalentOrigin'", TextView.class);
    target.scrollFormGuest = Utils.findRequiredViewAsType(source, R.id.scrollFormGuest, "field 'scrollFormGuest'", NestedScrollView.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edtUsername, "field 'edtUsername'", EditText.class);
    target.edtLastDigitPassport = Utils.findRequiredViewAsType(source, R.id.edtLastDigitPassport, "field 'edtLastDigitPassport'", EditText.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btnScan, "field 'btnScan'", ImageButton.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.imgSearchLoading = Utils.findRequiredViewAsType(source, R.id.imgSearchLoading, "field 'imgSearchLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the activity into a local so the binding's own field can be cleared first while the
    // activity fields are still reachable through the local.
    DonationOnlyActivity target = this.target;
    // A repeated unbind lands here, because the first call has already set the field below to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields marks the binding as used even if a later assignment were to
    // fail.
    this.target = null;

    // From here on the activity no longer references its views. Any later activity code that reads
    // these fields gets null and must not dereference them.
    target.viewRefresh = null;
    target.imgRefresh = null;
    target.recyclerGuest = null;
    target.bottomSheet = null;
    target.imgClose = null;
    target.imgPlus = null;
    target.btnSave = null;
    target.btnDeleteData = null;
    target.btnSaveTrip = null;
    target.viewSearchGuest = null;
    target.viewDataSearch = null;
    target.txtName = null;
    target.txtEmail = null;
    target.txtPhone = null;
    target.txtNationality = null;
    target.txtPassport = null;
    target.txtFormEquivalent = null;
    target.txtFormEquivalentOrigin = null;
    target.edtAmountOther = null;
    target.viewAmountOther = null;
    target.spinnerAmount = null;
    target.txtTotalAmount = null;
    target.txtEquivalent = null;
    target.txtEquivalentOrigin = null;
    target.scrollFormGuest = null;
    target.edtUsername = null;
    target.edtLastDigitPassport = null;
    target.btnScan = null;
    target.viewLoading = null;
    target.imgLoading = null;
    target.imgSearchLoading = null;
  }
}
