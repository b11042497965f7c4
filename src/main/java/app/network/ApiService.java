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

import p.d_2;
import p.i0.a;
import p.i0.f_2;
import p.i0.j_2;
import p.i0.o_2;
import p.i0.t;

public interface ApiService {

    //region { Home }

    @f_2("api/Home/Latest")
    d_2<WM_HomePage> homePage(
            @j_2 Map<String, String> headers,

            @t("AppVersion") Integer appVersion,
            @t("language") Language language
    );

    @f_2("api/Home/Featured")
    d_2<WM_HomePage> homeFeatured(
            @j_2 Map<String, String> headers,
            @t("AppVersion") Integer appVersion,
            @t("language") Language language
    );

    @o_2("api/Home/ForYou")
    d_2<WM_HomePage> homeForYou(
            @j_2 Map<String, String> headers,
            @a ForYouRequest forYouRequest
            );

    @f_2("api/Home/Intro")
    d_2<List<WM_CategoryShort>> homeIntro(
            @j_2() Map<String, String> headers,
            @t("language") Language language
    );

    //endregion

    //region { Category }

    @f_2("api/Category/Main")
    d_2<List<WM_CategoryPage>> category(
            @j_2 Map<String, String> headers,
            @t("language") Language language
    );

    @f_2("api/Category/SeeAll")
    d_2<WM_SeeAllCategoryPage> categorySeeAll(
            @j_2 Map<String, String> headers,
            @t("Id") UUID id,
            @t("categoryType")CategoryPageContentType categoryType,
            @t("contentType") ContentType contentType,
            @t("language") Language language,
            @t("startCursor") Integer startCursor
    );

    @f_2("api/Category/SubCategory")
    d_2<List<WM_SubCategoryPage>> SubCategory(
            @j_2 Map<String, String> headers,
            @t("Id") UUID id,
            @t("language") Language language
    );

    @f_2("api/Category/SubRelated")
    d_2<List<WM_SubCategoryPage>> subRelated(
            @j_2 Map<String, String> headers,
            @t("Id") UUID id,
            @t("language") Language language
    );

    //endregion

    //region { Search }

    @f_2("api/Search")
    d_2<List<WM_Content_Short>> search(
            @j_2() Map<String, String> headers,
            @t("Query") String query,
            @t("language") Language language
    );

    //endregion

    //region { VOD }

    @f_2("api/vod")
    d_2<StreamingModel> vod(
            @j_2() Map<String, String> headers,
            @t("VI") UUID vi,
            @t("lS") Language_Status lS,
            @t("SN") Integer sn,
            @t("VD") Integer vd
    );

    //endregion

    //region { Content }

    @f_2("api/content/Post")
    d_2<WM_PostContentPage> content(
            @j_2 Map<String, String> headers,
            @t("PostId") UUID postId,
            @t("language") Language language
    );

    @f_2("api/content/media")
    d_2<WM_MediaContentPage> mediaContent(
            @j_2 Map<String, String> headers,
            @t("MediaId") UUID mediaId,
            @t("language") Language language
    );

    //endregion
}
