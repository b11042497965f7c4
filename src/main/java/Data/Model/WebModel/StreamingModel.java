/*
 * Describes one playable media item as Gson maps it from JSON: source address and extension, a
 * live flag, DRM settings, ad tag, spherical mode and subtitle details. Addresses are kept as
 * strings; getUri and getSubtitleUri turn them into Uri objects on every call and overwrite the
 * Uri fields, so uriString and subtitleUriString decide what those getters return.
 */
package Data.Model.WebModel;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreamingModel implements Serializable {

    @SerializedName("sampleName")
    private String sampleName;
    @SerializedName("uriString")
    private String uriString;
    /**
     * Only holds the last value parsed from uriString by getUri, or whatever setUri stored since
     * then.
     */
    @SerializedName("uri")
    private Uri uri;
    @SerializedName("extension")
    private String extension;
    @SerializedName("isLive")
    private boolean isLive;
    @SerializedName("drmScheme")
    private String drmScheme;
    @SerializedName("drmLicenseUrl")
    private String drmLicenseUrl;
    /**
     * Stored and returned as the same array reference, without copying.
     */
    @SerializedName("drmKeyRequestProperties")
    private String[] drmKeyRequestProperties;
    @SerializedName("drmMultiSession")
    private boolean drmMultiSession;
    @SerializedName("adTagUri")
    private String adTagUri;
    @SerializedName("sphericalStereoMode")
    private String sphericalStereoMode;
    @SerializedName("subtitleUri")
    private Uri subtitleUri;
    @SerializedName("subtitleMimeType")
    private String subtitleMimeType;
    @SerializedName("subtitleLanguage")
    private String subtitleLanguage;
    @SerializedName("subtitleUriString")
    private String subtitleUriString;

    /**
     * Sets every field to its default except subtitleUriString, which Java already leaves null.
     */
    public StreamingModel() {
        sampleName = null;
        uriString = null;
        uri = null;
        extension = null;
        isLive = false;
        drmScheme = null;
        drmLicenseUrl = null;
        drmKeyRequestProperties = null;
        drmMultiSession = false;
        adTagUri = null;
        sphericalStereoMode = null;
        subtitleUri = null;
        subtitleMimeType = null;
        subtitleLanguage = null;
    }

    public String getAdTagUri() {
        return adTagUri;
    }

    public String[] getDrmKeyRequestProperties() {
        return drmKeyRequestProperties;
    }

    public String getDrmLicenseUrl() {
        return drmLicenseUrl;
    }

    public String getDrmScheme() {
        return drmScheme;
    }

    public String getExtension() {
        return extension;
    }

    public String getSampleName() {
        return sampleName;
    }

    public String getSphericalStereoMode() {
        return sphericalStereoMode;
    }

    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    public String getSubtitleMimeType() {
        return subtitleMimeType;
    }

    /**
     * Parses subtitleUriString again on each call. If parsing throws, the field becomes null and
     * null is returned; otherwise the new Uri replaces any value given to setSubtitleUri.
     */
    public Uri getSubtitleUri() {
        try {
            subtitleUri = Uri.parse(this.getSubtitleUriString());
        } catch (Exception ex) {
            subtitleUri = null;
        }
        return subtitleUri;
    }

    /**
     * Works like getSubtitleUri but from uriString: the result depends only on the stored string,
     * and a Uri passed to setUri lasts only until the next call here.
     */
    public Uri getUri() {
        try {
            uri = Uri.parse(this.getUriString());
        } catch (Exception ex) {
            uri = null;
        }
        return uri;
    }

    public boolean isDrmMultiSession() {
        return drmMultiSession;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setAdTagUri(String adTagUri) {
        this.adTagUri = adTagUri;
    }

    public void setDrmKeyRequestProperties(String[] drmKeyRequestProperties) {
        this.drmKeyRequestProperties = drmKeyRequestProperties;
    }

    public void setDrmLicenseUrl(String drmLicenseUrl) {
        this.drmLicenseUrl = drmLicenseUrl;
    }

    public void setDrmMultiSession(boolean drmMultiSession) {
        this.drmMultiSession = drmMultiSession;
    }

    public void setDrmScheme(String drmScheme) {
        this.drmScheme = drmScheme;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setSampleName(String sampleName) {
        this.sampleName = sampleName;
    }

    public void setSphericalStereoMode(String sphericalStereoMode) {
        this.sphericalStereoMode = sphericalStereoMode;
    }

    public void setSubtitleLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    public void setSubtitleMimeType(String subtitleMimeType) {
        this.subtitleMimeType = subtitleMimeType;
    }

    public void setSubtitleUri(Uri subtitleUri) {
        this.subtitleUri = subtitleUri;
    }

    /**
     * Stores the Uri without touching uriString, so getUri replaces it with a value parsed from
     * uriString.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Source string that getUri parses; change this, not the Uri field, to change what getUri
     * returns.
     */
    public String getUriString() {
        return uriString;
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }

    public String getSubtitleUriString() {
        return subtitleUriString;
    }

    public void setSubtitleUriString(String subtitleUriString) {
        this.subtitleUriString = subtitleUriString;
    }
}
