/*
 * Sends a forgot-password request for the entered email and moves on to ResetPasswordActivity when
 * the server answers 200. onCreate builds a non-cancelable loading dialog and wires the button.
 * Each click reads the trimmed email, shows the dialog, clears the previous error state and posts
 * the request. A 401 error body shows its message in a Snackbar, and a 400 error body marks the
 * email field with the server's validation messages. The dialog is dismissed whatever the outcome.
 */
package norlevel.diskominfos.lovebali.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.UserInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.JoinHelper;
import norlevel.diskominfos.lovebali.model.base.BaseResponse;
import norlevel.diskominfos.lovebali.model.user.UserValidationResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.edtEmail) EditText edtEmail;
    @BindView(R.id.txtValidEmail) TextView txtValidEmail;
    @BindView(R.id.btnForgotPassword) Button btnForgotPassword;

    /**
     * Built once in onCreate and shown again on every click.
     */
    private Dialog dialogForgotPassword;
    private UserInterface userInterface;
    /**
     * Overwritten on each click with the current trimmed field text.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        setActionBack();
        dialogForgotPassword();
        forgotPassword();
    }

    /**
     * Must run before forgotPassword, since each click shows this dialog; setCancelable(false)
     * keeps back presses from closing it mid-request.
     */
    private void dialogForgotPassword() {
        dialogForgotPassword = new Dialog(this);
        dialogForgotPassword.setContentView(R.layout.dialog_loading);
        dialogForgotPassword.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogForgotPassword.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView imgLoading = dialogForgotPassword.findViewById(R.id.imgLoading);
        GlideHelper.gifLoading(getApplicationContext(), imgLoading);

        dialogForgotPassword.setCancelable(false);
    }

    private void forgotPassword() {
        // Created once and reused by every click.
        userInterface = ApiClient.getClient().create(UserInterface.class);
        btnForgotPassword.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                email = String.valueOf(edtEmail.getText()).trim();
                dialogForgotPassword.show();
                // Resets any earlier error, so a stale message does not stay beside the new
                // request.
                clearValid();
                Call<BaseResponse> forgotPassword = userInterface.forgotPassword(email);
                forgotPassword.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // A 200 with a body opens ResetPasswordActivity and finishes this screen.
                        if (response.body() != null) {
                            if (response.code() == 200) {
                                Intent intent = new Intent(ForgotPasswordActivity.this, ResetPasswordActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                        // Retrofit fills errorBody only for non-2xx responses, so this block and
                        // the success block never both run; codes other than 401 and 400 only
                        // close the dialog.
                        if (response.errorBody() != null) {
                            if (response.code() == 401) {
                                Gson gson = new Gson();
                                BaseResponse baseResponse = gson.fromJson(response.errorBody().charStream(), BaseResponse.class);
                                // The message comes from the JSON error body, and the Snackbar is
                                // anchored to the clicked button v.
                                Snackbar.make(v, baseResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                            } else if (response.code() == 400) {
                                Gson gson = new Gson();
                                UserValidationResponse userValidationResponse = gson.fromJson(response.errorBody().charStream(), UserValidationResponse.class);
                                setValid(userValidationResponse);
                            }
                        }
                        // Runs after finish() as well, so the dialog is closed even when the
                        // screen is leaving.
                        dialogForgotPassword.dismiss();
                    }
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        dialogForgotPassword.dismiss();
                        // Network or parsing failures get a generic "Error" Snackbar, and the
                        // stack trace is printed.
                        Snackbar.make(v, "Error", Snackbar.LENGTH_LONG).show();
                        t.printStackTrace();
                    }
                });
            }
        });
    }

    private void clearValid() {
        txtValidEmail.setVisibility(View.GONE);
        edtEmail.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
    }

    /**
     * A null email error list restores the normal input; otherwise JoinHelper.implode joins the
     * messages, for example two messages into one text, shown under a danger-styled field.
     */
    private void setValid(UserValidationResponse userValidationResponse) {
        if (userValidationResponse.getMessage().getEmail() == null) {
            txtValidEmail.setVisibility(View.GONE);
            edtEmail.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        } else {
            txtValidEmail.setText(JoinHelper.implode(userValidationResponse.getMessage().getEmail()));
            txtValidEmail.setVisibility(View.VISIBLE);
            edtEmail.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input_danger));
        }
    }
}
