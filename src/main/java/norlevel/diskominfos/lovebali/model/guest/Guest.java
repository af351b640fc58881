/*
 * Holds one guest profile as Gson maps it from snake_case JSON keys, with links to the guest's
 * Nationality and User account. Each getter and setter reads or writes one field and checks
 * nothing.
 */
package norlevel.diskominfos.lovebali.model.guest;

import norlevel.diskominfos.lovebali.model.nationality.Nationality;
import norlevel.diskominfos.lovebali.model.user.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Guest {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("nick_name")
    private String nickName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;
    @Expose
    @SerializedName("passport_number")
    private String passportNumber;
    /**
     * Kept as the raw JSON string with no date parsing here, so its format is whatever the server
     * sends.
     */
    @Expose
    @SerializedName("date_of_birth")
    private String dateOfBirth;
    /**
     * Set separately from the nested nationality object. Nothing here keeps the id and the object
     * in step, so either can be null while the other is not.
     */
    @Expose
    @SerializedName("nationality_id")
    private Integer nationalityId;
    @Expose
    @SerializedName("nationality")
    private Nationality nationality;
    /**
     * Only the id is held. There is no nested occupation object, so nothing in this class gives
     * the occupation's name.
     */
    @Expose
    @SerializedName("occupation_id")
    private Integer occupationId;
    @Expose
    @SerializedName("photo_upload")
    private String photoUpload;
    /**
     * User also declares a Guest field, so a Guest and its User can each hold the other. Gson
     * fills only as deep as the JSON goes.
     */
    @Expose
    @SerializedName("user")
    private User user;

    /**
     * The id and the other Integer fields are boxed and are null when their key is missing.
     * Unboxing one to int without a null check throws NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Integer getNationalityId() {
        return nationalityId;
    }

    public void setNationalityId(Integer nationalityId) {
        this.nationalityId = nationalityId;
    }

    public Nationality getNationality() {
        return nationality;
    }

    public void setNationality(Nationality nationality) {
        this.nationality = nationality;
    }

    public Integer getOccupationId() {
        return occupationId;
    }

    public void setOccupationId(Integer occupationId) {
        this.occupationId = occupationId;
    }

    public String getPhotoUpload() {
        return photoUpload;
    }

    public void setPhotoUpload(String photoUpload) {
        this.photoUpload = photoUpload;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
