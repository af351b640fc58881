/*
 * Carries only the token_group value as a BigInteger, for JSON holding that one key, matching the
 * same field in GuestHistory.
 */
package norlevel.diskominfos.lovebali.model.guestHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public class Token {
    @Expose
    @SerializedName("token_group")
    private BigInteger tokenGroup;

    public BigInteger getTokenGroup() {
        return tokenGroup;
    }

    public void setTokenGroup(BigInteger tokenGroup) {
        this.tokenGroup = tokenGroup;
    }
}
