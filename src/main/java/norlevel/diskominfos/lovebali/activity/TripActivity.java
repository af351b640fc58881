/*
 * Collects a trip before handing it to TripCodeActivity, with travel details in one bottom sheet
 * and a list of travelers in another. onCreate loads the signed-in guest's profile. An inactive
 * account is sent to VerifyActivity; otherwise that guest becomes the first traveler and the
 * travel sheet opens. Travel details are edited in form widgets and copied into the shared Trip
 * only when their save button passes validation. Travelers are filled by clicking a row, looking a
 * guest up by QR scan or by username plus passport digits, and saving the result back into the
 * clicked row, using the shared position and guestInSearch fields.
 */
package norlevel.diskominfos.lovebali.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.AddressInBaliAdapter;
import norlevel.diskominfos.lovebali.adapter.AddressInBaliAdapterCallback;
import norlevel.diskominfos.lovebali.adapter.GuestAdapter;
import norlevel.diskominfos.lovebali.adapter.GuestAdapterCallback;
import norlevel.diskominfos.lovebali.api.AccommodationInterface;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.GuestInterface;
import norlevel.diskominfos.lovebali.api.PortInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.DatePickerHelper;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Pattern;
import norlevel.diskominfos.lovebali.helper.PermissionHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.PurposeOfVisit;
import norlevel.diskominfos.lovebali.model.accommodation.Accommodation;
import norlevel.diskominfos.lovebali.model.accommodation.GetAccommodationsResponse;
import norlevel.diskominfos.lovebali.model.form.GuestTrip;
import norlevel.diskominfos.lovebali.model.form.Trip;
import norlevel.diskominfos.lovebali.model.guest.GetGuestResponse;
import norlevel.diskominfos.lovebali.model.guest.Guest;
import norlevel.diskominfos.lovebali.model.port.GetPortsResponse;
import norlevel.diskominfos.lovebali.model.port.Port;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the callback for both list adapters: GuestAdapter reports traveler row clicks and
 * AddressInBaliAdapter reports accommodation picks, through two onItemClicked overloads that
 * differ only by parameter type.
 */
