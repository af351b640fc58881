/*
 * Binds the edit-profile activity's views. The constructor finds each view by id under a root view
 * and stores it in the matching activity field, and unbind later sets every one of those fields
 * back to null. The binding keeps the activity in target between the two calls and clears it first
 * on unbind, so unbind may run only once per binding.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private EditProfileActivity target;

  /**
   * Uses the window's decor view as the search root, so it should run after the activity's content
   * view is set, or the id lookups find nothing.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same fields can be bound from any view tree that holds these
   * ids.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name is what appears in that error.
    target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.viewRefresh, "field 'viewRefresh'", LinearLayout.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txtSave, "field 'txtSave'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.edtPassport = Utils.findRequiredViewAsType(source, R.id.edtPassport, "field 'edtPassport'", EditText.class);
    target.spinnerNationality = Utils.findRequiredViewAsType(source, R.id.spinnerNationality, "field 'spinnerNationality'", Spinner.class);
    target.spinnerOccupation = Utils.findRequiredViewAsType(source, R.id.spinnerOccupation, "field 'spinnerOccupation'", Spinner.class);
    target.spinnerTitle = Utils.findRequiredViewAsType(source, R.id.spinnerTitle, "field 'spinnerTitle'", Spinner.class);
    target.txtBirthDate = Utils.findRequiredViewAsType(source, R.id.txtBirthDate, "field 'txtBirthDate'", TextView.class);
    // The txtValid views pair one-to-one with the inputs above, one message label per field.
    target.txtValidName = Utils.findRequiredViewAsType(source, R.id.txtValidName, "field 'txtValidName'", TextView.class);
    target.txtValidEmail = Utils.findRequiredViewAsType(source, R.id.txtValidEmail, "field 'txtValidEmail'", TextView.class);
    target.txtValidPhone = Utils.findRequiredViewAsType(source, R.id.txtValidPhone, "field 'txtValidPhone'", TextView.class);
    target.txtValidPassport = Utils.findRequiredViewAsType(source, R.id.txtValidPassport, "field 'txtValidPassport'", TextView.class);
    target.txtValidNationality = Utils.findRequiredViewAsType(source, R.id.txtValidNationality, "field 'txtValidNationality'", TextView.class);
    target.txtValidOccupation = Utils.findRequiredViewAsType(source, R.id.txtValidOccupation, "field 'txtValidOccupation'", TextView.class);
    target.txtValidTitle = Utils.findRequiredViewAsType(source, R.id.txtValidTitle, "field 'txtValidTitle'", TextView.class);
    target.txtValidBirthDate = Utils.findRequiredViewAsType(source, R.id.txtValidBirthDate, "field 'txtValidBirthDate'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the nulling below can go on after this.target is cleared.
    EditProfileActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference set in the constructor, so the activity no longer holds these
    // views; any later access to these fields sees null.
    target.viewRefresh = null;
    target.imgRefresh = null;
    target.imgLoading = null;
    target.viewLoading = null;
    target.txtSave = null;
    target.txtTitle = null;
    target.edtName = null;
    target.edtEmail = null;
    target.edtPhone = null;
    target.edtPassport = null;
    target.spinnerNationality = null;
    target.spinnerOccupation = null;
    target.spinnerTitle = null;
    target.txtBirthDate = null;
    target.txtValidName = null;
    target.txtValidEmail = null;
    target.txtValidPhone = null;
    target.txtValidPassport = null;
    target.txtValidNationality = null;
    target.txtValidOccupation = null;
    target.txtValidTitle = null;
    target.txtValidBirthDate = null;
  }
}
