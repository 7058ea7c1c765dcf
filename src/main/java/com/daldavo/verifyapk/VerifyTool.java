/*
 * Checks an APK's integrity against a signed properties entry inside it. Each non-directory zip
 * entry whose name contains the dex or native library name is fed into one SHA-256 digest, and the
 * properties entry supplies a certificate, a Base64 signature and a Base64 hash. The certificate
 * must be signed by the caller's RSA CA key, its own key must sign the digest with SHA1withRSA,
 * and SHA-1 over the digest plus the certificate bytes must equal the stored hash. loadProperties
 * fills three static fields that verifyProperties clears first and reads afterwards, and
 * verifyProperties is synchronized because those fields are shared.
 */
package com.daldavo.verifyapk;

import android.util.Base64;

import com.daldavo.logging.DrmLogger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class VerifyTool {


	static final DrmLogger LOG = DrmLogger.getInstance();
    /**
     * Buffer used only by copy; it is static, so every call to copy shares it.
     */
    static private final byte[] BUFFER = new byte[1024 * 256];
	
	/**
	 * Set by loadProperties from lines starting with siga=, cert= and hash=, and null until such a
	 * line is seen.
	 */
	private static String mDigestSig = null;
	private static String mCert = null;
	private static String mHash = null;

    private static final String DRM_PROPERTIES_FILE_NAME = "res/drm/daldavo.properties";
    private static final String DRM_SO_FILE_NAME = "libNativeMobilePocDrmAgent.so";
    private static final String APK_DEX_FILE_NAME = "classes.dex";
	
    /**
     * Reads the text line by line and skips empty lines. A repeated key overwrites the earlier
     * value, and other lines are ignored. It never resets the fields, so the caller must clear
     * them first.
     */
    private static void loadProperties(String rawData) throws IOException {
    	String line = null;
		BufferedReader reader = new BufferedReader(new StringReader(rawData));
		
		try {
			while ((line = reader.readLine()) != null) {
				if (line.length() <= 0) {
					continue;
				}
				
				// substring(5) drops the five-character prefix, so "hash=abc" stores "abc".
				if (line.startsWith("siga=")) {
					mDigestSig = line.substring(5);  
				} else if (line.startsWith("cert=")) {
					mCert = line.substring(5);
				} else if (line.startsWith("hash=")) {
					mHash = line.substring(5);
				}
			}
		} catch (IOException x) {
			LOG.D(x.toString());
			x.printStackTrace();
		}//try
    }    
    

	/**
	 * Calculates the APK hash over classes.dex and libNativeMobilePocDrmAgent.so
	 * and verifies it against the signed values in the DRM properties file.
	 */
	
	public static synchronized boolean verifyProperties(String apkFile, byte[] caPublicKey)
			throws FileNotFoundException, IOException, InvalidKeyException,
			NoSuchAlgorithmException, SignatureException, CertificateException,
			NoSuchProviderException {

		byte[] digest;
		ZipFile zip = null;
		MessageDigest digester = null;
		InputStream input = null;
		int len;
		ByteArrayOutputStream rawData;
		byte[] buffer = new byte[1024 * 64];
		ZipEntry monsterEntry;

		if (!new File(apkFile).exists()) {
			LOG.D(apkFile + "file doesn't exist.");
			throw new FileNotFoundException(apkFile
					+ "file doesn't exist.");
		}

		if (caPublicKey == null) {
			LOG.D("caPublicKey is null.");
			throw new InvalidParameterException("caPublicKey is null.");
		}

		// 1. Digest the dex and native module, then read the properties file
		LOG.D("Digesting..");
		
		zip = new ZipFile(apkFile);
		try {

			
			// Cleared so that values from a previously checked APK cannot carry over when this
			// properties file lacks a key.
			mDigestSig = null;
			mCert = null;
			mHash = null;

			digester = MessageDigest.getInstance("SHA-256");
			rawData = new ByteArrayOutputStream();

			for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries
					.hasMoreElements();) {
				// A match means the name contains the file name anywhere, so a path such as
				// lib/armeabi/libNativeMobilePocDrmAgent.so counts. Every match is hashed into the
				// same digester, so the digest depends on the order of entries in the archive.
				ZipEntry entry = entries.nextElement();
				
				
				/**
				 *  SKIP DIRECTORY
				 */
				if (entry.isDirectory())
					continue;

				/**
				 * HASH NATIVE AND DEX
				 */

				// extract class.dex for verify hash
				if (entry.getName().lastIndexOf(APK_DEX_FILE_NAME) != -1) {
					LOG.D("+ " + entry.getName());
					input = zip.getInputStream(entry);
					// The loop stops when read returns -1 at end of stream, and also on a read of
					// 0.
					while ((len = input.read(buffer, 0, 1024 * 64)) > 0) {
						digester.update(buffer, 0, len);

					}
					input.close();
					continue;
				}

				// extract native module for verify hash
				if (entry.getName().lastIndexOf(DRM_SO_FILE_NAME) != -1) {
					LOG.D("+ " + entry.getName());
					input = zip.getInputStream(entry);
					while ((len = input.read(buffer, 0, 1024 * 64)) > 0) {
						digester.update(buffer, 0, len);

					}
					input.close();
					continue;
				}
			}

			digest = digester.digest();
			monsterEntry = zip.getEntry(DRM_PROPERTIES_FILE_NAME);
            input = zip.getInputStream(monsterEntry);
            while((len = input.read(buffer, 0, 1024 * 64)) > 0) {
            	rawData.write(buffer,0,len);
            }
            loadProperties(new String(rawData.toByteArray(), "UTF-8"));
            input.close();

		} catch (IOException ioe) {
			LOG.D(ioe.toString());
			// The new exception carries only the message text, not the original cause.
			throw new IOException(ioe.toString());
		} finally {
			// Runs on both the success and the failure path, so the zip is always closed.
			zip.close();
		}//try

		// The stored certificate holds its line breaks as a literal backslash followed by n.
		// Replacing them with real newlines lets the PEM text parse.
		byte[] backSlashN = "\\n".getBytes();
		byte[] newLine = "\n".getBytes();

		// 1. verify certification(through the CA public key)
		byte[] certValue = mCert.replace(new String(backSlashN, "UTF-8"),
				new String(newLine, "UTF-8")).getBytes();
		ByteArrayInputStream inStream = new ByteArrayInputStream(certValue);

		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		Certificate cert = cf.generateCertificate(inStream);
		inStream.close();
		
		// caPublicKey must be an X.509-encoded RSA public key. A malformed key makes the method
		// return false instead of throwing.
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(caPublicKey);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey caPubKey = null;
		try {
			caPubKey = keyFactory.generatePublic(keySpec);
		} catch (InvalidKeySpecException e1) {
			LOG.D(e1.toString());
			e1.printStackTrace();
			return false;
		}
				
		try {
			cert.verify(caPubKey);
		} catch (InvalidKeyException e) {
			LOG.D(e.toString());
			e.printStackTrace();
			return false;
		} catch (CertificateException e) {
			LOG.D(e.toString());
			e.printStackTrace();
			return false;
		} catch (NoSuchAlgorithmException e) {
			LOG.D(e.toString());
			e.printStackTrace();
			return false;
		} catch (NoSuchProviderException e) {
			LOG.D(e.toString());
			e.printStackTrace();
			return false;
		} catch (SignatureException e) {
			LOG.D(e.toString());
			e.printStackTrace();
			return false;
		}
				
		// 2. verify the signature over the digest
		Signature signature = Signature.getInstance("SHA1withRSA");
		// The signature covers the 32-byte SHA-256 digest, not the raw file contents.
		signature.initVerify(cert.getPublicKey());
		signature.update(digest);


		if (signature.verify(Base64.decode(mDigestSig.getBytes(), Base64.DEFAULT)) == false) {
			return false;
		}
				
		// 3. verify digest
		MessageDigest tmphash = MessageDigest.getInstance("SHA1");
		// The SHA-1 input is the 32 digest bytes followed by the newline-restored certificate
		// bytes. The 20-byte result, Base64-encoded without wrapping, gives 28 characters, which
		// must equal mHash exactly.
		tmphash.update(digest);

		tmphash.update(certValue);
		byte[] tmpBinario = tmphash.digest();
		return (mHash.compareTo(new String(Base64.encode(tmpBinario, Base64.NO_WRAP), "UTF-8")) == 0) ? true
				: false;
	}
	
    /**
     * Reads chunks until read returns -1 and writes each one. Neither stream is closed.
     */
    public static void copy(InputStream input, OutputStream output) throws IOException {
		while (true) {
	            int size = input.read(BUFFER, 0, BUFFER.length);
	            if (size == -1) break;
	            output.write(BUFFER, 0, size);
	        }
	    }
}
