/*
 * Keeps a registry of content files, each under a random ten-character identifier, and answers
 * questions about them through the native DRM layer. The constructor takes a reference on the
 * shared DrmAgentNative singleton and builds a DrmInfoInterface before it calls the listener's
 * OnInitialization; terminate gives that reference back. newDrmAsset has to run before any
 * identifier-based method, because unknown identifiers throw DaldavoInvalidParameterException.
 * Each query opens a fresh DrmAssetNative, reads one value and closes it, so no native handle
 * outlives a call. isDcfFile works on a bare path and needs no registration.
 */
package com.daldavo.mobile.poc;

import DaldaVo.SKB.MTV.DrmInfoInterface;

import android.content.Context;

import com.daldavo.exception.DaldavoDrmAgentLoadLibraryException;
import com.daldavo.exception.DaldavoDrmAgentNotInitializedException;
import com.daldavo.exception.DaldavoFileNotFoundException;
import com.daldavo.exception.DaldavoInvalidParameterException;
import com.daldavo.exception.DaldavoPermissionDenialException;
import com.daldavo.exception.TamperDetectedException;
import com.daldavo.logging.DrmLogger;
import com.daldavo.util.RandomStringGenerator;

import java.io.File;
import java.util.HashMap;

public class DrmAgent {

    private static final DrmLogger LOG = DrmLogger.getInstance();

    private Context mContext = null;
    private DrmAgentNative mDrmAgentNative = null;
    private DrmInfoInterface mDrmInfoInterface = null;
    private HashMap<String, DrmAsset> mDrmAssetHashMap =
            new HashMap<String, DrmAsset>();

    /**
     * Rejects a null context or listener before any native code runs. A TamperDetectedException
     * leads to terminate on the native agent and is rethrown as
     * DaldavoDrmAgentNotInitializedException. Any other Exception or Error, such as a failed
     * library load, is logged and rethrown as DaldavoDrmAgentLoadLibraryException.
     * OnInitialization is called only after both native objects exist, and OnError is never called
     * here.
     */
    public DrmAgent(final Context context,
            final OnDrmAgentInitializationListener initializationListener)
                    throws DaldavoInvalidParameterException,
                    DaldavoPermissionDenialException,
                    DaldavoDrmAgentNotInitializedException,
                    DaldavoDrmAgentLoadLibraryException {

        LOG.I("PoC Agent version: " + VersionInfo.info());

        if (context == null ||
                initializationListener == null) {
            throw new DaldavoInvalidParameterException();
        }

        mContext = context;

        try {
            mDrmAgentNative = DrmAgentNative.getInstance();
            mDrmInfoInterface = new DrmInfoInterface(mContext);
        } catch (TamperDetectedException e) {
            mDrmAgentNative.terminate();
            throw new DaldavoDrmAgentNotInitializedException(e.toString());
        } catch (Error e) {
            LOG.E(e.getMessage());
            throw new DaldavoDrmAgentLoadLibraryException(e.toString());
        } catch (Exception e) {
            LOG.E(e.getMessage());
            throw new DaldavoDrmAgentLoadLibraryException(e.toString());
        }
        initializationListener.OnInitialization();

        newAssetManager();
    }

    /**
     * Gives back this agent's reference to the shared native agent; native teardown happens only
     * if this was the last reference. Clearing the field turns a second call into a no-op.
     * Registered assets stay in the map.
     */
    public void terminate() {

        if (mDrmAgentNative != null) {
            mDrmAgentNative.terminate();
            mDrmAgentNative = null;
        }
    }

    /**
     * drmTime must be positive, and the file must exist when the asset is registered. Random
     * identifiers are drawn until one is not already in the map, so identifiers are unique within
     * this agent. The asset is built with a null host and port 0, so its host address comes from
     * those values. Only the returned identifier is needed for the other calls.
     */
    public String newDrmAsset(final String contentPath, final int drmTime,
            final String userId,
            final OnDrmAgentErrorListener errorListener)
                    throws DaldavoInvalidParameterException,
                    DaldavoFileNotFoundException {

        if (contentPath == null ||
                drmTime <= 0 ||
                userId == null ||
                userId == null ||
                errorListener == null) {
            throw new DaldavoInvalidParameterException();
        }

        if (!(new File(contentPath)).exists()) {
            throw new DaldavoFileNotFoundException();
        }

        String assetIdentifier = null;

        do {
            assetIdentifier = RandomStringGenerator.generate(10);
        } while (mDrmAssetHashMap.containsKey(assetIdentifier));

        final DrmAsset drmAsset = new DrmAsset(assetIdentifier, contentPath,
                drmTime, userId, null, 0, errorListener);

        mDrmAssetHashMap.put(assetIdentifier, drmAsset);

        return assetIdentifier;
    }

