/*
 * Part of the stand-in for the app's server (see ReplacementServer), used by the start and the
 * tests: login, registration, OTP verification, password reset and change, and the guest and
 * travel-agent profiles.
 */
package norlevel.diskominfos.lovebali.server;

import com.google.gson.JsonObject;

import norlevel.diskominfos.lovebali.server.Http.Errors;
import norlevel.diskominfos.lovebali.server.Http.Reply;
import norlevel.diskominfos.lovebali.server.Http.Request;

import java.util.Arrays;

import static norlevel.diskominfos.lovebali.server.Store.i;
import static norlevel.diskominfos.lovebali.server.Store.parseInt;

/**
 * Answers the account calls against the shared Store: each handler reads form fields from the
 * Request, collects per-field messages in an Errors and returns its 400 reply before changing any
 * row when a check failed. Registration inserts a users row plus an empty guests or travel_agents
 * profile row, chosen by user_type, and issues a verify OTP. Verification and password reset
 * accept only a live OTP of their kind and mark it used. Password change and the profile calls
 * require the Authorization token's user to have the id given as the first path parameter, and
 * profile updates also require the matching user_type and overwrite the user's email.
 */
final class AccountApi {
    private static final int MIN_PASSWORD = 6;
    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    Reply login(Request r) {
        Errors errors = new Errors();
        String username = required(r, errors, "username");
        String password = required(r, errors, "password");
        if (!errors.isEmpty()) return errors.reply();
        JsonObject user = store.find("users", "username", username);
        if (user == null || !store.checkPassword(user, password)) {
            return Reply.message(401, "These credentials do not match our records.");
        }
        return Reply.data(200, "Login success", userWithProfile(user, true));
    }

    Reply register(Request r) {
        Errors errors = new Errors();
        String username = required(r, errors, "username");
        String email = required(r, errors, "email");
        String password = required(r, errors, "password");
        String confirmation = required(r, errors, "password_confirmation");
        Integer userType = parseInt(r.field("user_type"));
        Integer nationalityId = parseInt(r.field("nationality_id"));
        if (username != null && !username.matches("[A-Za-z0-9_.-]{3,30}")) {
            errors.add("username", "The username must be 3 to 30 letters, digits, dots, dashes or underscores.");
        } else if (username != null && store.find("users", "username", username) != null) {
            errors.add("username", "The username has already been taken.");
        }
        checkEmail(errors, "email", email, null);
        if (password != null && password.length() < MIN_PASSWORD) {
            errors.add("password", "The password must be at least " + MIN_PASSWORD + " characters.");
        }
        if (password != null && confirmation != null && !password.equals(confirmation)) {
            errors.add("password_confirmation", "The password confirmation does not match.");
        }
        if (r.field("nationality_id") == null) {
            errors.add("nationality_id", "The nationality id field is required.");
        } else if (store.find("nationalities", "id", nationalityId) == null) {
            errors.add("nationality_id", "The selected nationality id is invalid.");
        }
        if (userType == null || (userType != Store.GUEST && userType != Store.TRAVEL_AGENT)) {
            errors.add("user_type", "The selected user type is invalid.");
        }
        if (!errors.isEmpty()) return errors.reply();

        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("email", email);
        user.addProperty("user_type", userType);
        user.addProperty("is_active", 0);
        user.addProperty("api_token", store.newToken());
        user.addProperty("created_at", Store.now());
        store.setPassword(user, password);
        store.insert("users", user);

        // The profile row starts empty: the guest fills it in through the profile screen.
        JsonObject profile = new JsonObject();
        profile.addProperty("user_id", i(user, "id"));
        boolean guest = userType == Store.GUEST;
        for (String key : guest ? GUEST_FIELDS : AGENT_FIELDS) {
            if (guest || !key.equals("email")) profile.add(key, null);
        }
        profile.addProperty("nationality_id", nationalityId);
        if (guest) {
            profile.addProperty("email", email);
            profile.add("photo_upload", null);
        }
        store.insert(guest ? "guests" : "travel_agents", profile);
        store.issueOtp(user, "verify");
        return Reply.data(201, "Registered. The OTP code has been sent to your email.", userWithProfile(user, true));
    }

