package app.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import g.d.b.d.i1.a0;
import g.d.b.d.i1.i_2;
import g.d.b.d.i1.k_2;
import g.d.b.d.i1.m_2;
import g.d.b.d.i1.n_2;
import g.d.b.d.i1.q;
import g.d.b.d.m1.c_2;
import g.d.b.d.o1.l_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadTracker {

  /** Listens for changes in the tracked downloads. */
  public interface ChangeListener {
    /** Called when the tracked downloads changed. */
    void onDownloadsChanged();
  }

  public final l_2.a dataSourceFactory;
  /**
   * Listeners may be added or removed during notification, and duplicates are kept once.
   */
  public final CopyOnWriteArraySet<ChangeListener> listeners;
  public final HashMap<Uri, i_2> downloads;
  public final a0 downloadIndex;

  public DownloadTracker(
      Context context, l_2.a dataSourceFactory, n_2 downloadManager) {
    context.getApplicationContext();
    this.dataSourceFactory = dataSourceFactory;
    listeners = new CopyOnWriteArraySet<>();
    downloads = new HashMap<>();
    downloadIndex = downloadManager.b_3;
    c_2.d_2 trackSelectorParameters = m_2.a_4;
    c_2.e_2 parametersBuilder = new c_2.e_2(context).b().a();
    parametersBuilder.w = true;
    parametersBuilder.b();
    downloadManager.e.add(new DownloadListener());
    loadDownloads();
  }

  public q getDownload(Uri uri) {
    i_2 download = downloads.get(uri);
    // Unknown uris and downloads whose b equals 4 both return null.
    return download != null && download.b != 4 ? download.a : null;
  }

  private void loadDownloads() {
    // The cursor closes even on failure; an IOException leaves the entries read so far and is only
    // logged.
    try (k_2 loadedDownloads = downloadIndex.e()) {
      while (loadedDownloads.B()) {
        i_2 download = loadedDownloads.b();
        // Keyed by download.a.c, so a later entry for the same key replaces the earlier one.
        downloads.put(download.a.c, download);
      }
    } catch (IOException e) {
      Log.w("DownloadTracker", "Failed to query downloads", e);
    }
  }

  public class DownloadListener implements n_2.d_2 {

    @Override
    public void c(n_2 downloadManager,i_2 download) {
      // Drops the entry, then tells every listener.
      downloads.remove(download.a.c);
      for (ChangeListener changeListener : listeners) {
        changeListener.onDownloadsChanged();
      }
    }

    @Override
    public void b(n_2 downloadManager, i_2 download) {
      // Adds or replaces the entry for that key, then tells every listener.
      downloads.put(download.a.c, download);
      for (ChangeListener changeListener : listeners) {
        changeListener.onDownloadsChanged();
      }
    }
  }
}
