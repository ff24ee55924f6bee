/*
 * Returns the upper-case region code of the first configured locale, or an empty string when none
 * is set or reading it fails.
 */
package jp.valrotra.vision;

import android.content.Context;

import java.util.Locale;

public class CountryUtil {

    public static String getCountryIso2(Context context) {
        String country = "";
        try {
            country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (country == null) {
            country = "";
        }

        // Locale.US keeps the upper-casing independent of the device language.
        return country.toUpperCase(Locale.US);
    }
}
