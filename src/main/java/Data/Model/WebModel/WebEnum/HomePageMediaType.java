/*
 * Two media kinds, Video as 0 and Podcasts as 1, each carrying a display label and a byte code
 * that getValue returns as stored.
 */
package Data.Model.WebModel.WebEnum;

public enum HomePageMediaType {
    Video("ویدیو", (byte) 0),
    Podcasts("پادکست ها",(byte) 1),;
    private String label;
    private byte value;


    HomePageMediaType(String label, byte ordinal) {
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
