/*
 * Two page kinds, Downloaded as 0 and Favorite as 1, each with a display label and a byte code.
 * The getters return the stored values unchanged.
 */
package Data.Model.WebModel.WebEnum;

public enum DlAndFavPageContentType {
    Downloaded("دانلود شده", (byte) 0),
    Favorite("مورد علاقه",(byte) 1),;
    private String label;
    private byte value;


    /**
     * The parameter named ordinal only sets value. It is not tied to ordinal().
     */
    DlAndFavPageContentType(String label, byte ordinal) {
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
