package app.welvevio.welvevio.Player;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.media.base.player.CacheSinkFactory;
import app.player.DownloadTracker;
import app.media.base.player.FileSourceFactory;
import app.prefs.AdPrefs;
import app.prefs.AppSettings;
import app.welvevio.welvevio.Utility.Key.BaseHandler;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import e.s.f_2;

import g.d.b.d.b1.b;
import g.d.b.d.i1.g_2;
import g.d.b.d.i1.n_2;
import g.d.b.d.o1.h0.e_2;
import g.d.b.d.o1.h0.r;
import g.d.b.d.o1.h0.t;
import g.d.b.d.o1.l_2;
import g.d.b.d.o1.s;
import g.d.b.d.o1.u;
import g.d.b.d.o1.y;

import java.io.File;
import java.io.IOException;

public class PlayerApplication  extends Application {
    public String userAgent;
    static {
        // Loads the native library before any instance exists so that getkey() can be bound. If
        // loading fails, class initialization throws and the application cannot start.
        System.loadLibrary("key");
    }
    public static String apiKey;
    /**
     * Implemented in the native "key" library; onCreate stores the result in apiKey.
     */
    public final native String getkey();

    /**
     * Each call returns a new factory, but all of them share the single cache from
     * getDownloadCache(). userAgent must already be set by onCreate, or the HTTP upstream gets
     * null.
     */
    public l_2.a buildCacheDataSourceFactory() {
        s upstreamFactory =
                new s(this, buildHttpDataSourceFactory());
        return new e_2(
                getDownloadCache(),
                upstreamFactory,
                FileSourceFactory.INSTANCE,
                null,
                2,
                null,
                null);
    }
    public DownloadTracker downloadTracker;

    public b databaseProvider;
    public File downloadDirectory;
    public g.d.b.d.o1.h0.b downloadCache;
    public n_2 downloadManager;

    public y.b buildHttpDataSourceFactory() {
        return new u(userAgent);
    }

    /**
     * Resolved once and cached in the field. getExternalFilesDir returns null when external
     * storage is unavailable, so the internal files dir is the fallback. Later storage changes are
     * not picked up.
     */
    public final File getDownloadDirectory() {
        if (downloadDirectory == null) {
            downloadDirectory = getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = getFilesDir();
            }
        }
        return downloadDirectory;
    }

    /**
     * Synchronized so concurrent callers share one instance over "<downloadDirectory>/downloads".
     * databaseProvider is shared with initDownloads, and whichever runs first creates it.
     */
    public synchronized g.d.b.d.o1.h0.b getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(), "downloads");
            r cacheEvictor = new r();
            if (databaseProvider == null) {
                databaseProvider = new g.d.b.d.b1.c_2(this);
            }
            downloadCache = new t(downloadContentDirectory,cacheEvictor,databaseProvider);
        }
        return downloadCache;
    }

    /**
     * Runs its body only once; later calls return immediately. The action files must be upgraded
     * into downloadIndex before the download manager is built over that index.
     */
    public final synchronized void initDownloads() {
        if (downloadManager == null) {
            if (databaseProvider == null) {
                databaseProvider = new g.d.b.d.b1.c_2(this);
            }
            g_2 downloadIndex = new g_2(databaseProvider);
            // Entries from "actions" are added as not completed and entries from "tracked_actions"
            // as completed. A failure is only logged, so the second file and the rest of the setup
            // still run.
            upgradeActionFile("actions", downloadIndex, /* addNewDownloadsAsCompleted= */ false);
            upgradeActionFile(  "tracked_actions", downloadIndex, /* addNewDownloadsAsCompleted= */ true);

            g.d.b.d.o1.h0.b downloadCache = getDownloadCache();
            y.b upstreamFactory = buildHttpDataSourceFactory();
            FileSourceFactory downloadDataSourceFactory = FileSourceFactory.INSTANCE;
            g.d.b.d.i1.t downloadConstructorHelper;
            downloadConstructorHelper = new g.d.b.d.i1.t(downloadCache, upstreamFactory, downloadDataSourceFactory,
                            new CacheSinkFactory(downloadCache),
                            null);
            downloadManager = new n_2(this, downloadIndex, new g.d.b.d.i1.h_2(downloadConstructorHelper));
            e_2 downloadTrackerFactory;
            downloadTrackerFactory = new e_2(downloadCache, buildHttpDataSourceFactory(), downloadDataSourceFactory,
                    new CacheSinkFactory(downloadCache), 2, null, null);
            downloadTracker = new DownloadTracker(this, downloadTrackerFactory, downloadManager);
        }
    }

    public final void upgradeActionFile(
            String fileName, g_2 downloadIndex, boolean addNewDownloadsAsCompleted) {
        try {
            File actionFile = new File(getDownloadDirectory(), fileName);
            f_2.R(
                    actionFile,
                    null,
                    downloadIndex,
                    true,
                    addNewDownloadsAsCompleted);
        } catch (IOException e) {
            Log.e("PlayerApplication" , "Failed to upgrade action file: " + fileName, e);
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        String versionName;
        try {
            String packageName = getPackageName();
            PackageInfo info = getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The user agent is still built when the lookup fails. For example, with versionName
            // "1.2" and release "10" it is "Welvevio/1.2 (Linux;Android 10) ExoPlayerLib/2.11.1"; on
            // failure it is "Welvevio/? (Linux;Android 10) ...".
            versionName = "?";
        }
        userAgent = "Welvevio" + "/" + versionName + " (Linux;" + "Android " + Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.11.1";
        apiKey=getkey();
        //Default Preperation For Base Handler Class
        BaseHandler handler=BaseHandler.Holder.INSTANCE;
        // These singletons get their context and preferences only here, so they must not be used
        // before onCreate has run.
        handler.context=this;
        //Default Preperation For App Settings Class
        AppSettings appSettings = AppSettings.Holder.INSTANCE;
        appSettings.context=this;
        appSettings.prefs = getSharedPreferences("welvevio_BaseData", 0);
        // One editor is created and reused for every later write.
        appSettings.editor = appSettings.prefs.edit();
        //Default Preperation For Ad Counter
        AdPrefs adPrefs=AdPrefs.Holder.INSTANCE;
        adPrefs.prefs = getSharedPreferences("welvevio_ad_counter", 0);
        adPrefs.editor = adPrefs.prefs.edit();
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        // Инициализация AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
