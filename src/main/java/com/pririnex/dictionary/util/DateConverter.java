/*
 * Converts between Date and the fixed "yyyy-MM-dd HH:mm:ss" text form in the US locale, passing
 * null through when formatting and returning null on unparsable input.
 */
package com.pririnex.dictionary.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateConverter extends b.e.a.a.d.e_2<String, Date> {
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    @Override
    public String a(Date date) {
        if (date == null) {
            return null;
        }
        return dateFormat.format(date);
    }

    public Date parseDate(String date) {
        Date result = null;
        try {
            // A parse failure is printed and yields null; for example, text missing the time part
            // returns null.
            result = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }
}
