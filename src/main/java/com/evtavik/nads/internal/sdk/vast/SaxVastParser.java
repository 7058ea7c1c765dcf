/*
 * Builds an AdResponse from VAST XML in one streaming pass with SAX, without building a document
 * tree. An anonymous handler keeps the Ad being filled, the tag last opened and a text buffer.
 * startElement creates model objects from attributes and clears the buffer, characters appends
 * trimmed text, and endElement stores the buffered text according to the open tag and then clears
 * that tag. The handler depends on document order: Creative must come after an Ad, and Linear,
 * Tracking and MediaFile need that Ad's Creative to be opened already. SKBNewAdRule and
 * SKBNewAdPolicy need an SKBNewAdExtension opened before them.
 */
package com.evtavik.nads.internal.sdk.vast;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evtavik.nads.internal.sdk.vast.model.Ad;
import com.evtavik.nads.internal.sdk.vast.model.AdPolicy;
import com.evtavik.nads.internal.sdk.vast.model.AdResponse;
import com.evtavik.nads.internal.sdk.vast.model.Creative;
import com.evtavik.nads.internal.sdk.vast.model.MediaFile;
import com.evtavik.nads.internal.sdk.vast.model.SkbNewAdExtension;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

public class SaxVastParser implements VastParser {

	@Override
	public @NonNull AdResponse parseInputStream(InputStream inputStream) throws VastParserException {

		try {
			// Each Ad start tag appends one Ad here. A stream with no Ad elements yields an empty
			// response.
			final List<Ad> ads = new ArrayList<Ad>(1);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Without namespace awareness, qName carries the tag as written, including any prefix,
			// and the handler compares qName alone.
			factory.setNamespaceAware(false);
			factory.setValidating(false); // not validate xml
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			try {
				// do not resolve external entities
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
				// feature not supported by this parser
			}
			xmlReader.setContentHandler(new DefaultHandler2() {
				// Current parsing Ad
				Ad currentAd = null;
				// current parsing tag name
				String currentTag = null;
				// Position at which the next MediaFile is inserted and later given its URL. Each
				// MediaFiles element resets it.
				int mediaFileIdx = 0;

				// Collects the text of the element most recently opened, and it is emptied at each
				// start tag.
				StringBuilder imb = new StringBuilder();

				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
					super.startElement(uri, localName, qName, attributes);
					// endElement acts only while currentTag still names the element being closed.
					// When a parent such as Linear closes after its children, it finds an empty
					// tag and stores nothing.
					currentTag = qName;

					// Clearing here drops any text seen before a child element, so only text after
					// the last start tag reaches endElement.
					if (imb.length() > 0)
						imb.delete(0, imb.length());

					if ("Ad".equalsIgnoreCase(qName)) {
						Ad ad = new Ad();
						ads.add(ad);
						currentAd = ad;
					} else if ("Creative".equalsIgnoreCase(qName)) {
						Creative creative = new Creative();
						currentAd.setCreative(creative);

						String sequence = attributes.getValue("sequence");
						// The attribute is parsed only when present, and a non-numeric value
						// throws NumberFormatException.
						if (sequence != null)
							creative.setSequence(Integer.parseInt(sequence));
					} else if ("Linear".equalsIgnoreCase(qName)) {
						String skipOffset = attributes.getValue("skipoffset");

						if (!TextUtils.isEmpty(skipOffset)) {
							currentAd.getCreative().setSkipOffset(VastUtils.convertStringDateToInteger(skipOffset));
						} // end if
					} else if ("Tracking".equalsIgnoreCase(qName)) {
						String event = attributes.getValue("event");
						// Adding the event to the tag lets endElement pick the target: event start
						// gives Tracking@start. A missing event gives Tracking@null, which matches
						// no branch.
						currentTag = qName + "@" + event;

						if ("progress".equalsIgnoreCase(event)) {
							String offset = attributes.getValue("offset");
							if (!TextUtils.isEmpty(offset)) {
								// Only progress trackers carry an offset, which is converted from
								// HH:mm:ss to seconds, so 00:00:15 gives 15.
								currentAd.getCreative().setProgressOffset(VastUtils.convertStringDateToInteger(offset));
							}
						}
					}
					else if ("MediaFiles".equalsIgnoreCase(qName)) {
						// Restarting at 0 for each MediaFiles group makes the files of that group
						// fill positions 0, 1, 2 in document order.
						mediaFileIdx = 0;
					}
					else if ("MediaFile".equalsIgnoreCase(qName)) {
						MediaFile mdf = new MediaFile();

						mdf.setDelivery(attributes.getValue("delivery"));
						mdf.setType(attributes.getValue("type"));

						String strWidth = attributes.getValue("width");
						if (strWidth != null)
							mdf.setWidth(Integer.parseInt(strWidth));

						String strHeight = attributes.getValue("height");
						if (strHeight != null) {
							mdf.setHeight(Integer.parseInt(strHeight));
						}

						// The file is inserted now and given its URL in endElement once the text
						// is known. endElement then moves mediaFileIdx on, so the next file lands
						// after this one.
						currentAd.getCreative().getMediaFiles().add(mediaFileIdx, mdf);
					}
					else if ("Extension".equalsIgnoreCase(qName)) {
						String extensionName = attributes.getValue("type");

						// Only extensions of type SKBNewAdExtension get a model object, and
						// SKBNewAdRule and SKBNewAdPolicy below write into it.
						if (extensionName.equalsIgnoreCase("SKBNewAdExtension")) {
							SkbNewAdExtension skbNewAdExtension = new SkbNewAdExtension();
							currentAd.setSKBNewAdExtension(skbNewAdExtension);
						}
					}
					else if ("SKBNewAdRule".equalsIgnoreCase(qName)) {
						String useAdNetwork = attributes.getValue("useAdNetwork");
						if (useAdNetwork != null) {
							currentAd.getSKBNewAdExtension().setUseAdNetwork(VastUtils.convertYesNoToBoolean(useAdNetwork));
						}
						String pairingOffInKitkat = attributes.getValue("pairingOffInKitkat");
						if (pairingOffInKitkat != null) {
							currentAd.getSKBNewAdExtension().setPairingOffInKitkat(VastUtils.convertYesNoToBoolean(pairingOffInKitkat));
						}
						String adRequestTimeout = attributes.getValue("adRequestTimeout");
						if (adRequestTimeout != null) {
							currentAd.getSKBNewAdExtension().setAdRequestTimeout(Long.parseLong(adRequestTimeout));
						}
						String rollbackTimeMs = attributes.getValue("rollbackTimeMs");
						if (rollbackTimeMs != null) {
							currentAd.getSKBNewAdExtension().setRollbackTimeMs(Long.parseLong(rollbackTimeMs));
						}
						String prepareTimeMs = attributes.getValue("prepareTimeMs");
						if (prepareTimeMs != null) {
							currentAd.getSKBNewAdExtension().setPrepareTimeMs(Long.parseLong(prepareTimeMs));
						}
					}
					else if ("SKBNewAdPolicy".equalsIgnoreCase(currentTag)) {
						AdPolicy adPolicy = new AdPolicy();
						adPolicy.setPlacementId(attributes.getValue("placementId"));
						String adExposureInterval = attributes.getValue("adExposureInterval");
						if (adExposureInterval != null) {
							adPolicy.setAdExposureInterval(Integer.valueOf(adExposureInterval));
						}
						String adExposureProbability = attributes.getValue("adExposureProbability");
						if (adExposureProbability != null) {
							adPolicy.setAdExposureProbability(Float.valueOf(adExposureProbability));
						}
						String prerollDelay = attributes.getValue("prerollDelay");
						if (prerollDelay != null) {
							adPolicy.setPrerollDelay(Integer.parseInt(prerollDelay));
						}
						String midrollInterval = attributes.getValue("midrollInterval");
						if (midrollInterval != null) {
							adPolicy.setMidrollInterval(Integer.parseInt(midrollInterval));
						}
						currentAd.getSKBNewAdExtension().getSKBNewAdPolices().add(adPolicy);
					}
				}

				@Override
				public void endElement(String uri, String localName, String qName) throws SAXException {
					super.endElement(uri, localName, qName);
					// The buffer holds only the text that arrived after the last start tag,
					// already trimmed.
					String mt = imb.toString();

					if ("Impression".equalsIgnoreCase(currentTag)) {
						currentAd.getImpression().add(mt);
					} else if ("Error".equalsIgnoreCase(currentTag)) {
						currentAd.getError().add(mt);
					} else if ("Duration".equalsIgnoreCase(currentTag)) {
						// An empty Duration is skipped, and 00:01:00 is stored as 60.
						if (!TextUtils.isEmpty(mt)) {
							currentAd.getCreative().setDuration(VastUtils.convertStringDateToInteger(mt));
						}
					} else if ("Tracking@start".equalsIgnoreCase(currentTag)) {
						currentAd.getCreative().setStartUrl(mt);
					} else if ("Tracking@firstQuartile".equalsIgnoreCase(currentTag)) {
						currentAd.getCreative().setFirstQuartileUrl(mt);
					} else if ("Tracking@midpoint".equalsIgnoreCase(currentTag)) {
						currentAd.getCreative().setMidpointUrl(mt);
					} else if ("Tracking@thirdQuartile".equalsIgnoreCase(currentTag)) {
						currentAd.getCreative().setThirdQuartileUrl(mt);
					} else if ("Tracking@complete".equalsIgnoreCase(currentTag)) {
						currentAd.getCreative().setCompleteUrl(mt);
					} else if ("Tracking@skip".equalsIgnoreCase(currentTag)) {
						currentAd.getCreative().setSkipUrl(mt);
					} else if ("Tracking@progress".equalsIgnoreCase(currentTag)) {
						currentAd.getCreative().setProgressUrl(mt);
					} else if ("ClickThrough".equalsIgnoreCase(currentTag)) {
						currentAd.getCreative().setClickThrough(mt);
					} else if ("ClickTracking".equalsIgnoreCase(currentTag)) {
						currentAd.getCreative().getClickTracking().add(mt);
					}
					else if ("MediaFile".equalsIgnoreCase(currentTag)) {
						// The file was inserted at mediaFileIdx when its start tag was seen.
						// Incrementing here lets the next start tag insert after it.
						MediaFile mdf = (MediaFile) currentAd.getCreative().getMediaFiles().get(mediaFileIdx);
						mdf.setUrl(mt);
						mediaFileIdx++;
					}

					// Without this reset, closing an enclosing element such as InLine right after
					// an Impression would still see Impression and add the same buffered URL a
					// second time.
					currentTag = "";
				}

				@Override
				public void characters(char[] ch, int start, int length) throws SAXException {
					super.characters(ch, start, length);
					// Chunks are trimmed one at a time, so a value delivered in several calls
					// loses the whitespace at each split. A chunk of only whitespace adds nothing.
					String mtext = new String(ch, start, length).trim();
					if (mtext.length() == 0) {
						return;
					}

					imb.append(mtext);
				}

			});

			xmlReader.parse(new InputSource(inputStream));

			// Reached only after the reader has consumed the whole document.
			return new AdResponse(ads);
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new VastParserException("Parser configuration error", e);
		}
	}
}
