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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;

import e.b.c.p_2;
import e.m.b.r;
import e.m.b.w;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that shows one tab of track choices per renderer. Tab position p uses
 * fragments.valueAt(p) for its page and tabTypes.get(p) for its title.
 */
public final class TrackSelectionDialog extends e.m.b.c_2 {

  public DialogInterface.OnDismissListener dismissListener;
  public DialogInterface.OnClickListener clickListener;

  public int title;

  /**
   * valueAt orders entries by ascending key, not by insertion, so tabTypes must list types in that
   * same key order or titles land on the wrong pages.
   */
  public final SparseArray<TrackSelectionDialog.TrackSelectionFragment> fragments;
  public final ArrayList<Integer> tabTypes;

  public TrackSelectionDialog() {
    fragments = new SparseArray<>();
    tabTypes = new ArrayList<>();
    f0(true);
  }

  /**
   * A renderer qualifies only if c[rendererIndex].a is nonzero and its type is 1, 2 or 3, the only
   * types getPageTitle can title.
   */
  public static boolean isTrackSupported(g.d.b.d.m1.e_2.a mappedTrackInfo, int rendererIndex) {
    return mappedTrackInfo.c[rendererIndex].a != 0
        && (mappedTrackInfo.b[rendererIndex] == 1
        || mappedTrackInfo.b[rendererIndex] == 2
        || mappedTrackInfo.b[rendererIndex] == 3);
  }

  /**
   * Returns false when parameters.c is null or no renderer index passes isTrackSupported.
   */
  public static boolean hasSupportedTrack(g.d.b.d.m1.c_2 parameters) {
    g.d.b.d.m1.e_2.a mappedTrackInfo = parameters.c;
    if (mappedTrackInfo != null) {
      for (int i = 0; i < mappedTrackInfo.a; i++) {
        if (isTrackSupported(mappedTrackInfo, i)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public Dialog k0(Bundle savedInstanceState) {
    p_2 dialog = new p_2(k(),
            app.welvevio.welvevio.R.style.TrackSelectionDialogThemeOverlay);
    dialog.setTitle(title);
    return dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
      dismissListener.onDismiss(dialogInterface);
  }

  @Override
  public View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View dialogView = inflater.inflate(app.welvevio.welvevio.R.layout.fragment_track_selection_dialog,
            container,false);
    // Clears the window background so only the inflated layout's own background is drawn.
    e0.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    TabLayout trackTypeTabLayout = dialogView.findViewById(app.welvevio.welvevio.R.id.track_selection_dialog_tab_layout);
    ViewPager trackSelectionDialogViewPager = dialogView.findViewById(app.welvevio.welvevio.R.id.track_selection_dialog_view_pager);
    Button cancelButton = dialogView.findViewById(app.welvevio.welvevio.R.id.track_selection_dialog_cancel_button);
    Button okButton = dialogView.findViewById(app.welvevio.welvevio.R.id.track_selection_dialog_ok_button);

    r fragmentManager = this.m();
    trackSelectionDialogViewPager.setAdapter(new TrackSelectionPagerAdapter(fragmentManager));
    trackTypeTabLayout.setupWithViewPager(trackSelectionDialogViewPager);
    // With zero or one page there is nothing to switch between, so the tab strip is hidden.
    trackTypeTabLayout.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);

    cancelButton.setOnClickListener(new CancelClickListener(this));
    okButton.setOnClickListener(new NegativeClickListener(this));

    return dialogView;
  }

  public final class TrackSelectionPagerAdapter extends w {

    public TrackSelectionPagerAdapter(r fm) {
      super(fm);
    }

    @Override
    public Fragment a(int position) {
      return fragments.valueAt(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      Resources resources = TrackSelectionDialog.this.u();
      // tabTypes needs an entry for every fragment position, or get throws
      // IndexOutOfBoundsException.
      int trackType = tabTypes.get(position);
      int resourceId;
      switch (trackType) {
        case 2:
          resourceId = app.welvevio.welvevio.R.string.exo_track_selection_title_video;
          break;
        case 1:
          resourceId = app.welvevio.welvevio.R.string.exo_track_selection_title_audio;
          break;
        case 3:
          resourceId = app.welvevio.welvevio.R.string.exo_track_selection_title_text;
          break;
        // Any other type throws here, so only types admitted by isTrackSupported may be added as
        // tabs.
        default:
          throw new IllegalArgumentException();
      }
      return resources.getString(resourceId);
    }
  }

  public static final class TrackSelectionFragment extends Fragment
      implements TrackSelectionView.c_2 {

    public g.d.b.d.m1.e_2.a mappedTrackInfo;
    public int rendererIndex;
    public List<g.d.b.d.m1.c_2.f_2> trackSelections;
    public boolean showDisableOption;
    public boolean allowAdaptiveSelections;
    public boolean allowMultipleOverrides;

    public TrackSelectionFragment() {
      f0(true);
    }

    @Override
    public View J(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = inflater.inflate(app.welvevio.welvevio.R.layout.exo_track_selection_dialog, container, false);
      TrackSelectionView selectionView = rootView.findViewById(app.welvevio.welvevio.R.id.exo_track_selection_view);

      selectionView.setShowDisableOption(true);
      selectionView.setAllowMultipleOverrides(allowMultipleOverrides);
      selectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
      // Hand the renderer's tracks and the current overrides to the selection view.
      selectionView.k = mappedTrackInfo;
      selectionView.l = rendererIndex;
      selectionView.n = showDisableOption;
      selectionView.o = this;
      // When selectionView.h is false, at most one override is applied. For example, three entries
      // in trackSelections yield one.
      int overrideCount = selectionView.h ? trackSelections.size() : Math.min(trackSelections.size(), 1);
      for (int i = 0; i < overrideCount; i++) {
        g.d.b.d.m1.c_2.f_2 override = trackSelections.get(i);
        selectionView.f.put(override.a, override);
      }
      // Runs only after every field and override above is assigned, so it sees the complete state.
      selectionView.d();
      return rootView;
    }
  }
}
