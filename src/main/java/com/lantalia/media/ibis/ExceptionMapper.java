/*
 * Maps a failure thrown during playback to an error record holding a category, a numeric code, the
 * cause and a retry delay, or to null when the failure is not one it classifies. toErrorInfo
 * rethrows the throwable so that Java's catch matching picks a branch by runtime type. Each branch
 * only sets the category and code, and the single return at the end builds the record. The class
 * keeps no per-call fields, so one shared instance serves every caller.
 */
package com.lantalia.media.ibis;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.support.annotation.Nullable;

import app.media.fragment.aj;
import app.media.fragment.ak;
import app.media.fragment.am;
import app.media.fragment.aq;
import app.media.fragment.bi;
import app.media.fragment.bl;
import app.media.fragment.bo;
import app.media.fragment.bv;
import app.media.fragment.bx;
import app.media.fragment.gm;
import app.media.fragment.go;
import app.media.fragment.gu;
import app.media.fragment.hu;
import app.media.fragment.hw;
import app.media.fragment.hy;
import app.media.fragment.il;
import app.media.fragment.it;
import app.media.fragment.ls;
import app.media.fragment.m;
import app.media.fragment.nq;
import app.media.fragment.ns;
import app.media.fragment.nv;
import app.media.fragment.od;
import app.media.fragment.oe;
import app.media.fragment.oi;
import app.media.fragment.ok;
import app.media.fragment.ol;
import app.media.fragment.pf;
import app.media.fragment.r;
import app.media.fragment.ry;
import app.media.fragment.sv;
import app.media.fragment.sw;

import java.io.IOException;
import java.net.MalformedURLException;

public class ExceptionMapper implements ExceptionParser.ErrorMapper {
	
