/*
 * Sets a new password using an OTP code. onCreate builds a non-cancelable loading dialog and then
 * hooks the reset button. Each press reads the three trimmed fields, shows the dialog, clears old
 * error marks and sends the request. A 200 reply with a body calls onBackPressed. A 401 reply
 * shows the server's message, and a 400 reply marks each rejected field. Any other status only
 * closes the dialog, and a transport failure shows a generic "Error".
 */
package norlevel.diskominfos.lovebali.activity;

import android.app.Dialog;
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

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.edtPassword) EditText edtPassword;
    @BindView(R.id.edtPasswordConfirmation) EditText edtPasswordConfirmation;
    @BindView(R.id.edtOTPCode) EditText edtOTPCode;
    @BindView(R.id.txtValidPassword) TextView txtValidPassword;
    @BindView(R.id.txtValidPasswordConfirmation) TextView txtValidPasswordConfirmation;
    @BindView(R.id.txtValidOTPCode) TextView txtValidOTPCode;
    @BindView(R.id.btnResetPassword) Button btnResetPassword;
    /**
     * Overwritten on every button press, so these hold the values that were last sent.
     */
    private String password, passwordConfirmation, otpCode;
    private UserInterface userInterface;
    private Dialog dialogResetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);

        setActionBack();
        dialogResetPassword();
        resetPassword();
    }

    /**
     * Built the same way as the sign-up loading dialog. The loading image is a local here because
     * nothing else needs it.
     */
    private void dialogResetPassword() {
        dialogResetPassword = new Dialog(this);
        dialogResetPassword.setContentView(R.layout.dialog_loading);
        dialogResetPassword.getWindow().setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        dialogResetPassword.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The image is looked up after setContentView, because findViewById on the dialog searches
        // only the layout it already holds.
        ImageView imgLoading = dialogResetPassword.findViewById(R.id.imgLoading);
        GlideHelper.gifLoading(getApplicationContext(), imgLoading);
        dialogResetPassword.setCancelable(false);
    }

    private void resetPassword() {
        // One UserInterface is reused, while each press enqueues a new Call, because a Call cannot
        // be executed twice.
        userInterface = ApiClient.getClient().create(UserInterface.class);
        btnResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                password = String.valueOf(edtPassword.getText()).trim();
                passwordConfirmation = String.valueOf(edtPasswordConfirmation.getText()).trim();
                otpCode = String.valueOf(edtOTPCode.getText()).trim();

                // The dialog is shown and earlier error marks are cleared before sending, so only
                // the reply's errors remain visible.
                dialogResetPassword.show();
                clearValid();
                Call<BaseResponse> resetPassword = userInterface.resetPassword(
                    password, passwordConfirmation, otpCode
                );
                resetPassword.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Only status 200 with a parsed body counts as success, and that leaves
                        // this screen through onBackPressed.
                        if(response.body() != null && response.code() == 200) {
                            onBackPressed();
                        } if(response.errorBody() != null) {
                            if(response.code() == 401) {
                                Gson gson = new Gson();
                                BaseResponse baseResponse = gson.fromJson(
                                    response.errorBody().charStream(), BaseResponse.class
                                );
                                Snackbar.make(v, baseResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                            } else if(response.code() == 400) {
                                Gson gson = new Gson();
                                // A 400 error body carries per-field message lists, and setValid
                                // turns them into visible error texts.
                                UserValidationResponse userValidationResponse = gson.fromJson(
                                    response.errorBody().charStream(), UserValidationResponse.class
                                );
                                setValid(userValidationResponse);
                            }
                        }
                        // Dismissed after both status branches, so the non-cancelable dialog
                        // closes once the reply has been handled.
                        dialogResetPassword.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        dialogResetPassword.dismiss();
                        Snackbar.make(v, "Error", Snackbar.LENGTH_LONG).show();
                        t.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Hides all three error texts and restores each field's normal shape_input background.
     */
    private void clearValid() {
        txtValidPassword.setVisibility(View.GONE);
        edtPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        txtValidPasswordConfirmation.setVisibility(View.GONE);
        edtPasswordConfirmation.setBackground(
            ContextCompat.getDrawable(this, R.drawable.shape_input)
        );
        txtValidOTPCode.setVisibility(View.GONE);
        edtOTPCode.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
    }

    /**
     * The same rule holds for each of the three fields. A null list means no error, so the text is
     * hidden and the normal background restored. Otherwise JoinHelper.implode joins the messages
     * into the text view, which is shown over a danger background.
     */
    private void setValid(UserValidationResponse userValidationResponse) {
        if(userValidationResponse.getMessage().getPassword() == null) {
            txtValidPassword.setVisibility(View.GONE);
            edtPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        } else {
            txtValidPassword.setText(JoinHelper.implode(
                userValidationResponse.getMessage().getPassword())
            );
            txtValidPassword.setVisibility(View.VISIBLE);
            edtPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input_danger));
        }

        if(userValidationResponse.getMessage().getPasswordConfirmation() == null) {
            txtValidPasswordConfirmation.setVisibility(View.GONE);
            edtPasswordConfirmation.setBackground(
                ContextCompat.getDrawable(this, R.drawable.shape_input)
            );
        } else {
            txtValidPasswordConfirmation.setText(JoinHelper.implode(
                userValidationResponse.getMessage().getPasswordConfirmation())
            );
            txtValidPasswordConfirmation.setVisibility(View.VISIBLE);
            edtPasswordConfirmation.setBackground(
                ContextCompat.getDrawable(this, R.drawable.shape_input_danger)
            );
        }

        // An OTP code error is shown only when the server's reply names that field.
        if(userValidationResponse.getMessage().getOtpCode() == null) {
            txtValidOTPCode.setVisibility(View.GONE);
            edtOTPCode.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        } else {
            txtValidOTPCode.setText(JoinHelper.implode(
                userValidationResponse.getMessage().getOtpCode())
            );
            txtValidOTPCode.setVisibility(View.VISIBLE);
            edtOTPCode.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input_danger));
        }
    }
}
