/*
 * Collects device facts into a RequestNSDM_001 and sends it: model, SDK level, build fingerprint,
 * CPU ABI, the codec list and the supported H.264 profiles. The caller supplies the resolution,
 * OpenGL ES version and gyro flag. The response comes back through an inner listener that drops it
 * when context is null and otherwise forwards it to the caller's listener. Unlike the other
 * managers here, it builds the request object itself instead of going through ApiManager. Codec
 * probing walks MediaCodecList on whatever thread calls checkVersion.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.request.NSDM.RequestNSDM_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsDm.ResponseNSDM_001;

import java.util.HashSet;

public class DeviceCapabilityManager  
{
	private final static String TAG = "l";
	private Context  context     = null;
	private static DeviceCapabilityManager      instance;
	
	private DeviceCapabilityManager(Context context)
	{
		this.context  = context;
	}
	
	public static DeviceCapabilityManager getInstance() 
	{
		if(instance == null)
			return null;
		
		return instance;
	}
	
	public static DeviceCapabilityManager getInstance(Context context)
	{
		if(instance == null)
		{
			synchronized (DeviceCapabilityManager.class) {
				if(instance == null)
					instance = new DeviceCapabilityManager(context);
			}
		}
		return instance;
	}
	
	/**
	 * Wraps the caller's listener so callbacks are skipped when context is null and a null
	 * listener is tolerated; failures are also logged.
	 */
	public void checkVersion(final DataLoader<ResponseNSDM_001> listener, String _resolution, String opengls_version, String gyro_sensor)
	{
		LogWriter.debug(TAG, "requestNoticeCenterList()");
		
		DataLoader<ResponseNSDM_001> innerListener = new DataLoader<ResponseNSDM_001>()
		{
			@Override
			public void onDataChanged(ResponseNSDM_001 data) {
				
				if(context == null)
				{
					return;
				}
				
				if(listener != null)
				{
					listener.onDataChanged(data);
				}
			}
			
			@Override
			public void onDataChangeFailed(LoaderException exception)
			{
				if(context == null)
				{
					return;
				}
				
				LogWriter.error(TAG, "ResponseNSDM_001 innerListener::onDataChangeFailed()");
			
				if(listener != null)
				{
					listener.onDataChangeFailed(exception);
				}
			}
		};
		
		RequestNSDM_001 request = new RequestNSDM_001(innerListener);
		
		// Any exception while filling fields becomes a LoaderException with code 203, delivered
		// through the same inner listener, and the request is not sent.
		try
		{
			request.mApp_version.mValue =  String.valueOf(607);
			request.mModel_name.mValue = Build.MODEL;
			request.mOs_name.mValue = "android";
			request.mOs_version.mValue = String.valueOf(Build.VERSION.SDK_INT);
			request.mBuild_no.mValue = Build.FINGERPRINT;
			request.mResolution.mValue = _resolution;
			request.mOpengles_version.mValue = opengls_version ;
			request.mGyro_sensor_yn.mValue = gyro_sensor;
			request.mCpu_abi.mValue = Build.CPU_ABI;
			request.mCodec.mValue = getCodecNames();
			request.mH264Profiles.mValue = getAvcProfiles();

			
		}
		catch (Exception e)
		{
			innerListener.onDataChangeFailed(new LoaderException(203, "input param error"));
			return;
		}
		
		request.request();
	}
	
	/**
	 * Joins all codec names with commas. For example, codecs a, b, c give "a,b,c": the separator
	 * is added only before the last index, so there is no trailing comma. Below API 16 it returns
	 * the fixed "API_15". On an exception it returns the build fingerprint, and zero codecs give
	 * an empty string.
	 */
	private String getCodecNames()
	{
		String codecName = "";
		
		try
		{
			if(Build.VERSION.SDK_INT >= 16)
			{
				StringBuffer buffer = new StringBuffer();
				int count = MediaCodecList.getCodecCount();
				for(int i = 0; i < count; i++)
				{
					MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
					LogWriter.debug("CODEC", "codec name : "+codecInfo.getName());
					
					buffer.append(codecInfo.getName());
					
					if(i < (count - 1))
						buffer.append(",");
				}
				
				codecName = buffer.toString();
			}
			else
			{
				codecName = "API_15";
			}
					
		}
		catch (Exception e)
		{
			e.printStackTrace();
			codecName = Build.FINGERPRINT;
		}
		
		return codecName;
	}

	/**
	 * Returns the distinct H.264 profile values of a decoder whose name contains Exynos, qcom or
	 * MTK, joined by commas; encoders and unnamed codecs are skipped. Each matching decoder
	 * overwrites ret, so the last one's list is kept. No match, or an exception, yields an empty
	 * string.
	 */
	private String getAvcProfiles()
	{
		String ret = "";
		try
		{
			int numCodecs = MediaCodecList.getCodecCount();
			LogWriter.debug("CODEC", "getSupportedAvcProfiles() numCodecs : "+numCodecs);
			for (int i = 0; i < numCodecs; i++)
			{
				MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
				String name = codecInfo.getName();

				if (codecInfo.isEncoder() || TextUtils.isEmpty(name))
					continue;

				if (name.contains("Exynos") || name.contains("qcom") || name.contains("MTK"))
				{
					String[] types = codecInfo.getSupportedTypes();
					for (String type : types)
					{
						if ("video/avc".equalsIgnoreCase(type))
						{
							MediaCodecInfo.CodecCapabilities cap = codecInfo.getCapabilitiesForType(type);
							if (cap != null && cap.profileLevels != null) {

								// The set collapses profiles repeated across levels. For example,
								// entries with profiles 1, 1, 2 give "1,2", in HashSet iteration
								// order rather than a fixed one.
								HashSet<Integer> profileSet = new HashSet<>();
								for (MediaCodecInfo.CodecProfileLevel mCodecProfileLevel:cap.profileLevels)
									profileSet.add(mCodecProfileLevel.profile);

								StringBuilder stringBuilder = new StringBuilder();
								for (int profile : profileSet)
								{
									stringBuilder.append(profile);
									stringBuilder.append(",");
								}

								// Drops the trailing comma left by the loop. The length check
								// avoids calling deleteCharAt(-1) when no profiles were added.
								if (stringBuilder.length() > 0)
									stringBuilder.deleteCharAt(stringBuilder.length() - 1);

								ret = stringBuilder.toString();

								LogWriter.debug("CODEC", "supported avc profiles : " + ret);
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return ret;
	}
}
