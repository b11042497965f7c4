/*
 * Holds one home-page video as a course id, a file address and a parent category id, all plain
 * fields without annotations.
 */
package Data.Model.WebModel.HomePageModelPackage;

public class HomePageModel_Video {
    private int course_id;
    private String file_address;
    /**
     * Integer id of the category above this video; it is 0 until set.
     */
    private int parentCategory_id;

    public int getCourse_id() {
        return course_id;
    }

    public String getFile_address() {
        return file_address;
    }

    public int getParentCategory_id() {
        return parentCategory_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setFile_address(String file_address) {
        this.file_address = file_address;
    }

    public void setParentCategory_id(int parentCategory_id) {
        this.parentCategory_id = parentCategory_id;
    }
}