    /** Errors here always carry a plain message: the app parses every error body of this call that way. */
    Reply verify(Request r) {
        JsonObject user = store.find("users", "email", r.field("email"));
        String code = r.field("otp_code");
        JsonObject otp = code == null ? null : store.liveOtp("verify", code);
        if (user == null || otp == null || !i(otp, "user_id").equals(i(user, "id"))) {
            return Reply.message(401, "Invalid OTP");
        }
        otp.addProperty("used", true);
        user.addProperty("is_active", 1);
        return Reply.message(200, "Your account has been verified.");
    }

    Reply forgotPassword(Request r) {
        Errors errors = new Errors();
        String email = required(r, errors, "email");
        if (email != null && !Store.EMAIL.matcher(email).matches()) {
            errors.add("email", "The email must be a valid email address.");
        }
        if (!errors.isEmpty()) return errors.reply();
        JsonObject user = store.find("users", "email", email);
        if (user == null) return Reply.message(401, "We can't find a user with that email address.");
        store.issueOtp(user, "reset");
        return Reply.message(200, "The OTP code to reset your password has been sent to your email.");
    }

    Reply resetPassword(Request r) {
        Errors errors = new Errors();
        String password = newPassword(r, errors);
        String code = required(r, errors, "otp_code");
        if (!errors.isEmpty()) return errors.reply();
        JsonObject otp = store.liveOtp("reset", code);
        if (otp == null) return Reply.message(401, "Invalid or expired OTP");
        otp.addProperty("used", true);
        store.setPassword(store.find("users", "id", i(otp, "user_id")), password);
        return Reply.message(200, "Your password has been reset.");
    }

    Reply changePassword(Request r) {
        JsonObject user = store.userByToken(r.authorization);
        if (user == null || i(user, "id") != r.intParam(0)) return Reply.message(401, "Unauthenticated.");
        Errors errors = new Errors();
        String oldPassword = required(r, errors, "old_password");
        String password = newPassword(r, errors);
        if (oldPassword != null && !store.checkPassword(user, oldPassword)) {
            errors.add("old_password", "The old password is wrong.");
        }
        if (!errors.isEmpty()) return errors.reply();
        store.setPassword(user, password);
        return Reply.message(200, "Your password has been changed.");
    }

    // ---- guest profile

    private static final String[] GUEST_FIELDS = {"name", "email", "phone_number", "passport_number",
            "nationality_id", "date_of_birth", "occupation_id", "nick_name"};

    Reply guestProfile(Request r) {
        JsonObject user = owner(r);
        if (user == null) return Reply.message(401, "Unauthenticated.");
        return Reply.data(200, "Guest profile", store.guestView(store.find("guests", "user_id", i(user, "id"))));
    }

    Reply updateGuestProfile(Request r) {
        JsonObject user = owner(r);
        if (user == null || i(user, "user_type") != Store.GUEST) return Reply.message(401, "Unauthenticated.");
        Errors errors = new Errors();
        for (String key : GUEST_FIELDS) required(r, errors, key);
        checkEmail(errors, "email", r.field("email"), user);
        checkReference(errors, "nationality_id", "nationalities", r);
        checkReference(errors, "occupation_id", "occupations", r);
        if (r.field("nick_name") != null && !Arrays.asList("mr", "mrs", "ms").contains(r.field("nick_name"))) {
            errors.add("nick_name", "The selected nick name is invalid.");
        }
        if (r.field("passport_number") != null && !r.field("passport_number").matches("[A-Za-z0-9]{5,20}")) {
            errors.add("passport_number", "The passport number must be 5 to 20 letters or digits.");
        }
        if (r.field("phone_number") != null && !r.field("phone_number").matches("\\+?[0-9 -]{6,20}")) {
            errors.add("phone_number", "The phone number format is invalid.");
        }
        byte[] photo = r.files.get("photo_upload");
        String photoName = r.fileNames.get("photo_upload");
        if (photo != null && (photo.length == 0 || photo.length > 2_000_000
                || !photoName.toLowerCase().matches(".*\\.(jpe?g|png)"))) {
            errors.add("photo_upload", "The photo upload must be a jpg or png image of at most 2 MB.");
        }
        if (!errors.isEmpty()) return errors.reply();

        JsonObject guest = store.find("guests", "user_id", i(user, "id"));
        if (guest == null) {
            guest = new JsonObject();
            guest.addProperty("user_id", i(user, "id"));
            guest.add("photo_upload", null);
            store.insert("guests", guest);
        }
        for (String key : GUEST_FIELDS) {
            if (key.endsWith("_id")) guest.addProperty(key, parseInt(r.field(key)));
            else guest.addProperty(key, r.field(key));
        }
        if (photo != null) {
            // Only the file name is kept: images are served from the app's storage host, not here.
            guest.addProperty("photo_upload", "guest_" + i(guest, "id") + "_" + System.currentTimeMillis()
                    + photoName.substring(photoName.lastIndexOf('.')));
        }
        user.addProperty("email", r.field("email"));
        return Reply.data(200, "Profile updated", store.guestView(guest));
    }

