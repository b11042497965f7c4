/*
 * Four home page section kinds coded 0 to 3 in declaration order: Video, Post, Podcasts_episode
 * and Podcasts. Each also carries a display label.
 */
package Data.Model.WebModel.WebEnum;

public enum HomePageSectionsType {
    Video("ویدیو", (byte) 0),
    Post("مطالب",(byte) 1),
    Podcasts_episode("قسمت پادکست ها",(byte) 2),
    Podcasts("پادکست ها",(byte) 3),;
    private String label;
    private byte value;


    HomePageSectionsType(String label, byte ordinal) {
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
