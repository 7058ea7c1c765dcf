/*
 * Decides whether a downloaded file is DRM-protected content and reads its licence through a
 * DrmAgent shared via DrmInitializer. init stores the client id and registers the file with the
 * agent. The asset identifier it obtains is the state that isValidContent and getExprieDate read,
 * so both return false or null until an init call has succeeded. Each init call discards the
 * previous identifier before trying again.
 */
package com.evtavik.btvmobile.downloader.manager;

import android.content.Context;

import com.daldavo.exception.DaldavoFileNotFoundException;
import com.daldavo.exception.DaldavoInvalidParameterException;
import com.daldavo.mobile.poc.DrmAgent;
import com.daldavo.mobile.poc.OnDrmAgentErrorListener;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.File;

public class DrmManager {
	private final String logTag = "DrmManager";
	private Context context;

	private String clientId;
    private OnDrmAgentErrorListener errorListener = null;
    private DrmAgent drmAgent = null;
    private String assetIdentifier = null;

    public DrmManager(Context context) {
    	this.context = context;
    }

	/**
	 * Returns true only when clientId is non-null and prepareDrmAsset registers the file. If
	 * DrmInitializer still yields no agent after initialising it, the later isDcfFile call throws
	 * a NullPointerException, which prepareDrmAsset catches and turns into false.
	 */
	public boolean init(final String filePath, String clientId) {
        boolean isDrm = false;

        this.drmAgent = DrmInitializer.getAgent();
        this.clientId = clientId;
        
        if (this.drmAgent == null) {
	    	DrmInitializer.initialization(this.context);
	    	this.drmAgent = DrmInitializer.getAgent();
        }

        if (this.clientId == null || !this.prepareDrmAsset(filePath)) {
        	LogWriter.info(logTag, "Is not DRM contents");
            isDrm = false;
        } else {
        	LogWriter.info(logTag, "Is DRM content");
            isDrm = true;
        }
        
        return isDrm;
	}


	/**
	 * Checks in order that the path is non-null, the file exists, the client id is non-empty and
	 * the agent recognises the file as a DCF file. It then asks the agent for a new asset
	 * identifier. The identifier is cleared first so that a failed attempt leaves none behind, and
	 * success means a non-null identifier was returned.
	 */
	private boolean prepareDrmAsset(final String filePath) {
        boolean isSuccess = false;
        this.assetIdentifier = null;

		if (filePath == null) {
			return false;
		} else {
			File mediaFile = new File(filePath);
			if (!mediaFile.exists()) {
				LogWriter.info(logTag, "File not found.");
				return false;
			}
		}

		if (this.clientId == null || this.clientId.length() <= 0) {
			LogWriter.info(logTag, "client id is null");
			return false;
		}



		try {
			if (this.drmAgent.isDcfFile(filePath)) {
				LogWriter.info(logTag, "It's supported.");
            } else {
            	LogWriter.info(logTag, "It's not supported.");
                return false;
            }


            try {
                if (this.assetIdentifier != null) {
                    try {
                        this.drmAgent.deleteDrmAsset(this.assetIdentifier);
                    } catch (DaldavoInvalidParameterException e) {
                        LogWriter.info(logTag, e.toString());
                        return false;
                    }
                    this.assetIdentifier = null;
                }

                // Creation of the asset identifier
                final long playTime = System.currentTimeMillis() / 1000;
                this.errorListener = newOnDrmAgentErrorListener();
                try {
                    this.assetIdentifier = this.drmAgent.newDrmAsset(filePath, (int) playTime, this.clientId, this.errorListener);
                    if(this.assetIdentifier != null) {
                    	isSuccess = true;
                    }
                } catch (DaldavoInvalidParameterException e) {
                    LogWriter.info(logTag, e.toString());
                    return false;
                }
            } catch (DaldavoFileNotFoundException e) {
            	LogWriter.info(logTag, e.toString());
                return false;
            }
		} catch (DaldavoInvalidParameterException e) {
			LogWriter.info(logTag, e.toString());
		} catch (DaldavoFileNotFoundException e) {
			LogWriter.info(logTag, e.toString());
		} catch (NullPointerException e) {
			LogWriter.info(logTag, e.toString());
		}

        return isSuccess;
	}

	/**
	 * Returns the agent's validity check for the stored asset. It returns false when no asset is
	 * registered or when the agent rejects the identifier.
	 */
	public boolean isValidContent() {
        boolean isSuccess = false;

        if (this.assetIdentifier == null) {
        	LogWriter.info(logTag, "DrmAssetIdentifier is null.");
            return false;
        }

        try {
            if (this.drmAgent.isValid(this.assetIdentifier)) {
                isSuccess = true;
                LogWriter.info(logTag, "Content is valid.");
            } else {
            	LogWriter.info(logTag, "Content isn't valid.");
            }
        } catch (DaldavoInvalidParameterException e) {
            LogWriter.info(logTag, e.toString());
        }

        return isSuccess;
    }
	
	/**
	 * Returns the agent's expiry string exactly as given, including an empty string. It returns
	 * null when no asset is registered or the agent rejects the identifier.
	 */
	public String getExprieDate() {
        if (this.assetIdentifier == null) {
        	LogWriter.info(logTag, "DrmAssetIdentifier is null.");
            return null;
        }

        String expiry_date = null;
    	
        try {
            expiry_date = this.drmAgent.getExpiryDate(this.assetIdentifier);
            if (expiry_date == null || expiry_date.length() == 0) {
                LogWriter.info(logTag, "");
            } else {
                LogWriter.info(logTag, "Expiry date is " + expiry_date + ".");
            }
        } catch (DaldavoInvalidParameterException e) {
        	LogWriter.info(logTag, e.toString());
        }

        return expiry_date;
    }

    /**
     * The listener passed to newDrmAsset only logs the agent's error data and does not change any
     * state here.
     */
    public OnDrmAgentErrorListener newOnDrmAgentErrorListener() {
        return new OnDrmAgentErrorListener() {
            @Override
            public void onError(String errorData) {
            	LogWriter.info("DrmManager", "OnDrmAgentErrorListener::onError() : " + errorData);
            }
        };
    }

}
