/*
 * Loads a guest's profile into an edit form and saves changes back through the API. On create,
 * three requests run one after another: nationalities, then occupations, then the guest profile,
 * each started only from the previous one's successful callback. Any failure shows the refresh
 * view, and the refresh button restarts the chain from nationalities. Titles come from a fixed
 * local list. Saving reads the form and spinner positions into a multipart request. A 200 reply
 * stores the returned guest data in Preferences and continues according to the launch status; a
 * 400 reply shows the server's errors beside each field.
 */
package norlevel.diskominfos.lovebali.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.GuestInterface;
import norlevel.diskominfos.lovebali.api.NationalityInterface;
import norlevel.diskominfos.lovebali.api.OccupationInteface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.DatePickerHelper;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.JoinHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.Title;
import norlevel.diskominfos.lovebali.model.base.BaseResponse;
import norlevel.diskominfos.lovebali.model.guest.GetGuestResponse;
import norlevel.diskominfos.lovebali.model.guest.Guest;
import norlevel.diskominfos.lovebali.model.guest.GuestValidationResponse;
import norlevel.diskominfos.lovebali.model.guest.UpdateGuestResponse;
import norlevel.diskominfos.lovebali.model.nationality.GetNationalitiesResponse;
import norlevel.diskominfos.lovebali.model.nationality.Nationality;
import norlevel.diskominfos.lovebali.model.occupation.GetOccupationsResponse;
import norlevel.diskominfos.lovebali.model.occupation.Occupation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every field annotated with BindView is filled by ButterKnife.bind in onCreate, so none of these
 * views can be used before that call.
 */
