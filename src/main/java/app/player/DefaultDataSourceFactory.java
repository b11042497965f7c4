package app.player;

import app.welvevio.welvevio.Player.PlayerApplication;

import g.d.b.d.o1.l_2;
import g.d.b.d.o1.x;
import g.d.b.d.p1.d0;

/** Creates a {@link l_2} reading through a {@link x} upstream. */
public final class DefaultDataSourceFactory implements l_2.a {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  public static final DefaultDataSourceFactory instance = new DefaultDataSourceFactory();

  @Override
  public final l_2 a() {
    // Reads cacheSecret on each call and wraps a new x upstream.
    return new g.d.b.d.o1.i0.b(
            d0.z(PlayerApplication.cacheSecret),
            new x());
  }

}
