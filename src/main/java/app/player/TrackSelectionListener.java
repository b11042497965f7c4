/*
 * When the dialog fires, rebuilds the selector parameters renderer by renderer from the Parameters
 * captured at construction. It reads each renderer's disabled flag and chosen overrides from the
 * dialog's fragments. It then installs the result on trackSelector in a single call. The which
 * argument is ignored, so any button routed here applies the selections.
 */
package app.player;

import android.content.DialogInterface;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.Collections;
import java.util.List;

// Applies the dialog's track selections to the track selector.
public final class TrackSelectionListener implements DialogInterface.OnClickListener{

  public final DefaultTrackSelector.Parameters parameters;
  public final MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
  public final TrackSelectionDialog fragment;
  public final DefaultTrackSelector trackSelector;

  public TrackSelectionListener(DefaultTrackSelector.Parameters parameters, MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
                         TrackSelectionDialog fragment, DefaultTrackSelector trackSelector) {
    this.parameters = parameters;
    this.mappedTrackInfo = mappedTrackInfo;
    this.fragment = fragment;
    this.trackSelector = trackSelector;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Starts from the captured parameters, not the selector's current ones, so changes made to the
    // selector since then are replaced.
    DefaultTrackSelector.ParametersBuilder parametersBuilder = parameters.buildUpon();
    for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
      // Clear the renderer's selection overrides.
      parametersBuilder.clearSelectionOverrides(rendererIndex);
      // A renderer without a fragment ends up enabled with no override.
      TrackSelectionDialog.TrackSelectionFragment trackGroupSelectionsFragment = fragment.fragments.get(rendererIndex);
      // Disabled only if a fragment exists and its view was left on the disable option.
      boolean disabled = trackGroupSelectionsFragment != null && trackGroupSelectionsFragment.isDisabled;
      parametersBuilder.setRendererDisabled(rendererIndex, disabled);
      List<DefaultTrackSelector.SelectionOverride> trackSelections =
          trackGroupSelectionsFragment == null ? Collections.emptyList() : trackGroupSelectionsFragment.trackSelections;
      if (!trackSelections.isEmpty()) {
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        // Only the first override in the list is applied; any others are ignored.
        DefaultTrackSelector.SelectionOverride selection = trackSelections.get(0);
        parametersBuilder.setSelectionOverride(rendererIndex, trackGroups, selection);
      }
    }
    // Set once after the loop, so the selector sees every renderer's change together.
    trackSelector.setParameters(parametersBuilder.build());
  }
}
