/*
 * Keeps an in-memory map from uri to the latest Download. The map is filled once from the
 * manager's download index in the constructor. After that, an inner listener registered on the
 * manager keeps it current. Each removal or change updates the map and then notifies every
 * registered ChangeListener. getDownload answers from this map alone.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadTracker {

  /** Listens for changes in the tracked downloads. */
  public interface ChangeListener {
    /** Called when the tracked downloads changed. */
    void onDownloadsChanged();
  }

  public final DataSource.Factory dataSourceFactory;
  /**
   * A copy-on-write set, so listeners can be added or removed while a notification loop iterates,
   * and the same listener is held only once.
   */
  public final CopyOnWriteArraySet<ChangeListener> listeners;
  public final HashMap<Uri, Download> downloads;
  public final DownloadIndex downloadIndex;

  public DownloadTracker(
      Context context, DataSource.Factory dataSourceFactory, DownloadManager downloadManager) {
    this.dataSourceFactory = dataSourceFactory;
    listeners = new CopyOnWriteArraySet<>();
    downloads = new HashMap<>();
    downloadIndex = downloadManager.getDownloadIndex();
    // Registered before the index is read, and both paths write into the same map.
    downloadManager.addListener(new DownloadListener());
    loadDownloads();
  }

  public DownloadRequest getDownload(Uri uri) {
    Download download = downloads.get(uri);
    // Unknown uris and failed downloads both return null.
    return download != null && download.state != Download.STATE_FAILED ? download.request : null;
  }

  private void loadDownloads() {
    // Try-with-resources closes the cursor even when reading throws.
    try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
      while (loadedDownloads.moveToNext()) {
        Download download = loadedDownloads.getDownload();
        // Keyed by download.request.uri, so a later entry for the same key replaces the earlier one.
        downloads.put(download.request.uri, download);
      }
    } catch (IOException e) {
      // On failure the map keeps whatever entries were read before the exception.
      Log.w("DownloadTracker", "Failed to query downloads", e);
    }
  }

  public class DownloadListener implements DownloadManager.Listener {

    @Override
    public void onDownloadRemoved(DownloadManager downloadManager,Download download) {
      // Drops the entry before notifying, so listeners that call getDownload already see it gone.
      downloads.remove(download.request.uri);
      for (ChangeListener changeListener : listeners) {
        changeListener.onDownloadsChanged();
      }
    }

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
      // Replaces any earlier entry for the uri, failed states included; getDownload filters those
      // out.
      downloads.put(download.request.uri, download);
      for (ChangeListener changeListener : listeners) {
        changeListener.onDownloadsChanged();
      }
    }
  }
}