public class EditProfileActivity extends BaseActivity {
    /**
     * Input views for the editable fields; setGuest fills them from the profile and save reads
     * them back as trimmed text.
     */
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.txtBirthDate)
    TextView txtBirthDate;
    @BindView(R.id.edtPassport)
    EditText edtPassport;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.spinnerTitle)
    Spinner spinnerTitle;
    @BindView(R.id.spinnerNationality)
    Spinner spinnerNationality;
    @BindView(R.id.spinnerOccupation)
    Spinner spinnerOccupation;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;

    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;
    @BindView(R.id.viewRefresh)
    LinearLayout viewRefresh;
    @BindView(R.id.imgLoading)
    ImageView imgLoading;

    /**
     * Per-field error labels. clearValid hides all of them before each save, and setValid shows
     * the ones the server's 400 reply names.
     */
    @BindView(R.id.txtValidName)
    TextView txtValidName;
    @BindView(R.id.txtValidEmail)
    TextView txtValidEmail;
    @BindView(R.id.txtValidPhone)
    TextView txtValidPhone;
    @BindView(R.id.txtValidNationality)
    TextView txtValidNationality;
    @BindView(R.id.txtValidBirthDate)
    TextView txtValidBirthDate;
    @BindView(R.id.txtValidOccupation)
    TextView txtValidOccupation;
    @BindView(R.id.txtValidPassport)
    TextView txtValidPassport;
    @BindView(R.id.txtValidTitle)
    TextView txtValidTitle;

    // api
    private NationalityInterface nationalityInterface;
    /**
     * Created in setOccupation each time the load chain reaches it.
     */
    private OccupationInteface occupationInteface;
    /**
     * Assigned only in setGuest, and save reuses this same instance for the update call.
     */
    private GuestInterface guestInterface;

    // object
    private List<Nationality> nationalityList;
    /**
     * These lists back the spinner adapters in the same order, so a spinner position is also an
     * index into its list; setGuest and save both depend on that.
     */
    private List<Occupation> occupationList;
    /**
     * Holds the loaded profile; stays null when the server's reply had no data.
     */
    private Guest guest;
    private List<Title> titleList;

    // adapter
    private ArrayAdapter nationalityAdapter;
    private ArrayAdapter occupationAdapter;
    private ArrayAdapter titleAdapter;

    // string
    private String bearerToken;
    /**
     * Snapshot of the form taken on each save click, used only to build the request body.
     */
    private String name;
    private String email;
    private String phone;
    private String birthdate;
    private String passport;
    private String title;

    // integer
    private Integer nationality;
    private Integer occupation;
    /**
     * Launch status read once in getValueIntent; the save reply and onBackPressed both branch on
     * it.
     */
    private Integer newIntentStatus;

    // image
    private String imagePath;
    private String imageName;

    /**
     * Built once in onCreate and reused for every save; shown while the update request is in
     * flight.
     */
    private Dialog dialogUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);

        // Built once here and passed as the first argument of every API call in this activity.
        bearerToken = "Bearer " + Preferences.getToken(this);
        setActionBack();
        // Shows the loading view before the asynchronous load chain starts.
        setDefault();
        getValueIntent();
        setNationality();
        // Runs synchronously while setNationality's request is still pending, so titleList is
        // always filled before setGuest's callback searches it.
        setTitle();
        setBirthDate();
        dialogUpdate();
        setRefresh();
        save();
    }

    private void setDefault() {
        GlideHelper.gifLoading(this, imgLoading);
        viewLoading.setVisibility(View.VISIBLE);
    }

    /**
     * The extra defaults to 0 when absent; any value but FROM_DONATION_ONLY and FROM_TRIP leaves
     * the heading unchanged.
     */
    private void getValueIntent() {
        newIntentStatus = getIntent().getIntExtra(Constant.NEW_INTENT_STATUS, 0);
        if (newIntentStatus == Constant.FROM_TRIP) {
            txtTitle.setText(getString(R.string.please_update_your_profile_to_continue_travel));
        } else if (newIntentStatus == Constant.FROM_DONATION_ONLY) {
            txtTitle.setText(getString(R.string.please_update_your_profile_to_continue_contribute));
        }
    }

    private void setNationality() {
        // Hides the refresh view so a retry from imgRefresh returns the screen to its loading
        // state.
        viewRefresh.setVisibility(View.GONE);
        viewLoading.setVisibility(View.VISIBLE);

        nationalityInterface = ApiClient.getClient().create(NationalityInterface.class);
        // A fresh list per run, so a retry replaces the earlier entries instead of appending
        // duplicates.
        nationalityList = new ArrayList<>();
        Call<GetNationalitiesResponse> getNationalities = nationalityInterface.getNationalities(bearerToken);
        getNationalities.enqueue(new Callback<GetNationalitiesResponse>() {
            @Override
            public void onResponse(Call<GetNationalitiesResponse> call, Response<GetNationalitiesResponse> response) {
                // Retrofit leaves body null for non-2xx replies, and that case falls back to the
                // refresh view.
                if (response.body()!=null){
                    List<Nationality> nationalityListTmp = response.body().getData();
                    // only the nationality with id 104 is offered
                    for (Nationality nationality : nationalityListTmp) {
                        if (nationality.getId()==104){
                            nationalityList.add(nationality);
                        }
                    }
                    // ArrayAdapter renders each entry through its toString, with separate layouts
                    // for the closed spinner and its dropdown.
                    nationalityAdapter = new ArrayAdapter<Nationality>(EditProfileActivity.this, R.layout.item_spinner_no_padding, nationalityList);
                    nationalityAdapter.setDropDownViewResource(R.layout.item_spinner);
                    spinnerNationality.setAdapter(nationalityAdapter);
                    // Chaining here means occupations load only after nationalities succeed, so
                    // setGuest always runs with both lists filled.
                    setOccupation();
                }else{
                    viewLoading.setVisibility(View.GONE);
                    viewRefresh.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetNationalitiesResponse> call, Throwable t) {
                viewLoading.setVisibility(View.GONE);
                viewRefresh.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setOccupation(){
        occupationList = new ArrayList<>();
        occupationInteface = ApiClient.getClient().create(OccupationInteface.class);
        Call<GetOccupationsResponse> getOccupationsResponseCall = occupationInteface.getOccupation(bearerToken);
        getOccupationsResponseCall.enqueue(new Callback<GetOccupationsResponse>() {
            @Override
            public void onResponse(Call<GetOccupationsResponse> call, Response<GetOccupationsResponse> response) {
                if (response.body()!=null){
                    List<Occupation> occupationListTmp = response.body().getData();
                    for (Occupation occupation : occupationListTmp) {
                        // Each entry is copied into a new Occupation, with the label chosen from
                        // the language preference: when it is "id" the label takes getName,
                        // otherwise getNameEn. Both names are still kept on the copy.
                        Occupation occupationNew=new Occupation();
                        occupationNew.setId(occupation.getId());
                        if ("id".equals(Preferences.getLang(EditProfileActivity.this))){
                            occupationNew.setLabel(occupation.getName());
                        }else{
                            occupationNew.setLabel(occupation.getNameEn());
                        }
                        occupationNew.setName(occupation.getName());
                        occupationNew.setNameEn(occupation.getNameEn());
                        occupationList.add(occupationNew);
                    }
                    occupationAdapter = new ArrayAdapter<Occupation>(EditProfileActivity.this, R.layout.item_spinner_no_padding, occupationList);
                    occupationAdapter.setDropDownViewResource(R.layout.item_spinner);
                    spinnerOccupation.setAdapter(occupationAdapter);
                    // The profile loads last, because selecting its nationality and occupation
                    // needs both spinner lists in place.
                    setGuest();
                }else{
                    viewLoading.setVisibility(View.GONE);
                    viewRefresh.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetOccupationsResponse> call, Throwable t) {
                viewLoading.setVisibility(View.GONE);
                viewRefresh.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setTitle() {
        titleList = new ArrayList<>();
        titleList.add(new Title("mr", getString(R.string.mr)));
        titleList.add(new Title("mrs", getString(R.string.mrs)));
        titleList.add(new Title("ms", getString(R.string.ms)));

        titleAdapter = new ArrayAdapter<Title>(this, R.layout.item_spinner_no_padding, titleList);
        titleAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinnerTitle.setAdapter(titleAdapter);
    }

    private void setGuest() {
        guestInterface = ApiClient.getClient().create(GuestInterface.class);
        Call<GetGuestResponse> getGuestResponseCall = guestInterface.getGuestProfile(bearerToken, Preferences.getId(this));
        getGuestResponseCall.enqueue(new Callback<GetGuestResponse>() {
            @Override
            public void onResponse(Call<GetGuestResponse> call, Response<GetGuestResponse> response) {
                // Logs the HTTP status code under the tag "kode".
                Log.d("kode", String.valueOf(response.code()));
                if (response.body()!=null){
                    guest = response.body().getData();
                    // With no profile data, only the email is prefilled, taken from Preferences.
                    if (guest != null) {
                        edtName.setText(guest.getName());
                        edtEmail.setText(guest.getUser().getEmail());
                        edtPhone.setText(guest.getPhoneNumber());
                        txtBirthDate.setText(guest.getDateOfBirth());
                        // The ternary turns a null passport into an empty field instead of the
                        // text "null".
                        edtPassport.setText(String.valueOf(guest.getPassportNumber() != null ? guest.getPassportNumber() : ""));
                        // Each loop checks every entry and selects the last match. With no match
                        // the spinner keeps its default first position. For example, a guest whose
                        // nationality id is missing from the filtered list still shows the first
                        // nationality, and that is what save would send.
                        for (int i = 0; i < nationalityList.size(); i++) {
                            if (Objects.equals(nationalityList.get(i).getId(), guest.getNationalityId())) {
                                spinnerNationality.setSelection(i);
                            }
                        }
                        for (int i = 0; i < occupationList.size(); i++) {
                            if (Objects.equals(occupationList.get(i).getId(), guest.getOccupationId())) {
                                spinnerOccupation.setSelection(i);
                            }
                        }
                        // Matches the guest's nick name against the codes "mr", "mrs" and "ms". A
                        // null nick name matches none of them because equals(null) is false.
                        for (int i = 0; i < titleList.size(); i++) {
                            if (titleList.get(i).getCode().equals(guest.getNickName())) {
                                spinnerTitle.setSelection(i);
                            }
                        }
                    } else {
                        edtEmail.setText(Preferences.getEmail(EditProfileActivity.this));
                    }
                }else{
                    viewRefresh.setVisibility(View.VISIBLE);
                }
                // Loading is hidden on both branches; only a missing body also brings up the
                // refresh view.
                viewLoading.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<GetGuestResponse> call, Throwable t) {
                viewLoading.setVisibility(View.GONE);
                viewRefresh.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setRefresh() {
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying restarts the whole chain from nationalities; the title spinner is left
                // as it is.
                setNationality();
            }
        });
    }

    private void setBirthDate() {
        txtBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new helper per click writes the picked date into txtBirthDate, and save later
                // reads the date back from that text.
                DatePickerHelper datePickerHelper = new DatePickerHelper(EditProfileActivity.this, txtBirthDate);
                datePickerHelper.setBirthDate();
            }
        });
    }

    private void dialogUpdate() {
        // dialog
        dialogUpdate = new Dialog(this);
        dialogUpdate.setContentView(R.layout.dialog_loading);
        // The window is sized after setContentView: full width, height wrapped to content, with a
        // transparent background so only the loading layout shows.
        dialogUpdate.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogUpdate.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView imgPostLoading = dialogUpdate.findViewById(R.id.imgLoading);
        GlideHelper.gifLoading(getApplicationContext(), imgPostLoading);
        // Not cancelable, so the user cannot dismiss it while the request runs; the response and
        // failure callbacks dismiss it.
        dialogUpdate.setCancelable(false);
    }

    private void save() {
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is selected in a spinner whose list came back empty.
                if (spinnerNationality.getSelectedItemPosition() < 0 || spinnerOccupation.getSelectedItemPosition() < 0) {
                    Snackbar.make(v, getString(R.string.please_complete_ther_fields), Snackbar.LENGTH_LONG).show();
                    return;
                }
                // The dialog appears and old errors are hidden before the fields are read, so only
                // the reply to this save is shown.
                dialogUpdate.show();
                clearValid();
                name = String.valueOf(edtName.getText()).trim();
                email = String.valueOf(edtEmail.getText()).trim();
                phone = String.valueOf(edtPhone.getText()).trim();
                passport = String.valueOf(edtPassport.getText()).trim();
                // The title spinner always has its three fixed entries, so its position is a valid
                // index.
                title = titleList.get(spinnerTitle.getSelectedItemPosition()).getCode();
                birthdate = String.valueOf(txtBirthDate.getText()).trim();
                // These positions index the lists the adapters were built on; the check above
                // ensures neither is negative.
                nationality = nationalityList.get(spinnerNationality.getSelectedItemPosition()).getId();
                occupation = occupationList.get(spinnerOccupation.getSelectedItemPosition()).getId();

                // All eight text parts are always sent, including empty strings for blank fields;
                // ids are sent as their decimal text.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("name", name)
                        .addFormDataPart("email", email)
                        .addFormDataPart("phone_number", phone)
                        .addFormDataPart("passport_number", passport)
                        .addFormDataPart("nationality_id", String.valueOf(nationality))
                        .addFormDataPart("date_of_birth", birthdate)
                        .addFormDataPart("occupation_id", String.valueOf(occupation))
                        .addFormDataPart("nick_name", title);

                if (imagePath != null) {
                    File file = new File(imagePath);
                    // The file part uses the original file name and a body typed with the
                    // multipart form media type.
                    builder.addFormDataPart("photo_upload", file.getName(), RequestBody.create(MultipartBody.FORM, file));
                }

                RequestBody requestBody = builder.build();
                Call<UpdateGuestResponse> updateGuestResponseCall = guestInterface.updateGuestProfile(bearerToken, Preferences.getId(EditProfileActivity.this), requestBody);
                updateGuestResponseCall.enqueue(new Callback<UpdateGuestResponse>() {
                    @Override
                    public void onResponse(Call<UpdateGuestResponse> call, Response<UpdateGuestResponse> response) {
                        if (response.body() != null) {
                            // Only a 200 reply with a body counts as a save; any other 2xx reply
                            // just closes the dialog without a message.
                            if (response.code() == 200) {
                                dialogUpdate.dismiss();
                                Guest guest = response.body().getData();
                                // Preferences are filled from the guest the server returned, not
                                // from the form values.
                                Preferences.setGuestId(EditProfileActivity.this, guest.getId());
                                Preferences.setNationality(EditProfileActivity.this, guest.getNationalityId());
                                Preferences.setPhoto(EditProfileActivity.this, guest.getPhotoUpload());
                                Preferences.setUpdateProfile(EditProfileActivity.this);

                                // continue to the screen that asked for the profile update
                                if (newIntentStatus == Constant.FROM_DONATION_ONLY) {
                                    Intent intent = new Intent(EditProfileActivity.this, DonationOnlyActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else if (newIntentStatus == Constant.FROM_TRIP) {
                                    Intent intent = new Intent(EditProfileActivity.this, TripActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Snackbar snackbar = Snackbar.make(v, getString(R.string.saved), Snackbar.LENGTH_LONG);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorSuccess));
                                    snackbar.show();
                                }
                            }
                        }
                        // For non-2xx replies, Retrofit provides errorBody. 400 is parsed into
                        // per-field errors and 401 into a single message; other codes show
                        // nothing.
                        if (response.errorBody() != null) {
                            if (response.code() == 400) {
                                Gson gson = new Gson();
                                // Gson reads the error JSON straight from the body's character
                                // stream into the validation model.
                                GuestValidationResponse guestValidationResponse = gson.fromJson(response.errorBody().charStream(), GuestValidationResponse.class);
                                setValid(guestValidationResponse);
                            } else if (response.code() == 401) {
                                Gson gson = new Gson();
                                BaseResponse baseResponse = gson.fromJson(response.errorBody().charStream(), BaseResponse.class);
                                Snackbar.make(v, baseResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                            }
                        }
                        dialogUpdate.dismiss();
                    }

                    @Override
                    public void onFailure(Call<UpdateGuestResponse> call, Throwable t) {
                        // Network or conversion failures show a generic "Error" message and close
                        // the dialog.
                        Snackbar.make(v, "Error", Snackbar.LENGTH_LONG).show();
                        dialogUpdate.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Hides all eight error labels, so a field fixed since the last attempt loses its old message.
     */
    private void clearValid() {
        txtValidName.setVisibility(View.GONE);
        txtValidEmail.setVisibility(View.GONE);
        txtValidPhone.setVisibility(View.GONE);
        txtValidPassport.setVisibility(View.GONE);
        txtValidNationality.setVisibility(View.GONE);
        txtValidOccupation.setVisibility(View.GONE);
        txtValidTitle.setVisibility(View.GONE);
        txtValidBirthDate.setVisibility(View.GONE);
    }

    /**
     * Each field follows the same rule: a null error list hides its label, and otherwise
     * JoinHelper.implode joins the messages into the label and shows it. For example, a 400 reply
     * with only email errors shows txtValidEmail alone.
     */
    private void setValid(GuestValidationResponse guestValidationResponse) {
        if (guestValidationResponse.getMessage().getName() == null) {
            txtValidName.setVisibility(View.GONE);
        } else {
            txtValidName.setText(JoinHelper.implode(guestValidationResponse.getMessage().getName()));
            txtValidName.setVisibility(View.VISIBLE);
        }

        if (guestValidationResponse.getMessage().getEmail() == null) {
            txtValidEmail.setVisibility(View.GONE);
        } else {
            txtValidEmail.setText(JoinHelper.implode(guestValidationResponse.getMessage().getEmail()));
            txtValidEmail.setVisibility(View.VISIBLE);
        }

        if (guestValidationResponse.getMessage().getPhoneNumber() == null) {
            txtValidPhone.setVisibility(View.GONE);
        } else {
            txtValidPhone.setText(JoinHelper.implode(guestValidationResponse.getMessage().getPhoneNumber()));
            txtValidPhone.setVisibility(View.VISIBLE);
        }

        if (guestValidationResponse.getMessage().getPassportNumber() == null) {
            txtValidPassport.setVisibility(View.GONE);
        } else {
            txtValidPassport.setText(JoinHelper.implode(guestValidationResponse.getMessage().getPassportNumber()));
            txtValidPassport.setVisibility(View.VISIBLE);
        }

        if (guestValidationResponse.getMessage().getNationalityId() == null) {
            txtValidNationality.setVisibility(View.GONE);
        } else {
            txtValidNationality.setText(JoinHelper.implode(guestValidationResponse.getMessage().getNationalityId()));
            txtValidNationality.setVisibility(View.VISIBLE);
        }

        if (guestValidationResponse.getMessage().getDateOfBirth() == null) {
            txtValidBirthDate.setVisibility(View.GONE);
        } else {
            txtValidBirthDate.setText(JoinHelper.implode(guestValidationResponse.getMessage().getDateOfBirth()));
            txtValidBirthDate.setVisibility(View.VISIBLE);
        }

        if (guestValidationResponse.getMessage().getOccupationId() == null) {
            txtValidOccupation.setVisibility(View.GONE);
        } else {
            txtValidOccupation.setText(JoinHelper.implode(guestValidationResponse.getMessage().getOccupationId()));
            txtValidOccupation.setVisibility(View.VISIBLE);
        }

        if (guestValidationResponse.getMessage().getNickName() == null) {
            txtValidTitle.setVisibility(View.GONE);
        } else {
            txtValidTitle.setText(JoinHelper.implode(guestValidationResponse.getMessage().getNickName()));
            txtValidTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After the default back handling, a plain visit (status 0) reopens MainActivity on the profile
     * tab. FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance instead of stacking a new one. The
     * donation and trip flows just go back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Status 0 is the getIntExtra default, meaning the activity was opened without the
        // launch-status extra.
        if (newIntentStatus == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(Constant.FRAGMENT_ACTIVE, Constant.MAIN_PROFILE);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
