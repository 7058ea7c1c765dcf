/*
 * Gives every DrmBridge callback a default, so a subclass overrides only what it needs. Most
 * methods do nothing, and pass-through methods return their argument or the caller's default
 * choice. sendRequest reports a failure through notifyError instead of performing a request. No
 * state is kept, so calls may arrive in any order.
 */
package com.lantalia.media;

import android.support.annotation.CallSuper;

import app.media.fragment.DrmBridge;

import java.util.UUID;

public abstract class AbstractDrmCallback implements DrmBridge {

  @Override
  public UUID[] getSchemeUuids() {
    // No schemes are advertised by default; the result is an empty array, never null.
    return new UUID[0];
  }

  @Override
  public DrmPayload selectPayload(DrmPayload[] payloads) throws DrmException {
    // A null array yields null; otherwise the first payload is chosen without looking at the rest.
    return payloads == null ? null : payloads[0];
  }

  @Override
  public void sendRequest(int operationId, UUID schemeUuid, ProvisionRequest request,
                          DrmPayload payload) throws DrmException {
    // No request is made. A KeyRequest carrying the request URL, code -1010 and a fixed message
    // goes to notifyError, which is empty unless overridden.
    notifyError(operationId, new KeyRequest(schemeUuid, request.url, null, -1010, "Not implemented"));
  }

  @Override
  public void applyConfig(DrmConfig config) {
  }

  @Override
  @CallSuper
  public void handleKeyRequest(int operationId, KeyRequest request) throws DrmException {
  }

  @CallSuper
  @Override
  public void prepareStream(StreamInfo stream) throws DrmException {
  }

  @CallSuper
  @Override
  public void closeStream(StreamInfo stream) throws DrmException {
  }

  @Override
  public int readSamples(TrackInfo trackInfo, SessionId[] sessions, int sessionCount,
                         int quality, long sampleIndex) throws DrmException {
    // -1 is the default result of both sample and range selection when these are not overridden.
    return -1;
  }

  @Override
  public int selectRanges(ByteRange[] ranges, long sampleIndex) throws DrmException {
    return -1;
  }

  @CallSuper
  @Override
  public LicenseRequest requestLicense(LicenseRequest request) throws DrmException {
    // The request comes back unmodified, so the caller proceeds with exactly what it passed in;
    // the retry variant does the same with the previous request.
    return request;
  }

  @CallSuper
  @Override
  public LicenseRequest requestLicenseRetry(LicenseRequest previousRequest, int operationCount)
      throws DrmException {
    return previousRequest;
  }

  public void notifyError(int operationId, KeyRequest request) throws DrmException {
  }

  @CallSuper
  @Override
  public void postProvisionRequest(int typeId, ProvisionRequest request) throws DrmException {
  }

  @Override
  public void deliverResult(int typeId, DrmResult result) throws DrmException {
  }

  @Override
  public void setErrorHandler(DrmException error) {
  }

  @CallSuper
  @Override
  public boolean shouldRetry(StreamInfo stream, Throwable throwable, boolean defaultChoice) {
    // Both the retry and the fail decision defer to the caller's defaultChoice.
    return defaultChoice;
  }

  @Override
  public boolean shouldFail(StreamInfo stream, Throwable throwable, boolean defaultChoice)
      throws DrmException {
    return defaultChoice;
  }

  @Override
  public EmptyResult wrapResult(EmptyResult result) throws DrmException {
    return result;
  }
}
