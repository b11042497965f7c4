/*
 * Robolectric test of the offline path. A download request goes to PlayerDownloadService, and the
 * test polls the application's download tracker until the download completes. It then compares the
 * bytes on disk with the served file. The cached .exo files must match the plain file in length
 * but not in content. Reading the same URI through the application's cache data source factory
 * must give back the plain bytes. Together these checks show the cache holds transformed bytes of
 * the same length, which the factory's source turns back into the original.
 */
package app.welvevio.welvevio.Player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerDownloadServiceTest {

    @Test
    public void addedDownloadIsCachedEncryptedAndReadBackThroughTheKey() throws Exception {
        String url = StubServer.start() + "files/media/70d00000-0000-4000-8000-000000000002.wav";
        Uri uri = Uri.parse(url);
        PlayerApplication application = (PlayerApplication) RuntimeEnvironment.getApplication();
        // The download manager waits for a validated network.
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        // Marks the shadow's active network as validated; without this the loop below would run
        // out with the download still queued.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // "episode-1" is only the download id; the tracker is looked up by URI below.
        DownloadRequest request = new DownloadRequest.Builder("episode-1", uri).build();
        Robolectric.buildService(PlayerDownloadService.class, DownloadService.buildAddDownloadIntent(
                application, PlayerDownloadService.class, request, false)).create().startCommand(0, 1);

        Download download = null;
        // Up to 200 rounds of 50 ms, about ten seconds. The download runs on the manager's threads
        // and reports back through the main looper, so each round idles the looper before it reads
        // the tracker's map.
        for (int i = 0; i < 200 && (download == null || download.state != Download.STATE_COMPLETED); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            download = application.downloadTracker.downloads.get(uri);
        }
        assertNotNull(download);
        assertEquals(Download.STATE_COMPLETED, download.state);
        // getDownload gives back the stored request, which must equal the one sent, id and URI
        // included.
        assertEquals(request, application.downloadTracker.getDownload(uri));

        byte[] plain;
        // The plain bytes come straight from the server, bypassing the cache.
        try (InputStream in = new URL(url).openStream()) {
            plain = Util.toByteArray(in);
        }
        ByteArrayOutputStream cached = new ByteArrayOutputStream();
        try (Stream<Path> files = Files.walk(new File(application.getDownloadDirectory(), "downloads").toPath())) {
            // The cache may split the content into several .exo span files. Their bytes are joined
            // in walk order, which is enough for the length and inequality checks but not for
            // comparing byte positions.
            for (Path file : files.filter(p -> p.toString().endsWith(".exo")).toArray(Path[]::new)) {
                cached.write(Files.readAllBytes(file));
            }
        }
        assertEquals(plain.length, cached.size());
        // Equal length with different bytes shows the content is transformed when written rather
        // than stored as served.
        assertFalse(Arrays.equals(plain, cached.toByteArray()));

        // Streaming reads the same cache through the AES source.
        try (InputStream in = new DataSourceInputStream(
                application.buildCacheDataSourceFactory().createDataSource(), new DataSpec(uri))) {
            assertArrayEquals(plain, Util.toByteArray(in));
        }
    }
}
