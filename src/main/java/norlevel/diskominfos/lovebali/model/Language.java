/*
 * A language held as a code and a display name; the name is the text a spinner shows.
 */
package norlevel.diskominfos.lovebali.model;

public class Language {
    /**
     * Paired with the name; toString does not use it.
     */
    private String code;

    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
