/*
 * Turns payment channel codes and amounts into display text: a channel name, a whole-dollar
 * string, and rupiah strings with dot grouping and comma decimals.
 */
package norlevel.diskominfos.lovebali.helper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class TransactionHelper {
    /**
     * Codes 1 to 3 map to names; any other code returns an empty string.
     */
    public static String getPaymentChannelName(int paymentChannel) {
        String paymentChannelName = "";

        if (paymentChannel == 1) paymentChannelName = "Cash";
        else if (paymentChannel == 2) paymentChannelName = "Transfer";
        else if (paymentChannel == 3) paymentChannelName = "Master";

        return paymentChannelName;
    }

    public static String getDollar(double nominal) {
        NumberFormat formatter;
        // "#0" keeps no decimals and rounds half-even: 12.5 gives "USD 12", 13.5 gives "USD 14".
        formatter = new DecimalFormat("#0");
        String dollar = "USD " + formatter.format(nominal);
        return dollar;
    }

    public static String getRupiah(double nominal) {
        // The pattern comes from the default locale, and only the symbol and separators are
        // replaced; in an en-US locale 1234.5 becomes "IDR. 1.234,50".
        DecimalFormat Kurs = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        DecimalFormatSymbols formatRp = new DecimalFormatSymbols();

        formatRp.setCurrencySymbol("IDR. ");
        formatRp.setMonetaryDecimalSeparator(',');
        formatRp.setGroupingSeparator('.');

        Kurs.setDecimalFormatSymbols(formatRp);

        String rupiah = Kurs.format(nominal);
        return rupiah;
    }

    /**
     * Same rounding as getDollar with no prefix.
     */
    public static String round(double nominal) {
        NumberFormat formatter;
        formatter = new DecimalFormat("#0");
        return formatter.format(nominal);
    }

    /**
     * Formats like getRupiah with an empty symbol; in an en-US locale 1234.5 gives "1.234,50".
     */
    public static String round5Digit(double nominal) {
        DecimalFormat Kurs = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        DecimalFormatSymbols format = new DecimalFormatSymbols();

        format.setCurrencySymbol("");
        format.setMonetaryDecimalSeparator(',');
        format.setGroupingSeparator('.');

        Kurs.setDecimalFormatSymbols(format);

        String value = Kurs.format(nominal);
        return value;
    }


}
