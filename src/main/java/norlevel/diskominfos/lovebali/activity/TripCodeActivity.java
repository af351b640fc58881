/*
 * Shows the outcome of submitting a trip. onCreate reads the guest list and trip details from
 * intent extras, posts them as a multipart form to the guest history endpoint, and on a 200 reply
 * shows the returned group token as text and as a QR code, along with the trip purpose, dates,
 * address and a read-only guest list. A loading overlay covers the screen from setDefault until
 * the request ends, whatever the outcome. setGuestTripList must run before saveTrip, which reads
 * the lists and trip it fills.
 */
package norlevel.diskominfos.lovebali.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.GuestReadOnlyAdapter;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.GuestHistoryInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.DateFormat;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.PurposeOfVisit;
import norlevel.diskominfos.lovebali.model.form.GuestTrip;
import norlevel.diskominfos.lovebali.model.form.Trip;
import norlevel.diskominfos.lovebali.model.guestHistory.PostGuestHistoryResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripCodeActivity extends BaseActivity {
    @BindView(R.id.viewScroll)
    ScrollView viewScroll;

    @BindView(R.id.txtToken)
    TextView txtToken;

    @BindView(R.id.imgQrCode)
    ImageView imgQrCode;

    @BindView(R.id.txtPurposeOfVisit)
    TextView txtPurposeOfVisit;

    @BindView(R.id.txtAddressInBali)
    TextView txtAddressInBali;

    @BindView(R.id.txtDates)
    TextView txtDates;

    @BindView(R.id.viewMore)
    LinearLayout viewMore;

    @BindView(R.id.viewSwitch)
    LinearLayout viewSwitch;

    @BindView(R.id.imgSwitch)
    ImageView imgSwitch;

    @BindView(R.id.txtSwitch)
    TextView txtSwitch;

    @BindView(R.id.recyclerGuest)
    RecyclerView recyclerGuest;

    /**
     * The guest list exactly as received in the intent extra; guestTripList holds a separate copy.
     */
    private List<GuestTrip> guestTripListTmp;

    /**
     * Set only after a successful reply; it feeds the token text, the QR code and the stored
     * preference.
     */
    private BigInteger groupToken;

    private List<GuestTrip> guestTripList;

    private String bearerToken;

    @BindView(R.id.btnDonate)
    Button btnDonate;

    @BindView(R.id.btnDonateLater)
    Button btnDonateLater;

    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;

    @BindView(R.id.imgLoading)
    ImageView imgLoading;

    /**
     * The trip from the intent, used both to build the request and to fill the detail views.
     */
    private Trip travelingInformation;

    /**
     * True while the extra details are hidden; each tap on viewSwitch flips it.
     */
    private Boolean isCollapse = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_code);
        ButterKnife.bind(this);

        // Built once so every request in this screen sends the same Authorization value.
        bearerToken = "Bearer " + Preferences.getToken(this);

        // The overlay is shown, and the lists are read, before saveTrip starts the request.
        setDefault();
        setGuestTripList();
        setActionBack();
        setListener();
        viewMore();

        saveTrip();
    }

    private void setDefault(){

        // When the stored nationality is 0 or 104, the donate button is hidden and the remaining
        // button is relabelled finish. It still goes to the main screen.
        if (Preferences.getNationality(this) == 0 || Preferences.getNationality(this) == 104) {
            btnDonate.setVisibility(View.GONE);
            btnDonateLater.setText(getString(R.string.finish));
        }

        // The overlay stays visible until either saveTrip callback hides it.
        GlideHelper.gifLoading(this, imgLoading);
        viewLoading.setVisibility(View.VISIBLE);
    }

    private void setListener(){

        btnDonate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so back returns to the token screen.
                Intent intent = new Intent(TripCodeActivity.this, DonationOnTripActivity.class);
                startActivity(intent);
            }
        });

        btnDonateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TripCodeActivity.this, MainActivity.class);
                // Opens MainActivity on the trip tab. CLEAR_TOP closes the activities above an
                // existing MainActivity instead of stacking a new one.
                intent.putExtra(Constant.FRAGMENT_ACTIVE, Constant.MAIN_TRAVEL);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    private void setGuestTripList() {
        // The extra must be present: a missing list comes back null and the loop below would
        // throw.
        guestTripListTmp = getIntent().getParcelableArrayListExtra(Constant.GET_GUEST_TRIP_LIST);
        guestTripList = new ArrayList<>();
        // Copies element by element, so later changes to guestTripList do not touch the received
        // list.
        for (GuestTrip guest : guestTripListTmp) {
            guestTripList.add(guest);
        }

        // saveTrip dereferences this trip directly, so the caller must supply it.
        travelingInformation = getIntent().getParcelableExtra(Constant.GET_TRIP);
    }

    private void saveTrip() {

        // membuat request body untuk menyimpan data perjalanan beserta daftar tamu
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // Ids are sent as decimal strings. adult is the guest count, and children is always 0; for
        // example, three guests send adult "3" plus three guest_id[] parts.
        builder.addFormDataPart("purpose_of_visit", String.valueOf(travelingInformation.getPurposeOfVisitId()))
                .addFormDataPart("purpose_of_visit_other", travelingInformation.getPurposeOfVisitOther())
                .addFormDataPart("address_in_bali", String.valueOf(travelingInformation.getAddressInBaliId()))
                .addFormDataPart("address_in_bali_other", travelingInformation.getAddressInBaliOther())
                .addFormDataPart("date_of_entry", travelingInformation.getDateOfEntryToBali())
                .addFormDataPart("date_of_exit", travelingInformation.getDateOfExitTobali())
                .addFormDataPart("adult", String.valueOf(guestTripList.size()))
                .addFormDataPart("children", "0")
                .addFormDataPart("created_by", String.valueOf(Preferences.getId(this)));

        // One repeated guest_id[] part per guest, in list order, so the server receives them as an
        // array.
        for (GuestTrip guest : guestTripList) {
            builder.addFormDataPart("guest_id[]", String.valueOf(guest.getId()));
        }

        RequestBody storeGuest = builder.build();
        GuestHistoryInterface guestHistoryInterface = ApiClient.getClient().create(GuestHistoryInterface.class);
        Call<PostGuestHistoryResponse> storeGuestHistory = guestHistoryInterface.storeGuestHistory(bearerToken, storeGuest);
        // The request runs asynchronously. Retrofit on Android delivers these callbacks on the
        // main thread, so they can update views directly.
        storeGuestHistory.enqueue(new Callback<PostGuestHistoryResponse>() {
            @Override
            public void onResponse(Call<PostGuestHistoryResponse> call, Response<PostGuestHistoryResponse> response) {

                // Any non-200 reply or empty body, like a failure, hides the loading overlay and
                // says the trip was not stored.
                if (response.body() == null || response.code() != 200) {
                    viewLoading.setVisibility(View.GONE);
                    Toast.makeText(TripCodeActivity.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }

                // The group token is a BigInteger and is shown and stored in its decimal form.
                groupToken = response.body().getData().getTokenGroup();

                txtToken.setText(getString(R.string.group_token) + " : " + String.valueOf(groupToken));

                // Linear scan of the purpose list for the matching id. If none matches, the text
                // keeps its layout value.
                for (PurposeOfVisit purposeOfVisit : Constant.getPurposeOfVisit(getApplicationContext())) {
                    if (purposeOfVisit.getId() == travelingInformation.getPurposeOfVisitId()){
                        txtPurposeOfVisit.setText(purposeOfVisit.getName());
                        break;
                    }
                }
                // Shows entry and exit dates formatted without time, joined as "entry - exit".
                txtDates.setText(DateFormat.changeWithoutTime(travelingInformation.getDateOfEntryToBali()) + " - " + DateFormat.changeWithoutTime(travelingInformation.getDateOfExitTobali()));

                txtAddressInBali.setText(travelingInformation.getAddressInBaliName());

                // The guest list is attached only on success, so a failed request leaves the list
                // empty.
                setRecycler();
                // Stores the token as a string in preferences, where other screens can read it.
                Preferences.setGroupToken(TripCodeActivity.this, String.valueOf(groupToken));

                // The QR code encodes the same decimal string that is shown in txtToken.
                generateQrCode(String.valueOf(groupToken));

                viewLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PostGuestHistoryResponse> call, Throwable t) {
                // A network or parsing failure is logged, and the user sees the same Error toast
                // as a bad reply.
                Log.d("error", t.toString());
                viewLoading.setVisibility(View.GONE);
                Toast.makeText(TripCodeActivity.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void generateQrCode(String value) {
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // Encodes an 800 by 800 pixel QR bitmap. Any exception leaves imgQrCode without an
            // image.
            Bitmap b = barcodeEncoder.encodeBitmap(value, BarcodeFormat.QR_CODE, 800, 800);

            imgQrCode.setImageBitmap(b);
        } catch (Exception e) {

        }
    }

    private void setRecycler() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerGuest.setLayoutManager(layoutManager);

        // The adapter receives the copied guest list, the same one whose size was sent as adult.
        GuestReadOnlyAdapter guestAdapter = new GuestReadOnlyAdapter(guestTripList);
        recyclerGuest.setAdapter(guestAdapter);
    }

    private void viewMore() {
        viewSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding shows the extra section and rotates the arrow image 180 degrees;
                // collapsing reverses both.
                if (isCollapse) {
                    isCollapse = false;
                    viewMore.setVisibility(View.VISIBLE);
                    txtSwitch.setText(getString(R.string.show_less));
                    imgSwitch.setRotation(180);
                } else {
                    isCollapse = true;
                    viewMore.setVisibility(View.GONE);
                    txtSwitch.setText(getString(R.string.show_more));
                    // Posted so the scroll runs after the layout change from GONE is applied,
                    // bringing viewSwitch's top offset into view.
                    viewScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            viewScroll.scrollTo(0, viewSwitch.getTop());
                        }
                    });
                    imgSwitch.setRotation(0);
                }
            }
        });

    }
}
