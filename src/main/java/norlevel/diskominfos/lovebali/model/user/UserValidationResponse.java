/*
 * Maps field-level validation errors for account requests. One Message class covers username,
 * email, password, old password, nationality and OTP fields together, so in any single answer the
 * lists for fields that passed stay null.
 */
package norlevel.diskominfos.lovebali.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a 400 answer: {"message": {"<field>": ["...", ...]}}. Unlike BaseResponse, its
 * message is an object.
 */
public class UserValidationResponse {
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
         * A field may carry several messages in server order. For example, {"username": ["a"]}
         * leaves getUsername() with one item and the other six getters null.
         */
        @Expose
        @SerializedName("username")
        private List<String> username;
        @Expose
        @SerializedName("email")
        private List<String> email;
        @Expose
        @SerializedName("password")
        private List<String> password;
        @Expose
        @SerializedName("password_confirmation")
        private List<String> passwordConfirmation;
        /**
         * nationality_id errors arrive here as strings, although User itself declares no
         * nationality field.
         */
        @Expose
        @SerializedName("nationality_id")
        private List<String> nationalityId;
        @Expose
        @SerializedName("old_password")
        private List<String> oldPassword;
        /**
         * otp_code has no counterpart field in User. This list only carries error text for that
         * input.
         */
        @Expose
        @SerializedName("otp_code")
        private List<String> otpCode;

        /**
         * Returns null, not an empty list, for a field that passed. Test for null before reading
         * index 0.
         */
        public List<String> getUsername() {
            return username;
        }

        public void setUsername(List<String> username) {
            this.username = username;
        }

        public List<String> getEmail() {
            return email;
        }

        public void setEmail(List<String> email) {
            this.email = email;
        }

        public List<String> getPassword() {
            return password;
        }

        public void setPassword(List<String> password) {
            this.password = password;
        }

        public List<String> getPasswordConfirmation() {
            return passwordConfirmation;
        }

        public void setPasswordConfirmation(List<String> passwordConfirmation) {
            this.passwordConfirmation = passwordConfirmation;
        }

        public List<String> getNationalityId() {
            return nationalityId;
        }

        public void setNationalityId(List<String> nationalityId) {
            this.nationalityId = nationalityId;
        }

        public List<String> getOldPassword() {
            return oldPassword;
        }

        public void setOldPassword(List<String> oldPassword) {
            this.oldPassword = oldPassword;
        }

        public List<String> getOtpCode() {
            return otpCode;
        }

        public void setOtpCode(List<String> otpCode) {
            this.otpCode = otpCode;
        }
    }
}
