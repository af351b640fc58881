/*
 * Numeric user type for a guest, the same value as Constant.IS_GUEST.
 */
package norlevel.diskominfos.lovebali.helper;

public class UserType {
    public static final Integer GUEST = 1;
}
