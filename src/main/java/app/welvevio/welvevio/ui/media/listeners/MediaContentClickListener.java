/*
 * On a click, logs a content-selection event to Firebase Analytics and YandexMetrica, then
 * requests the stream for the current media and hands the reply to StreamingCallback. Each field
 * read from the activity's media wrapper falls back to a default if the read throws: an empty
 * title, a random VOD id, Dub language, source 1 and duration 1. The loading dialog is shown just
 * before the request is queued.
 */
package app.welvevio.welvevio.ui.media.listeners;

import Data.Model.WebModel.WebEnum.Language_Status;

import android.os.Bundle;
import android.view.View;

import app.network.AuthTokenGenerator;
import app.network.ApiClient;
import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

public class MediaContentClickListener implements View.OnClickListener {
  public final ActivityMediaContent activity;

  public MediaContentClickListener(final ActivityMediaContent activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    // Unlike the guarded reads below, this one has no try block, so a null wrapper or id throws
    // here and nothing is logged or requested.
    String contentId = this.activity.mediaContent.getContentId().toString();
    ActivityMediaContent.MediaContentWrapper titleSource = this.activity.mediaContent;
    Objects.requireNonNull(titleSource);
    String title;
    try {
      // Any exception, including a null content object, gives an empty title, so the analytics
      // events are still sent.
      title = titleSource.content.getTitle();
    } catch (Exception e) {
      title = "";
    }

    FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(this.activity);
    Bundle bundle = new Bundle();
    bundle.putString("item_id", contentId);
    bundle.putString("item_name", title);
    bundle.putString("content_type", "Media");
    firebase.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    HashMap<String, Object> attributes = new HashMap<>();
    attributes.put("Name", title);
    attributes.put("Id", contentId);
    YandexMetrica.reportEvent("Media", attributes);
    ActivityMediaContent target = this.activity;
    ActivityMediaContent.MediaContentWrapper vodSource = this.activity.mediaContent;
    Objects.requireNonNull(vodSource);
    UUID vodId;
    try {
      vodId = vodSource.content.getVodID();
    } catch (Exception e) {
      // A random UUID keeps the request going when the VOD id cannot be read, though that id is
      // not tied to this content.
      vodId = UUID.randomUUID();
    }

    ActivityMediaContent.MediaContentWrapper languageSource = this.activity.mediaContent;
    Objects.requireNonNull(languageSource);
    Language_Status languageStatus;
    try {
      languageStatus = languageSource.content.getLanguageStatus();
    } catch (Exception e) {
      languageStatus = Language_Status.Dub;
    }

    ActivityMediaContent.MediaContentWrapper wrapper = this.activity.mediaContent;
    Objects.requireNonNull(wrapper);
    // Both duration and source start at 1 and stay 1 if their getter throws, because the catch
    // blocks leave the value unchanged.
    int duration = 1;

    int source = 1;
    try {
      source = wrapper.content.getSource();
    } catch (Exception e) {
    }

    wrapper = this.activity.mediaContent;
    Objects.requireNonNull(wrapper);

    try {
      duration = wrapper.content.getVideoDuration();
    } catch (Exception e) {
    }

    try {
      target.loadingDialog.showIfActive();
      // A new token map is built for each request. If showing the dialog or building the call
      // throws, the exception is dropped and no request is sent.
      ApiClient.ApiServiceHolder.service.vod(new AuthTokenGenerator().createTokenMap(), vodId, languageStatus, source, duration).enqueue(new StreamingCallback(this.activity));
    } catch (Exception e) {
    }
  }
}
