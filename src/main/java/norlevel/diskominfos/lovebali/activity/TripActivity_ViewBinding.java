/*
 * Looks up each view field of TripActivity by resource id under a root view, assigns it, and later
 * releases those references. One constructor roots the lookups at the activity window's decor
 * view; the other takes any root view, and both end in the same assignments. Every lookup is
 * required, so a layout missing an id, or holding a view of another type, stops the binding with
 * the quoted field name in the error. unbind may run only once, and it nulls the same fields the
 * constructor set.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TripActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private TripActivity target;

    public TripActivity_ViewBinding(TripActivity target) {
        // The decor view holds the layout only after setContentView, so this constructor must run
        // after it or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public TripActivity_ViewBinding(TripActivity target, View source) {
        this.target = target;

        // Lookups run in this order and each can throw. If one id is missing, the fields before it
        // are already assigned and the later ones stay unset.
        target.viewBody = Utils.findRequiredViewAsType(source, R.id.viewBody, "field 'viewBody'", CoordinatorLayout.class);
        target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.viewRefresh, "field 'viewRefresh'", LinearLayout.class);
        target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
        target.recyclerGuest = Utils.findRequiredViewAsType(source,R.id.recyclerGuest,"field 'recyclerGuest'", RecyclerView.class);
        // The resource id is spelled bottomsheet while the field is bottomSheet, so renaming one
        // does not rename the other.
        target.bottomSheet = Utils.findRequiredViewAsType(source,R.id.bottomsheet,"field 'bottomSheet'", LinearLayout.class);
        target.bottomSheetTravelingInformation = Utils.findRequiredViewAsType(source, R.id.bottomsheetTravelingInformation, "field 'bottomSheetTravelingInformation'",LinearLayout.class);
        target.imgClose = Utils.findRequiredViewAsType(source,R.id.imgClose,"field 'imgClose'", ImageView.class);
        target.imgCloseTravelingInformation = Utils.findRequiredViewAsType(source,R.id.imgCloseTravelingInformation,"field 'imgCloseTravelingInformation'", ImageView.class);
        target.imgPlus = Utils.findRequiredViewAsType(source,R.id.imgPlus,"field 'imgPlus'", ImageView.class);
        target.btnSave = Utils.findRequiredViewAsType(source,R.id.btnSave,"field 'btnSave'", Button.class);
        target.btnDeleteData = Utils.findRequiredViewAsType(source,R.id.btnDeleteData,"field 'btnDeleteData'", Button.class);
        target.btnSaveTrip = Utils.findRequiredViewAsType(source,R.id.btnSaveTrip,"field 'btnSaveTrip'", Button.class);
        target.cardTravelingInformation = Utils.findRequiredViewAsType(source,R.id.cardTravelingInformation,"field 'cardTravelingInformation'", CardView.class);
        // Field and id names differ here: txtDateOfEntry reads R.id.txtDateToEntry, and
        // txtDateOfExit reads R.id.txtDateToExit.
        target.txtDateOfEntry = Utils.findRequiredViewAsType(source,R.id.txtDateToEntry,"field 'txtDateOfEntry'", TextView.class);
        target.txtDateOfExit = Utils.findRequiredViewAsType(source,R.id.txtDateToExit,"field 'txtDateOfExit'", TextView.class);
        target.linearInformation = Utils.findRequiredViewAsType(source,R.id.linearInformation, "field 'linearInformation'",  LinearLayout.class);
        target.linearEmptyInformation = Utils.findRequiredViewAsType(source,R.id.linearEmptyInformation, "field 'linearEmptyInformation'",  LinearLayout.class);
        target.txtPurposeOfVisit = Utils.findRequiredViewAsType(source, R.id.txtPurposeOfVisit,"field 'txtPurposeOfVisit'",TextView.class);
        target.txtDateOfEntryInformation = Utils.findRequiredViewAsType(source,R.id.txtDateOfEntryInformation, "field 'txtDateOfEntryInformation'", TextView.class);
        target.spinnerPurposeOfVisit = Utils.findRequiredViewAsType(source,R.id.spinnerPurposeOfVisit,"field 'spinnerPurposeOfVisit'", Spinner.class);
        target.txtAddressInBali = Utils.findRequiredViewAsType(source,R.id.txtAddressInBali,"field 'txtAddressInBali'", TextView.class);
        // Both Other inputs must be EditText in the layout, because the class argument is checked
        // against the found view.
        target.edtPurposeOfVisitOther = Utils.findRequiredViewAsType(source,R.id.edtPurposeOfVisitOther, "field 'edtPurposeOfVisitOther'", EditText.class);
        target.edtAddressInBaliOther = Utils.findRequiredViewAsType(source,R.id.edtAddressInBaliOther, "field 'edtAddressInBaliOther'", EditText.class);
        target.btnSaveTravelingInformation = Utils.findRequiredViewAsType(source, R.id.btnSaveTravelingInformation,"field 'btnSaveTravelingInformation'",  Button.class);
        target.viewPurposeOfVisitOther = Utils.findRequiredViewAsType(source,R.id.viewPurposeOfVisitOther,"field 'viewPurposeOfVisitOther'", LinearLayout.class);
        target.viewAddressInBaliOther = Utils.findRequiredViewAsType(source,R.id.viewAddressInBaliOther,"field 'viewAddressInBaliOther'", LinearLayout.class);
        target.viewSearchGuest = Utils.findRequiredViewAsType(source,R.id.viewSearchGuest,"field 'viewSearchGuest'", LinearLayout.class);
        target.viewDataSearch = Utils.findRequiredViewAsType(source,R.id.viewDataSearch,"field 'viewDataSearch'", LinearLayout.class);
        target.txtName = Utils.findRequiredViewAsType(source,R.id.txtName,"field 'txtName'", TextView.class);
        target.txtEmail = Utils.findRequiredViewAsType(source,R.id.txtEmail,"field 'txtEmail'", TextView.class);
        target.txtPhone = Utils.findRequiredViewAsType(source,R.id.txtPhone,"field 'txtPhone'", TextView.class);
        target.txtNationality = Utils.findRequiredViewAsType(source,R.id.txtNationality,"field 'txtNationality'", TextView.class);
        target.txtPassport = Utils.findRequiredViewAsType(source,R.id.txtPassport,"field 'txtPassport'", TextView.class);
        target.viewLoading = Utils.findRequiredViewAsType(source,R.id.viewLoading,"field 'viewLoading'", LinearLayout.class);
        target.imgLoading = Utils.findRequiredViewAsType(source,R.id.imgLoading,"field 'imgLoading'", ImageView.class);
        target.imgSearchLoading  = Utils.findRequiredViewAsType(source,R.id.imgSearchLoading,"field 'imgSearchLoading'", ImageView.class);
        target.edtUsername = Utils.findRequiredViewAsType(source,R.id.edtUsername,"field 'edtUsername'", EditText.class);
        target.edtLastDigitPassport = Utils.findRequiredViewAsType(source,R.id.edtLastDigitPassport, "field 'edtLastDigitPassport'", EditText.class);
        // btnScan is bound as an ImageButton, so the layout element must be an ImageButton or a
        // subclass of it, not a plain Button.
        target.btnScan = Utils.findRequiredViewAsType(source,R.id.btnScan,"field 'btnScan'", ImageButton.class);
        target.scrollFormGuest = Utils.findRequiredViewAsType(source,R.id.scrollFormGuest,"field 'scrollFormGuest'", NestedScrollView.class);

    }

    @Override
    public void unbind() {
        // The target is copied to a local first so the field can be cleared before the views are
        // nulled through the local.
        TripActivity target = this.target;
        if (target == null) {
            // A second unbind call reaches this throw, because the first call left this.target
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the views makes any later call fail at the check above
        // instead of nulling twice.
        this.target = null;

        // After these assignments the activity no longer holds any of its bound views.
        target.viewBody = null;
        target.viewRefresh = null;
        target.imgRefresh = null;
        target.recyclerGuest = null;
        target.bottomSheet = null;
        target.bottomSheetTravelingInformation = null;
        target.imgClose = null;
        target.imgCloseTravelingInformation = null;
        target.imgPlus = null;
        target.btnSave = null;
        target.btnDeleteData = null;
        target.btnSaveTrip = null;
        target.cardTravelingInformation = null;
        target.txtDateOfEntry = null;
        target.txtDateOfExit = null;
        target.linearInformation = null;
        target.linearEmptyInformation = null;
        target.txtPurposeOfVisit = null;
        target.txtDateOfEntryInformation = null;
        target.spinnerPurposeOfVisit = null;
        target.txtAddressInBali = null;
        target.edtPurposeOfVisitOther = null;
        target.edtAddressInBaliOther = null;
        target.btnSaveTravelingInformation = null;
        target.viewPurposeOfVisitOther = null;
        target.viewAddressInBaliOther = null;
        target.viewSearchGuest = null;
        target.viewDataSearch = null;
        target.txtName = null;
        target.txtEmail = null;
        target.txtPhone = null;
        target.txtNationality = null;
        target.txtPassport = null;
        target.viewLoading = null;
        target.imgLoading = null;
        target.imgSearchLoading = null;
        target.edtUsername = null;
        target.edtLastDigitPassport = null;
        target.btnScan = null;
        // This list mirrors the constructor. A field bound there but not cleared here would keep
        // its view reachable after unbind.
        target.scrollFormGuest = null;
    }
}
