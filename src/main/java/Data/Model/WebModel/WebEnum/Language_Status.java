package Data.Model.WebModel.WebEnum;

/**
 * Dub and HardSub share code 2, so a lookup by value cannot tell them apart.
 */
public enum Language_Status {
    Native("English Native",(byte) 0),
    Sub("Sub Persian", (byte) 1),
    Dub("Dub Persian",(byte) 2),
    HardSub("Hard Sub Persian",(byte) 2)
            ;
    private String label;
    private byte value;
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
