/*
 * Persian maps to 0 and English to 1. getValue reports these stored byte codes, not the constant
 * names.
 */
package Data.Model.WebModel.WebEnum;

public enum Language {
    Persian("Persian",(byte) 0),
    English("English",(byte) 1)
            ;
    private String label;
    private byte value;
    Language(String label, byte ordinal) {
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
