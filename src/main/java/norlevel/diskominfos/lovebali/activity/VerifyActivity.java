/*
 * Lets the user confirm an account with a one-time code. onCreate lays out the screen, builds a
 * non-cancelable loading dialog, then wires the verify button. Each tap reads the stored email and
 * the typed code, shows the dialog and sends both through Retrofit asynchronously. A 200 reply
 * with a body opens MainActivity; a 401 error body is parsed with Gson and its message is shown in
 * a Snackbar. Every outcome dismisses the dialog, and pressing back also returns to MainActivity.
 */
package norlevel.diskominfos.lovebali.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.UserInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.base.BaseResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyActivity extends BaseActivity {
    @BindView(R.id.edtOTPCode)
    EditText edtOTPCode;

    @BindView(R.id.btnVerify)
    Button btnVerify;

    /**
     * Loading dialog shown while a verify request is pending; it is built once in dialogVerify()
     * and reused for every tap.
     */
    private Dialog dialogVerify;

    private UserInterface userInterface;
    /**
     * Refreshed on each tap, so a later tap picks up any change to the stored email.
     */
    private String email;
    private String otpCode;

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        ButterKnife.bind(this);

        setActionBack();

        // Must run before the button can be tapped, because the click handler shows and dismisses
        // this dialog field.
        dialogVerify();

        verify();
    }

    /**
     * Builds a full-width dialog with a transparent background around an animated loading image.
     * With setCancelable(false) the back key or an outside touch cannot close it, so only the
     * request callbacks dismiss it.
     */
    private void dialogVerify() {
        dialogVerify = new Dialog(VerifyActivity.this);
        dialogVerify.setContentView(R.layout.dialog_loading);
        dialogVerify.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogVerify.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView imgLoading = dialogVerify.findViewById(R.id.imgLoading);
        GlideHelper.gifLoading(getApplicationContext(), imgLoading);
        dialogVerify.setCancelable(false);
    }

    private void verify() {
        // The Retrofit service is created once, when the listener is wired, and every tap reuses
        // it.
        userInterface = ApiClient.getClient().create(UserInterface.class);

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email = Preferences.getEmail(VerifyActivity.this);
                // getText() returns an Editable, so String.valueOf turns it into a String; trim
                // drops surrounding spaces, so " 123456 " is sent as "123456".
                otpCode = String.valueOf(edtOTPCode.getText()).trim();

                dialogVerify.show();

                Call<BaseResponse> callVerify = userInterface.verify(email, otpCode);
                callVerify.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                        // Retrofit fills body() only for successful responses. Only 200 navigates;
                        // any other success code leaves the user on this screen.
                        if(response.body() != null) {
                            switch (response.code()) {
                                case 200:
                                    Intent moveMain = new Intent(VerifyActivity.this, MainActivity.class);
                                    // CLEAR_TOP makes Android remove the activities above an
                                    // existing MainActivity in the task, including this screen.
                                    moveMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(moveMain);
                                    break;
                                case 401:
                                    break;
                                default:
                                    break;
                            }
                        }

                        // errorBody() is set for non-2xx replies. Only 401 shows the server
                        // message; for example, a 500 closes the dialog with no message.
                        if (response.errorBody() != null) {
                            Gson gson = new Gson();
                            BaseResponse baseResponse  =  gson.fromJson(response.errorBody().charStream(), BaseResponse.class);
                            switch (response.code()) {
                                case 401:
                                    Snackbar.make(v, baseResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Runs after both branches, so the dialog closes for every HTTP response,
                        // whatever its code.
                        dialogVerify.dismiss();
                    }

                    // Reached on network errors or a reply that cannot be converted. The Snackbar
                    // is anchored to the tapped button view.
                    @Override
                    public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                        dialogVerify.dismiss();
                        Snackbar.make(v, "Error", Snackbar.LENGTH_LONG).show();
                        t.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * super is not called, so back opens MainActivity with CLEAR_TOP instead of simply finishing
     * this screen.
     */
    @Override
    public void onBackPressed() {
        Intent moveMain = new Intent(VerifyActivity.this, MainActivity.class);
        moveMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(moveMain);
    }
}
