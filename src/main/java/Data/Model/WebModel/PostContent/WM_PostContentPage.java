/*
 * Holds one post page decoded from JSON by Gson. Each field is filled from the key named in its
 * SerializedName annotation. The getters and setters read and write those fields with no checks,
 * and Serializable lets the page travel as one object.
 */
package Data.Model.WebModel.PostContent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class WM_PostContentPage implements Serializable {
    @SerializedName("id")
    private UUID Id;
    @SerializedName("title")
    private String Title;
    /**
     * The JSON key is spelled "summery". A server key spelled any other way leaves this field
     * null.
     */
    @SerializedName("summery")
    private String Summery;
    @SerializedName("body")
    private String Body;
    @SerializedName("fileAddress")
    private String FileAddress;

    public UUID getId() {
        return Id;
    }

    public void setId(UUID id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSummery() {
        return Summery;
    }

    public void setSummery(String summery) {
        Summery = summery;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getFileAddress() {
        return FileAddress;
    }

    public void setFileAddress(String fileAddress) {
        FileAddress = fileAddress;
    }
}
