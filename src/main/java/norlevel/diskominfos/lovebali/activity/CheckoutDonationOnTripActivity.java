/*
 * Shows a summary of the donations chosen for the guests on a trip. When the user taps the
 * contribute text, it posts them to the donation API and opens the payment page. Intent extras
 * supply the exchange rates, group token, guest history id and donation list.
 * setRecyclerPaymentNote keeps only the items that have an amount, sums them and shows the
 * currency equivalents; save turns that filtered list into a form body for the tap handler to
 * send. On a 201 reply the new donation's id, guest id, total and note, plus both rates, go to
 * PaymentWebViewActivity.
 */
package norlevel.diskominfos.lovebali.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.PaymentNoteAdapter;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.DonationInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.helper.TransactionHelper;
import norlevel.diskominfos.lovebali.model.donation.DonationData;
import norlevel.diskominfos.lovebali.model.donation.PostDonationResponse;
import norlevel.diskominfos.lovebali.model.form.GuestDonation;

import butterknife.BindView;
import butterknife.ButterKnife;


import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutDonationOnTripActivity extends BaseActivity {
    @BindView(R.id.txtContribute)
    TextView txtContribute;
    @BindView(R.id.recyclerPaymentNote)
    RecyclerView recyclerPaymentNote;
    @BindView(R.id.txtAmountTotal)
    TextView txtAmountTotal;
    @BindView(R.id.txtEquivalent)
    TextView txtEquivalent;
    @BindView(R.id.txtEquivalentOrigin)
    TextView txtEquivalentOrigin;
    @BindView(R.id.txtDate)
    TextView txtDate;

    private String bearerToken;
    private Dialog dialogLoading;
    private ImageView imgLoading;
    private RecyclerView.LayoutManager layoutManager;
    private PaymentNoteAdapter paymentNoteAdapter;
    /**
     * The list exactly as received in the intent; guestDonationList is the filtered copy that is
     * both displayed and sent.
     */
    private List<GuestDonation> guestDonationListTmp;
    private List<GuestDonation> guestDonationList;
    /**
     * Sum of the kept amounts, shown through TransactionHelper.getDollar and multiplied by the
     * rates for the equivalent lines.
     */
    private Double amountTotal = 0D;
    /**
     * Rates read from the intent, defaulting to 0 when absent, which makes the matching equivalent
     * line show 0.
     */
    private Double rupiahRate = 0D;
    private Double originRate = 0D;
    private String tokenGroup;
    private Integer guestHistoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_donation_on_trip);
        ButterKnife.bind(this);
        bearerToken = "Bearer " + Preferences.getToken(this);
        rupiahRate = getIntent().getDoubleExtra("rupiahRate", 0D);
        originRate = getIntent().getDoubleExtra("originRate", 0D);

        setActionBack();
        setDialogLoading();
        setRecyclerPaymentNote();
        // save has to run after setRecyclerPaymentNote, because it reads tokenGroup,
        // guestHistoryId and guestDonationList, which are set there.
        save();
    }

    private void setDialogLoading() {
        dialogLoading = new Dialog(this);
        dialogLoading.setContentView(R.layout.dialog_loading);
        dialogLoading.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogLoading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        imgLoading = dialogLoading.findViewById(R.id.imgLoading);
        GlideHelper.gifLoading(getApplicationContext(), imgLoading);
        dialogLoading.setCancelable(false);
    }

    private void setRecyclerPaymentNote() {
        tokenGroup = getIntent().getStringExtra("tokenGroup");
        guestHistoryId = getIntent().getIntExtra("guestHistoryId", 0);
        guestDonationListTmp = getIntent().getParcelableArrayListExtra(Constant.GET_GUEST_DONATION_LIST);
        guestDonationList = new ArrayList<>();
        // Keeps an item when either amount or otherAmount is set, and amount takes precedence. For
        // example, items (10, -), (null, 5) and (null, null) keep the first two, for a total of
        // 15.
        for (GuestDonation item : guestDonationListTmp) {
            if (item.getAmount() != null || (item.getAmount() == null && item.getOtherAmount() != null)) {
                guestDonationList.add(item);
                amountTotal += item.getAmount() != null ? item.getAmount() : item.getOtherAmount();
            }
        }
        txtAmountTotal.setText(TransactionHelper.getDollar(amountTotal));
        // The IDR line is hidden when the chosen currency is IDR; otherwise it shows total ×
        // rupiahRate through round5Digit, so a total of 15 at a rate of 15000 gives 225000 before
        // rounding.
        if (Preferences.getCurrency(getApplicationContext()).equals("IDR")) txtEquivalent.setVisibility(View.GONE);
        else
            txtEquivalent.setText("Equivalent to " + "IDR " + TransactionHelper.round5Digit(amountTotal * rupiahRate));

        // The origin line is hidden for USD; otherwise it shows total × originRate, labelled with
        // the chosen currency code.
        if (Preferences.getCurrency(getApplicationContext()).equals("USD"))
            txtEquivalentOrigin.setVisibility(View.GONE);
        else
            txtEquivalentOrigin.setText("Equivalent to " + Preferences.getCurrency(this) + " " + TransactionHelper.round5Digit(amountTotal * originRate));

        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerPaymentNote.setLayoutManager(layoutManager);
        paymentNoteAdapter = new PaymentNoteAdapter(guestDonationList);
        recyclerPaymentNote.setAdapter(paymentNoteAdapter);
    }

    /**
     * The form is built once at setup, so every tap resends this same body. Fixed fields send an
     * empty payment location, is_community "0" and an empty community name.
     */
    private void save() {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("token_group", tokenGroup)
                .add("guest_history_id", String.valueOf(guestHistoryId))
                .add("currency_type", Preferences.getCurrency(getApplicationContext()))
                .add("id_payment_location", "")
                .add("is_community", "0")
                .add("community_name", "");
        // Each kept item adds one guest_id[] and one nominal_donation[] entry, in list order, so
        // position i in one array matches position i in the other; the amount uses the same
        // precedence as the total.
        for (GuestDonation item : guestDonationList)
            formBuilder.add("guest_id[]", String.valueOf(item.getIdGuest()))
                    .add("nominal_donation[]", String.valueOf(item.getAmount() != null ? item.getAmount() : item.getOtherAmount()));
        final RequestBody requestBody = formBuilder.build();

        final DonationInterface donationInterface = ApiClient.getClient().create(DonationInterface.class);
        txtContribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoading.show();
                Call<PostDonationResponse> storeDonation = donationInterface.storeDonation(bearerToken, requestBody);
                storeDonation.enqueue(new Callback<PostDonationResponse>() {
                    @Override
                    public void onResponse(Call<PostDonationResponse> call, Response<PostDonationResponse> response) {
                        // Only a 201 reply with a body opens the payment page; any other reply
                        // just closes the loader.
                        if (response.body() != null && response.code() == 201) {
                            DonationData data = response.body().getData();
                            Intent intent = new Intent(CheckoutDonationOnTripActivity.this, PaymentWebViewActivity.class);
                            // The donation id is passed as a string, while the guest id, total and
                            // note are passed in their model types.
                            intent.putExtra("id_donation", String.valueOf(data.getDonation().getId()));
                            intent.putExtra("origin_rate", originRate);
                            intent.putExtra("rupiah_rate", rupiahRate);
                            intent.putExtra("guest_id", data.getDonation().getGuestId());
                            intent.putExtra("amount_total", data.getDonation().getNominalTotal());
                            intent.putExtra("payment_note", data.getDonation().getPaymentNote());
                            startActivity(intent);
                        }
                        // Dismissed after every HTTP reply, whether or not the payment page was
                        // opened.
                        dialogLoading.dismiss();
                    }

                    @Override
                    public void onFailure(Call<PostDonationResponse> call, Throwable t) {
                        Log.d("error", t.toString());
                        dialogLoading.dismiss();
                        Toast.makeText(CheckoutDonationOnTripActivity.this, "Error", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
}