    // ---- travel-agent profile

    private static final String[] AGENT_FIELDS = {"name", "email", "phone_number", "nationality_id", "address",
            "contact_person_name", "contact_person_email", "contact_person_phone", "director_name"};

    Reply travelProfile(Request r) {
        JsonObject user = owner(r);
        if (user == null) return Reply.message(401, "Unauthenticated.");
        return Reply.data(200, "Travel agent profile", store.travelAgentView(store.find("travel_agents", "user_id", i(user, "id"))));
    }

    Reply updateTravelProfile(Request r) {
        JsonObject user = owner(r);
        if (user == null || i(user, "user_type") != Store.TRAVEL_AGENT) return Reply.message(401, "Unauthenticated.");
        Errors errors = new Errors();
        for (String key : AGENT_FIELDS) required(r, errors, key);
        checkEmail(errors, "email", r.field("email"), user);
        String contactEmail = r.field("contact_person_email");
        if (contactEmail != null && !Store.EMAIL.matcher(contactEmail).matches()) {
            errors.add("contact_person_email", "The contact person email must be a valid email address.");
        }
        checkReference(errors, "nationality_id", "nationalities", r);
        if (!errors.isEmpty()) return errors.reply();

        JsonObject agent = store.find("travel_agents", "user_id", i(user, "id"));
        if (agent == null) {
            agent = new JsonObject();
            agent.addProperty("user_id", i(user, "id"));
            store.insert("travel_agents", agent);
        }
        for (String key : AGENT_FIELDS) {
            if (key.equals("email")) continue;
            if (key.endsWith("_id")) agent.addProperty(key, parseInt(r.field(key)));
            else agent.addProperty(key, r.field(key));
        }
        user.addProperty("email", r.field("email"));
        return Reply.data(200, "Travel agent profile updated", store.travelAgentView(agent));
    }

    // ---- helpers

    private JsonObject userWithProfile(JsonObject user, boolean withToken) {
        JsonObject view = store.userView(user, withToken);
        view.add("guest", store.guestView(store.find("guests", "user_id", i(user, "id"))));
        return view;
    }

    /** The token's user, when it is the user named in the path. */
    private JsonObject owner(Request r) {
        JsonObject user = store.userByToken(r.authorization);
        return user != null && i(user, "id") == r.intParam(0) ? user : null;
    }

    private static String required(Request r, Errors errors, String field) {
        String value = r.field(field);
        if (value == null) errors.add(field, "The " + field.replace('_', ' ') + " field is required.");
        return value;
    }

    private String newPassword(Request r, Errors errors) {
        String password = required(r, errors, "password");
        String confirmation = required(r, errors, "password_confirmation");
        if (password != null && password.length() < MIN_PASSWORD) {
            errors.add("password", "The password must be at least " + MIN_PASSWORD + " characters.");
        }
        if (password != null && confirmation != null && !password.equals(confirmation)) {
            errors.add("password_confirmation", "The password confirmation does not match.");
        }
        return password;
    }

    private void checkEmail(Errors errors, String field, String email, JsonObject self) {
        if (email == null) return;
        if (!Store.EMAIL.matcher(email).matches()) {
            errors.add(field, "The email must be a valid email address.");
            return;
        }
        JsonObject other = store.find("users", "email", email);
        if (other != null && other != self) errors.add(field, "The email has already been taken.");
    }

    private void checkReference(Errors errors, String field, String table, Request r) {
        if (r.field(field) != null && store.find(table, "id", parseInt(r.field(field))) == null) {
            errors.add(field, "The selected " + field.replace('_', ' ') + " is invalid.");
        }
    }
}
