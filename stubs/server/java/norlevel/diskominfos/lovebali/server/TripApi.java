/*
 * Part of the stand-in for the app's server (see ReplacementServer), used by the start and the
 * tests: companion lookup, guest histories (trips under a group token) and donations.
 */
package norlevel.diskominfos.lovebali.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import norlevel.diskominfos.lovebali.server.Http.Errors;
import norlevel.diskominfos.lovebali.server.Http.Reply;
import norlevel.diskominfos.lovebali.server.Http.Request;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static norlevel.diskominfos.lovebali.server.Store.i;
import static norlevel.diskominfos.lovebali.server.Store.parseInt;
import static norlevel.diskominfos.lovebali.server.Store.s;

/**
 * Serves the guest, trip-history and donation requests against the in-memory Store, and each
 * request handler first resolves the caller from the authorization token and answers 401 when
 * there is none. Guest lookups return the guest view only when the profile is complete, and null
 * data otherwise. storeHistory and storeDonationOnly gather every validation error through Errors
 * before writing anything, then insert one guest_histories row per listed guest under a fresh
 * token group. storeDonation instead sets amounts on the existing rows of a group found by
 * group(). Both donation paths end in donation(), which picks the payer, builds the payment notes
 * and inserts a donations row with payment_status 0. markPaid sets that status to 1 and marks the
 * linked histories as paid, and storeDonation then rejects those guests.
 */
final class TripApi {
    private final Store store;

    TripApi(Store store) {
        this.store = store;
    }

    /** The guest whose username matches and whose passport number ends with the code. */
    Reply guestByUsernameAndCode(Request r) {
        if (store.userByToken(r.authorization) == null) return unauthenticated();
        JsonObject user = store.find("users", "username", r.param(0));
        JsonObject guest = user == null ? null : store.find("guests", "user_id", i(user, "id"));
        String passport = s(guest, "passport_number");
        String code = r.param(1).trim().toUpperCase();
        boolean matches = passport != null && !code.isEmpty() && passport.toUpperCase().endsWith(code);
        return Reply.data(200, "Guest", matches && complete(guest) ? store.guestView(guest) : null);
    }

    Reply guestById(Request r) {
        if (store.userByToken(r.authorization) == null) return unauthenticated();
        JsonObject guest = store.find("guests", "id", r.intParam(0));
        return Reply.data(200, "Guest", complete(guest) ? store.guestView(guest) : null);
    }

