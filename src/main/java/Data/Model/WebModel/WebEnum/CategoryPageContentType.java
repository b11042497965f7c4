/*
 * Two constants, each pairing an English label with a byte code: Related is 0 and Category is 1.
 * getValue returns the stored byte, not ordinal().
 */
package Data.Model.WebModel.WebEnum;

import java.io.Serializable;

public enum CategoryPageContentType implements Serializable {
    Related("Related", (byte) 0),
    Category("Category",(byte) 1),
    ;
    private String label;
    private byte value;


    CategoryPageContentType(String label, byte ordinal) {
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
