package norlevel.diskominfos.lovebali.model;

import norlevel.diskominfos.lovebali.helper.TransactionHelper;

/**
 * A preset donation amount in dollars; id 0 with a null value is the "other amount" choice.
 */
public class Amount {
    private Integer id;

    /**
     * Kept and returned as the same Double instance: the donation screens find an amount's entry
     * by comparing Double references with ==.
     */
    private Double value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getValue() {
        return value;
    }

    /**
     * Keep the given instance; an equal but newly boxed Double does not match with ==.
     */
    public void setValue(Double value) {
        this.value = value;
    }

    /**
     * The label a spinner's ArrayAdapter shows.
     */
    @Override
    public String toString() {
        // Checks value, not id, so any entry with a null value reads "Other".
        return value == null ? "Other" : TransactionHelper.getDollar(value);
    }
}
