/*
 * Builds an AdResponse from VAST XML by loading the whole document into a DOM tree and walking it.
 * parseInputStream configures the builder, parses the stream and hands the Document to
 * parseDocument. parseDocument and parseAdsFromElement both collect Ad elements and pass them to
 * parseAds, which fills each Ad from the first InLine under it. parseAds hands tracking events,
 * video clicks, media files and extensions to helper methods, and each helper writes into the
 * Creative or Ad it is given. The class holds no fields, so no state is carried from one parse to
 * the next.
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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DomVastParser implements VastParser {

	/**
	 * parse xml file to AdResponse
	 * @param inputStream xml input stream
	 * @return AdResponse
     */
	@Override
	public @NonNull AdResponse parseInputStream(InputStream inputStream) throws VastParserException {
		// Configuration, SAX and I/O failures are wrapped in VastParserException. A
		// NumberFormatException from a malformed numeric attribute in the helpers is not one of
		// these types, so it is not caught here.
		try {
			DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
			// With external general and parameter entities off, the parser does not fetch or
			// inline content that the document points to outside itself. A parser that lacks these
			// features throws, and parsing then goes on with its defaults.
			try {
				// do not resolve external entities
				documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// feature not supported by this parser
			}
			DocumentBuilder builder = documentFactory.newDocumentBuilder();
			// The whole stream is read into memory before any Ad is built.
			Document doc = builder.parse(inputStream);
			return parseDocument(doc);
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new VastParserException("Parser configuration error", e);
		}
	}

	/**
	 * parse Ad elements under the given element to AdResponse
	 * @param adElement element containing Ad elements
	 * @return AdResponse
	 */
	@NonNull AdResponse parseAdsFromElement(Element adElement) {
		// getElementsByTagName matches descendants at any depth, not only direct children, and it
		// matches only elements named exactly Ad.
		NodeList adNodeList = adElement.getElementsByTagName("Ad");
		return parseAds(adNodeList);
	}

	/**
	 * parse Vast xml document
	 * @param doc xml document
	 * @return AdResponse
	 * @throws RuntimeException if doc is null
	 */
	@NonNull AdResponse parseDocument(Document doc) {
		if (doc == null) {
			throw new RuntimeException("doc is null");
		}

		NodeList adNodeList = doc.getElementsByTagName("Ad");
		return parseAds(adNodeList);
	}
	
	/**
	 * Ads are added to the response in the order of the node list, each one only after all of its
	 * InLine children have been read.
	 */
	private @NonNull AdResponse parseAds(NodeList adNodeList) {
		List<Ad> adList = new ArrayList<>();
		
		for (int a = 0, alen = adNodeList.getLength(); a < alen; a++) {
			Element adElement = (Element)adNodeList.item(a);
			Ad ad = new Ad();

			// Only the first InLine found under the Ad is read, and getElementsByTagName also
			// finds an InLine nested deeper than a direct child.
			NodeList inLineList = adElement.getElementsByTagName("InLine");
			if (inLineList.getLength() <= 0) {
				break;
			}
			
			// Child nodes include whitespace text nodes and comments, whose names such as #text
			// match none of the branches below, so they are passed over.
			NodeList elementNodeList = inLineList.item(0).getChildNodes();
			for (int n = 0, nlen = elementNodeList.getLength(); n < nlen; n++) {
				Node node = elementNodeList.item(n);
				String nodeName = node.getNodeName();
				
				if ("Impression".equalsIgnoreCase(nodeName)) {
					// getTextContent joins text and CDATA content, and trim strips the line breaks
					// and indentation around the URL.
					ad.getImpression().add(node.getTextContent().trim());
				} else if ("Error".equalsIgnoreCase(nodeName)) {
					ad.getError().add(node.getTextContent().trim());
				} else if ("Creatives".equalsIgnoreCase(nodeName)) {
					Element creativesElement = (Element) node;
					// Only the first Creative is turned into the Ad's Creative, and later Creative
					// elements are not read.
					NodeList creativeList = creativesElement.getElementsByTagName("Creative");
					if (creativeList.getLength() != 0) {
						Creative creative = new Creative();
						ad.setCreative(creative);
						
						Element creativeElement = (Element) creativeList.item(0);
						// A Creative element with no child nodes still leaves an empty Creative
						// set on the Ad.
						if (creativeElement.getChildNodes().getLength() != 0) {
							String sequence = creativeElement.getAttribute("sequence");
							// An absent attribute gives the empty string, which TextUtils.isEmpty
							// filters out. A non-numeric value makes Integer.parseInt throw
							// NumberFormatException.
							if (!TextUtils.isEmpty(sequence)) {
								creative.setSequence(Integer.parseInt(sequence));
							}
							
							// The Linear element is looked up under the whole Creatives element
							// rather than under the chosen Creative, so the first Linear in
							// document order is used.
							Element linearElement = (Element) creativesElement.getElementsByTagName("Linear").item(0);
							String skipOffset = linearElement.getAttribute("skipoffset");
							if (!TextUtils.isEmpty(skipOffset)) {
								// skipoffset is converted from HH:mm:ss to seconds, so 00:00:05
								// becomes 5. The converter returns null for text it cannot read.
								creative.setSkipOffset(VastUtils.convertStringDateToInteger(skipOffset));
							}
							
							// Only direct children of Linear are checked, and their names are
							// compared ignoring case.
							NodeList creativeChildNodeList = linearElement.getChildNodes();
							for (int c = 0, clen = creativeChildNodeList.getLength(); c < clen; c++) {
								Node linearChildNode = creativeChildNodeList.item(c);
								String linearChildNodeName = linearChildNode.getNodeName();
								
								if ("Duration".equalsIgnoreCase(linearChildNodeName)) {
									// Duration text is converted the same way, so 00:00:30 gives
									// 30.
									creative.setDuration(VastUtils.convertStringDateToInteger(linearChildNode.getTextContent()));
								} else if ("TrackingEvents".equalsIgnoreCase(linearChildNodeName)) {
									parseTrackingEvents(creative, (Element)linearChildNode);
								} else if ("VideoClicks".equalsIgnoreCase(linearChildNodeName)) {
									parseVideoClicks(creative, linearChildNode);
								} else if ("MediaFiles".equalsIgnoreCase(linearChildNodeName)) {
									parseMediaFiles(creative, linearChildNode);
								}
							}
						}
					}
				} else if ("Extensions".equalsIgnoreCase(nodeName)) {
					Element extensionsElement = (Element) node;
					parseExtensions(ad, extensionsElement);
				}
			}
			
			adList.add(ad);
		}
		return new AdResponse(adList);
	}

	/**
	 * Reads each Extension element under Extensions whose type is SKBNewAdExtension, ignoring
	 * case, into a new SkbNewAdExtension that is attached to the Ad before it is filled.
	 */
	private void parseExtensions(Ad ad, Element extensionsElement) {
		NodeList extensionNodeList = extensionsElement.getElementsByTagName("Extension");

		for (int e = 0, elen = extensionNodeList.getLength(); e < elen; e++) {
			Element extensionElement = (Element)extensionNodeList.item(e);
			String extensionElementName = extensionElement.getNodeName();

			// getAttribute returns an empty string rather than null when type is absent, so the
			// comparison below never sees null.
			String extensionElementType = extensionElement.getAttribute("type");

			if ("Extension".equalsIgnoreCase(extensionElementName)) {

				if(extensionElementType.equalsIgnoreCase("SKBNewAdExtension")) {
					SkbNewAdExtension skbNewAdExtension = new SkbNewAdExtension();
					ad.setSKBNewAdExtension(skbNewAdExtension);

					NodeList skbNewAdNodeList = extensionElement.getElementsByTagName("SKBNewAdRule");

					// Only the first SKBNewAdRule is read. Each of its attributes is applied only
					// when present, so an absent one leaves the extension's own default.
					if (skbNewAdNodeList.getLength() > 0) {
						Element skbNewAdRuleElement = (Element) skbNewAdNodeList.item(0);

						String useAdNetwork = skbNewAdRuleElement.getAttribute("useAdNetwork");
						if (!useAdNetwork.isEmpty()) {
							// Only yes, in any case, gives true, and any other non-empty value
							// gives false.
							skbNewAdExtension.setUseAdNetwork(VastUtils.convertYesNoToBoolean(useAdNetwork));
						}

						String pairingOffInKitkat = skbNewAdRuleElement.getAttribute("pairingOffInKitkat");
						if (!pairingOffInKitkat.isEmpty()) {
							skbNewAdExtension.setPairingOffInKitkat(VastUtils.convertYesNoToBoolean(pairingOffInKitkat));
						}

						String adRequestTimeout = skbNewAdRuleElement.getAttribute("adRequestTimeout");
						if (!adRequestTimeout.isEmpty()) {
							// Long.parseLong accepts only a plain integer such as 1500. Text with
							// units or a fraction throws NumberFormatException.
							skbNewAdExtension.setAdRequestTimeout(Long.parseLong(adRequestTimeout));
						}

						String rollbackTimeMs = skbNewAdRuleElement.getAttribute("rollbackTimeMs");
						if (!rollbackTimeMs.isEmpty()) {
							skbNewAdExtension.setRollbackTimeMs(Long.parseLong(rollbackTimeMs));
						}

						String prepareTimeMs = skbNewAdRuleElement.getAttribute("prepareTimeMs");
						if (!prepareTimeMs.isEmpty()) {
							skbNewAdExtension.setPrepareTimeMs(Long.parseLong(prepareTimeMs));
						}
					}

					// Policies are read from the whole Extension element, not from inside
					// SKBNewAdRule, and they are read even when no rule is present.
					parseSkbPolicies(skbNewAdExtension, extensionElement);
				}
			}
		}
	}

	/**
	 * Sorts the trimmed URL of each Tracking element into the Creative list that matches its event
	 * attribute, compared ignoring case. Events not listed here, or a missing event attribute, add
	 * nothing.
	 */
	private void parseTrackingEvents(Creative creative, Element trackingEventsElement) {
		NodeList trackingNodeList = trackingEventsElement.getElementsByTagName("Tracking");
		for (int t = 0, tlen = trackingNodeList.getLength(); t < tlen; t++) {
			Element trackingElement = (Element)trackingNodeList.item(t);
			String trackingElementName = trackingElement.getNodeName();
			String url = trackingElement.getTextContent().trim();
			if ("Tracking".equalsIgnoreCase(trackingElementName)) { 
				String event = trackingElement.getAttribute("event");
				if ("start".equalsIgnoreCase(event)) {
					creative.getStartUrl().add(url);
				} else if ("firstQuartile".equalsIgnoreCase(event)) {
					creative.getFirstQuartileUrl().add(url);
				} else if ("midpoint".equalsIgnoreCase(event)) {
					creative.getMidpointUrl().add(url);
				} else if ("thirdQuartile".equalsIgnoreCase(event)) {
					creative.getThirdQuartileUrl().add(url);
				} else if ("complete".equalsIgnoreCase(event)) {
					creative.getCompleteUrl().add(url);
				} else if ("progress".equalsIgnoreCase(event)) {
					// A progress event needs an offset in HH:mm:ss form, so offset 00:00:10
					// becomes 10 seconds.
					Integer progressOffset = VastUtils.convertStringDateToInteger(trackingElement.getAttribute("offset"));
					// progress tracking urls without an offset are ignored
					if (progressOffset != null) {
						// Offset and URL are appended together, so index i of getProgressOffset
						// pairs with index i of getProgressUrl.
						creative.getProgressOffset().add(progressOffset);
						creative.getProgressUrl().add(url);
					}
				} else if ("skip".equalsIgnoreCase(event)) {
					creative.getSkipUrl().add(url);
				}
			}
		}
	}
	
	/**
	 * Each ClickTracking child adds one trimmed URL to a list, while each ClickThrough child goes
	 * through the setter, in document order.
	 */
	private void parseVideoClicks(Creative creative, Node videoClicksElement) {
		NodeList clickNodeList = videoClicksElement.getChildNodes();
		for (int c = 0, clen = clickNodeList.getLength(); c < clen; c++)  {
			Node clickNode = clickNodeList.item(c);
			String clickNodeName = clickNode.getNodeName();
			String clickNodeValue = clickNode.getTextContent();
			if ("ClickTracking".equalsIgnoreCase(clickNodeName)) {
				creative.getClickTracking().add(clickNodeValue.trim());
			} else if ("ClickThrough".equalsIgnoreCase(clickNodeName)) {
				creative.setClickThrough(clickNodeValue.trim());
			}
		}
	}
	
	/**
	 * Adds a MediaFile to the Creative for each direct MediaFile child, in document order. Each
	 * object is added first and then filled through the same reference.
	 */
	private void parseMediaFiles(Creative creative, Node mediaFilesElement) {
		NodeList mediaFileNodeList = mediaFilesElement.getChildNodes();
		for (int m = 0, mlen = mediaFileNodeList.getLength(); m < mlen; m++)  {
			Node mediaFileNode = mediaFileNodeList.item(m);
			String mediaFileNodeName = mediaFileNode.getNodeName();
			String mediaFileNodeValue = mediaFileNode.getTextContent();
			if ("MediaFile".equalsIgnoreCase(mediaFileNodeName)) {
				MediaFile mediaFile = new MediaFile();
				creative.getMediaFiles().add(mediaFile);
				
				Element mediaFileElement = (Element)mediaFileNode;
				// delivery and type are copied even when the attributes are absent, in which case
				// they are empty strings. height and width are set only when present, and they
				// must be plain integers.
				mediaFile.setDelivery(mediaFileElement.getAttribute("delivery"));
				String heightString = mediaFileElement.getAttribute("height");
				if (!TextUtils.isEmpty(heightString)) {
					mediaFile.setHeight(Integer.parseInt(heightString));
				}
				String widthString = mediaFileElement.getAttribute("width");
				if (!TextUtils.isEmpty(widthString)) {
					mediaFile.setWidth(Integer.parseInt(widthString));
				}
				mediaFile.setType(mediaFileElement.getAttribute("type"));
				mediaFile.setUrl(mediaFileNodeValue.trim());
			}
		}
	}

	/**
	 * Appends an AdPolicy for each SKBNewAdPolicy found at any depth under the Extension element,
	 * in document order, and returns the extension it was given. A missing placementId gives an
	 * empty string.
	 */
	private SkbNewAdExtension parseSkbPolicies(SkbNewAdExtension skbNewAdExtension, Element extensionElement) {

		NodeList skbPoliceNodeList = extensionElement.getElementsByTagName("SKBNewAdPolicy");

		for (int p=0; p < skbPoliceNodeList.getLength(); p ++) {
			Element policyElement = (Element)skbPoliceNodeList.item(p);
			String skbNewAdPolicyName = policyElement.getAttribute("placementId");

			AdPolicy adPolicy = new AdPolicy();
			adPolicy.setPlacementId(skbNewAdPolicyName);

			String adExposureInterval = policyElement.getAttribute("adExposureInterval");
			// Each numeric attribute is parsed only when present. adExposureProbability is read as
			// a float such as 0.25, and the others must be integers.
			if (!adExposureInterval.isEmpty()) {
				adPolicy.setAdExposureInterval(Integer.parseInt(policyElement.getAttribute("adExposureInterval")));
			}

			String adExposureProbability = policyElement.getAttribute("adExposureProbability");
			if (!adExposureProbability.isEmpty()) {
				adPolicy.setAdExposureProbability(Float.parseFloat(policyElement.getAttribute("adExposureProbability")));
			}

			String prerollDelay = policyElement.getAttribute("prerollDelay");
			if (!prerollDelay.isEmpty()) {
				adPolicy.setPrerollDelay(Integer.parseInt(policyElement.getAttribute("prerollDelay")));
			}

			String midrollInterval = policyElement.getAttribute("midrollInterval");
			if (!midrollInterval.isEmpty()) {
				adPolicy.setMidrollInterval(Integer.parseInt(policyElement.getAttribute("midrollInterval")));
			}

			skbNewAdExtension.getSKBNewAdPolices().add(adPolicy);
		}

		return skbNewAdExtension;
	}
}
