/*
 * Media has code 0 and Post has code 1. Model classes store getValue() in int fields and map codes
 * back with switches, so these codes must match those switches.
 */
package Data.Model.WebModel.WebEnum;

public enum ContentType {
    Media("Media",(byte) 0),
    Post("Post",(byte) 1),;
    private String label;
    private byte value;


    ContentType(String label, byte ordinal) {
        this.label = label;
        this.value = ordinal;
    }

    public String getLabel() {
        return this.label;
    }

    public byte getValue() {
        return this.value;
    }
}