    /**
     * An unknown identifier throws instead of being ignored, so deleting the same identifier twice
     * fails the second time.
     */
    public void deleteDrmAsset(final String drmAssetIdentifier)
            throws DaldavoInvalidParameterException {

        if (drmAssetIdentifier == null) {
            throw new DaldavoInvalidParameterException();
        }

        if (!mDrmAssetHashMap.containsKey(drmAssetIdentifier)) {
            throw new DaldavoInvalidParameterException(drmAssetIdentifier +
                    " isn't valid.");
        }

        if (!mDrmAssetHashMap.containsKey(drmAssetIdentifier)) {
            return;
        } else {
            mDrmAssetHashMap.remove(drmAssetIdentifier);
        }
    }

    /**
     * Opens a native asset only for this check, so DrmOpen runs again on the content path. It
     * reads the validity flag and then closes the handle before returning.
     */
    public boolean isValid(final String drmAssetIdentifier)
            throws DaldavoInvalidParameterException {

        if (drmAssetIdentifier == null) {
            throw new DaldavoInvalidParameterException();
        }

        if (!mDrmAssetHashMap.containsKey(drmAssetIdentifier)) {
            throw new DaldavoInvalidParameterException(drmAssetIdentifier +
                    " isn't valid.");
        }

        DrmAsset drmAsset = mDrmAssetHashMap.get(drmAssetIdentifier);
        DrmAssetNative drmAssetNative = drmAsset.newDrmAssetNative();

        boolean isValid = drmAssetNative.isValid();

        drmAssetNative.terminate();

        return isValid;
    }

    /**
     * Follows the same open, read, close pattern as isValid. The result is null when the native
     * layer returns no bytes for the name.
     */
    public String getMetadata(final String drmAssetIdentifier, final String name)
            throws DaldavoInvalidParameterException {

        if (drmAssetIdentifier == null ||
                name == null) {
            throw new DaldavoInvalidParameterException();
        }

        if (!mDrmAssetHashMap.containsKey(drmAssetIdentifier)) {
            throw new DaldavoInvalidParameterException(drmAssetIdentifier +
                    " isn't valid.");
        }

        DrmAsset drmAsset = mDrmAssetHashMap.get(drmAssetIdentifier);
        DrmAssetNative drmAssetNative = drmAsset.newDrmAssetNative();

        String metadata = drmAssetNative.getMetadata(name);

        drmAssetNative.terminate();

        return metadata;
    }

    /**
     * Follows the same pattern and returns the native string unchanged.
     */
    public String getExpiryDate(final String drmAssetIdentifier)
            throws DaldavoInvalidParameterException {

        if (drmAssetIdentifier == null) {
            throw new DaldavoInvalidParameterException();
        }

        if (!mDrmAssetHashMap.containsKey(drmAssetIdentifier)) {
            throw new DaldavoInvalidParameterException(drmAssetIdentifier +
                    " isn't valid.");
        }

        DrmAsset drmAsset = mDrmAssetHashMap.get(drmAssetIdentifier);
        DrmAssetNative drmAssetNative = drmAsset.newDrmAssetNative();

        String expiryDate = drmAssetNative.getExpiryDate();

        drmAssetNative.terminate();

        return expiryDate;
    }

    /**
     * Needs neither a registered asset nor an open handle, only a file that exists. If
     * DrmAssetNative.isDcfFile throws DaldavoInvalidParameterException, the result stays false.
     */
    public boolean isDcfFile(final String contentPath)
            throws DaldavoInvalidParameterException,
            DaldavoFileNotFoundException {

        if (contentPath == null) {
            throw new DaldavoInvalidParameterException();
        }

        if (!(new File(contentPath)).exists()) {
            throw new DaldavoFileNotFoundException();
        }

        boolean isDcf = false;

        try {
            isDcf = DrmAssetNative.isDcfFile(contentPath);
        } catch (DaldavoInvalidParameterException e) { }

        return isDcf;
    }

    /**
     * Looks identifiers up in the same map the agent writes; an unknown identifier gives null, not
     * an exception.
     */
    private DrmAssetProvider newAssetManager() {
        return new DrmAssetProvider() {

            @Override
            public DrmAsset getDrmAsset(final String drmAssetIdentifier) {

                return mDrmAssetHashMap.get(drmAssetIdentifier);
            }
        };
    }
}
