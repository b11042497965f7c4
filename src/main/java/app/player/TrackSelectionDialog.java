/*
 * Builds a retained dialog fragment for choosing the audio, video and text tracks of an ExoPlayer
 * DefaultTrackSelector. createForTrackSelector reads the selector's mapped track info and
 * parameters once. It creates one TrackSelectionFragment per qualifying renderer and records that
 * renderer's type. onCreateView later shows those fragments as ViewPager pages with TabLayout
 * tabs, and each page's TrackSelectionView writes its changes back into that fragment's isDisabled
 * and trackSelections fields. The fragments map and the tabTypes list must stay in the same order,
 * since the pager adapter reads both by the same position.
 */
package app.player;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.welvevio.welvevio.R;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackSelectionDialog extends DialogFragment {

  /**
   * Called from onDismiss after the superclass has handled the dismissal; createForTrackSelector
   * sets it to its caller's listener.
   */
  public DialogInterface.OnDismissListener dismissListener;
  /**
   * createForTrackSelector sets this to a TrackSelectionListener built from the selector and from
   * the parameters read when the dialog was created.
   */
  public DialogInterface.OnClickListener clickListener;

  /**
   * String resource id that onCreateDialog passes to setTitle, so it must be set before the dialog
   * is shown.
   */
  public int title;

  /**
   * Pages keyed by renderer index. SparseArray keeps its keys sorted, and createForTrackSelector
   * inserts them in ascending index order, so valueAt(position) matches tabTypes.get(position).
   */
  public final SparseArray<TrackSelectionDialog.TrackSelectionFragment> fragments;
  public final ArrayList<Integer> tabTypes;

  public TrackSelectionDialog() {
    fragments = new SparseArray<>();
    tabTypes = new ArrayList<>();
    // The instance keeps its fragments and listeners only in fields, so it survives configuration
    // changes instead of being rebuilt empty.
    setRetainInstance(true);
  }

  /**
   * A renderer qualifies only if it has track groups and its type is 1, 2 or 3, the only types
   * getPageTitle can title.
   */
  public static boolean isTrackSupported(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
    return mappedTrackInfo.getTrackGroups(rendererIndex).length != 0
        && (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO
        || mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO
        || mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT);
  }

  /**
   * Returns false when there is no current mapped track info or no renderer index passes
   * isTrackSupported.
   */
  public static boolean hasSupportedTrack(DefaultTrackSelector trackSelector) {
    MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
    if (mappedTrackInfo != null) {
      for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
        if (isTrackSupported(mappedTrackInfo, i)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Fills a dialog from the selector's current mapped track info: one tab per supported renderer,
   * each starting from the selector's parameters. OK applies the tabs' choices to the selector.
   */
  public static TrackSelectionDialog createForTrackSelector(
      DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener dismissListener) {
    // This is null when the selector has no current mapping, and then getRendererCount below
    // throws. hasSupportedTrack returns false in that case, so callers can check it first.
    MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
    DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
    TrackSelectionDialog dialog = new TrackSelectionDialog();
    dialog.title = R.string.track_selection_title;
    dialog.dismissListener = dismissListener;
    dialog.clickListener = new TrackSelectionListener(parameters, mappedTrackInfo, dialog, trackSelector);
    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
      if (isTrackSupported(mappedTrackInfo, i)) {
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
        // Null when the parameters hold no override for this renderer and these groups; the
        // fragment then starts with an empty selection list.
        DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(i, trackGroups);
        TrackSelectionFragment fragment = new TrackSelectionFragment();
        fragment.mappedTrackInfo = mappedTrackInfo;
        fragment.rendererIndex = i;
        fragment.isDisabled = parameters.getRendererDisabled(i);
        fragment.trackSelections = override == null ? Collections.emptyList() : Collections.singletonList(override);
        fragment.allowAdaptiveSelections = true;
        dialog.fragments.put(i, fragment);
        // This is appended in the same loop as the put above, so tab types line up with pages. If
        // renderers 1 and 3 qualify, fragments holds keys 1 and 3 at positions 0 and 1, and
        // tabTypes holds their two types at 0 and 1.
        dialog.tabTypes.add(mappedTrackInfo.getRendererType(i));
      }
    }
    return dialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AppCompatDialog dialog = new AppCompatDialog(getActivity(),
            R.style.TrackSelectionDialogThemeOverlay);
    dialog.setTitle(title);
    return dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
      dismissListener.onDismiss(dialogInterface);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View dialogView = inflater.inflate(R.layout.fragment_track_selection_dialog,
            container,false);
    // Clears the window background, so only the inflated layout's own drawing shows.
    getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    TabLayout trackTypeTabLayout = dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
    ViewPager trackSelectionDialogViewPager = dialogView.findViewById(R.id.track_selection_dialog_view_pager);
    Button cancelButton = dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
    Button okButton = dialogView.findViewById(R.id.track_selection_dialog_ok_button);

    // The pages are child fragments of this dialog fragment, so they use its child manager rather
    // than the activity's.
    FragmentManager fragmentManager = this.getChildFragmentManager();
    trackSelectionDialogViewPager.setAdapter(new TrackSelectionPagerAdapter(fragmentManager));
    trackTypeTabLayout.setupWithViewPager(trackSelectionDialogViewPager);
    // With a single supported renderer, the tab strip is hidden and only that renderer's page
    // shows.
    trackTypeTabLayout.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);

    cancelButton.setOnClickListener(new CancelClickListener(this));
    okButton.setOnClickListener(new PositiveClickListener(this));

    return dialogView;
  }

  public final class TrackSelectionPagerAdapter extends FragmentPagerAdapter {

    public TrackSelectionPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // position indexes the sorted keys, not the renderer index; with renderers 1 and 3, position
      // 1 returns renderer 3's page.
      return fragments.valueAt(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      Resources resources = TrackSelectionDialog.this.getResources();
      int trackType = tabTypes.get(position);
      int resourceId;
      switch (trackType) {
        case C.TRACK_TYPE_VIDEO:
          resourceId = R.string.exo_track_selection_title_video;
          break;
        case C.TRACK_TYPE_AUDIO:
          resourceId = R.string.exo_track_selection_title_audio;
          break;
        case C.TRACK_TYPE_TEXT:
          resourceId = R.string.exo_track_selection_title_text;
          break;
        default:
          // Dialogs filled by createForTrackSelector record only these three types, since
          // isTrackSupported admits no others.
          throw new IllegalArgumentException();
      }
      return resources.getString(resourceId);
    }
  }

  /**
   * One dialog page for a single renderer. Its public fields must be set before its view is
   * created, because onCreateView passes them to the TrackSelectionView.
   */
  public static final class TrackSelectionFragment extends Fragment
      implements TrackSelectionView.TrackSelectionListener {

    public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    public int rendererIndex;
    /**
     * This starts as the selector's override or an empty list, then is replaced by each change the
     * view reports.
     */
    public List<DefaultTrackSelector.SelectionOverride> trackSelections;
    public boolean isDisabled;
    public boolean allowAdaptiveSelections;
    /**
     * createForTrackSelector never sets this, so its pages keep the default false.
     */
    public boolean allowMultipleOverrides;

    public TrackSelectionFragment() {
      // Keeps the fields above across configuration changes, since nothing here saves them to a
      // Bundle.
      setRetainInstance(true);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
      TrackSelectionView selectionView = rootView.findViewById(R.id.exo_track_selection_view);

      // Adds the view's disable option; its state reaches isDisabled through
      // onTrackSelectionChanged.
      selectionView.setShowDisableOption(true);
      selectionView.setAllowMultipleOverrides(allowMultipleOverrides);
      selectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
      // Hand the renderer's tracks and the current overrides to the selection view. Without
      // multiple overrides at most one override is applied. For example, three entries in
      // trackSelections yield one.
      selectionView.init(mappedTrackInfo, rendererIndex, isDisabled, trackSelections, null, this);
      return rootView;
    }

    @Override
    public void onTrackSelectionChanged(boolean isDisabled, List<DefaultTrackSelector.SelectionOverride> overrides) {
      // Kept for the OK button, which applies them.
      this.isDisabled = isDisabled;
      this.trackSelections = overrides;
    }
  }
}
