package app.player;

import app.welvevio.welvevio.Player.PlayerApplication;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource;
import com.google.android.exoplayer2.util.Util;

/** Creates a {@link DataSource} reading through a {@link FileDataSource} upstream. */
public final class FileSourceFactory implements DataSource.Factory {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  public static final FileSourceFactory instance = new FileSourceFactory();

  /**
   * Decrypts with the apiKey bytes, so files must have been written with the same key
   * CacheSinkFactory uses.
   */
  @Override
  public final DataSource createDataSource() {
    // Reads apiKey on each call and wraps a new FileDataSource upstream.
    return new AesCipherDataSource(
            Util.getUtf8Bytes(PlayerApplication.apiKey),
            new FileDataSource());
  }

}
