/*
 * Four search result kinds: Courses is 0, Podcasts is 1, lessons is 2 and Post is 3. Each pairs a
 * display label with its byte code.
 */
package Data.Model.WebModel.WebEnum;

public enum SearchResultType {
    Courses("کلاس", (byte) 0),
    Podcasts("پادکست",(byte) 1),
    lessons("درس", (byte) 2),
    Post("مطالب", (byte) 3),
    ;
    private String label;
    private byte value;


    SearchResultType(String label, byte ordinal) {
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
