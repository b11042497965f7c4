package app.player;

import android.content.DialogInterface;

import g.d.b.d.k1.s0;
import g.d.b.d.m1.c_2;
import g.d.b.d.m1.e_2;
import g.d.b.d.p1.d0;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Applies the dialog's track selections to the track selector.
public final class TrackSelectionListener implements DialogInterface.OnClickListener{

  public final c_2.d_2 parameters;
  public final e_2.a mappedTrackInfo;
  public final app.player.TrackSelectionDialog fragment;
  public final c_2 trackSelector;

  public TrackSelectionListener(c_2.d_2 parameters, e_2.a mappedTrackInfo,
                         app.player.TrackSelectionDialog fragment, c_2 trackSelector) {
    this.parameters = parameters;
    this.mappedTrackInfo = mappedTrackInfo;
    this.fragment = fragment;
    this.trackSelector = trackSelector;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Starts from the current parameters; nothing changes until the single call at the end.
    c_2.e_2 override = parameters.a();
    for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.a; rendererIndex++) {
      // Clear the renderer's selection overrides.
      Map<s0, c_2.f_2> overrides = override.z.get(rendererIndex);
      if (overrides != null && !overrides.isEmpty()) {
        override.z.remove(rendererIndex);
      }
      TrackSelectionDialog.TrackSelectionFragment trackGroupSelectionsFragment = fragment.fragments.get(rendererIndex);
      // Disabled only if a fragment exists and shows the disable option.
      boolean disabled = trackGroupSelectionsFragment != null && trackGroupSelectionsFragment.showDisableOption;
      // Writes only when the stored flag differs from the wanted value.
      if (override.A.get(rendererIndex) != disabled) {
        if (disabled) {
          override.A.put(rendererIndex, true);
        } else {
          override.A.delete(rendererIndex);
        }
      }
      // A renderer without a fragment gets no override.
      List<c_2.f_2> trackSelections =
          trackGroupSelectionsFragment == null ? Collections.emptyList() : trackGroupSelectionsFragment.trackSelections;
      if (!trackSelections.isEmpty()) {
        s0 trackGroups = mappedTrackInfo.c[rendererIndex];
        // Only the first selection is applied; later entries are ignored.
        c_2.f_2 selection = trackSelections.get(0);
        Map<s0, c_2.f_2> rendererOverrides = override.z.get(rendererIndex);
        if (rendererOverrides == null) {
          rendererOverrides = new HashMap<>();
          override.z.put(rendererIndex, rendererOverrides);
        }
        // Skips the write when an equal override is already present.
        if (!rendererOverrides.containsKey(trackGroups) || !d0.a(rendererOverrides.get(trackGroups), selection)) {
          rendererOverrides.put(trackGroups, selection);
        }
      }
    }
    // Applies every renderer's change together in one call.
    trackSelector.k(override.b());
  }
}
