/*
 * Runs ApiClient's Retrofit service against a local StubServer under Robolectric, starting the
 * stub before each test. Calls are enqueued with an Outcome callback that idles the main looper
 * until an answer or failure arrives, so tests go through the same thread hand-off that screens
 * use. The tests cover the For You page contents and the client's date reading, the 616 code an
 * old app version gets, and cancelAll ending a call the stub is holding.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Data.Model.WebModel.HomePageModelPackage.WM_HomePage;
import Data.Model.WebModel.HomePageModelPackage.WM_HomePageMedia;
import Data.Model.WebModel.HomePageModelPackage.WM_HomePagePost;
import Data.Model.WebModel.Request.ForYouRequest;
import Data.Model.WebModel.Token;
import Data.Model.WebModel.WebEnum.Language_Status;
import Data.Model.WebModel.WM_CategoryShort;
import app.prefs.AppSettings;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Sent, together with INTJ, as the request's favourite category ids.
     */
    private static final UUID COOKING = UUID.fromString("ca7e0000-0000-4000-8000-000000000006");
    private static final UUID INTJ = UUID.fromString("ca7e0000-0000-4000-8000-000000000101");

    @Before
    public void startServer() {
        // Runs before every test, so each test talks to a started stub.
        StubServer.start();
    }

    @Test
    public void forYouComesBackWithTheFavouriteCategoriesItems() throws Exception {
        Outcome<WM_HomePage> outcome = new Outcome<>();
        ApiClient.ApiServiceHolder.service.getForYouPage(new AuthTokenGenerator().createTokenMap(), forYouRequest())
                .enqueue(outcome);

        Response<WM_HomePage> response = outcome.response();
        // Retrofit on Android posts callbacks to the main looper; this asserts the posted answer
        // arrived there.
        assertTrue(outcome.onMainThread);
        assertEquals(200, response.code());
        WM_HomePage page = response.body();
        assertFalse(page.isHasUpdate());
        List<String> titles = new ArrayList<>();
        for (WM_HomePageMedia media : page.getLstMedia()) titles.add(media.getTitle());
        for (WM_HomePagePost post : page.getLstPost()) titles.add(post.getTitle());
        // The order is all media titles first, then post titles, because that is how the two loops
        // above fill the list.
        assertEquals(Arrays.asList("English Conversation",
                "Persian Rice", "Understanding Your Personality Type"), titles);
        assertEquals(Language_Status.Dub, page.getLstMedia().get(0).getLanguageStatus());

        // No answer of the server carries a date; the client's Gson reads one in the server's zone.
        Token token = (Token) ApiClient.ApiClientHolder.instance.retrofit
                .responseBodyConverter(Token.class, new Annotation[0])
                .convert(ResponseBody.create(MediaType.parse("application/json"), "{\".issued\":\"2023-01-15T12:00:00.000\"}"));
        // 12:00 local read as 08:30Z means the client's Gson applies a +03:30 offset.
        assertEquals(Instant.parse("2023-01-15T08:30:00Z"), token.getIssued().toInstant());
    }

    @Test
    public void anOldAppVersionGetsTheForceUpdateCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the installed versionCode to 0 through Robolectric's shadow; forYouRequest reads it
        // back, so the request carries version 0.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 0;

        Outcome<WM_HomePage> outcome = new Outcome<>();
        ApiClient.ApiServiceHolder.service.getForYouPage(new AuthTokenGenerator().createTokenMap(), forYouRequest())
                .enqueue(outcome);

        Response<WM_HomePage> response = outcome.response();
        // Retrofit delivers non-2xx codes through onResponse, so response() returns here instead
        // of throwing, and the code is checked as a plain value.
        assertEquals(616, response.code());
        assertFalse(response.isSuccessful());
    }

    @Test
    public void cancelAllEndsACallInFlightAsCanceled() throws Exception {
        // one answered call first, so the cancelled one goes over a kept-alive connection, as in the app
        ApiClient.ApiServiceHolder.service.getCategories(new AuthTokenGenerator().createTokenMap(),
                AppSettings.SettingsHolder.instance.getLanguage()).execute();
        Outcome<List<WM_CategoryShort>> outcome = new Outcome<>();
        // From here the stub keeps requests unanswered until releaseAnswers.
        StubServer.holdAnswers();
        try {
            ApiClient.ApiServiceHolder.service.getCategories(new AuthTokenGenerator().createTokenMap(),
                    AppSettings.SettingsHolder.instance.getLanguage()).enqueue(outcome);
            // Waits up to 5000 ms for the stub to receive the request, so cancelAll hits a call
            // already in flight rather than one not yet sent.
            assertTrue(StubServer.awaitHeldRequest(5000));
            ApiClient.ApiClientHolder.instance.cancelAll();
        } finally {
            // Released in finally, so a failed assertion does not leave the stub holding requests.
            StubServer.releaseAnswers();
        }

        // The cancelled call reaches onFailure with OkHttp's "Canceled" IOException.
        assertEquals("Canceled", outcome.failure().getMessage());
    }

    /** The For You request as the home screen builds it. */
    private static ForYouRequest forYouRequest() throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        ForYouRequest request = new ForYouRequest();
        // Read from the package manager, so the versionCode set in
        // anOldAppVersionGetsTheForceUpdateCode flows into the request.
        request.setAppVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        request.setLstFavCat(Arrays.asList(COOKING, INTJ));
        request.setLanguage(AppSettings.SettingsHolder.instance.getLanguage());
        return request;
    }

    /** A screen's callback: answers come on the main looper, which the test idles until one has. */
    private static final class Outcome<T> implements Callback<T> {
        /**
         * Holds either a Response or a Throwable; null means no answer yet.
         */
        final AtomicReference<Object> result = new AtomicReference<>();
        boolean onMainThread;

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            result.set(response);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            result.set(t);
        }

        @SuppressWarnings("unchecked")
        Response<T> response() throws InterruptedException {
            Object value = await();
            // A failed call becomes an AssertionError carrying the cause, so the test reports why
            // it failed.
            if (value instanceof Throwable) throw new AssertionError("call failed", (Throwable) value);
            return (Response<T>) value;
        }

        Throwable failure() throws InterruptedException {
            Object value = await();
            // If no answer came in time, the value is null and this reports "call did not fail:
            // null".
            if (!(value instanceof Throwable)) throw new AssertionError("call did not fail: " + value);
            return (Throwable) value;
        }

        private Object await() throws InterruptedException {
            // Polls at most 200 × 25 ms = 5 s, idling the main looper each round so callbacks
            // posted to it run. If nothing arrives, it returns null.
            for (int i = 0; i < 200 && result.get() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return result.get();
        }
    }
}
