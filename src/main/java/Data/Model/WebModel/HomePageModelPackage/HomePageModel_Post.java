/*
 * Holds one home-page post as a file address, an integer post id, a subject and a title, with no
 * annotations, so field names are the only mapping to any keys.
 */
package Data.Model.WebModel.HomePageModelPackage;

public class HomePageModel_Post {

    private String file_address ;

    /**
     * Primitive int, so a post whose id was never set reads as 0 rather than null.
     */
    private int post_id ;

    private String subject ;

    private String title ;

    public String getFile_address() {
        return file_address;
    }

    public int getPost_id() {
        return post_id;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public void setFile_address(String file_address) {
        this.file_address = file_address;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
