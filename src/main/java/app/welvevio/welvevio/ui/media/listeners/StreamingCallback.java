/*
 * Turns the stream API reply into either a player launch or error UI for the media activity. A
 * successful reply with a body is mapped into a UriPlaybackItem with optional DRM and subtitle
 * parts, written into an Intent and used to start PlayerActivity. HTTP 403 and 610 show the region
 * error, and other failures show the generic error dialog. Every path except a successful reply
 * with an empty body dismisses the loading dialog first.
 */
package app.welvevio.welvevio.ui.media.listeners;

import Data.Model.WebModel.StreamingModel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.welvevio.welvevio.Player.PlayerActivity;
import app.welvevio.welvevio.progress.LoadingDialog;
import app.welvevio.welvevio.playback.PlaybackItem;
import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;

import com.google.android.exoplayer2.util.Util;

import java.util.Objects;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StreamingCallback implements Callback<StreamingModel> {
  public final ActivityMediaContent activity;

  public StreamingCallback(final ActivityMediaContent activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(final Call<StreamingModel> call, final Throwable error) {
    this.activity.loadingDialog.dialog.dismiss();
    // A failure whose message is exactly "Canceled", as OkHttp reports a cancelled call, only
    // closes the dialog; other failures, such as a timeout, also show the error sheet.
    if (!"Canceled".equals(error.getMessage())) {
      ActivityMediaContent.showErrorDialog(this.activity);
    }
  }

  @Override
  public void onResponse(final Call<StreamingModel> call, final Response<StreamingModel> response) {
    if (response.isSuccessful()) {
      StreamingModel model = response.body();
      // A successful response with a null body does nothing and leaves the loading dialog open.
      if (model != null) {
        this.activity.loadingDialog.dialog.dismiss();
        Activity target = this.activity;
        String drmScheme = model.getDrmScheme();
        PlaybackItem.DrmInfo drmInfo;
        // DRM info is built only when a scheme is given; Util.getDrmUuid maps the scheme name to
        // the DRM system's UUID.
        if (drmScheme == null) {
          drmInfo = null;
        } else {
          UUID drmUuid = Util.getDrmUuid(model.getDrmScheme());
          String drmLicenseUrl = model.getDrmLicenseUrl();
          String[] drmKeyRequestProperties = model.getDrmKeyRequestProperties();
          boolean drmMultiSession = model.isDrmMultiSession();
          drmInfo = new PlaybackItem.DrmInfo(drmUuid, drmLicenseUrl, drmKeyRequestProperties, drmMultiSession);
        }
        PlaybackItem.SubtitleInfo subtitleInfo;
        // Subtitles are optional, but once a URI is present a MIME type is required.
        if (model.getSubtitleUri() == null) {
          subtitleInfo = null;
        } else {
          Uri subtitleUri = model.getSubtitleUri();
          String subtitleMimeType = model.getSubtitleMimeType();
          // A subtitle URI without a MIME type fails here with a NullPointerException; nothing
          // catches it.
          Objects.requireNonNull(subtitleMimeType, "subtitle_mime_type is required if subtitle_uri is set.");
          String subtitleLanguage = model.getSubtitleLanguage();
          subtitleInfo = new PlaybackItem.SubtitleInfo(subtitleUri, subtitleMimeType, subtitleLanguage);
        }
        String sampleName = model.getSampleName();
        Uri uri = model.getUri();
        String extension = model.getExtension();
        boolean live = model.isLive();
        // The ad tag arrives as a string and is parsed to a Uri only when present.
        Uri adTagUri = model.getAdTagUri() != null ? Uri.parse(model.getAdTagUri()) : null;
        String sphericalStereoMode = model.getSphericalStereoMode();
        PlaybackItem item = new PlaybackItem.UriPlaybackItem(sampleName, uri, extension, live, drmInfo, adTagUri,
            sphericalStereoMode, subtitleInfo);
        Objects.requireNonNull(target);
        Intent intent = new Intent(target, PlayerActivity.class);
        // These extras are the same for every launch: no extension decoders, the default adaptive
        // bitrate algorithm and tunneling off.
        intent.putExtra("prefer_extension_decoders", false);
        intent.putExtra("abr_algorithm", "default");
        intent.putExtra("tunneling", false);
        // The item writes its own playback extras into the same intent after the fixed ones.
        item.addToIntent(intent);
        target.startActivity(intent);
      }
    } else {
      int code = response.code();
      LoadingDialog loadingDialog;
      // For example, 403 and 610 both dismiss the dialog and show the region error, while 500
      // dismisses it, shows the generic error and returns early.
      if (code == 403) {
        loadingDialog = this.activity.loadingDialog;
      } else {
        if (code != 610) {
          this.activity.loadingDialog.dialog.dismiss();
          ActivityMediaContent.showErrorDialog(this.activity);
          return;
        }
        loadingDialog = this.activity.loadingDialog;
      }
      loadingDialog.dialog.dismiss();
      ActivityMediaContent.showRegionError(this.activity);
    }
  }
}
