package app.player;

import app.welvevio.welvevio.Player.PlayerApplication;

import g.d.b.d.o1.h0.b;
import g.d.b.d.o1.h0.c_2;
import g.d.b.d.o1.j_2;
import g.d.b.d.p1.d0;

/** Creates a {@link j_2} that writes to the cache. */
public final class CacheDataSourceFactory
    implements j_2.a {

  public final b cache;

  public CacheDataSourceFactory(b cache) {
    this.cache = cache;
  }

  @Override
  public final j_2 a() {
    // A new sink each call; only the shared cache links the data sources.
    c_2 cacheSink = new c_2(cache, Long.MAX_VALUE, 20480);
    // Each data source gets its own 10240-byte array; only cache and cacheSecret are shared.
    return new g.d.b.d.o1.i0.a(d0.z(PlayerApplication.cacheSecret), cacheSink, new byte[10240]);
  }

}
