/*
 * The host's part of the start command (not a test): starts the stub server (stubs/server) on
 * 127.0.0.1 and points the app at it, then runs the app under Robolectric through its real
 * Application and manifest, from the launcher activity, follows the screens it opens, prints
 * the visible text of the screen it reaches and writes a PNG of it to target/screen.png.
 * Run: mvn -B test -Dtest=StartApp (a first run: the intro). With -Dstart.afterIntro=true the
 * run starts as after the intro (FirstOpen false, three favourite categories saved): the home screen.
 */
package app.welvevio.welvevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Stub server: " + stub.StubServer.start());
        android.app.Application application = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        System.out.println("Started the Application: " + application.getClass().getName());
        if (Boolean.getBoolean("start.afterIntro")) {
            // What the intro's Next leaves behind: its three picks and FirstOpen false.
            java.util.List<Data.Model.DB.FavoriteCategory> picks = new java.util.ArrayList<>();
            for (String id : new String[] {"ca7e0000-0000-4000-8000-000000000001", "ca7e0000-0000-4000-8000-000000000005", "ca7e0000-0000-4000-8000-000000000009"}) {
                Data.Model.DB.FavoriteCategory pick = new Data.Model.DB.FavoriteCategory();
                pick.CategoryId = id;
                picks.add(pick);
            }
            app.database.FavoriteCategoryDaoImpl dao = (app.database.FavoriteCategoryDaoImpl) Data.Access.DB.DataBaseHelper.getDatabase(application).favoriteCategoryDao();
            Data.Access.DB.DataBaseHelper.executor.submit(() -> dao.__insertionAdapterOfFavoriteCategory.insert(picks)).get();
            app.prefs.AppSettings.SettingsHolder.instance.editor.putBoolean("FirstOpen", false).commit();
        }
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (activity == null) {
            return;
        }
        waitForIdle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printText(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }

    private static void waitForIdle() throws InterruptedException {
        // Server answers arrive on OkHttp's threads and are posted to the main looper;
        // its clock moves with each wait, so delayed posts (Picasso's hand-over of a picture) run.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
