/*
 * Stores two donations through DonationRepository on Robolectric's application context and reads
 * them back. It checks the generated ids, every field of the filled row, and that null optional
 * fields stay null. The expected ids 1 and 2 assume that the store starts empty for the test.
 */
package norlevel.diskominfos.lovebali.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import norlevel.diskominfos.lovebali.model.Donation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DonationRepositoryTest {

    /**
     * Builds a donation in which only guestId, the note and the origin amount vary. The target
     * amount is the origin times 15000, so 25.0 gives 375000.0; a null origin yields a null
     * target, because multiplying a null Double would throw when it is unboxed.
     */
    private static Donation donation(int guestId, String note, Double origin) {
        Donation donation = new Donation();
        donation.setGuestHistoryId(7);
        donation.setGuestId(guestId);
        donation.setCurrencyType(1);
        donation.setPaymentNote(note);
        donation.setNominalTotal("25");
        donation.setPaymentChannel(2);
        donation.setPaymentStatus(0);
        donation.setCurrencyOrigin("USD");
        donation.setNominalOrigin(origin);
        donation.setCurrencyTarget("IDR");
        donation.setNominalTarget(origin == null ? null : origin * 15000);
        donation.setNationality("Japan");
        return donation;
    }

    @Test
    public void storesDonationsAndReadsThemBack() throws Exception {
        DonationRepository repository = new DonationRepository(RuntimeEnvironment.getApplication());

        // insert returns the generated row id as a Long, and the two inserts are expected to get
        // consecutive ids.
        Long first = repository.insert(donation(3, "for the temple", 25.0));
        Long second = repository.insert(donation(4, null, null));

        assertEquals(Long.valueOf(1), first);
        assertEquals(Long.valueOf(2), second);
        List<Donation> all = repository.getAll();
        assertEquals(2, all.size());
        // getAll is expected to return rows in insertion order, so index 0 is the first donation.
        Donation read = all.get(0);
        assertEquals(1, read.getId());
        assertEquals(7, read.getGuestHistoryId());
        assertEquals(3, read.getGuestId());
        assertEquals(1, read.getCurrencyType());
        assertEquals("for the temple", read.getPaymentNote());
        assertEquals("25", read.getNominalTotal());
        assertEquals(2, read.getPaymentChannel());
        assertEquals(0, read.getPaymentStatus());
        assertEquals("USD", read.getCurrencyOrigin());
        // A delta of 0 demands exact equality, which holds because 25.0 and 375000.0 are exactly
        // representable.
        assertEquals(25.0, read.getNominalOrigin(), 0);
        assertEquals("IDR", read.getCurrencyTarget());
        assertEquals(375000.0, read.getNominalTarget(), 0);
        assertEquals("Japan", read.getNationality());
        Donation empty = all.get(1);
        assertEquals(2, empty.getId());
        assertEquals(4, empty.getGuestId());
        // The second row stored null for its note and both amounts, and each must read back as
        // null rather than an empty string or zero.
        assertNull(empty.getPaymentNote());
        assertNull(empty.getNominalOrigin());
        assertNull(empty.getNominalTarget());
    }
}
