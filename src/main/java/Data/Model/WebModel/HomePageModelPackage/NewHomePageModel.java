/*
 * Aggregates the home page in its older form: four lists for podcast episodes, podcasts, posts and
 * videos, two section titles and an update flag. Every getter returns the stored reference as is,
 * so lists and titles stay null until their setters run and callers share any list they pass in.
 * Unlike WM_HomePage, it has no SerializedName annotations and is not Serializable.
 */
package Data.Model.WebModel.HomePageModelPackage;

import java.util.List;

public class NewHomePageModel {

    /**
     * Element type is HomePageModel_PodcastEpisodes; the separate podcast list below uses
     * HomePageModel_Podcast, even though both types hold the same two fields.
     */
    private List<HomePageModel_PodcastEpisodes> lst_episode;

    private List<HomePageModel_Podcast> lst_podcast;

    private List<HomePageModel_Post> lst_post;

    private List<HomePageModel_Video> lst_videos;

    /**
     * Title held alongside lst_podcast, with video_title below playing the same part for
     * lst_videos.
     */
    private String podcast_title;

    private String video_title;


    /**
     * Primitive flag, false by default, read through isHas_update.
     */
    private boolean has_update;

    public List<HomePageModel_PodcastEpisodes> getLst_episode() {
        return lst_episode;
    }

    public List<HomePageModel_Podcast> getLst_podcast() {
        return lst_podcast;
    }

    public List<HomePageModel_Post> getLst_post() {
        return lst_post;
    }

    public List<HomePageModel_Video> getLst_videos() {
        return lst_videos;
    }

    public String getPodcast_title() {
        return podcast_title;
    }

    public String getVideo_title() {
        return video_title;
    }

    public boolean isHas_update() {
        return has_update;
    }

    public void setHas_update(boolean has_update) {
        this.has_update = has_update;
    }

    public void setLst_episode(List<HomePageModel_PodcastEpisodes> lst_episode) {
        this.lst_episode = lst_episode;
    }

    public void setLst_podcast(List<HomePageModel_Podcast> lst_podcast) {
        this.lst_podcast = lst_podcast;
    }

    public void setLst_post(List<HomePageModel_Post> lst_post) {
        this.lst_post = lst_post;
    }

    public void setLst_videos(List<HomePageModel_Video> lst_videos) {
        this.lst_videos = lst_videos;
    }

    public void setPodcast_title(String podcast_title) {
        this.podcast_title = podcast_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }
}
