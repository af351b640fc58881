/*
 * Lists a travel group's guests as donation rows, lets the user set a preset or custom dollar
 * amount per guest in a bottom sheet, sums the amounts, shows the total with its IDR and
 * preferred-currency equivalents, and passes the list to checkout. onCreate starts two
 * asynchronous requests, one for exchange rates and one for the group's guest histories, and wires
 * the listeners. The history response fills guestDonationList and creates guestDonationAdapter,
 * which later clicks, saves and checkout read. State shared between callbacks includes the row
 * index being edited, the two rates that fill the equivalent lines, and amountList, which must
 * exist before the spinner is set up.
 */
package norlevel.diskominfos.lovebali.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.GuestDonationAdapter;
import norlevel.diskominfos.lovebali.adapter.GuestDonationAdapterCallback;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.CurrencyInterface;
import norlevel.diskominfos.lovebali.api.GuestHistoryInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.helper.TransactionHelper;
import norlevel.diskominfos.lovebali.model.Amount;
import norlevel.diskominfos.lovebali.model.form.GuestDonation;
import norlevel.diskominfos.lovebali.model.guestHistory.GetGuestHistoriesResponse;
import norlevel.diskominfos.lovebali.model.guestHistory.GuestHistory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Row taps arrive through onItemClicked from GuestDonationAdapter, which gets this activity as its
 * callback in setRecyclerGuestDonation.
 */
public class DonationOnTripActivity extends BaseActivity implements GuestDonationAdapterCallback {

