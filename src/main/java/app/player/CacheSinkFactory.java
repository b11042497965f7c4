package app.player;

import app.welvevio.welvevio.Player.PlayerApplication;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSink;
import com.google.android.exoplayer2.util.Util;

/** Creates a {@link DataSink} that writes to the cache. */
public final class CacheSinkFactory
    implements DataSink.Factory {

  /**
   * Shared by every sink this factory creates.
   */
  public final Cache cache;

  public CacheSinkFactory(Cache cache) {
    this.cache = cache;
  }

  /**
   * Cache data is encrypted with the apiKey bytes, so readers must decrypt with the same key;
   * changing apiKey leaves existing entries unreadable.
   */
  @Override
  public final DataSink createDataSink() {
    // A new sink each call; only the shared cache links the data sources.
    CacheDataSink cacheSink = new CacheDataSink(cache, Long.MAX_VALUE, 20480);
    // Each data source gets its own 10240-byte array; only cache and apiKey are shared.
    return new AesCipherDataSink(Util.getUtf8Bytes(PlayerApplication.apiKey), cacheSink, new byte[10240]);
  }

}
