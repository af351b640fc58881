/*
 * Carries one traveller of a trip form between Android components through a Parcel. writeToParcel
 * and the Parcel constructor handle the same seven fields in the same order. The two nullable
 * Integers, id and nationality, are each preceded by a flag byte, and strings are written as they
 * are. Both methods must change together when a field is added.
 */
package norlevel.diskominfos.lovebali.model.form;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A traveller of a trip form. nationality is the nationality id; nationalityStr is its name.
 */
public class GuestTrip implements Parcelable {
    /**
     * Nullable, and carried behind a flag byte.
     */
    private Integer id;

    private String name;

    private String passport;

    private String email;

    private String phone;

    /**
     * The nationality id, paired with nationalityStr for display; the two are set separately, so
     * nothing here keeps them matching.
     */
    private Integer nationality;

    private String nationalityStr;

    public GuestTrip() {}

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

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getNationality() {
        return nationality;
    }

    public void setNationality(Integer nationality) {
        this.nationality = nationality;
    }

    public String getNationalityStr() {
        return nationalityStr;
    }

    public void setNationalityStr(String nationalityStr) {
        this.nationalityStr = nationalityStr;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a nullable number is preceded by
     * a byte that is 0 when it is null.
     */
    protected GuestTrip(Parcel in) {
        // A flag of 0 means id was null and no int follows. For example, id 12 was written as byte
        // 1 then int 12.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        passport = in.readString();
        email = in.readString();
        phone = in.readString();
        // Read after the four strings, at the same place writeToParcel writes it.
        if (in.readByte() == 0) {
            nationality = null;
        } else {
            nationality = in.readInt();
        }
        nationalityStr = in.readString();
    }

    /**
     * Android uses this static field to rebuild GuestTrip objects and arrays from a Parcel, such
     * as an Intent extra or a Bundle.
     */
    public static final Creator<GuestTrip> CREATOR = new Creator<GuestTrip>() {
        @Override
        public GuestTrip createFromParcel(Parcel in) {
            return new GuestTrip(in);
        }

        @Override
        public GuestTrip[] newArray(int size) {
            return new GuestTrip[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor's read order. If one side moves or drops a
        // field, every later field is read from the wrong bytes.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(passport);
        dest.writeString(email);
        dest.writeString(phone);
        // A nationality of 7 is written as byte 1 then int 7, and a null nationality as byte 0
        // alone.
        if (nationality == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(nationality);
        }
        dest.writeString(nationalityStr);
    }
}
