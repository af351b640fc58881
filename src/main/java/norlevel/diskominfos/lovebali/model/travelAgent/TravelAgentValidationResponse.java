/*
 * Maps field-level validation errors for a travel agent request. The caller reads getMessage() and
 * then each field getter, and a non-null list means that input failed. Gson ignores keys that
 * Message does not declare, so a new server rule needs a new field here before its messages can be
 * read.
 */
package norlevel.diskominfos.lovebali.model.travelAgent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a 400 answer: {"message": {"<field>": ["...", ...]}}. Unlike BaseResponse, its
 * message is an object.
 */
public class TravelAgentValidationResponse {
    /**
     * Null when the body carries no "message" object, so check it before any field getter.
     */
    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * One list per request field; a field that passed validation is absent and stays null.
     */
    public static class Message {
        /**
         * Each list keeps the server's order and may hold several entries. For example, {"name":
         * ["x", "y"]} gives getName() two items and leaves every other getter null.
         */
        @Expose
        @SerializedName("name")
        private List<String> name;
        /**
         * TravelAgent has no matching email field, only contact_person_email and the nested User's
         * email. Errors sent under this key still land here.
         */
        @Expose
        @SerializedName("email")
        private List<String> email;
        @Expose
        @SerializedName("phone_number")
        private List<String> phoneNumber;
        /**
         * Errors for the nationality choice arrive as strings here, even though TravelAgent stores
         * the id as an int.
         */
        @Expose
        @SerializedName("nationality_id")
        private List<String> nationalityId;
        @Expose
        @SerializedName("address")
        private List<String> address;
        @Expose
        @SerializedName("contact_person_name")
        private List<String> contactPersonName;
        @Expose
        @SerializedName("contact_person_email")
        private List<String> contactPersonEmail;
        @Expose
        @SerializedName("contact_person_phone")
        private List<String> contactPersonPhone;
        @Expose
        @SerializedName("director_name")
        private List<String> directorName;

        /**
         * Returns null, not an empty list, when the field passed. Read index 0 only after a null
         * check.
         */
        public List<String> getName() {
            return name;
        }

        public void setName(List<String> name) {
            this.name = name;
        }

        public List<String> getEmail() {
            return email;
        }

        public void setEmail(List<String> email) {
            this.email = email;
        }

        public List<String> getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(List<String> phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public List<String> getNationalityId() {
            return nationalityId;
        }

        public void setNationalityId(List<String> nationalityId) {
            this.nationalityId = nationalityId;
        }

        public List<String> getAddress() {
            return address;
        }

        public void setAddress(List<String> address) {
            this.address = address;
        }

        public List<String> getContactPersonName() {
            return contactPersonName;
        }

        public void setContactPersonName(List<String> contactPersonName) {
            this.contactPersonName = contactPersonName;
        }

        public List<String> getContactPersonEmail() {
            return contactPersonEmail;
        }

        public void setContactPersonEmail(List<String> contactPersonEmail) {
            this.contactPersonEmail = contactPersonEmail;
        }

        public List<String> getContactPersonPhone() {
            return contactPersonPhone;
        }

        public void setContactPersonPhone(List<String> contactPersonPhone) {
            this.contactPersonPhone = contactPersonPhone;
        }

        public List<String> getDirectorName() {
            return directorName;
        }

        public void setDirectorName(List<String> directorName) {
            this.directorName = directorName;
        }
    }
}
