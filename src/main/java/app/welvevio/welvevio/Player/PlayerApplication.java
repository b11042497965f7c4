/*
 * Sets up the application's shared playback and download objects: a user agent built at startup,
 * one on-disk cache with its database, and a download manager and tracker made on demand.
 * buildCacheDataSourceFactory and initDownloads both read through the cache returned by
 * getDownloadCache and fall back to HTTP requests from buildHttpDataSourceFactory, so the user
 * agent set in onCreate goes into those requests. The cache, the database provider and the
 * download objects are created on first use and kept in fields, with synchronized methods guarding
 * their creation. onCreate also gives the BaseHandler, AppSettings and AdPrefs singletons their
 * context and preference files, and activates AppMetrica.
 */
package app.welvevio.welvevio.Player;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.player.CacheSinkFactory;
import app.player.DownloadTracker;
import app.player.FileSourceFactory;
import app.prefs.AdPrefs;
import app.prefs.AppSettings;
import app.welvevio.welvevio.Utility.Key.BaseHandler;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.File;
import java.io.IOException;

public class PlayerApplication  extends Application {
    public String userAgent;
    static {
        // Loads the native library behind getkey when the class is loaded, which is before
        // onCreate calls it.
        System.loadLibrary("key");
    }
    /**
     * Set once in onCreate from the native getkey and read statically.
     */
    public static String apiKey;
    public final native String getkey();

    public DataSource.Factory buildCacheDataSourceFactory() {
        // DefaultDataSourceFactory adds local file, asset and content URIs on top of the HTTP
        // factory.
        DefaultDataSourceFactory upstreamFactory =
                new DefaultDataSourceFactory(this, buildHttpDataSourceFactory());
        // Reads the download cache first, and FLAG_IGNORE_CACHE_ON_ERROR falls back to the
        // upstream when a cache read fails; with a null sink, playback through this factory never
        // writes to the cache, so only downloads fill it.
        return new CacheDataSourceFactory(
                getDownloadCache(),
                upstreamFactory,
                FileSourceFactory.instance,
                null,
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                null,
                null);
    }
    public DownloadTracker downloadTracker;

    public DatabaseProvider databaseProvider;
    public File downloadDirectory;
    public Cache downloadCache;
    public DownloadManager downloadManager;

    /**
     * Each call builds a new factory that carries the userAgent built in onCreate.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(userAgent);
    }

    /**
     * Prefers app-specific external storage and falls back to internal files when
     * getExternalFilesDir returns null; the choice is kept after the first call.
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
     * Synchronized because SimpleCache allows only one instance per directory, so two concurrent
     * first calls must not both create one.
     */
    public synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(), "downloads");
            // NoOpCacheEvictor never deletes entries, so downloaded content stays until it is
            // removed explicitly.
            NoOpCacheEvictor cacheEvictor = new NoOpCacheEvictor();
            // The database provider is shared with initDownloads, and whichever method runs first
            // creates it.
            if (databaseProvider == null) {
                databaseProvider = new ExoDatabaseProvider(this);
            }
            downloadCache = new SimpleCache(downloadContentDirectory,cacheEvictor,databaseProvider);
        }
        return downloadCache;
    }

    /**
     * The body runs once, while downloadManager is null; callers call this before they touch
     * downloadManager or downloadTracker.
     */
    public final synchronized void initDownloads() {
        if (downloadManager == null) {
            if (databaseProvider == null) {
                databaseProvider = new ExoDatabaseProvider(this);
            }
            DefaultDownloadIndex downloadIndex = new DefaultDownloadIndex(databaseProvider);
            // Old action files are merged into the index: entries from "actions" keep their state,
            // and those from "tracked_actions" are added as completed.
            upgradeActionFile("actions", downloadIndex, /* addNewDownloadsAsCompleted= */ false);
            upgradeActionFile(  "tracked_actions", downloadIndex, /* addNewDownloadsAsCompleted= */ true);

            Cache downloadCache = getDownloadCache();
            HttpDataSource.Factory upstreamFactory = buildHttpDataSourceFactory();
            FileSourceFactory downloadDataSourceFactory = FileSourceFactory.instance;
            CacheDataSource.Factory cacheDataSourceFactory;
            // Downloads write into the cache through CacheSinkFactory and read cached data through
            // FileSourceFactory.
            cacheDataSourceFactory = new CacheDataSource.Factory().setCache(downloadCache).setUpstreamDataSourceFactory(upstreamFactory).setCacheReadDataSourceFactory(downloadDataSourceFactory)
                            .setCacheWriteDataSinkFactory(new CacheSinkFactory(downloadCache));
            downloadManager = new DownloadManager(this, downloadIndex, new DefaultDownloaderFactory(cacheDataSourceFactory));
            CacheDataSourceFactory downloadTrackerFactory;
            // The tracker's factory uses the HTTP factory directly as its upstream and writes to
            // the cache through its own CacheSinkFactory.
            downloadTrackerFactory = new CacheDataSourceFactory(downloadCache, buildHttpDataSourceFactory(), downloadDataSourceFactory,
                    new CacheSinkFactory(downloadCache), CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null, null);
            downloadTracker = new DownloadTracker(this, downloadTrackerFactory, downloadManager);
        }
    }

    public final void upgradeActionFile(
            String fileName, DefaultDownloadIndex downloadIndex, boolean addNewDownloadsAsCompleted) {
        try {
            File actionFile = new File(getDownloadDirectory(), fileName);
            // The null id provider keeps the default download ids, and true deletes the action
            // file even when the merge fails.
            ActionFileUpgradeUtil.upgradeAndDelete(
                    actionFile,
                    null,
                    downloadIndex,
                    true,
                    addNewDownloadsAsCompleted);
        } catch (IOException e) {
            // The failure is logged and swallowed, so download setup continues without the old
            // entries.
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
        // Calls into the native library loaded in the static block.
        apiKey=getkey();
        //Default Preperation For Base Handler Class
        BaseHandler handler=BaseHandler.InstanceHolder.instance;
        handler.context=this;
        //Default Preperation For App Settings Class
        AppSettings appSettings = AppSettings.SettingsHolder.instance;
        appSettings.context=this;
        appSettings.prefs = getSharedPreferences("welvevio_BaseData", Context.MODE_PRIVATE);
        // The editor is made once and kept on the singleton, so every later change goes through
        // this one editor.
        appSettings.editor = appSettings.prefs.edit();
        //Default Preperation For Ad Counter
        AdPrefs adPrefs=AdPrefs.AdPrefsHolder.instance;
        adPrefs.prefs = getSharedPreferences("welvevio_ad_counter", Context.MODE_PRIVATE);
        adPrefs.editor = adPrefs.prefs.edit();
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        // Инициализация AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
        // Takes the Application itself, not just a context, so that it can register for activity
        // lifecycle callbacks.
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
