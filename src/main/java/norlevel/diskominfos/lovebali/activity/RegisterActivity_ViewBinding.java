/*
 * Binds RegisterActivity's thirteen @BindView fields in the way ButterKnife.bind(this) does, and
 * releases them again. The constructor looks up each view id under a root view and assigns it,
 * cast to the field's type. unbind nulls the same fields so the activity no longer holds those
 * views.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout. It
   * must run after setContentView, or the ids are not found.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is missing or has the wrong view type. The quoted
   * field name goes into that error message.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edtUsername, "field 'edtUsername'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.edtPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.edtPasswordConfirmation, "field 'edtPasswordConfirmation'", EditText.class);
    target.txtValidUsername = Utils.findRequiredViewAsType(source, R.id.txtValidUsername, "field 'txtValidUsername'", TextView.class);
    target.txtValidEmail = Utils.findRequiredViewAsType(source, R.id.txtValidEmail, "field 'txtValidEmail'", TextView.class);
    target.txtValidPassword = Utils.findRequiredViewAsType(source, R.id.txtValidPassword, "field 'txtValidPassword'", TextView.class);
    target.txtValidPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.txtValidPasswordConfirmation, "field 'txtValidPasswordConfirmation'", TextView.class);
    target.txtValidNationality = Utils.findRequiredViewAsType(source, R.id.txtValidNationality, "field 'txtValidNationality'", TextView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.txtLogin = Utils.findRequiredViewAsType(source, R.id.txtLogin, "field 'txtLogin'", TextView.class);
    target.spinnerNationality = Utils.findRequiredViewAsType(source, R.id.spinnerNationality, "field 'spinnerNationality'", Spinner.class);
    target.viewNationality = Utils.findRequiredViewAsType(source, R.id.viewNationality, "field 'viewNationality'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind finds it null and throws instead
    // of silently repeating the work.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUsername = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.edtPasswordConfirmation = null;
    target.txtValidUsername = null;
    target.txtValidEmail = null;
    target.txtValidPassword = null;
    target.txtValidPasswordConfirmation = null;
    target.txtValidNationality = null;
    target.btnRegister = null;
    target.txtLogin = null;
    target.spinnerNationality = null;
    target.viewNationality = null;
  }
}
