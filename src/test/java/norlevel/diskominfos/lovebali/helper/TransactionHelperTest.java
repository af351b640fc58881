/*
 * Checks how TransactionHelper formats money and names payment channels. Every test runs with the
 * default locale set to US, so the output does not depend on the machine's locale.
 */
package norlevel.diskominfos.lovebali.helper;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Locale;

public class TransactionHelperTest {
    /**
     * Holds the default locale found before each test, so it can be put back afterwards and later
     * tests in the same JVM start with the locale they expect.
     */
    private Locale locale;

    @Before
    public void useUsLocale() {
        // Save the default before overriding it; reversing these two lines would save US and lose
        // the real default.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void dollarsRoundHalfEvenToWholeUnits() {
        // 2.5 rounds down to 2 and 3.5 rounds up to 4, each to the even neighbour, which tells
        // half-even rounding apart from half-up; 9.6 is not a tie and rounds to 10.
        assertEquals("USD 2", TransactionHelper.getDollar(2.5));
        assertEquals("USD 4", TransactionHelper.getDollar(3.5));
        assertEquals("USD 10", TransactionHelper.getDollar(9.6));
    }

    @Test
    public void paymentChannelNamesByCodeAndEmptyOtherwise() {
        assertEquals("Cash", TransactionHelper.getPaymentChannelName(1));
        assertEquals("Transfer", TransactionHelper.getPaymentChannelName(2));
        assertEquals("Master", TransactionHelper.getPaymentChannelName(3));
        // Codes both below and above the known range give an empty string rather than an
        // exception.
        assertEquals("", TransactionHelper.getPaymentChannelName(0));
        assertEquals("", TransactionHelper.getPaymentChannelName(4));
    }

    @Test
    public void rupiahUsesItsSymbolAndDecimalComma() {
        // The grouping separator of a currency format is the JVM's own on JDK 15 and later, so only
        // an amount below a thousand is compared whole.
        assertEquals("IDR. 950,50", TransactionHelper.getRupiah(950.5));
    }
}
