package norlevel.diskominfos.lovebali.helper;

import android.text.TextUtils;

import java.util.List;

public class JoinHelper {

    /**
     * Puts a field's validation messages on one line, separated by ", ".
     */
    public static String implode(List<String> messages) {
        // Null gives "". ["a", "b"] gives "a, b".
        if (messages == null) return "";
        return TextUtils.join(", ", messages);
    }
}
