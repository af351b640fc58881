/*
 * Lets a signed-in user build a list of people who each give a donation, then passes that list to
 * a checkout screen. On create it starts two independent network calls: one fetches exchange rates
 * used for the "Equivalent to" lines, and one loads the user's profile, which becomes the first
 * row of the list and wires the bottom-sheet buttons. Tapping a row opens the bottom sheet, where
 * a person is taken from that row or found by QR scan or username search, and an amount is picked
 * from a spinner or typed. Saving the sheet replaces that row, and every change to the rows
 * recomputes the total. The tapped row's index and the person shown in the sheet are held in
 * fields shared by the click handlers.
 */
package norlevel.diskominfos.lovebali.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.GuestDonationOnlyAdapter;
import norlevel.diskominfos.lovebali.adapter.GuestDonationOnlyAdapterCallback;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.CurrencyInterface;
import norlevel.diskominfos.lovebali.api.GuestInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.PermissionHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.helper.TransactionHelper;
import norlevel.diskominfos.lovebali.model.Amount;
import norlevel.diskominfos.lovebali.model.form.GuestDonationOnly;
import norlevel.diskominfos.lovebali.model.guest.GetGuestResponse;
import norlevel.diskominfos.lovebali.model.guest.Guest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonationOnlyActivity extends BaseActivity implements GuestDonationOnlyAdapterCallback {

    //bind view
    @BindView(R.id.spinnerAmount)
    Spinner spinnerAmount;

    @BindView(R.id.txtFormEquivalent)
    TextView txtFormEquivalent;

    @BindView(R.id.txtFormEquivalentOrigin)
    TextView txtFormEquivalentOrigin;

    @BindView(R.id.edtAmountOther)
    EditText edtAmountOther;

    @BindView(R.id.viewAmountOther)
    LinearLayout viewAmountOther;

    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;

    @BindView(R.id.txtEquivalent)
    TextView txtEquivalent;

    @BindView(R.id.txtEquivalentOrigin)
    TextView txtEquivalentOrigin;

    @BindView(R.id.recyclerGuest)
    RecyclerView recyclerGuest;

    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;

    @BindView(R.id.viewRefresh)
    LinearLayout viewRefresh;

    @BindView(R.id.btnSaveTrip)
    Button btnSaveTrip;

    @BindView(R.id.imgLoading)
    ImageView imgLoading;

    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;

    @BindView(R.id.bottomsheet)
    LinearLayout bottomSheet;

    @BindView(R.id.btnDeleteData)
    Button btnDeleteData;

    @BindView(R.id.imgClose)
    ImageView imgClose;

    @BindView(R.id.imgPlus)
    ImageView imgPlus;

    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.scrollFormGuest)
    NestedScrollView scrollFormGuest;

    @BindView(R.id.edtUsername)
    EditText edtUsername;

    @BindView(R.id.edtLastDigitPassport)
    EditText edtLastDigitPassport;

    @BindView(R.id.btnScan)
    ImageButton btnScan;

    @BindView(R.id.imgSearchLoading)
    ImageView imgSearchLoading;

    @BindView(R.id.viewDataSearch)
    LinearLayout viewDataSearch;

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.txtPassport)
    TextView txtPassport;

    @BindView(R.id.txtPhone)
    TextView txtPhone;

    @BindView(R.id.txtEmail)
    TextView txtEmail;

    @BindView(R.id.txtNationality)
    TextView txtNationality;

    @BindView(R.id.viewSearchGuest)
    LinearLayout viewSearchGuest;

    // layout
    private RecyclerView.LayoutManager layoutManager;

    //list
    private List<GuestDonationOnly> guestDonationOnlyList;
    /**
     * Shows amountList in the spinner; each entry is drawn from the Amount's text form, as
     * ArrayAdapter does.
     */
    ArrayAdapter<Amount> amountAdapter;
    /**
     * Four entries built by getAmountList; the entry with id 0 and a null value stands for "other
     * amount".
     */
    private List<Amount> amountList;

    //adapter
    private GuestDonationOnlyAdapter guestDonationOnlyAdapter;

    //sheet behavior
    private BottomSheetBehavior bottomSheetBehavior;

    //variable
    private String bearerToken;
    /**
     * Index of the row last tapped; the sheet's save and delete buttons act on this row.
     */
    private int position;
    /**
     * Both rates start at 0, so every equivalent shows 0 until getRates gets a reply, and stays so
     * if the call fails.
     */
    private Double rupiahRate = 0.;
    private Double originRate = 0.;
    /**
     * Parallel to dollarValueList by index: ids 1, 2 and 3 carry 10, 15 and 25, and id 0 pairs
     * with null as the typed amount.
     */
    private Integer[] idList = new Integer[]{1, 2, 3, 0};
    private Double[] dollarValueList = new Double[]{10., 15., 25., null};
    private Double totalAmount = 0.;
    /**
     * The signed-in user's own row, added as the first entry once the profile loads.
     */
    private GuestDonationOnly you;
    /**
     * id through nationality are scratch values that the save button fills from guestInSearch
     * before it checks them.
     */
    private Integer id;
    private String name;
    private String passport;
    private String email;
    private String phone;
    private Integer nationality;
    /**
     * The person the sheet will save: the tapped row's data at first, replaced by a search or scan
     * result.
     */
    private GuestDonationOnly guestInSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_only);
        // Built once here, so every later guest call sends the token stored at creation time.
        bearerToken = "Bearer " + Preferences.getToken(this);
        // Views must be bound before setDefault and the other setup steps below touch them.
        ButterKnife.bind(this);

        guestDonationOnlyList = new ArrayList<>();

        setActionBack();

        setDefault();

        // Starts an asynchronous call; its reply can land at any time after the spinner is built
        // below.
        getRates();

        setViewLoading();

        setBottomSheet();

        setGuestWithAuth();

        // Must run before setSpinner, whose adapter is built over amountList.
        getAmountList(dollarValueList);

        setSpinner();

        setRefresh();

        searchGuest();

        checkout();

    }

    public void setDefault() {
        // The total starts at 0 and the equivalent lines start at 0 until the rates arrive.
        txtTotalAmount.setText(TransactionHelper.getDollar(totalAmount));
        setRates(0.0);
        setRatesInForm(0.0);
    }

    /**
     * Updates the equivalent lines inside the sheet for one person's amount; setRates does the
     * same for the page total.
     */
    private void setRatesInForm(Double dollar) {
        // A user whose currency is IDR gets no IDR line, and one whose currency is USD gets no
        // extra currency line, since the amount is already shown in dollars.
        if (Preferences.getCurrency(getApplicationContext()).equals("IDR")) {
            txtFormEquivalent.setVisibility(View.GONE);
        } else {
            // The amount is multiplied by rupiahRate, rounded by TransactionHelper.round5Digit and
            // prefixed with "IDR".
            txtFormEquivalent.setText("Equivalent to IDR " + TransactionHelper.round5Digit(dollar * rupiahRate));
        }
        if (Preferences.getCurrency(getApplicationContext()).equals("USD")) {
            txtFormEquivalentOrigin.setVisibility(View.GONE);
        } else {
            txtFormEquivalentOrigin.setText("Equivalent to " + Preferences.getCurrency(getApplicationContext()) + " " + TransactionHelper.round5Digit(dollar * originRate));
        }
    }

    /**
     * Same rule as setRatesInForm, but for the page total passed in by countAmount and setDefault.
     */
    private void setRates(Double dollar) {
        if (Preferences.getCurrency(getApplicationContext()).equals("IDR")) {
            txtEquivalent.setVisibility(View.GONE);
        } else {
            txtEquivalent.setText("Equivalent to IDR " + TransactionHelper.round5Digit(dollar * rupiahRate));
        }
        if (Preferences.getCurrency(getApplicationContext()).equals("USD")) {
            txtEquivalentOrigin.setVisibility(View.GONE);
        } else {
            txtEquivalentOrigin.setText("Equivalent to " + Preferences.getCurrency(getApplicationContext()) + " " + TransactionHelper.round5Digit(dollar * originRate));
        }
    }

    /**
     * Fetches the rate table once; a null body, a code other than 200 or a failure leaves both
     * rates at 0.
     */
    public void getRates() {
        CurrencyInterface api = ApiClient.getClient().create(CurrencyInterface.class);
        Call<ResponseBody> result = api.getRates();
        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    if (response.code() == 200) {
                        try {
                            JSONObject jObject = new JSONObject(response.body().string());
                            // rupiahRate is the "USD" entry of data.rates, and originRate is that
                            // entry divided by the entry for the user's currency; with USD 2.0 and
                            // a currency entry of 4.0, originRate is 0.5.
                            rupiahRate = jObject.getJSONObject("data").getJSONObject("rates").getDouble("USD");
                            // If the user's currency key is missing, getDouble throws
                            // JSONException; rupiahRate is already set at that point but
                            // originRate is not.
                            originRate = rupiahRate / jObject.getJSONObject("data").getJSONObject("rates").getDouble(Preferences.getCurrency(DonationOnlyActivity.this));
                            // The earlier calls to setRatesInForm ran with both rates still 0, so
                            // the form line is redrawn once real rates arrive. amountList is built
                            // in onCreate before this async reply can land. The "other" entry has
                            // no preset value and shows 0, as when it is chosen.
                            Double value = amountList.get(spinnerAmount.getSelectedItemPosition()).getValue();
                            setRatesInForm(value == null ? 0. : value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Covers the screen until the profile call ends, and loads the animated loading image into
     * both the page and the search area.
     */
    private void setViewLoading() {
        viewLoading.setVisibility(View.VISIBLE);
        GlideHelper.gifLoading(this, imgLoading);
        GlideHelper.gifLoading(this, imgSearchLoading);
    }

    /**
     * Opens checkout once at least one row has an amount; the whole list goes along, rows without
     * an amount included.
     */
    private void checkout() {
        btnSaveTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter exists once the profile has loaded; until then no guest has an amount.
                if (guestDonationOnlyAdapter != null) guestDonationOnlyList = guestDonationOnlyAdapter.getAll();
                // Stays 0 unless a row with an amount is found, which triggers the message below;
                // an empty list also ends here.
                Integer statusValidation = 0;
                String currency = Preferences.getCurrency(DonationOnlyActivity.this);
                for (GuestDonationOnly g : guestDonationOnlyList) {
                    // A row passes if it has either a preset amount or a typed one.
                    if (g.getAmount() != null || (g.getAmount() == null && g.getOtherAmount() != null)) {
                        Intent intent = new Intent(DonationOnlyActivity.this, CheckoutDonationOnlyActivity.class);
                        intent.putExtra(Constant.GET_CURRENCY, currency);
                        // The rates travel with the list so the next screen does not need to fetch
                        // them again.
                        intent.putExtra("rupiahRate", rupiahRate);
                        intent.putExtra("originRate", originRate);
                        // The list is cast to ArrayList for the extra, so it must hold an
                        // ArrayList at this point.
                        intent.putParcelableArrayListExtra(Constant.GET_GUEST_DONATION_ONLY_LIST, (ArrayList<? extends Parcelable>) guestDonationOnlyList);
                        startActivity(intent);
                        statusValidation = 1;
                        break;
                    }
                }
                if (statusValidation == 0) {
                    Snackbar.make(v, getString(R.string.please_complete_the_amount_field_in_one_of_the_contributors_list), Snackbar.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Loads the signed-in user by the stored id; the refresh view is offered when the body is null
     * or the call fails.
     */
    private void setGuestWithAuth() {
        GuestInterface api = ApiClient.getClient().create(GuestInterface.class);
        Call<GetGuestResponse> result = api.getGuestProfile(bearerToken, Preferences.getId(this));
        result.enqueue(new Callback<GetGuestResponse>() {
            @Override
            public void onResponse(Call<GetGuestResponse> call, Response<GetGuestResponse> response) {
                if (response.body() != null) {
                    Guest me = response.body().getData();
                    viewLoading.setVisibility(View.GONE);
                    // A user whose account is not active is sent to verification and this screen
                    // is closed, so no list is built.
                    if (me.getUser().getIsActive() == 0) {
                        Intent intent = new Intent(DonationOnlyActivity.this, VerifyActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        getGuestList(me);
                    }
                } else {
                    viewRefresh.setVisibility(View.VISIBLE);
                    viewLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetGuestResponse> call, Throwable t) {
                viewRefresh.setVisibility(View.VISIBLE);
                viewLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Retries the profile call, showing the loading view again while it runs.
     */
    private void setRefresh() {
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewRefresh.setVisibility(View.GONE);
                viewLoading.setVisibility(View.VISIBLE);
                setGuestWithAuth();
            }
        });
    }

    /**
     * Builds the user's own row, then creates the list view and wires the sheet's delete, add and
     * save buttons, which all need the adapter made here.
     */
    public void getGuestList(Guest me) {
        you = new GuestDonationOnly();
        you.setId(me.getId());
        you.setName(me.getName());
        you.setPassport(String.valueOf(me.getPassportNumber()));
        you.setEmail(me.getEmail());
        you.setPhone(me.getPhoneNumber());
        you.setNationality(me.getNationalityId());
        you.setNationalityStr(me.getNationality().getNationality());
        // The user always goes in first, ahead of any rows added later with the plus icon.
        guestDonationOnlyList.add(you);
        setRecyclerGuest();

        btnDeleteData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row last opened in the sheet.
                guestDonationOnlyAdapter.deleteGuest(position);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuestDonationOnly guestDonationOnly = new GuestDonationOnly();
                // Adds an empty row with no person or amount; it counts toward nothing until it is
                // opened and saved.
                guestDonationOnlyAdapter.addGuest(guestDonationOnly);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no person in the sheet, name and the other texts are empty, so the check
                // below fails; this also keeps guestInSearch non-null where its nationality text
                // is read further down.
                if (guestInSearch == null) {
                    id = null;
                    name = "";
                    passport = "";
                    email = "";
                    phone = "";
                    nationality = null;
                } else {

                    if (guestInSearch.getId() == null) {
                        id = null;
                    } else {
                        id = guestInSearch.getId();
                    }

                    if (guestInSearch.getName() == null) {
                        name = "";
                    } else {
                        name = guestInSearch.getName();
                    }

                    if (guestInSearch.getPassport() == null) {
                        passport = "";
                    } else {
                        passport = guestInSearch.getPassport();
                    }

                    if (guestInSearch.getEmail() == null) {
                        email = "";
                    } else {
                        email = guestInSearch.getEmail();
                    }
                    if (guestInSearch.getPhone() == null) {
                        phone = "";
                    } else {
                        phone = guestInSearch.getPhone();
                    }
                    if (guestInSearch.getNationality() == null) {
                        nationality = null;
                    } else {
                        nationality = guestInSearch.getNationality();
                    }
                }
                // Trimmed so that blank input counts as empty.
                String amountOtherString = String.valueOf(edtAmountOther.getText()).trim();

                // Needs every person field, plus either a preset entry (id not 0) or some typed
                // text for "other amount".
                if (!name.equals("") && !passport.equals("") && !email.equals("") && !phone.equals("") && nationality != null
                        && (amountList.get(spinnerAmount.getSelectedItemPosition()).getId() != 0 || !amountOtherString.equals(""))) {
                    // Preset entries give their dollar value; the "other" entry gives null, which
                    // sends control to parse the typed text.
                    Double amount = amountList.get(spinnerAmount.getSelectedItemPosition()).getValue();
                    Double amountOther = null;
                    if (amount == null) {
                        try {
                            // Text such as "." passes the empty check above but fails here, so the
                            // message is shown and nothing is saved.
                            amountOther = Double.valueOf(String.valueOf(edtAmountOther.getText()).trim());
                        } catch (NumberFormatException e) {
                            Snackbar.make(v, getString(R.string.please_complete_ther_fields), Snackbar.LENGTH_INDEFINITE).show();
                            return;
                        }
                    }
                    GuestDonationOnly guestDonationOnly = new GuestDonationOnly();
                    guestDonationOnly.setId(id);
                    guestDonationOnly.setName(name);
                    guestDonationOnly.setPassport(passport);
                    guestDonationOnly.setEmail(email);
                    guestDonationOnly.setPhone(phone);
                    guestDonationOnly.setNationality(nationality);
                    // A preset choice leaves otherAmount null and a typed one leaves amount null,
                    // so a saved row carries only one of the two.
                    guestDonationOnly.setAmount(amount);
                    guestDonationOnly.setOtherAmount(amountOther);
                    guestDonationOnly.setNationalityStr(guestInSearch.getNationalityStr());

                    // Replaces the row that was tapped to open the sheet, not a new row; the
                    // adapter's observer then recounts the total.
                    guestDonationOnlyAdapter.updateGuest(guestDonationOnly, position);

                    // The sheet closes only on a successful save; on failure it stays open with
                    // the message.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    Snackbar.make(v, getString(R.string.please_complete_ther_fields), Snackbar.LENGTH_INDEFINITE).show();
                }

            }
        });
    }

    public void setRecyclerGuest() {
        // A vertical list that is not reversed.
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerGuest.setLayoutManager(layoutManager);
        guestDonationOnlyAdapter = new GuestDonationOnlyAdapter(guestDonationOnlyList, this);
        recyclerGuest.setAdapter(guestDonationOnlyAdapter);
        // A row deleted from the form or by its own close icon changes the total too.
        guestDonationOnlyAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                countAmount();
            }
        });
    }

    /**
     * Recomputes from scratch on every change of the rows, so edited rows are never counted twice.
     */
    private void countAmount() {
        totalAmount = 0.;
        for (int i = 0; i < guestDonationOnlyList.size(); i++) {
            if (guestDonationOnlyList.get(i).getAmount() != null) {
                totalAmount += guestDonationOnlyList.get(i).getAmount();
            } else {
                if (guestDonationOnlyList.get(i).getOtherAmount() != null) {
                    totalAmount += guestDonationOnlyList.get(i).getOtherAmount();
                }
            }
        }
        txtTotalAmount.setText(TransactionHelper.getDollar(totalAmount));
        // The page's equivalent lines follow the new total.
        setRates(totalAmount);
    }

    /**
     * Pairs idList[i] with values[i] by index, so values needs at least as many entries as idList.
     */
    private void getAmountList(Double[] values) {
        amountList = new ArrayList<>();
        for (int i = 0; i < idList.length; i++) {
            Amount a = new Amount();
            a.setId(idList[i]);
            a.setValue(values[i]);
            amountList.add(a);
        }
    }

    /**
     * Shows or hides the typed-amount field as the spinner choice changes, and keeps the sheet's
     * equivalent lines in step with the choice or the typed text.
     */
    private void setSpinner() {
        amountAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, amountList);
        spinnerAmount.setAdapter(amountAdapter);
        spinnerAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The "other" entry shows 0 until text is typed; the text watcher below then takes
                // over.
                if (amountList.get(i).getId() == 0) {
                    viewAmountOther.setVisibility(View.VISIBLE);
                    setRatesInForm(0.);
                } else {
                    viewAmountOther.setVisibility(View.GONE);
                    // A preset entry hides the typed field and uses its own value, for example 15
                    // for the second entry.
                    setRatesInForm(amountList.get(i).getValue());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only onTextChanged does any work; the other two callbacks are required by the interface.
        edtAmountOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, or text such as "." that is no number yet, shows 0.
                if (edtAmountOther.getText().toString().equals("")) {
                    setRatesInForm(0.);
                } else {
                    try {
                        // The text is read from the field itself; a value of 12 typed here is
                        // passed on as 12.0.
                        setRatesInForm(Double.parseDouble(edtAmountOther.getText().toString()));
                    } catch (NumberFormatException e) {
                        setRatesInForm(0.);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The close icon collapses the sheet without saving anything.
     */
    public void setBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    @Override
    public void onItemClicked(GuestDonationOnly guestDonationOnly, int position) {
        this.position = position;

        // Any focused field loses focus, and the form is scrolled to the top so each opening
        // starts fresh.
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
        scrollFormGuest.scrollTo(0, 0);

        // The search inputs are cleared each time, so a search from an earlier row does not carry
        // over.
        edtUsername.setText("");
        edtLastDigitPassport.setText("");

        // The person block is hidden for rows with no id, such as new empty rows.
        if (guestDonationOnly.getId() == null) {
            viewDataSearch.setVisibility(View.GONE);
        } else {
            viewDataSearch.setVisibility(View.VISIBLE);
        }
        // Saving without a new search keeps the tapped row's own person.
        guestInSearch = guestDonationOnly;
        viewSearchGuest.setVisibility(View.VISIBLE);
        txtName.setText(guestDonationOnly.getName());
        txtPassport.setText(guestDonationOnly.getPassport());
        txtEmail.setText(guestDonationOnly.getEmail());
        txtPhone.setText(guestDonationOnly.getPhone());
        txtNationality.setText(guestDonationOnly.getNationalityStr());

        Integer positionAmount = getPositionByAmount(guestDonationOnly);

        // A preset amount selects its entry; a typed amount selects the "other" entry and puts the
        // number back in the field; a row with neither shows the first entry.
        if (guestDonationOnly.getAmount() == null) {
            if (guestDonationOnly.getOtherAmount() != null) {
                spinnerAmount.setSelection(positionAmount);
                edtAmountOther.setText(TransactionHelper.round(guestDonationOnly.getOtherAmount()));
            } else {
                spinnerAmount.setSelection(0);
            }
        } else {
            spinnerAmount.setSelection(positionAmount);
        }

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Returns the index of the last entry whose value matches the row's amount, or 0 when none
     * matches.
     */
    private Integer getPositionByAmount(GuestDonationOnly guestDonationOnly) {
        Integer position = 0;
        // a null amount matches the "other amount" entry, whose value is null
        for (int i = 0; i < amountList.size(); i++) {
            if (guestDonationOnly.getAmount() == amountList.get(i).getValue()) {
                position = i;
            }
        }
        return position;
    }

    /**
     * A person can be found two ways: the scan button hands off to PermissionHelper.scanQrCode,
     * and the search key on the passport field looks the person up by name and digits.
     */
    private void searchGuest() {
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper permissionHelper = new PermissionHelper(DonationOnlyActivity.this);
                permissionHelper.scanQrCode();
            }
        });

        edtLastDigitPassport.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a lookup; returning true consumes it,
                // and other actions are passed on.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String username = edtUsername.getText().toString();
                    String lastDigitNumber = edtLastDigitPassport.getText().toString();
                    searchGuestByUsernameAndCode(username, lastDigitNumber);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Looks up a person by the id read from a QR code; a found person fills the sheet through
     * setSearchGuestForm.
     */
    private void searchGuestWithScan(Integer id) {
        imgSearchLoading.setVisibility(View.VISIBLE);
        GuestInterface api = ApiClient.getClient().create(GuestInterface.class);
        Call<GetGuestResponse> result = api.getGuestById(bearerToken, id);
        result.enqueue(new Callback<GetGuestResponse>() {
            @Override
            public void onResponse(Call<GetGuestResponse> call, Response<GetGuestResponse> response) {
                if (response.body() != null) {
                    Guest g = response.body().getData();
                    // A reply with no data means the person was not found; a reply with no body
                    // only hides the loading image, with no message.
                    if (g == null) {
                        Toast.makeText(DonationOnlyActivity.this, getString(R.string.traveler_is_not_registered_or_data_is_incomplete), Toast.LENGTH_LONG).show();
                    } else {
                        setSearchGuestForm(g);
                    }

                }
                imgSearchLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetGuestResponse> call, Throwable t) {
                imgSearchLoading.setVisibility(View.GONE);
                Toast.makeText(DonationOnlyActivity.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as searchGuestWithScan, but finds the person by username and the passport digits
     * typed in the sheet.
     */
    private void searchGuestByUsernameAndCode(String username, String code) {
        imgSearchLoading.setVisibility(View.VISIBLE);
        GuestInterface api = ApiClient.getClient().create(GuestInterface.class);
        Call<GetGuestResponse> result = api.getGuestByUsernameAndCode(bearerToken, username, code);
        result.enqueue(new Callback<GetGuestResponse>() {
            @Override
            public void onResponse(Call<GetGuestResponse> call, Response<GetGuestResponse> response) {
                if (response.body() != null) {
                    Guest g = response.body().getData();
                    if (g == null) {
                        Toast.makeText(DonationOnlyActivity.this, getString(R.string.traveler_is_not_registered_or_data_is_incomplete), Toast.LENGTH_LONG).show();
                    } else {
                        setSearchGuestForm(g);
                    }

                }
                imgSearchLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetGuestResponse> call, Throwable t) {
                imgSearchLoading.setVisibility(View.GONE);
                Toast.makeText(DonationOnlyActivity.this, "Error", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Replaces guestInSearch with the found person, so the next save puts this person into the
     * tapped row.
     */
    private void setSearchGuestForm(Guest guest) {
        guestInSearch = new GuestDonationOnly();
        guestInSearch.setId(guest.getId());
        guestInSearch.setName(guest.getName());
        guestInSearch.setPassport(String.valueOf(guest.getPassportNumber()));
        guestInSearch.setEmail(guest.getEmail());
        guestInSearch.setPhone(guest.getPhoneNumber());
        guestInSearch.setNationality(guest.getNationalityId());
        guestInSearch.setNationalityStr(guest.getNationality().getNationality());
        // Shown even when the tapped row had no id and the block was hidden.
        viewDataSearch.setVisibility(View.VISIBLE);
        txtName.setText(guestInSearch.getName());
        txtPassport.setText(guestInSearch.getPassport());
        txtEmail.setText(guestInSearch.getEmail());
        txtPhone.setText(guestInSearch.getPhone());
        txtNationality.setText(guestInSearch.getNationalityStr());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() != null) {
                Integer userid;
                boolean isNumber = true;
                try {
                    // Only a whole number is accepted as a user id: "123" looks up 123, while
                    // "abc" or "12.5" shows the wrong-code message.
                    userid = Integer.parseInt(result.getContents());
                } catch (NumberFormatException e) {
                    isNumber = false;
                    userid = null;
                }
                if (isNumber) {
                    searchGuestWithScan(userid);
                } else {
                    Toast.makeText(this, getString(R.string.wrong_qr_code), Toast.LENGTH_LONG).show();
                }
            }
        }
        // Passed on for every request code, after any scan result has been handled.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open sheet, and only leaves the screen when the sheet is not
        // expanded.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}
