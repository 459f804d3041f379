package garvidor.companyapp.training.Component;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Price text helpers: thousands separators and Persian digits.
 */
public class Number_Formater_Aln {

    /**
     * "1500000" -> "1,500,000". Text that is not a whole number is returned as it is.
     */
    public String GetMoneyFormat(String price) {
        try {
            // Locale.US keeps the separator a comma and the digits Latin, whatever the device
            // locale.
            return new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(Long.parseLong(price.trim()));
        } catch (Exception e) {
            // Also covers null, empty text and values outside the long range.
            return price;
        }
    }

    /**
     * Replaces the digits 0-9 with the Persian digits ۰-۹.
     */
    public String replaceEngToArb(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            sb.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + (c - '0')) : c);
        }
        return sb.toString();
    }
}
