package app.player;

import android.net.Uri;

import app.welvevio.welvevio.Player.PlayerActivity;

import g.d.b.d.d1.p_2;
import g.d.b.d.k1.b0;
import g.d.b.d.k1.e0;

public class PlayerMediaSourceFactory implements e0 {

  public final app.welvevio.welvevio.Player.PlayerActivity activity;

  public PlayerMediaSourceFactory(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public b0 b(Uri uri) {
    // Every uri uses a null extension and the fixed p_2.a_4.
    return activity.buildMediaSource(uri, /* extension= */ null, p_2.a_4);
  }

  public int[] c() {
    // Returns a new array each call, so changes by a caller stay local.
    return new int[]{0, 1, 2, 3};
  }
}
