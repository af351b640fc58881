/*
 * Holds a travel agent's profile from JSON: company details, a contact person, a director, a
 * nationality id and the linked User account. Getters and setters copy one field each with no
 * checks.
 */
package norlevel.diskominfos.lovebali.model.travelAgent;

import norlevel.diskominfos.lovebali.model.user.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TravelAgent {
    /**
     * Every field except nationalityId is a reference type and stays null when its key is missing
     * from the JSON.
     */
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The account record nested under "user". This class declares no email of its own, and
     * contact_person_email is a separate value.
     */
    @Expose
    @SerializedName("user")
    private User user;
    /**
     * The agent's own phone number. contact_person_phone is a separate value, and both are plain
     * strings with no format check.
     */
    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("contact_person_name")
    private String contactPersonName;
    @Expose
    @SerializedName("contact_person_email")
    private String contactPersonEmail;
    @Expose
    @SerializedName("contact_person_phone")
    private String contactPersonPhone;
    @Expose
    @SerializedName("director_name")
    private String directorName;
    /**
     * int rather than Integer: EditTravelAgentProfileActivity compares it with == against
     * Nationality.getId(), which must compare values, not Integer instances.
     */
    @Expose
    @SerializedName("nationality_id")
    private int nationalityId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public String getContactPersonEmail() {
        return contactPersonEmail;
    }

    public void setContactPersonEmail(String contactPersonEmail) {
        this.contactPersonEmail = contactPersonEmail;
    }

    public String getContactPersonPhone() {
        return contactPersonPhone;
    }

    public void setContactPersonPhone(String contactPersonPhone) {
        this.contactPersonPhone = contactPersonPhone;
    }

    public String getDirectorName() {
        return directorName;
    }

    public void setDirectorName(String directorName) {
        this.directorName = directorName;
    }

    /**
     * When the JSON lacks nationality_id or sends null for it, Gson leaves this primitive at 0. A
     * returned 0 therefore cannot be told apart from a missing value.
     */
    public int getNationalityId() {
        return nationalityId;
    }

    public void setNationalityId(int nationalityId) {
        this.nationalityId = nationalityId;
    }
}
