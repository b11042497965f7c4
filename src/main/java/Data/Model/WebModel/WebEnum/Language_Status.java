/*
 * Four language states, each holding an English label and a byte code. getLabel and getValue
 * return the stored values unchanged.
 */
package Data.Model.WebModel.WebEnum;

/**
 * Codes match the readers' table: 0 Native, 1 Sub, 2 Dub, 3 HardSub.
 */
public enum Language_Status {
    Native("English Native",(byte) 0),
    Sub("Sub Persian", (byte) 1),
    Dub("Dub Persian",(byte) 2),
    HardSub("Hard Sub Persian",(byte) 3)
            ;
    private String label;
    private byte value;
    /**
     * The argument named ordinal only sets value. Reordering the constants leaves their codes
     * unchanged, so they stay matched to the table.
     */
    Language_Status(String label, byte ordinal) {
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
