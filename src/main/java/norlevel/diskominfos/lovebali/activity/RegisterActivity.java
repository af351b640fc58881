/*
 * Runs the guest sign-up screen. onCreate wires the login link, starts loading the nationality
 * choices, builds the loading dialog and attaches the register handler. A register press reads the
 * four trimmed text fields and refuses to send until the spinner has a selection. Otherwise it
 * posts them with UserType.GUEST and the selected nationality's id. A 201 reply with a body saves
 * the returned user into Preferences and opens VerifyActivity. A 400 reply marks each field the
 * server rejected, and a 401 reply shows the server's message in a Snackbar.
 */
package norlevel.diskominfos.lovebali.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.NationalityInterface;
import norlevel.diskominfos.lovebali.api.UserInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.JoinHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.helper.UserType;
import norlevel.diskominfos.lovebali.model.base.BaseResponse;
import norlevel.diskominfos.lovebali.model.nationality.GetNationalitiesResponse;
import norlevel.diskominfos.lovebali.model.nationality.Nationality;
import norlevel.diskominfos.lovebali.model.user.User;
import norlevel.diskominfos.lovebali.model.user.UserResponse;
import norlevel.diskominfos.lovebali.model.user.UserValidationResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.edtUsername) EditText edtUsername;
    @BindView(R.id.edtEmail) EditText edtEmail;
    @BindView(R.id.edtPassword) EditText edtPassword;
    @BindView(R.id.edtPasswordConfirmation) EditText edtPasswordConfirmation;
    @BindView(R.id.txtValidUsername) TextView txtValidUsername;
    @BindView(R.id.txtValidEmail) TextView txtValidEmail;
    @BindView(R.id.txtValidPassword) TextView txtValidPassword;
    @BindView(R.id.txtValidPasswordConfirmation) TextView txtValidPasswordConfirmation;
    @BindView(R.id.txtValidNationality) TextView txtValidNationality;
    @BindView(R.id.btnRegister) Button btnRegister;
    @BindView(R.id.txtLogin) TextView txtLogin;
    @BindView(R.id.spinnerNationality) Spinner spinnerNationality;
    @BindView(R.id.viewNationality) LinearLayout viewNationality;
    /**
     * Raw adapter created only inside the nationality reply, so it stays null and the spinner has
     * no adapter until a reply with a body arrives.
     */
    private ArrayAdapter nationalityAdapter;
    /**
     * Backs the spinner, so a spinner position is an index here. It is created empty before the
     * request and filled in the callback.
     */
    private List<Nationality> nationalityList;
    /**
     * Overwritten from the text fields on every register press, so these always hold the most
     * recently submitted values.
     */
    private String username, email, password, passwordConfirmation;
    private UserInterface userInterface;
    private NationalityInterface nationalityInterface;
    /**
     * Built once by dialogRegister() and shared by every submission. Each request shows it, and
     * each outcome of that request dismisses it.
     */
    private Dialog dialogRegister;
    private ImageView imgLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // setNationality only enqueues its request, so the spinner stays empty until the reply.
        // The selection check in the click handler covers a press made in that window.
        setActionBack();
        setListener();
        setNationality();
        dialogRegister();
        register();
    }

    /**
     * The login link finishes this activity after starting LoginActivity, so going back from the
     * login screen does not return here.
     */
    private void setListener() {
        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Sizes the dialog to full width and gives it a transparent window background, so only the
     * dialog_loading content shows, with its animated image loaded by GlideHelper.
     */
    private void dialogRegister() {
        dialogRegister = new Dialog(this);
        dialogRegister.setContentView(R.layout.dialog_loading);
        dialogRegister.getWindow().setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        dialogRegister.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        imgLoading = dialogRegister.findViewById(R.id.imgLoading);
        GlideHelper.gifLoading(getApplicationContext(), imgLoading);
        // A non-cancelable dialog ignores back presses and outside taps, so it closes only when a
        // callback dismisses it.
        dialogRegister.setCancelable(false);
    }

    /**
     * One UserInterface is created here and reused, while every click enqueues a fresh Call,
     * because a Retrofit Call can run only once.
     */
    private void register() {
        userInterface = ApiClient.getClient().create(UserInterface.class);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Trimming drops leading and trailing spaces, so " ali " is sent as "ali". The
                // passwords are trimmed the same way.
                username = String.valueOf(edtUsername.getText()).trim();
                email = String.valueOf(edtEmail.getText()).trim();
                password = String.valueOf(edtPassword.getText()).trim();
                passwordConfirmation = String.valueOf(edtPasswordConfirmation.getText()).trim();

                // Nothing is selected while the nationality list has not loaded.
                if (spinnerNationality.getSelectedItemPosition() < 0) {
                    Snackbar.make(v, getString(R.string.select_nationality), Snackbar.LENGTH_LONG).show();
                    return;
                }
                // The dialog goes up and the old error marks are cleared before the request, so
                // the reply's setValid shows only the new errors.
                dialogRegister.show();
                clearValid();
                // The selected position indexes nationalityList, loaded as checked above. Position
                // 0 is the placeholder Nationality, which never had an id set.
                Call<UserResponse> register = userInterface.register(username, email, password,
                    passwordConfirmation, UserType.GUEST,
                    nationalityList.get(spinnerNationality.getSelectedItemPosition()).getId()
                );
                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // these callbacks on the main thread, so they may touch views.
                register.enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        // An exception from parsing an error body, or from reading a missing user,
                        // is printed here. Execution then still reaches the dismiss below.
                        try {
                            // Success needs both a parsed body and status 201. For example, a 200
                            // reply with a body matches neither branch and only closes the dialog.
                            if(response.body() != null && response.code() == 201) {
                                User user = response.body().getData();
                                Preferences.setLogin(RegisterActivity.this);
                                Preferences.setId(RegisterActivity.this, user.getId());
                                Preferences.setUserType(RegisterActivity.this, user.getUserType());
                                Preferences.setToken(RegisterActivity.this, user.getApiToken());
                                Preferences.setUsername(RegisterActivity.this, user.getUsername());
                                Preferences.setEmail(RegisterActivity.this, user.getEmail());
                                Intent intent = new Intent(RegisterActivity.this, VerifyActivity.class);
                                // This activity is not finished, so it stays on the back stack
                                // beneath VerifyActivity.
                                startActivity(intent);
                            } if(response.errorBody() != null) {
                                if(response.code() == 400) {
                                    Gson gson = new Gson();
                                    // A 400 error body is read as per-field message lists, and
                                    // setValid turns these into visible error texts.
                                    UserValidationResponse userValidationResponse = gson.fromJson(
                                        response.errorBody().charStream(), UserValidationResponse.class
                                    );
                                    setValid(userValidationResponse);
                                } else if(response.code() == 401) {
                                    Gson gson = new Gson();
                                    BaseResponse baseResponse = gson.fromJson(
                                        response.errorBody().charStream(), BaseResponse.class
                                    );
                                    Snackbar.make(v, baseResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismissed after every branch, including a caught exception, so the
                        // non-cancelable dialog cannot stay stuck on screen.
                        dialogRegister.dismiss();
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        dialogRegister.dismiss();
                        Snackbar.make(v, "Error", Snackbar.LENGTH_LONG).show();
                        t.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * The placeholder is inserted at index 0 after filtering, so it always comes first. A reply
     * holding a nationality with id 104 yields [placeholder, that nationality]. With no match the
     * list holds only the placeholder. A reply without a body leaves the spinner with no adapter,
     * so register presses keep being refused.
     */
    private void setNationality() {
        nationalityInterface = ApiClient.getClient().create(NationalityInterface.class);
        nationalityList = new ArrayList<>();

        // Declared final so the anonymous callback below can add it to the list.
        final Nationality nationalitySelect = new Nationality();
        nationalitySelect.setNationality(getString(R.string.select_nationality));

        // No one is logged in yet, so the Authorization header is empty.
        Call<GetNationalitiesResponse> getNationalities = nationalityInterface.getNationalities("");
        getNationalities.enqueue(new Callback<GetNationalitiesResponse>() {
            @Override
            public void onResponse(Call<GetNationalitiesResponse> call, Response<GetNationalitiesResponse> response) {
                if(response.body() != null) {
                    List<Nationality> nationalityListTmp = response.body().getData();
                    // only the nationality with id 104 is offered, after the placeholder entry
                    for (Nationality nationality : nationalityListTmp) {
                        if(nationality.getId() == 104) {
                            nationalityList.add(nationality);
                        }
                    }
                    nationalityList.add(0, nationalitySelect);
                    nationalityAdapter = new ArrayAdapter<>(RegisterActivity.this, R.layout.item_spinner, nationalityList);
                    // The same item_spinner layout is used for both the closed spinner and its
                    // drop-down rows.
                    nationalityAdapter.setDropDownViewResource(R.layout.item_spinner);
                    spinnerNationality.setAdapter(nationalityAdapter);
                }
            }

            @Override
            public void onFailure(Call<GetNationalitiesResponse> call, Throwable t) {
                Snackbar.make(spinnerNationality, "Error", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Hides all five error texts and restores the normal input background. For nationality the
     * restored background is on the wrapping viewNationality row, not the spinner.
     */
    private void clearValid() {
        txtValidUsername.setVisibility(View.GONE);
        txtValidEmail.setVisibility(View.GONE);
        txtValidPassword.setVisibility(View.GONE);
        txtValidPasswordConfirmation.setVisibility(View.GONE);
        txtValidNationality.setVisibility(View.GONE);
        edtUsername.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        edtEmail.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        edtPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        edtPasswordConfirmation.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        viewNationality.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
    }

    /**
     * The same rule applies to each of the five fields. A null message list means the field
     * passed, so its text is hidden and its normal background restored. Otherwise
     * JoinHelper.implode joins the messages into the text view, which is shown over a danger
     * background. A null getMessage() would throw, and the caller's try catches that.
     */
    private void setValid(UserValidationResponse userValidationResponse) {
        if(userValidationResponse.getMessage().getUsername() == null) {
            txtValidUsername.setVisibility(View.GONE);
            edtUsername.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        } else {
            txtValidUsername.setText(JoinHelper.implode(
                userValidationResponse.getMessage().getUsername())
            );
            txtValidUsername.setVisibility(View.VISIBLE);
            edtUsername.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input_danger));
        }

        if(userValidationResponse.getMessage().getEmail() == null) {
            txtValidEmail.setVisibility(View.GONE);
            edtEmail.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        } else {
            txtValidEmail.setText(JoinHelper.implode(
                userValidationResponse.getMessage().getEmail())
            );
            txtValidEmail.setVisibility(View.VISIBLE);
            edtEmail.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input_danger));
        }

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
            edtPasswordConfirmation.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        } else {
            txtValidPasswordConfirmation.setText(JoinHelper.implode(
                userValidationResponse.getMessage().getPasswordConfirmation())
            );
            txtValidPasswordConfirmation.setVisibility(View.VISIBLE);
            edtPasswordConfirmation.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input_danger));
        }

        // A nationality error is marked on the viewNationality container, because the spinner
        // itself is never restyled.
        if(userValidationResponse.getMessage().getNationalityId() == null) {
            txtValidNationality.setVisibility(View.GONE);
            viewNationality.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        } else {
            txtValidNationality.setText(JoinHelper.implode(
                userValidationResponse.getMessage().getNationalityId())
            );
            txtValidNationality.setVisibility(View.VISIBLE);
            viewNationality.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input_danger));
        }
    }
}
