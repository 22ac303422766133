package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.util.Util;

/**
 * Renderer configurations together with their track selections.
 */
public final class TrackSelectorResult {

  /**
   * The renderer configurations. A null entry indicates the corresponding renderer is
   * disabled.
   */
  public final RendererConfiguration[] renderers;
  /**
   * The {@link Tracks} given together with the {@link #renderers} and {@link #trackSelections}.
   */
  public final Tracks options;
  /**
   * The renderer track selections.
   */
  public final ExoTrackSelection[] trackSelections;
  /**
   * An opaque object attached to these selections.
   */
  @Nullable
  public final Object info;

  /**
   * Equals renderers.length as given at construction.
   */
  public final int rendererCount;

  /**
   * @param renderers       The {@link RendererConfiguration}s.
   * @param trackSelections A {@link ExoTrackSelection} for each renderer.
   * @param info            An opaque object attached to these selections.
   * @deprecated Use {@link #TrackSelectorResult(RendererConfiguration[], ExoTrackSelection[], Tracks, Object)} instead.
   */
  @Deprecated
  public TrackSelectorResult(
    RendererConfiguration[] renderers, ExoTrackSelection[] trackSelections, @Nullable Object info) {
    // Delegates with Tracks.EMPTY as the options value.
    this(renderers, trackSelections, Tracks.EMPTY, info);
  }

  /**
   * @param renderers       The {@link RendererConfiguration}s.
   * @param trackSelections A {@link ExoTrackSelection} for each renderer.
   * @param options         The {@link Tracks} given together with {@code renderers} and
   *                        {@code trackSelections}.
   * @param info            An opaque object attached to these selections.
   */
  public TrackSelectorResult(
    RendererConfiguration[] renderers,
    ExoTrackSelection[] trackSelections,
    Tracks options,
    @Nullable Object info) {
    // The renderers array is kept as given, while trackSelections is cloned, so later writes to
    // the caller's selection array do not show here. The clone is shallow, so the selection
    // objects are shared.
    this.renderers = renderers;
    this.trackSelections = trackSelections.clone();
    this.options = options;
    this.info = info;
    this.rendererCount = renderers.length;
  }

  /**
   * Returns whether this result is equivalent to {@code other} for the renderer at the given index.
   * <p>
   * Two results are equivalent for a given renderer if their track selections are equal and if
   * their renderer configurations are equal. The options and info fields are ignored.
   *
   * @param other The other {@link TrackSelectorResult}.
   * @param index The renderer index to check for equivalence.
   * @return Whether this result is equivalent to {@code other} for the renderer at the given index.
   */
  public boolean isEquivalentForRenderer(@Nullable TrackSelectorResult other, int index) {
    // The index must be valid in both results' renderer and selection arrays, or an
    // ArrayIndexOutOfBoundsException is thrown.
    return other != null
      && Util.areEqual(renderers[index], other.renderers[index])
      && Util.areEqual(trackSelections[index], other.trackSelections[index]);
  }

  /**
   * Returns whether this result is equivalent to {@code other}.
   * <p>
   * Two results are equivalent if they have the same number of track selections and are
   * equivalent for every renderer index. The options and info fields are ignored.
   *
   * @param other The other {@link TrackSelectorResult}.
   * @return Whether this result is equivalent to {@code other}.
   */
  public boolean isEquivalent(@Nullable TrackSelectorResult other) {
    // Only the trackSelections lengths are compared, yet the loop also indexes renderers. Both
    // arrays are expected to be as long as trackSelections.
    if (other == null || other.trackSelections.length != trackSelections.length) {
      return false;
    }
    for (int i = 0; i < trackSelections.length; i++) {
      if (!isEquivalentForRenderer(other, i)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns whether the renderer is enabled for this result.
   *
   * @param index A renderer index.
   * @return Whether the renderer is enabled.
   */
  public boolean isRendererEnabled(int index) {
    // A null entry means the renderer is disabled; the index must be in range.
    return renderers[index] != null;
  }

}
