/*
 * Same shape as HomePageModel_Podcast, an integer course id plus a file address string, kept as a
 * separate type for NewHomePageModel's episode list.
 */
package Data.Model.WebModel.HomePageModelPackage;

public class HomePageModel_PodcastEpisodes {
    private int course_id ;
    private String file_address ;

    public int getCourse_id() {
        return course_id;
    }

    public String getFile_address() {
        return file_address;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setFile_address(String file_address) {
        this.file_address = file_address;
    }
}
