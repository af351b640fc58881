/*
 * Checks that each form and destination model survives a write to an Android Parcel and a read
 * back through its CREATOR, comparing field by field. Robolectric runs the tests so that Parcel
 * works on the JVM. A shared helper does the round trip and also asserts that the reader stopped
 * exactly where the writer ended. So a field that is written but not read, or read twice, fails
 * even when the values happen to match. Fresh empty objects of three classes, and unset fields in
 * the others, check that null boxed fields come back as null rather than zero.
 */
package norlevel.diskominfos.lovebali.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import norlevel.diskominfos.lovebali.model.form.GuestDonation;
import norlevel.diskominfos.lovebali.model.form.GuestDonationOnly;
import norlevel.diskominfos.lovebali.model.form.GuestTrip;
import norlevel.diskominfos.lovebali.model.form.Trip;
import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableRoundTripTest {

    /** Writes, reads back, and checks that the reader consumed exactly what the writer wrote. */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        // A Parcel comes from the platform's pool, and the finally block hands it back even when
        // an assertion inside fails.
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // dataSize is read before rewinding, so it is the exact count of bytes the writer
            // produced.
            int written = parcel.dataSize();
            // Without rewinding to 0, the creator would start reading at the end of the written
            // data.
            parcel.setDataPosition(0);
            T copy = creator.createFromParcel(parcel);
            // The reader's final position must equal the written size, so any mismatch in the
            // order or count of fields fails here.
            assertEquals(written, parcel.dataPosition());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void trip() {
        Trip trip = new Trip();
        // Purpose id is set to 0 rather than left null, so the copy must keep 0 as a value
        // distinct from null; id, addressInBaliId and portOfEntryToBali stay unset on purpose.
        trip.setPurposeOfVisitId(0);
        trip.setAddressInBaliName("Others");
        trip.setPortOfExitToBali(3);
        trip.setPurposeOfVisitOther("surfing");
        trip.setAddressInBaliOther("Villa Ubud");
        trip.setDateOfEntryToBali("2024-01-02");
        trip.setDateOfExitTobali("2024-01-09");
        trip.setPreviousDestination("Jakarta");
        trip.setNextDestination("Lombok");

        Trip copy = roundTrip(trip, Trip.CREATOR);

        // Fields never set must read back as null, which means the writer records their absence
        // instead of writing a default number.
        assertNull(copy.getId());
        assertEquals(Integer.valueOf(0), copy.getPurposeOfVisitId());
        assertNull(copy.getAddressInBaliId());
        assertEquals("Others", copy.getAddressInBaliName());
        assertNull(copy.getPortOfEntryToBali());
        assertEquals(Integer.valueOf(3), copy.getPortOfExitToBali());
        assertEquals("surfing", copy.getPurposeOfVisitOther());
        assertEquals("Villa Ubud", copy.getAddressInBaliOther());
        assertEquals("2024-01-02", copy.getDateOfEntryToBali());
        assertEquals("2024-01-09", copy.getDateOfExitTobali());
        assertEquals("Jakarta", copy.getPreviousDestination());
        assertEquals("Lombok", copy.getNextDestination());
    }

    @Test
    public void guestTrip() {
        GuestTrip guest = new GuestTrip();
        guest.setId(7);
        guest.setName("Made");
        guest.setPassport("A1234567");
        guest.setEmail("made@example.org");
        guest.setPhone("0812");
        guest.setNationality(250);
        guest.setNationalityStr("France");

        GuestTrip copy = roundTrip(guest, GuestTrip.CREATOR);

        assertEquals(Integer.valueOf(7), copy.getId());
        assertEquals("Made", copy.getName());
        assertEquals("A1234567", copy.getPassport());
        assertEquals("made@example.org", copy.getEmail());
        assertEquals("0812", copy.getPhone());
        assertEquals(Integer.valueOf(250), copy.getNationality());
        assertEquals("France", copy.getNationalityStr());

        // A GuestTrip with nothing set must also round-trip, and both its boxed number and its
        // strings must come back null.
        GuestTrip empty = roundTrip(new GuestTrip(), GuestTrip.CREATOR);
        assertNull(empty.getId());
        assertNull(empty.getName());
        assertNull(empty.getNationality());
        assertNull(empty.getNationalityStr());
    }

    @Test
    public void guestDonation() {
        GuestDonation guest = new GuestDonation();
        guest.setName("Ketut");
        guest.setEmail("ketut@example.org");
        guest.setPhone("0813");
        // Only otherAmount is given an amount in this first pass, leaving idGuest and amount null.
        guest.setOtherAmount(12.5);

        GuestDonation copy = roundTrip(guest, GuestDonation.CREATOR);

        assertNull(copy.getIdGuest());
        assertEquals("Ketut", copy.getName());
        assertEquals("ketut@example.org", copy.getEmail());
        assertEquals("0813", copy.getPhone());
        assertNull(copy.getAmount());
        assertEquals(Double.valueOf(12.5), copy.getOtherAmount());

        // The second pass flips the nullable fields: idGuest and amount get values and otherAmount
        // is cleared. Across both passes each field is checked both set and null.
        guest.setIdGuest(300);
        guest.setAmount(25.0);
        guest.setOtherAmount(null);
        copy = roundTrip(guest, GuestDonation.CREATOR);
        assertEquals(Integer.valueOf(300), copy.getIdGuest());
        assertEquals(Double.valueOf(25.0), copy.getAmount());
        assertNull(copy.getOtherAmount());
    }

    @Test
    public void guestDonationOnly() {
        GuestDonationOnly guest = new GuestDonationOnly();
        guest.setId(9);
        guest.setName("Wayan");
        guest.setPassport("B7654321");
        guest.setEmail("wayan@example.org");
        guest.setPhone("0814");
        guest.setNationality(36);
        guest.setNationalityStr("Australia");
        guest.setAmount(10.0);

        GuestDonationOnly copy = roundTrip(guest, GuestDonationOnly.CREATOR);

        assertEquals(Integer.valueOf(9), copy.getId());
        assertEquals("Wayan", copy.getName());
        assertEquals("B7654321", copy.getPassport());
        assertEquals("wayan@example.org", copy.getEmail());
        assertEquals("0814", copy.getPhone());
        assertEquals(Integer.valueOf(36), copy.getNationality());
        assertEquals("Australia", copy.getNationalityStr());
        assertEquals(Double.valueOf(10.0), copy.getAmount());
        // otherAmount was never set, so it must stay null even though amount next to it has a
        // value.
        assertNull(copy.getOtherAmount());

        GuestDonationOnly empty = roundTrip(new GuestDonationOnly(), GuestDonationOnly.CREATOR);
        assertNull(empty.getId());
        assertNull(empty.getNationality());
        assertNull(empty.getAmount());
        assertNull(empty.getOtherAmount());
    }

    @Test
    public void touristDestination() {
        TouristDestination place = new TouristDestination();
        place.setId(4);
        place.setName("Tanah Lot");
        place.setPhoto("tanah-lot.jpg");
        // Markup in the description is plain text to the parcel and must come back unchanged.
        place.setDesc("<p>Sea temple</p>");
        place.setEmail("info@example.org");
        place.setPhoneNumber("0361");
        place.setVillageName("Beraban");
        place.setSubdistrictName("Kediri");
        place.setDistrictName("Tabanan");
        // Latitude and longitude are stored as strings, so they are compared as text, sign and
        // all, not parsed as numbers.
        place.setLat("-8.6212");
        place.setLng("115.0868");

        TouristDestination copy = roundTrip(place, TouristDestination.CREATOR);

        assertEquals(Integer.valueOf(4), copy.getId());
        assertEquals("Tanah Lot", copy.getName());
        assertEquals("tanah-lot.jpg", copy.getPhoto());
        assertEquals("<p>Sea temple</p>", copy.getDesc());
        assertEquals("info@example.org", copy.getEmail());
        assertEquals("0361", copy.getPhoneNumber());
        assertEquals("Beraban", copy.getVillageName());
        assertEquals("Kediri", copy.getSubdistrictName());
        assertEquals("Tabanan", copy.getDistrictName());
        assertEquals("-8.6212", copy.getLat());
        assertEquals("115.0868", copy.getLng());

        // An empty destination checks that the unset numeric id and the string coordinates come
        // back null.
        TouristDestination empty = roundTrip(new TouristDestination(), TouristDestination.CREATOR);
        assertNull(empty.getId());
        assertNull(empty.getLat());
        assertNull(empty.getLng());
    }
}