    Reply historiesByGuest(Request r) {
        if (store.userByToken(r.authorization) == null) return unauthenticated();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject history : store.table("guest_histories")) {
            if (i(history, "guest_id") == r.intParam(0)) rows.add(history);
        }
        Collections.reverse(rows);
        JsonArray data = new JsonArray();
        for (JsonObject history : rows) data.add(store.historyView(history, false));
        return Reply.data(200, "Guest histories", data);
    }

    Reply historiesByToken(Request r) {
        if (store.userByToken(r.authorization) == null) return unauthenticated();
        JsonArray data = new JsonArray();
        for (JsonObject history : group(r.param(0))) data.add(store.historyView(history, true));
        return Reply.data(200, "Guest histories", data);
    }

    /** One row per guest, all under a new group token. Answers 200, the code the app waits for. */
    Reply storeHistory(Request r) {
        JsonObject me = store.userByToken(r.authorization);
        if (me == null) return unauthenticated();
        Errors errors = new Errors();
        Integer purpose = parseInt(r.field("purpose_of_visit"));
        if (purpose == null || purpose < 0 || purpose > 4) errors.add("purpose_of_visit", "The selected purpose of visit is invalid.");
        if (Integer.valueOf(0).equals(purpose) && r.field("purpose_of_visit_other") == null) {
            errors.add("purpose_of_visit_other", "The purpose of visit other field is required when the purpose is others.");
        }
        Integer address = parseInt(r.field("address_in_bali"));
        if (address == null || (address != 0 && store.find("accommodations", "id", address) == null)) {
            errors.add("address_in_bali", "The selected address in bali is invalid.");
        }
        if (Integer.valueOf(0).equals(address) && r.field("address_in_bali_other") == null) {
            errors.add("address_in_bali_other", "The address in bali other field is required when the address is others.");
        }
        for (String date : new String[]{"date_of_entry", "date_of_exit"}) {
            if (r.field(date) == null) errors.add(date, "The " + date.replace('_', ' ') + " field is required.");
        }
        List<JsonObject> guests = guests(r, errors, null);
        if (!errors.isEmpty()) return errors.reply();

        BigInteger tokenGroup = store.newTokenGroup();
        for (JsonObject guest : guests) {
            JsonObject history = newHistory(guest, tokenGroup, me, guests.size());
            history.addProperty("purpose_of_visit", purpose);
            history.addProperty("purpose_of_visit_other", r.field("purpose_of_visit_other"));
            history.addProperty("address_in_bali", address);
            history.addProperty("address_in_bali_other", r.field("address_in_bali_other"));
            history.addProperty("date_of_entry", r.field("date_of_entry"));
            history.addProperty("date_of_exit", r.field("date_of_exit"));
            history.add("nominal_donation", null);
            store.insert("guest_histories", history);
        }
        JsonObject data = new JsonObject();
        data.addProperty("token_group", tokenGroup);
        return Reply.data(200, "Guest history stored", data);
    }

    /** A donation for guests of a stored trip group. */
    Reply storeDonation(Request r) {
        JsonObject me = store.userByToken(r.authorization);
        if (me == null) return unauthenticated();
        Errors errors = new Errors();
        List<JsonObject> group = r.field("token_group") == null ? new ArrayList<JsonObject>() : group(r.field("token_group"));
        if (group.isEmpty()) errors.add("token_group", "The selected token group is invalid.");
        JsonObject first = store.find("guest_histories", "id", parseInt(r.field("guest_history_id")));
        if (first == null || !group.contains(first)) errors.add("guest_history_id", "The selected guest history id is invalid.");
        List<JsonObject> guests = guests(r, errors, group);
        for (JsonObject history : group) {
            if (i(history, "donation_status") == 1 && guests.contains(store.find("guests", "id", i(history, "guest_id")))) {
                errors.add("guest_id", "The donation of guest " + i(history, "guest_id") + " is already paid.");
            }
        }
        List<Double> amounts = amounts(r, errors, guests.size());
        checkCurrency(r, errors);
        if (!errors.isEmpty()) return errors.reply();

        List<JsonObject> rows = new ArrayList<>();
        for (int n = 0; n < guests.size(); n++) {
            for (JsonObject history : group) {
                if (i(history, "guest_id").equals(i(guests.get(n), "id"))) {
                    history.addProperty("nominal_donation", amounts.get(n));
                    history.addProperty("updated_at", Store.now());
                    rows.add(history);
                }
            }
        }
        return donation(r, me, guests, amounts, rows);
    }

    /** A donation without a trip: one history row per guest, purpose_of_visit null, under a new group token. */
    Reply storeDonationOnly(Request r) {
        JsonObject me = store.userByToken(r.authorization);
        if (me == null) return unauthenticated();
        Errors errors = new Errors();
        List<JsonObject> guests = guests(r, errors, null);
        List<Double> amounts = amounts(r, errors, guests.size());
        checkCurrency(r, errors);
        if (!errors.isEmpty()) return errors.reply();

        BigInteger tokenGroup = store.newTokenGroup();
        List<JsonObject> rows = new ArrayList<>();
        for (int n = 0; n < guests.size(); n++) {
            JsonObject history = newHistory(guests.get(n), tokenGroup, me, guests.size());
            for (String key : new String[]{"purpose_of_visit", "purpose_of_visit_other", "address_in_bali",
                    "address_in_bali_other", "date_of_entry", "date_of_exit"}) {
                history.add(key, null);
            }
            history.addProperty("nominal_donation", amounts.get(n));
            rows.add(store.insert("guest_histories", history));
        }
        return donation(r, me, guests, amounts, rows);
    }

    /** The only way a donation becomes paid (a test's own call; the payment page never pays). */
    void markPaid(int donationId) {
        JsonObject donation = store.find("donations", "id", donationId);
        if (donation == null) throw new IllegalArgumentException("No donation " + donationId);
        donation.addProperty("payment_status", 1);
        donation.addProperty("updated_at", Store.now());
        for (int n = 0; n < donation.getAsJsonArray("guest_history_ids").size(); n++) {
            JsonObject history = store.find("guest_histories", "id", donation.getAsJsonArray("guest_history_ids").get(n).getAsInt());
            history.addProperty("donation_status", 1);
        }
    }

    List<JsonObject> group(String tokenGroup) {
        List<JsonObject> rows = new ArrayList<>();
        try {
            BigInteger token = new BigInteger(tokenGroup.trim());
            for (JsonObject history : store.table("guest_histories")) {
                if (history.get("token_group").getAsBigInteger().equals(token)) rows.add(history);
            }
        } catch (NumberFormatException ignored) {
            // not a number: no such group
        }
        return rows;
    }

    // ---- helpers

    private Reply donation(Request r, JsonObject me, List<JsonObject> guests, List<Double> amounts, List<JsonObject> rows) {
        // The payer is the signed-in guest when listed, otherwise the first guest.
        int payerIndex = 0;
        for (int n = 0; n < guests.size(); n++) {
            if (i(guests.get(n), "user_id").equals(i(me, "id"))) payerIndex = n;
        }
        JsonObject payer = guests.get(payerIndex);
        double total = 0;
        JsonArray notes = new JsonArray();
        JsonArray others = new JsonArray();
        for (int n = 0; n < guests.size(); n++) {
            total += amounts.get(n);
            JsonObject note = note(guests.get(n), amounts.get(n));
            notes.add(note);
            if (n != payerIndex) others.add(note);
        }
        JsonObject paymentNote = note(payer, amounts.get(payerIndex));
        paymentNote.add("GROUP", others);
        JsonArray historyIds = new JsonArray();
        for (JsonObject history : rows) historyIds.add(i(history, "id"));

        JsonObject donation = new JsonObject();
        donation.addProperty("guest_id", String.valueOf(i(payer, "id")));
        donation.addProperty("guest_history_id", String.valueOf(i(rows.get(0), "id")));
        donation.addProperty("token_group", s(rows.get(0), "token_group"));
        donation.addProperty("currency_type", r.field("currency_type"));
        donation.addProperty("nominal_total", (int) Math.round(total));
        donation.addProperty("payment_note", Http.GSON.toJson(paymentNote));
        donation.addProperty("payment_status", 0);
        donation.addProperty("id_payment_location", r.field("id_payment_location"));
        donation.addProperty("is_comunity", r.field("is_community") == null ? "0" : r.field("is_community"));
        donation.addProperty("comunity_name", r.field("community_name"));
        donation.addProperty("nationality", nationalityName(payer));
        donation.add("guest_history_ids", historyIds);
        donation.addProperty("created_at", Store.now());
        donation.addProperty("updated_at", Store.now());
        store.insert("donations", donation);

        JsonObject data = new JsonObject();
        data.add("donation", donation.deepCopy());
        data.add("payment_note", notes);
        return Reply.data(201, "Donation stored", data);
    }

    private JsonObject note(JsonObject guest, double amount) {
        JsonObject note = new JsonObject();
        note.addProperty("GUEST_NAME", s(guest, "name"));
        note.addProperty("GUEST_NATIONALITY", nationalityName(guest));
        note.addProperty("GUEST_EMAIL", s(guest, "email"));
        note.addProperty("GUEST_PHONE", s(guest, "phone_number"));
        note.addProperty("SEX", "mr".equals(s(guest, "nick_name")) ? "M" : s(guest, "nick_name") == null ? null : "F");
        note.addProperty("DONATION", amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount));
        return note;
    }

    private String nationalityName(JsonObject guest) {
        return s(store.find("nationalities", "id", i(guest, "nationality_id")), "nationality");
    }

    private JsonObject newHistory(JsonObject guest, BigInteger tokenGroup, JsonObject me, int adults) {
        JsonObject history = new JsonObject();
        history.addProperty("guest_id", i(guest, "id"));
        history.addProperty("token_group", tokenGroup);
        history.addProperty("adult", adults);
        history.addProperty("children", 0);
        history.addProperty("donation_status", 0);
        history.addProperty("created_by", i(me, "id"));
        history.addProperty("created_at", Store.now());
        history.addProperty("updated_at", Store.now());
        return history;
    }

    /** The guest_id[] list: known guests, no repeats, and members of the group when one is given. */
    private List<JsonObject> guests(Request r, Errors errors, List<JsonObject> group) {
        List<JsonObject> guests = new ArrayList<>();
        Set<Integer> seen = new LinkedHashSet<>();
        if (r.fields("guest_id[]").isEmpty()) errors.add("guest_id", "The guest id field is required.");
        for (String text : r.fields("guest_id[]")) {
            JsonObject guest = store.find("guests", "id", parseInt(text));
            boolean inGroup = group == null;
            for (JsonObject history : group == null ? new ArrayList<JsonObject>() : group) {
                inGroup |= guest != null && i(history, "guest_id").equals(i(guest, "id"));
            }
            if (guest == null || !inGroup) {
                errors.add("guest_id", "The selected guest id " + text + " is invalid.");
            } else if (!seen.add(i(guest, "id"))) {
                errors.add("guest_id", "The guest " + text + " is listed twice.");
            } else {
                guests.add(guest);
            }
        }
        return guests;
    }

    private static List<Double> amounts(Request r, Errors errors, int count) {
        List<Double> amounts = new ArrayList<>();
        for (String text : r.fields("nominal_donation[]")) {
            try {
                double amount = Double.parseDouble(text.trim());
                if (amount <= 0 || Double.isNaN(amount) || Double.isInfinite(amount)) throw new NumberFormatException();
                amounts.add(amount);
            } catch (NumberFormatException e) {
                errors.add("nominal_donation", "The nominal donation " + text + " must be a positive number.");
            }
        }
        if (!errors.has("nominal_donation") && amounts.size() != count) {
            errors.add("nominal_donation", "Each guest needs one nominal donation.");
        }
        return amounts;
    }

    private void checkCurrency(Request r, Errors errors) {
        if (store.find("currencies", "code", r.field("currency_type")) == null) {
            errors.add("currency_type", "The selected currency type is invalid.");
        }
    }

    /** Lookups answer data null unless the profile is complete. */
    private static boolean complete(JsonObject guest) {
        if (guest == null) return false;
        for (String key : new String[]{"name", "email", "phone_number", "passport_number", "nationality_id"}) {
            if (s(guest, key) == null || s(guest, key).isEmpty()) return false;
        }
        return true;
    }

    private static Reply unauthenticated() {
        return Reply.message(401, "Unauthenticated.");
    }
}
