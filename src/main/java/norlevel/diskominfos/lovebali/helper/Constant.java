/*
 * Shared codes for request results, intent extras and user types, plus a builder for the
 * purpose-of-visit choices.
 */
package norlevel.diskominfos.lovebali.helper;

import android.content.Context;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.model.PurposeOfVisit;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    /**
     * Values repeat across groups: 2 is also MAIN_TRAVEL and FROM_TRIP, so a number only has
     * meaning together with the key or request code it travels with.
     */
    public static final int SCAN_QR_CODE = 2;
    public static final int MAIN_EXPLORE = 1;
    public static final int MAIN_TRAVEL = 2;
    public static final int MAIN_CONTRIBUTION = 3;
    public static final int MAIN_NOTIF = 4;
    public static final int MAIN_PROFILE = 5;

    public static final int FILE_SELECT_CODE = 0;
    public static final int IMAGE_SELECT_CODE = 1;

    public static final String GET_GUEST_TRIP_LIST = "guestTripList";
    public static final String GET_GUEST_DONATION_ONLY_LIST = "guestDonationOnlyList";
    public static final String GET_GUEST_DONATION_LIST = "guestDonationList";
    public static final String GET_TRIP = "trip";
    public static final String GET_CURRENCY = "currency";

    /**
     * Intent extra key; its value is one of the FROM_* numbers.
     */
    public static final String NEW_INTENT_STATUS = "new_intent_status";
    public static final int FROM_DONATION_ONLY = 1;
    public static final int FROM_TRIP = 2;

    public static final Integer RESTAURANT = 4;

    public static final String FRAGMENT_ACTIVE = "fragment_active";

    public static final int IS_GUEST = 1;
    public static final int IS_TRAVEL_AGENT = 2;

    /**
     * Builds the choices fresh on each call by pairing the two arrays by index, so both must keep
     * the same length and order. Names are read from resources through the given context, so they
     * follow its current language. Index 0 is the prompt with a null id; index 5 pairs id 0 with
     * the others string.
     */
    public static List<PurposeOfVisit> getPurposeOfVisit(Context context) {
        Integer[] idPurposeOfSpinnerList = new Integer[] {
                null,
                1,
                2,
                3,
                4,
                0
        };

        String[] namePurposeOfSpinnerList = new String[] {
                context.getString(R.string.select_purpose_of_visit),
                context.getString(R.string.leisure),
                context.getString(R.string.business),
                context.getString(R.string.diplomat),
                context.getString(R.string.mice),
                context.getString(R.string.others),
        };

        List<PurposeOfVisit> purposeOfVisitList = new ArrayList<>();
        // The loop is bounded by the id array only; a shorter name array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < idPurposeOfSpinnerList.length; i++) {
            PurposeOfVisit purposeOfVisit = new PurposeOfVisit();
            purposeOfVisit.setId(idPurposeOfSpinnerList[i]);
            purposeOfVisit.setName(namePurposeOfSpinnerList[i]);
            purposeOfVisitList.add(purposeOfVisit);
        }

        return purposeOfVisitList;
    }
}
