/*
 * Extracts phone numbers from free text and opens the system dialer with one of them.
 * findPhoneNumbers takes an optional leading area code, collects phone-like matches and formats
 * them; dial starts the dialer. PhoneLookupTask fills and reuses the dialog fields.
 */
package ru.weltelor.android.afisha.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhoneDialer {
    private static Pattern areaCodePattern;
    AlertDialog.Builder dialogBuilder;
    Context context;
    AlertDialog dialog;

    static {
        // Anchored at the start of the text: 3 to 5 digits in parentheses, captured as group 1.
        PhoneDialer.areaCodePattern = Pattern.compile("^\\((\\d{3,5})\\)");
    }

    public PhoneDialer(Context context) {
        super();
        this.context = context;
    }

    // Numbers that are too short to be complete get the area code prepended.
    private static ArrayList formatNumbers(String areaCode, ArrayList numbers) {
        ArrayList formatted = new ArrayList();
        Iterator iterator = numbers.iterator();
        while(iterator.hasNext()) {
            Object number = iterator.next();
            // Counts only digits: "23-45-67" has 6, plus 4 for area code "8182" gives 10, so it
            // becomes "8 (8182) 23-45-67"; a number whose digits push the sum past 11 is kept as
            // written.
            if(((String)number).replaceAll("\\D+", "").length() + areaCode.length() > 11) {
                formatted.add(((String)number));
                continue;
            }

            formatted.add(String.format("8 (%s) %s", areaCode, ((String)number)));
        }

        return formatted;
    }

    public static ArrayList findPhoneNumbers(String text) {
        String areaCode;
        Matcher areaMatcher = PhoneDialer.areaCodePattern.matcher(text);
        if(!areaMatcher.lookingAt() || areaMatcher.groupCount() != 1) {
            // Without a leading parenthesised code, this fixed code is used.
            areaCode = "8182";
        } else {
            areaCode = areaMatcher.group(1);
        }

        ArrayList numbers = new ArrayList();
        Matcher phoneMatcher = Patterns.PHONE.matcher(text);
        while(phoneMatcher.find()) {
            numbers.add(phoneMatcher.group());
        }

        return PhoneDialer.formatNumbers(areaCode, numbers);
    }

    public final void dial(String number) {
        // ACTION_DIAL only prefills the number; if no app can handle it, the exception is
        // swallowed and nothing happens.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
        try {
            this.context.startActivity(intent);
        }
        catch(ActivityNotFoundException ignored) {
        }
    }
}
