/*
 * Gson fills the outer object and its nested Message. A caller reads getMessage() and then each
 * field getter, and a non-null list means that input failed. Keys that Message does not declare,
 * such as Guest's photo_upload, are ignored, so errors under them cannot be read here.
 */
package norlevel.diskominfos.lovebali.model.guest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a 400 answer: {"message": {"<field>": ["...", ...]}}. Unlike BaseResponse, its
 * message is an object.
 */
public class GuestValidationResponse {
    /**
     * Null when the body has no "message" object, so check it before calling any field getter.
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
         * One field can carry several messages. For example, {"email": ["a", "b"]} gives
         * getEmail() a two-item list in that order and leaves every other getter null.
         */
        @Expose
        @SerializedName("name")
        private List<String> name;
        @Expose
        @SerializedName("email")
        private List<String> email;
        @Expose
        @SerializedName("phone_number")
        private List<String> phoneNumber;
        @Expose
        @SerializedName("passport_number")
        private List<String> passportNumber;
        @Expose
        @SerializedName("nationality_id")
        private List<String> nationalityId;
        @Expose
        @SerializedName("date_of_birth")
        private List<String> dateOfBirth;
        @Expose
        @SerializedName("occupation_id")
        private List<String> occupationId;
        /**
         * Gson matches fields by key, not by position, so the order of declarations here has no
         * effect on parsing.
         */
        @Expose
        @SerializedName("nick_name")
        private List<String> nickName;

        /**
         * Returns null, not an empty list, for a field with no errors. Test for null before
         * reading index 0.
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

        public List<String> getPassportNumber() {
            return passportNumber;
        }

        public void setPassportNumber(List<String> passportNumber) {
            this.passportNumber = passportNumber;
        }

        public List<String> getNationalityId() {
            return nationalityId;
        }

        public void setNationalityId(List<String> nationalityId) {
            this.nationalityId = nationalityId;
        }

        public List<String> getDateOfBirth() {
            return dateOfBirth;
        }

        public void setDateOfBirth(List<String> dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public List<String> getOccupationId() {
            return occupationId;
        }

        public void setOccupationId(List<String> occupationId) {
            this.occupationId = occupationId;
        }

        public List<String> getNickName() {
            return nickName;
        }

        public void setNickName(List<String> nickName) {
            this.nickName = nickName;
        }
    }
}
