/*
 * Checks text against Android's built-in email pattern, requiring the whole string to match.
 */
package norlevel.diskominfos.lovebali.helper;

import android.util.Patterns;

public class Pattern {
    public static boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
