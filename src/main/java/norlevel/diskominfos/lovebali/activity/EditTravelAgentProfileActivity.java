/*
 * Lets a travel agent edit their profile. On creation it binds the form views and loads the
 * nationality list, and only after that list arrives does it fetch the stored profile, fill the
 * form and select the matching nationality in the spinner. Pressing save reads the trimmed inputs
 * and posts them as a multipart form with the saved user id and bearer token. It then shows a
 * success message, per-field validation errors for status 400, or the server message for status
 * 401. The nationality list, the travel agent client and the modal loading dialog are shared
 * between the load path and the save path, so save depends on the load having finished.
 */
package norlevel.diskominfos.lovebali.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.NationalityInterface;
import norlevel.diskominfos.lovebali.api.TravelAgentInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.JoinHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.base.BaseResponse;
import norlevel.diskominfos.lovebali.model.nationality.GetNationalitiesResponse;
import norlevel.diskominfos.lovebali.model.nationality.Nationality;
import norlevel.diskominfos.lovebali.model.travelAgent.GetTravelAgentResponse;
import norlevel.diskominfos.lovebali.model.travelAgent.TravelAgent;
import norlevel.diskominfos.lovebali.model.travelAgent.TravelAgentValidationResponse;
import norlevel.diskominfos.lovebali.model.travelAgent.UpdateTravelAgentResponse;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditTravelAgentProfileActivity extends BaseActivity {

    /**
     * Form inputs; their values are trimmed and sent on save.
     */
    private EditText edtName, edtEmail, edtPhone, edtAddress, edtContactPersonName, edtContactPersonEmail, edtContactPersonPhone, edtDirectorName;
    private TextView txtValidName, txtValidEmail, txtValidPhone, txtValidAddress, txtValidContactPersonName, txtValidContactPersonEmail,
            txtValidContactPersonPhone, txtValidDirectorName, txtValidNationality, txtSave;
    private Spinner spinnerNationality;
    private ImageView imgLoading, imgPostLoading;
    private LinearLayout viewLoading;

    private NationalityInterface nationalityInterface;
    private TravelAgentInterface travelAgentInterface;

    /**
     * Hold the trimmed form values of the latest save press; they are overwritten on each press
     * and only read while building that request.
     */
    private String bearerToken, name, email, phone, address, contactPersonName, contactPersonEmail, contactPersonPhone,
            directorName;
    /**
     * Id of the selected nationality, not its spinner position.
     */
    private Integer nationality;
    /**
     * Modal loading dialog shown while an update request is in flight.
     */
    private Dialog dialogUpdate;

    /**
     * Starts empty and is replaced by the server's list; the spinner adapter, the profile
     * pre-selection and the save handler all index into this same list.
     */
    private List<Nationality> nationalityList;
    private ArrayAdapter nationalityAdapter;

    /**
     * Profile returned by the last fetch with a body; only read inside that fetch's callback.
     */
    private TravelAgent travelAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_travel_agent_profile);

        // Built once and passed as the authorization header on all three requests of this screen.
        bearerToken = "Bearer " + Preferences.getToken(this);

        setActionBack();

        // Views must be bound before the requests start, because their callbacks write to these
        // fields; dialogUpdate must exist before the save listener can show it.
        setBinding();
        setNationality();
        dialogUpdate();
        save();
    }

    /**
     * Looks up every form view in the content layout set in onCreate and starts the animated
     * loading indicator.
     */
    private void setBinding() {
        edtName = findViewById(R.id.edtName);
        edtEmail = findViewById(R.id.edtEmail);
        edtPhone = findViewById(R.id.edtPhone);
        edtAddress = findViewById(R.id.edtAddress);
        edtContactPersonName = findViewById(R.id.edtContactPersonName);
        edtContactPersonEmail = findViewById(R.id.edtContactPersonEmail);
        edtContactPersonPhone = findViewById(R.id.edtContactPersonPhone);
        edtDirectorName = findViewById(R.id.edtDirectorName);
        spinnerNationality = findViewById(R.id.spinnerNationality);

        imgLoading = findViewById(R.id.imgLoading);
        GlideHelper.gifLoading(this, imgLoading);

        viewLoading = findViewById(R.id.viewLoading);
        // The loading view stays visible until a profile body arrives or a request fails. If
        // either request returns no body, it is never hidden.
        viewLoading.setVisibility(View.VISIBLE);

        txtSave = findViewById(R.id.txtSave);
        txtValidName = findViewById(R.id.txtValidName);
        txtValidEmail = findViewById(R.id.txtValidEmail);
        txtValidPhone = findViewById(R.id.txtValidPhone);
        txtValidAddress = findViewById(R.id.txtValidAddress);
        txtValidContactPersonName = findViewById(R.id.txtValidContactPersonName);
        txtValidContactPersonEmail = findViewById(R.id.txtValidContactPersonEmail);
        txtValidContactPersonPhone = findViewById(R.id.txtValidContactPersonPhone);
        txtValidDirectorName = findViewById(R.id.txtValidDirectorName);
        txtValidNationality = findViewById(R.id.txtValidNationality);
    }

    /**
     * Fetches all nationalities, fills the spinner with them and then chains the profile fetch, so
     * the profile's nationality id is matched against a loaded list.
     */
    private void setNationality() {
        nationalityInterface = ApiClient.getClient().create(NationalityInterface.class);

        nationalityList = new ArrayList<>();

        Call<GetNationalitiesResponse> getNationalities = nationalityInterface.getNationalities(bearerToken);
        getNationalities.enqueue(new Callback<GetNationalitiesResponse>() {
            @Override
            public void onResponse(Call<GetNationalitiesResponse> call, Response<GetNationalitiesResponse> response) {
                // A response without a body, such as an error status, neither fills the spinner
                // nor starts the profile fetch.
                if (response.body()!=null) {
                    nationalityList = response.body().getData();
                    // ArrayAdapter shows each Nationality through its toString; the closed spinner
                    // uses the no-padding item layout and the open list uses item_spinner.
                    nationalityAdapter = new ArrayAdapter(EditTravelAgentProfileActivity.this, R.layout.item_spinner_no_padding, nationalityList);
                    nationalityAdapter.setDropDownViewResource(R.layout.item_spinner);
                    spinnerNationality.setAdapter(nationalityAdapter);
                    setTravelAgent();
                }
            }

            // A transport failure hides the loading view and reports a generic error; the profile
            // fetch is then never started.
            @Override
            public void onFailure(Call<GetNationalitiesResponse> call, Throwable t) {
                viewLoading.setVisibility(View.GONE);
                Snackbar.make(txtSave, "Error", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Creates the travel agent client that save also reuses, then fetches the profile for the id
     * stored in Preferences.
     */
    private void setTravelAgent() {
        travelAgentInterface = ApiClient.getClient().create(TravelAgentInterface.class);

        Call<GetTravelAgentResponse> getTravelAgentResponseCall =
                travelAgentInterface.getTravelAgentProfile(bearerToken, Preferences.getId(EditTravelAgentProfileActivity.this));
        getTravelAgentResponseCall.enqueue(new Callback<GetTravelAgentResponse>() {
            @Override
            public void onResponse(Call<GetTravelAgentResponse> call, Response<GetTravelAgentResponse> response) {
                if (response.body()!=null) {
                    // Hides loading as soon as any body arrives, even when its data is null and
                    // the form stays empty.
                    viewLoading.setVisibility(View.GONE);
                    travelAgent = response.body().getData();

                    if (travelAgent != null) {
                        // Fills each field from the fetched profile; the email comes from the
                        // nested user object rather than from the agent itself.
                        edtName.setText(travelAgent.getName());
                        edtEmail.setText(travelAgent.getUser().getEmail());
                        edtPhone.setText(travelAgent.getPhoneNumber());
                        edtAddress.setText(travelAgent.getAddress());
                        edtContactPersonName.setText(travelAgent.getContactPersonName());
                        edtContactPersonEmail.setText(travelAgent.getContactPersonEmail());
                        edtContactPersonPhone.setText(travelAgent.getContactPersonPhone());
                        edtDirectorName.setText(travelAgent.getDirectorName());

                        // Linear scan for the agent's nationality id. If no entry matches, the
                        // spinner keeps its default position 0, and if several match, the last one
                        // is selected. For example, with ids [3, 7, 9] and agent id 7, position 1
                        // is selected.
                        for (int i = 0; i < nationalityList.size(); i++) {
                            if (nationalityList.get(i).getId() == travelAgent.getNationalityId()) {
                                spinnerNationality.setSelection(i);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTravelAgentResponse> call, Throwable t) {
                viewLoading.setVisibility(View.GONE);
                Snackbar.make(txtSave, "Error", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the full-width, transparent-background loading dialog once; the user cannot cancel
     * it, so only the update callbacks close it.
     */
    private void dialogUpdate() {
        dialogUpdate = new Dialog(this);
        dialogUpdate.setContentView(R.layout.dialog_loading);
        dialogUpdate.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogUpdate.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        imgPostLoading = dialogUpdate.findViewById(R.id.imgLoading);
        GlideHelper.gifLoading(getApplicationContext(), imgPostLoading);
        dialogUpdate.setCancelable(false);
    }

    /**
     * Attaches the save handler; each press sends one update request, and the dialog blocks
     * further input until that request returns.
     */
    private void save() {
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Nothing is selected while the nationality list has not loaded.
                if (spinnerNationality.getSelectedItemPosition() < 0) {
                    Snackbar.make(v, getString(R.string.select_nationality), Snackbar.LENGTH_LONG).show();
                    return;
                }
                dialogUpdate.show();
                // Hides every validation label from an earlier attempt before the new request, so
                // only errors from this response are shown.
                clearValid();

                // Inputs are trimmed, so "  Ana " is sent as "Ana", and a field holding only
                // spaces is sent as an empty string.
                name = String.valueOf(edtName.getText()).trim();
                email = String.valueOf(edtEmail.getText()).trim();
                phone = String.valueOf(edtPhone.getText()).trim();
                // Uses the spinner position as an index into nationalityList. This relies on the
                // adapter being built from that same list.
                nationality = nationalityList.get(spinnerNationality.getSelectedItemPosition()).getId();
                address = String.valueOf(edtAddress.getText()).trim();
                contactPersonName = String.valueOf(edtContactPersonName.getText()).trim();
                contactPersonEmail = String.valueOf(edtContactPersonEmail.getText()).trim();
                contactPersonPhone = String.valueOf(edtContactPersonPhone.getText()).trim();
                directorName = String.valueOf(edtDirectorName.getText()).trim();

                // FORM type makes this multipart/form-data; every value goes as a plain text part
                // under the server's snake_case field name, with the nationality id turned to
                // text, so 7 becomes "7".
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("name", name)
                        .addFormDataPart("email", email)
                        .addFormDataPart("phone_number", phone)
                        .addFormDataPart("nationality_id", String.valueOf(nationality))
                        .addFormDataPart("address", address)
                        .addFormDataPart("contact_person_name", contactPersonName)
                        .addFormDataPart("contact_person_email", contactPersonEmail)
                        .addFormDataPart("contact_person_phone", contactPersonPhone)
                        .addFormDataPart("director_name", directorName)
                ;

                RequestBody requestBody = builder.build();

                // Reuses travelAgentInterface, which is only assigned in setTravelAgent, once the
                // nationalities have loaded (checked above).
                Call<UpdateTravelAgentResponse> updateTravelAgentResponseCall =
                        travelAgentInterface.updateTravelAgentProfile(bearerToken, Preferences.getId(EditTravelAgentProfileActivity.this), requestBody);
                updateTravelAgentResponseCall.enqueue(new Callback<UpdateTravelAgentResponse>() {
                    @Override
                    public void onResponse(Call<UpdateTravelAgentResponse> call, Response<UpdateTravelAgentResponse> response) {
                        // Logs the HTTP status of every update response under the tag kode.
                        Log.d("kode", String.valueOf(response.code()));
                        if (response.body()!=null) {
                            // Success is shown only for status 200 with a body; the snackbar
                            // carries the server's message on the primary colour.
                            if (response.code() == 200) {
                                dialogUpdate.dismiss();
                                Snackbar snackbar = Snackbar.make(v, response.body().getMessage(), Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(EditTravelAgentProfileActivity.this.getApplicationContext(), R.color.colorPrimary));
                                snackbar.show();
                            }
                        }
                        // Error bodies are parsed by status: 400 carries per-field messages for
                        // setValid and 401 a single message, while other error statuses only close
                        // the dialog.
                        if (response.errorBody() != null) {
                            if (response.code() == 400) {
                                Gson gson = new Gson();
                                TravelAgentValidationResponse travelAgentValidationResponse = gson.fromJson(response.errorBody().charStream(),
                                        TravelAgentValidationResponse.class);
                                // setValid sets the visibility of all nine labels from the parsed
                                // message object.
                                setValid(travelAgentValidationResponse);
                            } else if (response.code() == 401) {
                                Gson gson = new Gson();
                                BaseResponse baseResponse = gson.fromJson(response.errorBody().charStream(),
                                        BaseResponse.class);
                                Snackbar.make(v, baseResponse.getMessage(), Snackbar.LENGTH_LONG)
                                        .show();
                            }
                        }
                        // Runs for every response, so the dialog closes whatever the status,
                        // including the 200 path that already dismissed it.
                        dialogUpdate.dismiss();
                    }

                    // On a network or conversion failure the user gets a generic error and the
                    // dialog closes, so the form can be used again.
                    @Override
                    public void onFailure(Call<UpdateTravelAgentResponse> call, Throwable t) {
                        Snackbar.make(v, "Error", Snackbar.LENGTH_LONG)
                                .show();
                        dialogUpdate.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Hides all nine validation labels; called before each update request.
     */
    private void clearValid() {
        txtValidName.setVisibility(View.GONE);
        txtValidEmail.setVisibility(View.GONE);
        txtValidPhone.setVisibility(View.GONE);
        txtValidNationality.setVisibility(View.GONE);
        txtValidAddress.setVisibility(View.GONE);
        txtValidContactPersonName.setVisibility(View.GONE);
        txtValidContactPersonEmail.setVisibility(View.GONE);
        txtValidContactPersonPhone.setVisibility(View.GONE);
        txtValidDirectorName.setVisibility(View.GONE);
    }

    /**
     * For each of the nine fields, a null message list hides its label; otherwise
     * JoinHelper.implode joins the messages into the label text and the label is shown. A field
     * the server accepted therefore shows no error text.
     */
    private void setValid(TravelAgentValidationResponse travelAgentValidationResponse) {
        if (travelAgentValidationResponse.getMessage().getName()==null) {
            txtValidName.setVisibility(View.GONE);
        } else {
            txtValidName.setText(JoinHelper.implode(travelAgentValidationResponse.getMessage().getName()));
            txtValidName.setVisibility(View.VISIBLE);
        }

        if (travelAgentValidationResponse.getMessage().getEmail()==null) {
            txtValidEmail.setVisibility(View.GONE);
        } else {
            txtValidEmail.setText(JoinHelper.implode(travelAgentValidationResponse.getMessage().getEmail()));
            txtValidEmail.setVisibility(View.VISIBLE);
        }

        if (travelAgentValidationResponse.getMessage().getPhoneNumber()==null) {
            txtValidPhone.setVisibility(View.GONE);
        } else {
            txtValidPhone.setText(JoinHelper.implode(travelAgentValidationResponse.getMessage().getPhoneNumber()));
            txtValidPhone.setVisibility(View.VISIBLE);
        }

        if (travelAgentValidationResponse.getMessage().getNationalityId()==null) {
            txtValidNationality.setVisibility(View.GONE);
        } else {
            txtValidNationality.setText(JoinHelper.implode(travelAgentValidationResponse.getMessage().getNationalityId()));
            txtValidNationality.setVisibility(View.VISIBLE);
        }

        if (travelAgentValidationResponse.getMessage().getAddress()==null) {
            txtValidAddress.setVisibility(View.GONE);
        } else {
            txtValidAddress.setText(JoinHelper.implode(travelAgentValidationResponse.getMessage().getAddress()));
            txtValidAddress.setVisibility(View.VISIBLE);
        }

        if (travelAgentValidationResponse.getMessage().getContactPersonName()==null) {
            txtValidContactPersonName.setVisibility(View.GONE);
        } else {
            txtValidContactPersonName.setText(JoinHelper.implode(travelAgentValidationResponse.getMessage().getContactPersonName()));
            txtValidContactPersonName.setVisibility(View.VISIBLE);
        }

        if (travelAgentValidationResponse.getMessage().getContactPersonEmail()==null) {
            txtValidContactPersonEmail.setVisibility(View.GONE);
        } else {
            txtValidContactPersonEmail.setText(JoinHelper.implode(travelAgentValidationResponse.getMessage().getContactPersonEmail()));
            txtValidContactPersonEmail.setVisibility(View.VISIBLE);
        }

        if (travelAgentValidationResponse.getMessage().getContactPersonPhone()==null) {
            txtValidContactPersonPhone.setVisibility(View.GONE);
        } else {
            txtValidContactPersonPhone.setText(JoinHelper.implode(travelAgentValidationResponse.getMessage().getContactPersonPhone()));
            txtValidContactPersonPhone.setVisibility(View.VISIBLE);
        }

        if (travelAgentValidationResponse.getMessage().getDirectorName()==null) {
            txtValidDirectorName.setVisibility(View.GONE);
        } else {
            txtValidDirectorName.setText(JoinHelper.implode(travelAgentValidationResponse.getMessage().getDirectorName()));
            txtValidDirectorName.setVisibility(View.VISIBLE);
        }
    }

}
