/*
 * Holds one tourist destination parsed from JSON and lets it pass between Android components as a
 * Parcelable, for example in an Intent extra. Gson creates instances through the no-argument
 * constructor and fills the fields. The Parcel constructor and writeToParcel copy the same eleven
 * fields in one fixed order. A field added later must be written and read at the same position in
 * both, or every field after it is read from the wrong bytes.
 */
package norlevel.diskominfos.lovebali.model.touristDestination;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TouristDestination implements Parcelable {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("photo")
    private String photo;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;
    @Expose
    @SerializedName("village_name")
    private String villageName;
    @Expose
    @SerializedName("subdistrict_name")
    private String subdistrictName;
    @Expose
    @SerializedName("district_name")
    private String districtName;
    /**
     * lat and lng stay strings exactly as sent. Converting them to numbers, and handling null or
     * malformed text, is up to the caller.
     */
    @Expose
    @SerializedName("lat")
    private String lat;
    @Expose
    @SerializedName("lng")
    private String lng;

    /**
     * Required once the Parcel constructor exists, because Java then supplies no default
     * constructor. Gson uses this constructor to create instances.
     */
    public TouristDestination() {}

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getSubdistrictName() {
        return subdistrictName;
    }

    public void setSubdistrictName(String subdistrictName) {
        this.subdistrictName = subdistrictName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a nullable number is preceded by
     * a byte that is 0 when it is null.
     */
    protected TouristDestination(Parcel in) {
        // A flag byte of 0 means the writer saw a null id. For example, bytes 1 then 42 give id
        // 42, while a lone 0 gives null and no int follows it.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        // Parcel strings may themselves be null, so these ten fields need no flag byte.
        name = in.readString();
        photo = in.readString();
        desc = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        villageName = in.readString();
        subdistrictName = in.readString();
        districtName = in.readString();
        lat = in.readString();
        lng = in.readString();
    }

    /**
     * Android looks this field up by the exact name CREATOR. createFromParcel rebuilds one object,
     * and newArray allocates an empty typed array for the framework.
     */
    public static final Creator<TouristDestination> CREATOR = new Creator<TouristDestination>() {
        @Override
        public TouristDestination createFromParcel(Parcel in) {
            return new TouristDestination(in);
        }

        @Override
        public TouristDestination[] newArray(int size) {
            return new TouristDestination[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Integer cannot go through writeInt, because unboxing it would throw. A presence
        // byte therefore comes first, matching what the Parcel constructor expects.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        // Uses the same order the Parcel constructor reads. Swapping two lines here without the
        // matching change there swaps those two values on the receiving side.
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(desc);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(villageName);
        dest.writeString(subdistrictName);
        dest.writeString(districtName);
        dest.writeString(lat);
        dest.writeString(lng);
    }
}