	@Override
	@TargetApi(16)
	@Nullable
	public ExceptionParser.ErrorInfo toErrorInfo(Throwable throwable) {
		// These defaults hold for any branch that does not overwrite them, so a CryptoException
		// with ERROR_KEY_EXPIRED and a bv both end with code -2002.
		int indi = 2, code = -2002;
		// The int minimum is widened to long here, and only the retryable IOException branch
		// replaces it with a real delay.
		long backoffTimeUs = Integer.MIN_VALUE;
		
		try {
			// Rethrowing makes the catch list act as a type switch in which the first matching
			// clause wins. A subclass of a caught type must sit above its parent, and the compiler
			// rejects the reverse order, so IOException and Throwable have to stay last.
			throw throwable;
			
		} catch (nq.a_2 | ns.a_2 | od.a_2 | oi.a_2 | ok.a_2 | sv.a_2 | sw.a_2 | ol.a_2 e) {
			code = -1004;
			indi = 1;
		} catch (oe.d e) {
			indi = 2;
			code = -1004;
		} catch (oe.e e) {
			int responseCode = e.c;
			// A status from 100 to 999 is folded into the code, for example 404 gives -101000 -
			// 404 = -101404. Anything below 100, or 1000 and above, collapses to -101001.
			if (responseCode >= 100 && responseCode < 1000)
				code = -101000 - responseCode;	// -101100~101999
			else
				code = -101001;
			indi = 3;
			Logger.info("CoreExceptionParser", "HTTP " + responseCode + " " + e.b.a);
		} catch (oe.c_2 e) {
			indi = 2;
			code = -1004;
		} catch (nv e) {
			int errorCode = e.a;
			indi = 2;
			code = -1008;
		} catch (hu e) {
			indi = 1;
			code = -1004;
		} catch (MalformedURLException e) {
			indi = 2;
			code = -1007;
		} catch (ls | gu e) {
			indi = 1;
			code = -1007;
		} catch (hw e) {
			indi = 2;
			code = -100553;
		} catch (it e) {
			indi = 2;
			code = -1010;
		} catch (r e) {
			indi = 1;
			code = -1007;
		} catch (hy.b_2 | il.a_2 e) {
			indi = 2;
			code = -38;
		} catch (ry.o e) {
			indi = 2;
			code = -100901;
		} catch (ry.f e) {
			indi = 2;
			code = -100900;
		} catch (MediaCodec.CryptoException e) {
			int errorCode = e.getErrorCode();
			 Logger.debug("CoreExceptionParser", "DRM crypto exception: errorCode=" 
					  + errorCode + " message=" + e.getMessage());
			// Each known CryptoException reason gets its own code, all in category 2, and the
			// message is logged at debug level before the switch.
			switch (errorCode) {
			case MediaCodec.CryptoException.ERROR_NO_KEY:
				indi = 2;
				code = -2001;
				break;
			case MediaCodec.CryptoException.ERROR_KEY_EXPIRED:
				indi = 2;
				break;
			case MediaCodec.CryptoException.ERROR_RESOURCE_BUSY:
				indi = 2;
				code = -100872;
				break;
			case MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION:
				indi = 2;
				code = -2005;
				break;
			case MediaCodec.CryptoException.ERROR_SESSION_NOT_OPENED:
				indi = 2;
				code = -2003;
				break;
			case MediaCodec.CryptoException.ERROR_UNSUPPORTED_OPERATION:
				indi = 2;
				code = -100859;
				break;
			default:
				indi = 2;
				code = -100870; // Notify unrecognized DRM exception
				Logger.info("CoreExceptionParser", "unrecognized crypto exception: errorCode=" 
							+ errorCode + " message=" + e.getMessage());
			}
		} catch (aj e) {
			indi = 1;
			code = -1007;
		} catch (am.b_2 e) {
			indi = 2;
			code = -100800;
		} catch (am.d e) {
			int dri = e.a;
			// Reasons -1 and -3 share -100800, -2 maps to -100801, and any other value yields
			// Integer.MIN_VALUE.
			switch (dri) {
			case -1:
				indi = 2;
				code = -100800;
				break;
			case -2:
				indi = 2;
				code = -100801;
				break;
			case -3:
				indi = 2;
				code = -100800;
				break;
			default:
				indi = 2;
				code = Integer.MIN_VALUE;
				break;
			}
		} catch (am.a_2 | aq.c_2 | ak.a_2 e) {
			indi = 2;
			code = -100801;
		} catch (bl.b_2 e) {
			indi = 2;
			code = -100853;
		} catch (bi e) {
			indi = 2;
			code = -2000;
		} catch (bx e) {
			int errorCode = e.a;
			// Values 1 and 2 share code -100853, and every other value gets Integer.MIN_VALUE.
			switch (errorCode) {
			case 2:
			case 1:
				indi = 2;
				code = -100853;
				break;
			default:
				indi = 2;
				code = Integer.MIN_VALUE;
				break;
			}
		} catch (bv e) {
			indi = 2;
		} catch (bo.a_2 e) {
			indi = 0;
			code = Integer.MIN_VALUE;
		} catch (go.b_2 e) {
			indi = 2;
			code = -100722;
		} catch (gm.b_2 e) {
			indi = 2;
			code = -100702;
			
		} catch (m | pf.a_2 e) {
			indi = 2;
			code = -38;
		} catch (IOException ioe) {
			// An IOException yields a record only when the DRM policy deems it retryable, and that
			// record carries the policy's delay as backoffTimeUs. Any other IOException returns
			// null.
			if (DrmErrorPolicy.isDrmRetryable(ioe)) {
				backoffTimeUs = DrmErrorPolicy.getDrmRetryDelay(ioe);
				indi = 2;
				code = -1004;
			} else {
				return null;
			}
		} catch (i.n.i.o.k.s.u.s.u.e e) {
			indi = 0;
			code = Integer.MIN_VALUE;
		} catch (Throwable t) {
			// Any throwable not matched above, including Errors, is left unmapped.
			return null;
		}
		
		// The second argument is always 1, and the cause passed on is the same throwable object
		// that came in.
		return new ExceptionParser.ErrorInfo(indi, 1, code, throwable, backoffTimeUs);
	}
	
	/**
	 * Callers share INSTANCE because toErrorInfo keeps everything it computes in locals.
	 */
	public static ExceptionParser.ErrorMapper getInstance() {
		return INSTANCE;
	}

	public static final ExceptionParser.ErrorMapper INSTANCE = new ExceptionMapper();

}
