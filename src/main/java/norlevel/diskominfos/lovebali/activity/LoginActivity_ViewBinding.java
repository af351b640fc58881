/*
 * Looks up the seven login screen views and stores them in LoginActivity's fields: the button, the
 * register and forgot-password links, both inputs and their two validation texts. Unbind later
 * nulls all seven.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the window's decor view as the root, so call it only after setContentView, or every
   * required lookup fails.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, raises an exception here that names the field,
    // instead of leaving the field null.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.txtRegister = Utils.findRequiredViewAsType(source, R.id.txtRegister, "field 'txtRegister'", TextView.class);
    target.txtForgotPassword = Utils.findRequiredViewAsType(source, R.id.txtForgotPassword, "field 'txtForgotPassword'", TextView.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edtUsername, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.txtValidUsername = Utils.findRequiredViewAsType(source, R.id.txtValidUsername, "field 'txtValidUsername'", TextView.class);
    target.txtValidPassword = Utils.findRequiredViewAsType(source, R.id.txtValidPassword, "field 'txtValidPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so a repeated unbind is caught by the check above.
    this.target = null;

    target.btnLogin = null;
    target.txtRegister = null;
    target.txtForgotPassword = null;
    target.edtUsername = null;
    target.edtPassword = null;
    target.txtValidUsername = null;
    target.txtValidPassword = null;
  }
}