public class TripActivity extends BaseActivity implements GuestAdapterCallback, AddressInBaliAdapterCallback {
    @BindView(R.id.scrollFormGuest)
    NestedScrollView scrollFormGuest;
    @BindView(R.id.linearInformation)
    LinearLayout linearInformation;
    @BindView(R.id.linearEmptyInformation)
    LinearLayout linearEmptyInformation;
    @BindView(R.id.txtDateOfEntryInformation)
    TextView txtDateOfEntryInformation;
    @BindView(R.id.txtPurposeOfVisit)
    TextView txtPurposeOfVisit;
    @BindView(R.id.cardTravelingInformation)
    CardView cardTravelingInformation;
    @BindView(R.id.spinnerPurposeOfVisit)
    Spinner spinnerPurposeOfVisit;
    @BindView(R.id.viewPurposeOfVisitOther)
    LinearLayout viewPurposeOfVisitOther;
    @BindView(R.id.edtPurposeOfVisitOther)
    EditText edtPurposeOfVisitOther;
    @BindView(R.id.txtAddressInBali)
    TextView txtAddressInBali;
    @BindView(R.id.viewAddressInBaliOther)
    LinearLayout viewAddressInBaliOther;
    @BindView(R.id.edtAddressInBaliOther)
    EditText edtAddressInBaliOther;
    @BindView(R.id.txtDateToEntry)
    TextView txtDateOfEntry;
    @BindView(R.id.txtDateToExit)
    TextView txtDateOfExit;
    @BindView(R.id.bottomsheetTravelingInformation)
    LinearLayout bottomSheetTravelingInformation;
    @BindView(R.id.imgCloseTravelingInformation)
    ImageView imgCloseTravelingInformation;
    @BindView(R.id.btnSaveTravelingInformation)
    Button btnSaveTravelingInformation;
    @BindView(R.id.recyclerGuest)
    RecyclerView recyclerGuest;
    @BindView(R.id.imgLoading)
    ImageView imgLoading;
    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;
    @BindView(R.id.viewRefresh)
    LinearLayout viewRefresh;
    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;
    @BindView(R.id.viewBody)
    CoordinatorLayout viewBody;
    @BindView(R.id.btnSaveTrip)
    Button btnSaveTrip;
    @BindView(R.id.btnScan)
    ImageButton btnScan;
    @BindView(R.id.imgSearchLoading)
    ImageView imgSearchLoading;
    @BindView(R.id.edtUsername)
    EditText edtUsername;
    @BindView(R.id.edtLastDigitPassport)
    EditText edtLastDigitPassport;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtPassport)
    TextView txtPassport;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.txtNationality)
    TextView txtNationality;
    @BindView(R.id.viewDataSearch)
    LinearLayout viewDataSearch;
    @BindView(R.id.viewSearchGuest)
    LinearLayout viewSearchGuest;
    @BindView(R.id.bottomsheet)
    LinearLayout bottomSheet;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.btnDeleteData)
    Button btnDeleteData;
    @BindView(R.id.imgPlus)
    ImageView imgPlus;
    /**
     * Holds the travel details that have passed validation; its purpose-of-visit id stays null
     * until the travel sheet is saved, and saveTrip uses that null as the "not yet filled" signal.
     */
    private Trip travelingInformation;
    private List<PurposeOfVisit> purposeOfVisitList;
    private List<Accommodation> addressInBaliList;
    private List<Port> portList;
    private List<GuestTrip> guestTripList;
    private GuestAdapter guestAdapter;
    Dialog dialogAddressInBali;
    AddressInBaliAdapter addressInBaliAdapter;
    private BottomSheetBehavior bottomSheetBehavior, bottomSheetBehaviorTravelingInformation;
    /**
     * Adapter index of the traveler row last clicked; the delete and save buttons of the traveler
     * sheet act on this index, so it must be set by onItemClicked before either is pressed.
     */
    private int position;
    /**
     * Working copy of the traveler being edited, first the clicked row and then replaced by a
     * successful lookup; the traveler save button reads it but the adapter list changes only on
     * that save.
     */
    private GuestTrip guestInSearch;
    /**
     * Accommodation picked in the dialog but not yet saved; it is reset when the travel sheet
     * opens empty and is copied into travelingInformation only on save.
     */
    private Accommodation addressInBaliTmp;
    /**
     * Authorization header value built once in onCreate from the stored token and sent with every
     * guest request in this screen.
     */
    private String bearerToken;
    /**
     * Scratch values filled from the form or from guestInSearch at the moment a save button is
     * pressed, then validated; they are not read anywhere else.
     */
    private String name, passport, email, phone, purposeOfVisitOther, addressInBaliOther, dateOfEntryToBali, dateOfExitTobali;
    private Integer id, nationality, purposeOfVisitId, addressInBaliId;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Traveler entry built from the signed-in guest's own profile, added as the first row of the
     * list.
     */
    private GuestTrip you;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);
        ButterKnife.bind(this);

        // Must run before setGuestWithAuth, which sends this header in the first request.
        bearerToken = "Bearer " + Preferences.getToken(this);
        // Created before the profile request so getGuestList has a list to add to when the
        // response arrives.
        guestTripList = new ArrayList<>();
        setActionBack();
        // Shows the loading overlay before the profile request starts; the request's callbacks
        // hide it again.
        setViewLoading();
        // The request is asynchronous, so the calls below finish wiring the views before its
        // callback can touch bottomSheetBehaviorTravelingInformation or the traveler list.
        setGuestWithAuth();
        setBottomSheet();
        setPurposeOfVisitSpinner();
        setDialogAddressInBali();
        setSpinnerPort();
        dateOfEntry();
        dateOfExit();
        // Creates the empty Trip that saveTrip's click handler reads, so it must come before any
        // trip save can happen.
        setTravelingInformation();
        setRefresh();
        searchGuest();
        saveTrip();
    }

    /**
     * The same animated loading image is loaded into both the full-screen overlay and the smaller
     * spinner used by guest lookups.
     */
    private void setViewLoading(){
        viewLoading.setVisibility(View.VISIBLE);
        GlideHelper.gifLoading(this, imgLoading);
        GlideHelper.gifLoading(this, imgSearchLoading);
    }

    /**
     * Three outcomes on click: travel details never saved gives a prompt, a non-empty traveler
     * list moves on to TripCodeActivity, and otherwise the user is asked to add travelers.
     */
    private void saveTrip(){
        btnSaveTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the travel-sheet save sets this id, so a null here means the travel details
                // have not been confirmed yet.
                if(travelingInformation.getPurposeOfVisitId() == null){
                    Snackbar.make(view, TripActivity.this.getString(R.string.please_complete_travel_information), Snackbar.LENGTH_LONG).show();
                }
                else if(guestTripList.size() > 0){
                    Intent intent = new Intent(TripActivity.this, TripCodeActivity.class);
                    // The cast requires getAll to hand back an ArrayList at run time; any other
                    // List type would throw ClassCastException here.
                    intent.putParcelableArrayListExtra(Constant.GET_GUEST_TRIP_LIST, (ArrayList<? extends Parcelable>) guestAdapter.getAll());
                    intent.putExtra(Constant.GET_TRIP, travelingInformation);
                    startActivity(intent);
                    // Finishing removes this form from the back stack, so going back from the trip
                    // code screen does not return to it.
                    TripActivity.this.finish();
                }
                else {
                    Snackbar.make(view, TripActivity.this.getString(R.string.please_add_traveler_list_data), Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Both sheets are driven by their own BottomSheetBehavior; the close icons only collapse them
     * and leave the entered values in place.
     */
    public void setBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehaviorTravelingInformation = BottomSheetBehavior.from(bottomSheetTravelingInformation);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        imgCloseTravelingInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBehaviorTravelingInformation.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    /**
     * The spinner entries come from a fixed list in Constant rather than from the server, and
     * purposeOfVisitList keeps the same order as the spinner positions.
     */
    private void setPurposeOfVisitSpinner() {
        purposeOfVisitList = Constant.getPurposeOfVisit(TripActivity.this);
        ArrayAdapter purposeOfVisitAdapter = new ArrayAdapter(this, R.layout.item_spinner, purposeOfVisitList);
        spinnerPurposeOfVisit.setAdapter(purposeOfVisitAdapter);
        spinnerPurposeOfVisit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An id of 0 marks the "other" choice that needs free text; a null id, as on an
                // entry with no id, is treated like any normal choice.
                if (purposeOfVisitList.get(position).getId() != null) {
                    if (purposeOfVisitList.get(position).getId() == 0) {
                        viewPurposeOfVisitOther.setVisibility(View.VISIBLE);
                    } else {
                        // Clearing the text on a non-other choice keeps stale free text out of the
                        // later check, which requires text only when the id is 0.
                        viewPurposeOfVisitOther.setVisibility(View.GONE);
                        edtPurposeOfVisitOther.setText("");
                    }
                } else {
                    viewPurposeOfVisitOther.setVisibility(View.GONE);
                    edtPurposeOfVisitOther.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the accommodation picker once: a dialog with a search box and a list. The list starts
     * empty and is filled when the accommodation request returns.
     */
    private void setDialogAddressInBali() {
        addressInBaliTmp = new Accommodation();
        addressInBaliList = new ArrayList<>();
        dialogAddressInBali = new Dialog(this);
        dialogAddressInBali.setContentView(R.layout.dialog_address_in_bali);
        // The dialog is widened to the screen width and its own background made transparent so the
        // layout's background shows.
        dialogAddressInBali.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogAddressInBali.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        EditText edtSearch = dialogAddressInBali.findViewById(R.id.edtSearch);
        RecyclerView recylerAddressInBali = dialogAddressInBali.findViewById(R.id.recyclerAddressInBali);

        RecyclerView.LayoutManager layoutAddressInBali = new LinearLayoutManager(this);
        recylerAddressInBali.setLayoutManager(layoutAddressInBali);
        // The adapter gets this activity as its callback, so a tapped entry arrives in
        // onItemClicked(Accommodation, int).
        addressInBaliAdapter = new AddressInBaliAdapter(addressInBaliList, this);
        recylerAddressInBali.setAdapter(addressInBaliAdapter);

        AccommodationInterface accommodationInterface = ApiClient.getClient().create(AccommodationInterface.class);
        final Call<GetAccommodationsResponse> getAccommodations = accommodationInterface.getAccommodations();
        // Only a 200 response with a body replaces the list; a failed or empty response leaves the
        // picker showing no entries without telling the user.
        getAccommodations.enqueue(new Callback<GetAccommodationsResponse> () {
            @Override
            public void onResponse(Call<GetAccommodationsResponse> call, Response<GetAccommodationsResponse> response) {
                if(response.body() != null) {
                    if(response.code() == 200) {
                        // The field is reassigned, not filled in place, so the text filter below
                        // always searches the latest downloaded list.
                        addressInBaliList = response.body().getData();
                        addressInBaliAdapter.search(addressInBaliList);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAccommodationsResponse> call, Throwable t) {
            }
        });

        // The address field opens the dialog instead of taking typed text.
        txtAddressInBali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddressInBali.show();
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Each keystroke filters the full downloaded list again. Example: typing "Villa "
            // becomes "villa" and keeps every accommodation whose lowercased name contains it,
            // such as "Green Villa Ubud".
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //get search key
                String searchName = String.valueOf(edtSearch.getText()).trim().toLowerCase();
                //do filter
                final List<Accommodation> dataFilters = new ArrayList<>();
                for (Accommodation data : addressInBaliList) {
                    // Assumes every accommodation from the server has a non-null name; a null name
                    // would throw here.
                    if (data.getName().toLowerCase().contains(searchName)) {
                        dataFilters.add(data);
                    }
                }

                //add others option
                Accommodation otherAccommodation = new Accommodation();
                // The synthetic "Others" entry uses id 0, the same value onItemClicked and the
                // travel save check treat as needing free text. It is appended after every filter,
                // so it stays available even when nothing matches.
                otherAccommodation.setId(0);
                otherAccommodation.setName(TripActivity.this.getString(R.string.others));
                dataFilters.add(otherAccommodation);

                //setadapter
                addressInBaliAdapter.search(dataFilters);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Called by AddressInBaliAdapter when an entry is tapped: closes the picker, shows the name,
     * and reveals the free-text field only for the id-0 "Others" entry.
     */
    @Override
    public void onItemClicked(Accommodation addressInBali, int position) {
        dialogAddressInBali.dismiss();
        txtAddressInBali.setText(addressInBali.getName());
        // Unboxes the id, so an entry with a null id would throw here.
        if(addressInBali.getId() == 0){
            viewAddressInBaliOther.setVisibility(View.VISIBLE);
        }
        else{
            viewAddressInBaliOther.setVisibility(View.GONE);
        }
        // Stored only as a pending choice; travelingInformation is updated when the travel sheet
        // is saved.
        addressInBaliTmp = addressInBali;
    }

    /**
     * Downloads the port list into portList on a 200 response; nothing in this screen reads
     * portList afterwards.
     */
    private void setSpinnerPort() {
        portList = new ArrayList<>();
        PortInterface portInterface = ApiClient.getClient().create(PortInterface.class);
        final Call<GetPortsResponse> getPorts = portInterface.getPorts();
        getPorts.enqueue(new Callback<GetPortsResponse>() {
            @Override
            public void onResponse(Call<GetPortsResponse> call, Response<GetPortsResponse> response) {
                if(response.body() != null) {
                    if(response.code() == 200) {
                        portList = response.body().getData();
                        ArrayAdapter portAdapter = new ArrayAdapter(TripActivity.this, R.layout.item_spinner, portList);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPortsResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Each tap builds a fresh DatePickerHelper for the entry field and also gives it the exit
     * field and the tapped view, so the helper can relate the two dates.
     */
    private void dateOfEntry() {
        txtDateOfEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerHelper datePickerHelper = new DatePickerHelper(TripActivity.this, txtDateOfEntry);
                datePickerHelper.setAndCompareEntry(txtDateOfExit, view);
            }
        });
    }

    /**
     * Date of exit
     */
    private void dateOfExit() {
        txtDateOfExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerHelper datePickerHelper = new DatePickerHelper(TripActivity.this, txtDateOfExit);
                datePickerHelper.setAndCompareExit(txtDateOfEntry, view);
            }
        });
    }

    /**
     * Wires the travel-details card and its sheet. Opening the card loads the form from
     * travelingInformation, or clears it when nothing has been saved yet. Saving validates the
     * form and copies it back.
     */
    private void setTravelingInformation(){
        travelingInformation = new Trip();
        // The summary stays hidden until a first successful save swaps it in for the empty-state
        // view.
        linearInformation.setVisibility(View.GONE);
        cardTravelingInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null purpose id means no save has happened yet, so every form field is cleared
                // and a new pending Accommodation is created.
                if(travelingInformation.getPurposeOfVisitId() == null) {
                    spinnerPurposeOfVisit.setSelection(0);
                    viewPurposeOfVisitOther.setVisibility(View.GONE);
                    edtPurposeOfVisitOther.setText("");
                    addressInBaliTmp = new Accommodation();
                    txtAddressInBali.setText("");
                    viewAddressInBaliOther.setVisibility(View.GONE);
                    edtAddressInBaliOther.setText("");
                    txtDateOfEntry.setText("");
                    txtDateOfExit.setText("");
                }
                else {
                    // Looks for the saved purpose id in the spinner list; if no entry matches, the
                    // spinner falls back to position 0.
                    Integer positionPurposeOfVisit = 0;
                    for (int i = 0; i < purposeOfVisitList.size(); i++) {
                        // Compares two Integer objects with ==, so the result rests on object
                        // identity, not only on the numeric value.
                        if (purposeOfVisitList.get(i).getId() == travelingInformation.getPurposeOfVisitId()) {
                            positionPurposeOfVisit = i;
                        }
                    }
                    spinnerPurposeOfVisit.setSelection(positionPurposeOfVisit);
                    edtPurposeOfVisitOther.setText(travelingInformation.getPurposeOfVisitOther());
                    // Rebuilds the pending accommodation from the saved id and name, so reopening
                    // and saving without a new pick keeps the earlier choice.
                    addressInBaliTmp = new Accommodation();
                    addressInBaliTmp.setId(travelingInformation.getAddressInBaliId());
                    addressInBaliTmp.setName(travelingInformation.getAddressInBaliName());
                    txtAddressInBali.setText(addressInBaliTmp.getName());
                    // Unboxes the saved id, which is safe here because a save stores an id only
                    // after checking it is not null.
                    if(travelingInformation.getAddressInBaliId() == 0){
                        viewAddressInBaliOther.setVisibility(View.VISIBLE);
                        edtAddressInBaliOther.setText(travelingInformation.getAddressInBaliOther());
                    }
                    else {
                        viewAddressInBaliOther.setVisibility(View.GONE);
                        edtAddressInBaliOther.setText("");
                    }
                    txtDateOfEntry.setText(travelingInformation.getDateOfEntryToBali());
                    txtDateOfExit.setText(travelingInformation.getDateOfExitTobali());
                }
                bottomSheetBehaviorTravelingInformation.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        btnSaveTravelingInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the purpose from the spinner's current position in purposeOfVisitList,
                // which relies on the adapter and the list sharing the same order.
                purposeOfVisitId = purposeOfVisitList.get(spinnerPurposeOfVisit.getSelectedItemPosition()).getId();
                purposeOfVisitOther = String.valueOf(edtPurposeOfVisitOther.getText()).trim();
                addressInBaliId = addressInBaliTmp.getId();
                addressInBaliOther = String.valueOf(edtAddressInBaliOther.getText()).trim();
                dateOfEntryToBali = String.valueOf(txtDateOfEntry.getText()).trim();
                dateOfExitTobali = String.valueOf(txtDateOfExit.getText()).trim();

                // First gate: a purpose and an accommodation must be picked and both dates set.
                // Blank dates are caught because they are trimmed before the check.
                if(purposeOfVisitId == null || addressInBaliId == null || dateOfEntryToBali.equals("") || dateOfExitTobali.equals("")) {
                    //should not be null
                    Snackbar.make(view, TripActivity.this.getString(R.string.please_complete_ther_fields), Snackbar.LENGTH_LONG).show();
                }
                else{
                    // Second gate: an id of 0 needs matching free text. Example: purpose 0 with
                    // empty text fails, purpose 3 with empty text passes, and address 0 with text
                    // "Jl. Raya 5" passes.
                    if((purposeOfVisitId != 0 || !purposeOfVisitOther.equals("")) && (addressInBaliId != 0 || !addressInBaliOther.equals(""))){
                        travelingInformation.setPurposeOfVisitId(purposeOfVisitId);
                        // Free text is kept only for the "other" choices and blanked otherwise, so
                        // the Trip never carries leftover text for a normal choice.
                        if(purposeOfVisitId == 0){
                            travelingInformation.setPurposeOfVisitOther(purposeOfVisitOther);
                        }
                        else{
                            travelingInformation.setPurposeOfVisitOther("");
                        }
                        // The id and name are both taken from the pending accommodation, so the
                        // summary and later screens get the name without looking it up again.
                        travelingInformation.setAddressInBaliId(addressInBaliTmp.getId());
                        travelingInformation.setAddressInBaliName(addressInBaliTmp.getName());
                        if(addressInBaliId == 0) {
                            travelingInformation.setAddressInBaliOther(addressInBaliOther);
                        }
                        else {
                            travelingInformation.setAddressInBaliOther("");
                        }
                        travelingInformation.setDateOfEntryToBali(dateOfEntryToBali);
                        travelingInformation.setDateOfExitTobali(dateOfExitTobali);

                        linearInformation.setVisibility(View.VISIBLE);
                        linearEmptyInformation.setVisibility(View.GONE);

                        // Finds the display name for the saved purpose; the loop stops at the
                        // first matching id, and if none matches the summary text keeps its
                        // previous value.
                        for(PurposeOfVisit purposeOfVisit : purposeOfVisitList){
                            if(purposeOfVisit.getId() == travelingInformation.getPurposeOfVisitId()){
                                txtPurposeOfVisit.setText(purposeOfVisit.getName());
                                break;
                            }
                        }
                        txtDateOfEntryInformation.setText(travelingInformation.getDateOfEntryToBali());
                        bottomSheetBehaviorTravelingInformation.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    else{
                        Snackbar.make(view, TripActivity.this.getString(R.string.please_complete_ther_fields), Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * getting guest profile from api endpoint
     */
    private void setGuestWithAuth() {
        GuestInterface guestInterface = ApiClient.getClient().create(GuestInterface.class);
        // Sends the saved bearer token and the stored user id, so both must be in Preferences
        // before this screen opens.
        final Call<GetGuestResponse> getGuestResponseCall = guestInterface.getGuestProfile(bearerToken, Preferences.getId(TripActivity.this));
        getGuestResponseCall.enqueue(new Callback<GetGuestResponse>() {
            @Override
            public void onResponse(Call<GetGuestResponse> call, Response<GetGuestResponse> response) {
                if (response.body() != null) {
                    Guest guest = response.body().getData();

                    viewLoading.setVisibility(View.GONE);
                    // Unboxes getIsActive and reads getUser without a null check, so the profile
                    // response must contain a user with an active flag.
                    if (guest.getUser().getIsActive() == 0) {
                        //account not yet verify
                        Intent intent = new Intent(TripActivity.this, VerifyActivity.class);
                        startActivity(intent);
                        TripActivity.this.finish();
                    }
                    else{
                        getGuestList(guest);
                        bottomSheetBehaviorTravelingInformation.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                } else {
                    // A response without a body, such as an error status, is handled like a
                    // network failure, so the user can retry with the refresh button.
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
     * Retrying runs the same profile request again; the views are swapped first so the overlay
     * shows while it is in flight.
     */
    private void setRefresh() {
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewRefresh.setVisibility(View.GONE);
                viewLoading.setVisibility(View.VISIBLE);
                setGuestWithAuth();
            }
        });
    }

    /**
     * get source data from user profile
     */
    public void getGuestList(Guest guest) {
        //you
        you = new GuestTrip();
        you.setId(guest.getId());
        you.setName(guest.getName());
        // String.valueOf turns the passport number into text whatever its type, keeping the row's
        // passport a String like the other fields.
        you.setPassport(String.valueOf(guest.getPassportNumber()));
        you.setEmail(guest.getEmail());
        you.setPhone(guest.getPhoneNumber());
        you.setNationality(guest.getNationalityId());
        // Falls back to "-" so the nationality label always has text even when the profile has no
        // nationality object.
        you.setNationalityStr(guest.getNationality() != null ? guest.getNationality().getNationality() : "-");
        guestTripList.add(you);

        setRecyclerGuest();

        btnDeleteData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the row at the last clicked position; the sheet's buttons act on that
                // stored index, not on the view that was tapped.
                guestAdapter.deleteGuest(position);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each nullable field of the working traveler is turned into a sentinel: "" for
                // text and null for ids, so one check below can catch every missing value.
                if(guestInSearch.getId() == null){
                    id = null;
                }
                else{
                    id = guestInSearch.getId();
                }
                if(guestInSearch.getName() == null){
                    name = "";
                }
                else{
                    name = guestInSearch.getName();
                }
                if(guestInSearch.getPassport() == null){
                    passport = "";
                }
                else{
                    passport = guestInSearch.getPassport();
                }
                if(guestInSearch.getEmail() == null){
                    email = "";
                }
                else{
                    email = guestInSearch.getEmail();
                }
                if(guestInSearch.getPhone() == null){
                    phone = "";
                }
                else{
                    phone = guestInSearch.getPhone();
                }
                if(guestInSearch.getNationality() == null){
                    nationality = null;
                }
                else{
                    nationality = guestInSearch.getNationality();
                }

                // A blank row added with the plus button has no data and fails here until a lookup
                // fills guestInSearch. The id is not checked, so a row without an id can still be
                // saved if all other fields are present.
                if(name.equals("") || passport.equals("") || email.equals("") || phone.equals("") || nationality == null) {
                    //should not be null
                    Snackbar.make(view, TripActivity.this.getString(R.string.please_complete_ther_fields), Snackbar.LENGTH_LONG).show();
                }
                else{
                    // Email format is checked only after the presence check, so a missing email
                    // gives the "complete the fields" message and a malformed one gives the
                    // "invalid email" message.
                    if(Pattern.isEmailValid(email)){
                        GuestTrip guestTrip = new GuestTrip();
                        guestTrip.setId(id);
                        guestTrip.setName(name);
                        guestTrip.setPassport(passport);
                        guestTrip.setEmail(email);
                        guestTrip.setPhone(phone);
                        guestTrip.setNationality(nationality);
                        guestTrip.setNationalityStr(guestInSearch.getNationalityStr());
                        // Replaces the row at the stored position with a new object built from the
                        // checked values, not the working copy itself.
                        guestAdapter.updateGuest(guestTrip, position);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    else {
                        Snackbar.make(view, TripActivity.this.getString(R.string.email_is_invalid), Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * set up guest list and the button adding a new guest
     */
    public void setRecyclerGuest() {
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        recyclerGuest.setLayoutManager(layoutManager);
        guestAdapter = new GuestAdapter(guestTripList, TripActivity.this);
        recyclerGuest.setAdapter(guestAdapter);

        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new traveler starts as an empty GuestTrip; it must be opened and filled by a
                // lookup before it can pass the save checks.
                GuestTrip guestTrip = new GuestTrip();
                guestAdapter.addGuest(guestTrip);
            }
        });
    }

    /**
     * get data from callback adapter
     *
     * @param guestTrip new data guest
     * @param position index position in guest model
     */
    @Override
    public void onItemClicked(GuestTrip guestTrip, int position) {
        this.position = position;

        //remove focus from form
        View current = getCurrentFocus();
        // Clearing focus first stops a focused field from scrolling the sheet away from the top
        // set just below.
        if (current != null) current.clearFocus();

        scrollFormGuest.scrollTo(0, 0);

        edtUsername.setText("");
        edtLastDigitPassport.setText("");
        // A row without an id has never been filled from a profile or lookup, so the data section
        // is hidden and only the search inputs show.
        if(guestTrip.getId() == null){
            viewDataSearch.setVisibility(View.GONE);
        }
        else{
            viewDataSearch.setVisibility(View.VISIBLE);
        }
        // Shares the row object as the working copy; a later successful lookup replaces this
        // reference instead of changing the row.
        guestInSearch = guestTrip;
        viewSearchGuest.setVisibility(View.VISIBLE);
        txtName.setText(guestTrip.getName());
        txtPassport.setText(guestTrip.getPassport());
        txtEmail.setText(guestTrip.getEmail());
        txtPhone.setText(guestTrip.getPhone());
        txtNationality.setText(guestTrip.getNationalityStr());

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onBackPressed() {
        // If either sheet is expanded, Back collapses both and stays on the screen; the activity
        // closes only when both are already collapsed.
        if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehaviorTravelingInformation.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehaviorTravelingInformation.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        else{
            super.onBackPressed();
        }
    }


    /**
     * Looks up a guest by the numeric id read from a QR code. A body with data fills the search
     * form, a body without data shows a "not registered" toast, and any response hides the
     * spinner.
     */
    private void searchGuestWithScan(final Integer idUser){
        imgSearchLoading.setVisibility(View.VISIBLE);
        GuestInterface guestInterface = ApiClient.getClient().create(GuestInterface.class);
        final Call<GetGuestResponse> getGuestById = guestInterface.getGuestById(bearerToken, idUser);
        getGuestById.enqueue(new Callback<GetGuestResponse>() {
            @Override
            public void onResponse(Call<GetGuestResponse> call, Response<GetGuestResponse> response) {
                if (response.body() != null) {
                    Guest guest = response.body().getData();
                    // A body whose data is null means the server found no usable guest for this
                    // id.
                    if(guest == null){
                        Toast.makeText(TripActivity.this, TripActivity.this.getString(R.string.traveler_is_not_registered_or_data_is_incomplete), Toast.LENGTH_LONG).show();
                    }
                    else{
                        setSearchGuestForm(guest);
                    }
                }
                // Hidden for every response, including a missing body, which otherwise shows no
                // message.
                imgSearchLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetGuestResponse> call, Throwable t) {
                imgSearchLoading.setVisibility(View.GONE);
                Toast.makeText(TripActivity.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as the scan lookup, but matches a guest by username and passport digits; both
     * strings are sent as typed, without trimming.
     */
    private void searchGuestByUsernameAndCode(final String username, final String code){
        imgSearchLoading.setVisibility(View.VISIBLE);
        GuestInterface guestInterface = ApiClient.getClient().create(GuestInterface.class);
        final Call<GetGuestResponse> getGuestByUsernameAndCode = guestInterface.getGuestByUsernameAndCode(bearerToken, username, code);
        getGuestByUsernameAndCode.enqueue(new Callback<GetGuestResponse>() {
            @Override
            public void onResponse(Call<GetGuestResponse> call, Response<GetGuestResponse> response) {
                if (response.body() != null) {
                    Guest guest = response.body().getData();
                    if(guest == null){
                        Toast.makeText(TripActivity.this, TripActivity.this.getString(R.string.traveler_is_not_registered_or_data_is_incomplete), Toast.LENGTH_LONG).show();
                    }
                    else{
                        setSearchGuestForm(guest);
                    }
                }
                imgSearchLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetGuestResponse> call, Throwable t) {
                imgSearchLoading.setVisibility(View.GONE);
                Toast.makeText(TripActivity.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * if get data guest success start here
     */
    private void setSearchGuestForm(Guest guest) {
        guestInSearch = new GuestTrip();
        guestInSearch.setId(guest.getId());
        guestInSearch.setName(guest.getName());
        // Converts the passport number the same way getGuestList does, so rows from the profile
        // and from a lookup hold the passport as a String.
        guestInSearch.setPassport(String.valueOf(guest.getPassportNumber()));
        guestInSearch.setEmail(guest.getEmail());
        guestInSearch.setPhone(guest.getPhoneNumber());
        guestInSearch.setNationality(guest.getNationalityId());
        guestInSearch.setNationalityStr(guest.getNationality() != null ? guest.getNationality().getNationality() : "-");

        viewDataSearch.setVisibility(View.VISIBLE);
        txtName.setText(guestInSearch.getName());
        txtPassport.setText(guestInSearch.getPassport());
        txtEmail.setText(guestInSearch.getEmail());
        txtPhone.setText(guestInSearch.getPhone());
        txtNationality.setText(guestInSearch.getNationalityStr());
    }

    /**
     * Two ways to find a traveler: the scan button starts a QR scan through PermissionHelper,
     * whose result is handled in onActivityResult, and the search key on the passport-digits field
     * runs the username lookup.
     */
    private void searchGuest(){
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper permissionHelper = new PermissionHelper(TripActivity.this);
                permissionHelper.scanQrCode();
            }
        });
        edtLastDigitPassport.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's Search action starts a lookup; returning true consumes it,
                // while false lets other actions such as Next go to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //search get guest with username & last character
                    String username = edtUsername.getText().toString();
                    String code = edtLastDigitPassport.getText().toString();
                    searchGuestByUsernameAndCode(username, code);

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(result != null) {
            if (result.getContents() != null) {
                boolean ok;
                Integer idUser = null;
                try {
                    // The QR content must be a plain decimal guest id. Example: "1542" becomes
                    // 1542 and is looked up, while "abc" or "12a" throws and shows the wrong-QR
                    // toast.
                    idUser = Integer.parseInt(result.getContents());
                    ok = true;
                } catch (NumberFormatException e) {
                    ok = false;
                }
                if (ok) {
                    searchGuestWithScan(idUser);
                } else {
                    Toast.makeText(this, TripActivity.this.getString(R.string.wrong_qr_code), Toast.LENGTH_LONG).show();
                }
            }
        }
        // Passes every result on to the base class, whether or not it came from a scan.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
