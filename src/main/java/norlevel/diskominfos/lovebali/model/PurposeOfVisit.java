/*
 * A purpose of visit held as an id and a name; the name is the label a spinner shows.
 */
package norlevel.diskominfos.lovebali.model;

public class PurposeOfVisit {
    /**
     * Nullable Integer; toString does not use it.
     */
    private Integer id;

    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The label a spinner's ArrayAdapter shows.
     */
    @Override
    public String toString() {
        return name;
    }
}
