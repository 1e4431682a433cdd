/*
 * Formats money strings for display.
 */
package cn.fentevel.aunt.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FormatUtil {

    /**
     * Two decimals, no grouping: "1,234.5" becomes "1234.50"; null or a non-number becomes "0.00".
     */
    public static String toDecimal(String amount) {
        if (amount == null) {
            return "0.00";
        }
        try {
            // HALF_UP rounds "2.345" to "2.35", and toPlainString avoids exponents, so "1E+3"
            // prints "1000.00". An empty string throws NumberFormatException and returns "0.00".
            return new BigDecimal(amount.replace(",", "").trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
