/*
 * Parses a comma-separated string of at least eight fields into six longs and two strings,
 * stripping spaces from each field and lower-casing the seventh. If there are seven or fewer
 * fields, or any of the first six fails to parse as a long, all eight fields fall back to zero or
 * the empty string.
 */
package com.allelor.wallpaper.sadbackground;

public class AdConfig {
    long value1, value2, value3, value4, value5, value6;
    String value7, value8;

    public AdConfig(String x) {
        String[] arr = x.split(",");
        // Fields after the eighth are ignored, so "1,2,3,4,5,6,a,b,c" parses the same as without
        // ",c".
        if (arr.length > 7) {
            if (isNumeric(arr[0].replace(" ","")) && isNumeric(arr[1].replace(" ","")) && isNumeric(arr[2].replace(" ","")) && isNumeric(arr[3].replace(" ","")) && isNumeric(arr[4].replace(" ","")) && isNumeric(arr[5].replace(" ",""))) {
                value1 = Long.parseLong(arr[0].replace(" ",""));
                value2 = Long.parseLong(arr[1].replace(" ",""));
                value3 = Long.parseLong(arr[2].replace(" ",""));
                value4 = Long.parseLong(arr[3].replace(" ",""));
                value5 = Long.parseLong(arr[4].replace(" ",""));
                // A parsed value of 0 or less becomes 1. The fallback branches still leave value5
                // at 0.
                if (value5 < 1)
                    value5 = 1;
                value6 = Long.parseLong(arr[5].replace(" ",""));
                value7 = arr[6].replace(" ","").toLowerCase();
                value8 = arr[7].replace(" ","");
            }
            else {
                value1 = 0;value2 = 0;value3 = 0;value4 = 0;value5 = 0;value6 = 0;value7 = "";value8 = "";
            }
        }
        else {
            value1 = 0;value2 = 0;value3 = 0;value4 = 0;value5 = 0;value6 = 0;value7 = "";value8 = "";
        }
    }

    /**
     * Returns whether Long.parseLong accepts the string, so decimals or values beyond the long
     * range count as non-numeric.
     */
    public boolean isNumeric(String args) {
        try {
            Long.parseLong(args);
        }
        catch (NumberFormatException x) {
            return false;
        }
        return true;
    }
}
