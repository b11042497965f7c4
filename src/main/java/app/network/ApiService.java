/*
 * Declares the server endpoints as Retrofit interface methods, each returning an unexecuted Call
 * of its response model. Every method takes a header map that Retrofit adds to the request, and
 * most also send the language as a query parameter. Paths are relative to the base URL set in
 * ApiClient. Retrofit leaves null query arguments out of the URL and writes enum and UUID
 * arguments with their toString form.
 */
package app.network;

import Data.Model.WebModel.Category.WM_CategoryPage;
import Data.Model.WebModel.HomePageModelPackage.WM_HomePage;
import Data.Model.WebModel.MediaContent.WM_MediaContentPage;
import Data.Model.WebModel.PostContent.WM_PostContentPage;
import Data.Model.WebModel.Request.ForYouRequest;
import Data.Model.WebModel.Search.WM_Content_Short;
import Data.Model.WebModel.SeeAllCategory.WM_SeeAllCategoryPage;
import Data.Model.WebModel.StreamingModel;
import Data.Model.WebModel.SubCategory.WM_SubCategoryPage;
import Data.Model.WebModel.WM_CategoryShort;
import Data.Model.WebModel.WebEnum.CategoryPageContentType;
import Data.Model.WebModel.WebEnum.ContentType;
import Data.Model.WebModel.WebEnum.Language;
import Data.Model.WebModel.WebEnum.Language_Status;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    //region { Home }

    @GET("api/Home/Latest")
    Call<WM_HomePage> getLatestPage(
            @HeaderMap Map<String, String> headers,

            @Query("AppVersion") Integer appVersion,
            @Query("language") Language language
    );

    /**
     * Takes the same headers, AppVersion and language as the latest page, but calls the Featured
     * path and returns the same WM_HomePage type.
     */
    @GET("api/Home/Featured")
    Call<WM_HomePage> getFeaturedPage(
            @HeaderMap Map<String, String> headers,
            @Query("AppVersion") Integer appVersion,
            @Query("language") Language language
    );

    /**
     * The only POST: the ForYouRequest is serialized to a JSON body by the Gson converter, using
     * upper-camel-case names, instead of being sent as query fields.
     */
    @POST("api/Home/ForYou")
    Call<WM_HomePage> getForYouPage(
            @HeaderMap Map<String, String> headers,
            @Body ForYouRequest forYouRequest
            );

    /**
     * Returns a list of short category entries and takes only the language, with no app version.
     */
    @GET("api/Home/Intro")
    Call<List<WM_CategoryShort>> getCategories(
            @HeaderMap() Map<String, String> headers,
            @Query("language") Language language
    );

    //endregion

    //region { Category }

    @GET("api/Category/Main")
    Call<List<WM_CategoryPage>> category(
            @HeaderMap Map<String, String> headers,
            @Query("language") Language language
    );

    /**
     * Each argument after the headers becomes one query field. With startCursor 20 the URL gains
     * startCursor=20, while a null startCursor leaves that field out.
     */
    @GET("api/Category/SeeAll")
    Call<WM_SeeAllCategoryPage> getSeeAllCategoryPage(
            @HeaderMap Map<String, String> headers,
            @Query("Id") UUID id,
            @Query("categoryType")CategoryPageContentType categoryType,
            @Query("contentType") ContentType contentType,
            @Query("language") Language language,
            @Query("startCursor") Integer startCursor
    );

    /**
     * Takes the same Id and language as the SubRelated call below and returns the same list type,
     * but from the SubCategory path.
     */
    @GET("api/Category/SubCategory")
    Call<List<WM_SubCategoryPage>> getCategorySubCategories(
            @HeaderMap Map<String, String> headers,
            @Query("Id") UUID id,
            @Query("language") Language language
    );

    /**
     * Differs from getCategorySubCategories only in its path, SubRelated.
     */
    @GET("api/Category/SubRelated")
    Call<List<WM_SubCategoryPage>> getSubCategories(
            @HeaderMap Map<String, String> headers,
            @Query("Id") UUID id,
            @Query("language") Language language
    );

    //endregion

    //region { Search }

    @GET("api/Search")
    Call<List<WM_Content_Short>> search(
            @HeaderMap() Map<String, String> headers,
            @Query("Query") String query,
            @Query("language") Language language
    );

    //endregion

    //region { VOD }

    @GET("api/vod")
    Call<StreamingModel> vod(
            @HeaderMap() Map<String, String> headers,
            @Query("VI") UUID vi,
            @Query("lS") Language_Status lS,
            @Query("SN") Integer sn,
            @Query("VD") Integer vd
    );

    //endregion

    //region { Content }

    @GET("api/content/Post")
    Call<WM_PostContentPage> content(
            @HeaderMap Map<String, String> headers,
            @Query("PostId") UUID postId,
            @Query("language") Language language
    );

    /**
     * Mirrors content above, but sends MediaId instead of PostId and returns a
     * WM_MediaContentPage.
     */
    @GET("api/content/media")
    Call<WM_MediaContentPage> mediaContent(
            @HeaderMap Map<String, String> headers,
            @Query("MediaId") UUID mediaId,
            @Query("language") Language language
    );

    //endregion
}