    @BindView(R.id.recyclerGuestDonation)
    RecyclerView recyclerGuestDonation;
    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;
    @BindView(R.id.txtEquivalent)
    TextView txtEquivalent;
    @BindView(R.id.txtEquivalentOrigin)
    TextView txtEquivalentOrigin;
    @BindView(R.id.bottomsheet)
    LinearLayout bottomSheet;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.spinnerAmount) Spinner spinnerAmount;
    @BindView(R.id.txtFormEquivalent) TextView txtFormEquivalent;
    @BindView(R.id.txtFormEquivalentOrigin) TextView txtFormEquivalentOrigin;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.btnCheckout) Button btnCheckout;
    @BindView(R.id.edtAmountOther) EditText edtAmountOther;
    @BindView(R.id.viewAmountOther) LinearLayout viewAmountOther;
    @BindView(R.id.viewEmptyTravel) LinearLayout viewEmptyTravel;
    @BindView(R.id.viewNotEmpty) LinearLayout viewNotEmpty;
    @BindView(R.id.btnTravel) Button btnTravel;
    @BindView(R.id.viewLoading) LinearLayout viewLoading;
    @BindView(R.id.imgLoading) ImageView imgLoading;

    private List<GuestDonation> guestDonationList;
    private GuestDonationAdapter guestDonationAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Index of the row being edited in the bottom sheet; onItemClicked sets it and the save
     * handler writes the chosen amount back to that row.
     */
    private int position;

    /**
     * Both rates start at 0.0, so every equivalent line reads 0 until getRates succeeds.
     */
    private Double rupiahRate = 0.0;
    private Double originRate = 0.0;

    ArrayAdapter amountAdapter;
    private List<Amount> amountList;

    /**
     * Parallel to dollarValueList: index i of both arrays makes one Amount, so index 1 gives id 2
     * with value 15.0. Id 0 with a null value is the "other" entry, whose amount comes from
     * edtAmountOther.
     */
    private Integer[] idList = {1, 2, 3, 0};
    private Double[] dollarValueList = {10.0, 15.0, 25.0, null};

    /**
     * tokenGroup and guestHistoryId come from the first history in the group response and go to
     * checkout; they stay null if no history has loaded.
     */
    private String tokenGroup, bearerToken;
    private Integer guestHistoryId;
    private Double totalAmount = 0.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_on_trip);
        ButterKnife.bind(this);
        // Prefixed token sent with the guest history request.
        bearerToken =  "Bearer " + Preferences.getToken(this);

        setActionBack();
        // getAmountList must run before setSpinner, which wraps amountList; the rates callback
        // also reads amountList when its response arrives.
        getRates();
        setDefault();
        setListener();
        setGuestDonationList();
        setBottomSheet();
        getAmountList(dollarValueList);
        setSpinner();
        checkout();
    }

    private void setDefault() {
        // Starts with a total of 0 and zeroed equivalent lines before any data has loaded.
        txtTotalAmount.setText(TransactionHelper.getDollar(totalAmount));
        setRates(0.0);
        setRatesInForm(0.0);
    }

    private void setListener() {
        btnTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DonationOnTripActivity.this, TripActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Fills the bottom-sheet lines for a single amount. The IDR line is hidden when the preferred
     * currency is IDR, and the origin line is hidden when it is USD; nothing here makes them
     * visible again. Example: total 15.0 with originRate 0.9 passes 13.5 to round5Digit.
     */
    private void setRatesInForm(Double total) {
        if (Preferences.getCurrency(getApplicationContext()).equals("IDR")) {
            txtFormEquivalent.setVisibility(View.GONE);
        } else {
            txtFormEquivalent.setText("Equivalent to IDR " + TransactionHelper.round5Digit(total * rupiahRate));
        }

        if (Preferences.getCurrency(getApplicationContext()).equals("USD")) {
            txtFormEquivalentOrigin.setVisibility(View.GONE);
        } else {
            txtFormEquivalentOrigin.setText("Equivalent to " + Preferences.getCurrency(getApplicationContext()) + " " +
                    TransactionHelper.round5Digit(total * originRate));
        }
    }

    /**
     * Same rules as setRatesInForm, but applied to the summary lines under the group total.
     */
    private void setRates(Double total) {
        if (Preferences.getCurrency(getApplicationContext()).equals("IDR")) {
            txtEquivalent.setVisibility(View.GONE);
        } else {
            txtEquivalent.setText("Equivalent to IDR " + TransactionHelper.round5Digit(total * rupiahRate));
        }

        if (Preferences.getCurrency(getApplicationContext()).equals("USD")) {
            txtEquivalentOrigin.setVisibility(View.GONE);
        } else {
            txtEquivalentOrigin.setText("Equivalent to " + Preferences.getCurrency(getApplicationContext()) + " " + TransactionHelper.round5Digit(total * originRate));
        }
    }

    /**
     * Fetches the rate table. A null body or a non-200 code changes nothing, and a failed call is
     * ignored, so the rates keep their previous values.
     */
    public void getRates() {
        CurrencyInterface currencyInterface = ApiClient.getClient().create(CurrencyInterface.class);
        final Call<ResponseBody> getRates = currencyInterface.getRates();
        getRates.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null && response.code() == 200) {
                    try {
                        JSONObject jObject = new JSONObject(response.body().string());
                        rupiahRate = jObject.getJSONObject("data").getJSONObject("rates").getDouble("USD");
                        // originRate is the "USD" entry divided by the entry for the preferred
                        // currency, so 2.0 / 4.0 gives 0.5. If that key is absent, getDouble
                        // throws, and the catch leaves rupiahRate updated but originRate
                        // unchanged.
                        originRate = rupiahRate / jObject.getJSONObject("data").getJSONObject("rates").getDouble(Preferences.getCurrency(DonationOnTripActivity.this));

                        // Only the form lines are refreshed here; the total lines keep 0-based
                        // figures until countAmount runs again. The "other" entry has no preset
                        // value and shows 0, as when it is chosen.
                        Double value = amountList.get(spinnerAmount.getSelectedItemPosition()).getValue();
                        setRatesInForm(value == null ? 0.0 : value);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Wires the checkout button; it validates the rows and opens CheckoutDonationOnTripActivity.
     */
    private void checkout() {
        btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // guestDonationAdapter is only created after the group history loads; until then
                // the list has no amounts and the message below is shown.
                if (guestDonationAdapter != null) guestDonationList = guestDonationAdapter.getAll();

                Integer statusValidation = 0;

                // Stops at the first guest with a preset or custom amount and sends the whole
                // list, including guests with no amount, along with both rates and the group
                // identifiers.
                for (GuestDonation guestDonation : guestDonationList) {
                    if (guestDonation.getAmount() != null || (guestDonation.getAmount() == null && guestDonation.getOtherAmount() != null)) {
                        statusValidation = 1;

                        Intent intent = new Intent(DonationOnTripActivity.this, CheckoutDonationOnTripActivity.class);
                        intent.putExtra("rupiahRate", rupiahRate);
                        intent.putExtra("originRate", originRate);
                        intent.putExtra("tokenGroup", tokenGroup);
                        intent.putExtra("guestHistoryId", guestHistoryId);
                        // The cast expects guestDonationList to be an ArrayList, as the one
                        // created in setGuestDonationList is.
                        intent.putParcelableArrayListExtra(Constant.GET_GUEST_DONATION_LIST, (ArrayList<? extends Parcelable>) guestDonationList);
                        startActivity(intent);

                        break;
                    }
                }

                // Reached only when no row has either amount, including when the list is empty.
                if (statusValidation == 0) {
                    Snackbar.make(v, getString(R.string.please_complete_the_amount_field_in_one_of_the_contributors_list), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Resets the list, then either shows the empty-travel view when no group token is stored or
     * loads the group's guest histories. The save button is wired in both cases.
     */
    private void setGuestDonationList() {

        guestDonationList = new ArrayList<>();

        if (Preferences.getGroupToken(DonationOnTripActivity.this) == null) {
            viewEmptyTravel.setVisibility(View.VISIBLE);
            viewNotEmpty.setVisibility(View.GONE);

        } else {
            GlideHelper.gifLoading(DonationOnTripActivity.this, imgLoading);
            viewLoading.setVisibility(View.VISIBLE);

            final GuestHistoryInterface guestHistoryInterface = ApiClient.getClient().create(GuestHistoryInterface.class);
            final Call<GetGuestHistoriesResponse> getGuestHistories = guestHistoryInterface.getGuestHistoryByTokenGroup(bearerToken, Preferences.getGroupToken(this));
            getGuestHistories.enqueue(new Callback<GetGuestHistoriesResponse>() {
                @Override
                public void onResponse(Call<GetGuestHistoriesResponse> call, Response<GetGuestHistoriesResponse> response) {
                    if (response.body() != null && response.code() == 200) {
                        List<GuestHistory> guestHistoryList = response.body().getData();

                        // With no histories, the adapter is still created over the empty list
                        // below.
                        if (guestHistoryList.size() > 0){
                            tokenGroup = String.valueOf(guestHistoryList.get(0).getTokenGroup());
                            guestHistoryId = guestHistoryList.get(0).getId();

                            // Each history becomes one GuestDonation that copies the guest's id,
                            // name, email and phone and has no amount yet.
                            for (GuestHistory guestHistory : guestHistoryList) {
                                GuestDonation guestDonation = new GuestDonation();
                                guestDonation.setIdGuest(guestHistory.getGuest().getId());
                                guestDonation.setName(guestHistory.getGuest().getName());
                                guestDonation.setEmail(guestHistory.getGuest().getEmail());
                                guestDonation.setPhone(guestHistory.getGuest().getPhoneNumber());

                                guestDonationList.add(guestDonation);
                            }
                        }

                        viewLoading.setVisibility(View.GONE);
                        setRecyclerGuestDonation();

                    }
                }

                @Override
                public void onFailure(Call<GetGuestHistoriesResponse> call, Throwable t) {
                    Log.d("error", t.toString());
                    viewLoading.setVisibility(View.GONE);
                    Toast.makeText(DonationOnTripActivity.this, "Error", Toast.LENGTH_LONG).show();
                }
            });
        }

        // Saves the bottom-sheet choice into the row at position. This needs the adapter, so it
        // only works after the history response has built it.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountOtherStr = String.valueOf(edtAmountOther.getText()).trim();

                // Id 0 is the "other" entry, which needs typed text, for example a blank field
                // after trimming.
                if (amountList.get(spinnerAmount.getSelectedItemPosition()).getId() == 0 && amountOtherStr.equals("")) {
                    Snackbar.make(v, getString(R.string.please_complete_ther_fields), Snackbar.LENGTH_LONG).show();
                } else {
                    Double amount = amountList.get(spinnerAmount.getSelectedItemPosition()).getValue();
                    Double amountOther = null;
                    // Only the "other" entry has a null value. A preset keeps amountOther null, so
                    // a row never gets both fields from one save.
                    if (amount == null) {
                        try {
                            amountOther = Double.valueOf(String.valueOf(edtAmountOther.getText()).trim());
                        } catch (NumberFormatException e) {
                            // Text such as "1.2.3" fails to parse; the return keeps the sheet open
                            // and the row unchanged.
                            Snackbar.make(v, getString(R.string.please_complete_ther_fields), Snackbar.LENGTH_LONG).show();
                            return;
                        }
                    }

                    // The row is updated first, then the list is re-read from the adapter so that
                    // countAmount sums the new value.
                    guestDonationAdapter.updateAmount(position, amount, amountOther);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                    guestDonationList = guestDonationAdapter.getAll();
                    countAmount();
                }
            }
        });
    }

    /**
     * Adds each row's preset amount, or its custom amount if there is no preset, and skips rows
     * with neither. Example: rows of 10.0, custom 7.5 and empty give 17.5. It then refreshes the
     * total and its equivalent lines.
     */
    private void countAmount() {
        totalAmount = 0.0;

        for (int i = 0; i < guestDonationList.size(); i++) {
            if (guestDonationList.get(i).getAmount() != null) {
                totalAmount = totalAmount + guestDonationList.get(i).getAmount();
            } else if (guestDonationList.get(i).getOtherAmount() != null) {
                totalAmount = totalAmount + guestDonationList.get(i).getOtherAmount();
            }
        }

        txtTotalAmount.setText(TransactionHelper.getDollar(totalAmount));
        setRates(totalAmount);
    }

    /**
     * Creates the adapter over guestDonationList and passes this activity as the click callback.
     */
    private void setRecyclerGuestDonation() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerGuestDonation.setLayoutManager(layoutManager);
        guestDonationAdapter = new GuestDonationAdapter(guestDonationList, this);
        recyclerGuestDonation.setAdapter(guestDonationAdapter);
    }


    /**
     * Only collapses the sheet; it does not save anything.
     */
    public void setBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    /**
     * Choosing the "other" entry shows the text field and resets the form equivalents to 0, even
     * if text is already typed. A preset shows the equivalents for its own value.
     */
    private void setSpinner() {
        amountAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, amountList);
        spinnerAmount.setAdapter(amountAdapter);
        spinnerAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (amountList.get(i).getId() == 0) {
                    viewAmountOther.setVisibility(View.VISIBLE);
                    setRatesInForm(0.0);
                } else {
                    viewAmountOther.setVisibility(View.GONE);
                    setRatesInForm(amountList.get(i).getValue());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        edtAmountOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Refreshes the form equivalents on each keystroke; an empty field, or text such as
                // "." that is no number yet, counts as 0.
                if (edtAmountOther.getText().toString().equals("")) {
                    setRatesInForm(0.0);
                } else {
                    try {
                        setRatesInForm(Double.parseDouble(edtAmountOther.getText().toString()));
                    } catch (NumberFormatException e) {
                        setRatesInForm(0.0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Loops over idList's length and reads dollarValueList at the same index, so both arrays need
     * the same length. The result is four entries: 10.0, 15.0, 25.0 and the null "other".
     */
    private void getAmountList(Double[] dollarValueList) {
        amountList = new ArrayList<>();

        for (int i = 0; i < idList.length; i++) {
            Amount amount = new Amount();
            amount.setId(idList[i]);
            amount.setValue(dollarValueList[i]);

            amountList.add(amount);
        }
    }

    /**
     * Remembers the row, opens the sheet and preselects the spinner from the row's current amount.
     */
    @Override
    public void onItemClicked(GuestDonation guestDonation, int position) {
        this.position = position;

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);



        Integer positionAmount = getPositionByAmount(guestDonation);

        // For a custom amount, getAmount is null, so the lookup matches the null-valued "other"
        // entry at index 3, and the field shows the rounded custom value. A row with no amount
        // starts on index 0, the 10.0 preset.
        if (guestDonation.getAmount() == null) {
            if (guestDonation.getOtherAmount() != null) {
                spinnerAmount.setSelection(positionAmount);
                edtAmountOther.setText(TransactionHelper.round(guestDonation.getOtherAmount()));
            } else {
                spinnerAmount.setSelection(0);
            }
        } else {
            spinnerAmount.setSelection(positionAmount);
        }
    }

    /**
     * Returns the last index whose value matches the row's preset amount, or 0 when nothing
     * matches.
     */
    private Integer getPositionByAmount(GuestDonation guestDonation) {
        Integer position = 0;

        for (int i = 0; i < amountList.size(); i++) {
            if (guestDonation.getAmount() == amountList.get(i).getValue()) {
                position = i;
            }
        }

        return position;
    }

    /**
     * When the sheet is open, back closes it instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}
