/*
 * Turns a VMAP XML stream into a Vmap model. parseInputStream builds a DOM document from the
 * stream and hands it to buildVmap. buildVmap walks the AdBreak elements in document order and
 * reads each one's breakId and timeOffset attributes. It takes each break's ad source from its
 * first AdSource descendant, either an inline VASTAdData element parsed by DomVastParser or an
 * AdTagURI text. Each resulting AdBreak is appended to the Vmap's list in that same order.
 */
package com.evtavik.nads.internal.sdk.vast;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evtavik.nads.internal.sdk.vast.model.AdBreak;
import com.evtavik.nads.internal.sdk.vast.model.AdResponse;
import com.evtavik.nads.internal.sdk.vast.model.AdSource;
import com.evtavik.nads.internal.sdk.vast.model.Vmap;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class VmapParser implements InputStreamParser<Vmap> {
	
	@Override
	@NonNull
	public Vmap parseInputStream(InputStream is) {
		
        DocumentBuilderFactory dbf;

		try {
			dbf = DocumentBuilderFactory.newInstance();
		    // Namespace awareness is needed so the wildcard-namespace lookups by local name in
		    // buildVmap match prefixed and unprefixed tags alike.
		    dbf.setNamespaceAware(true);
		    try {
		        // With this feature on, a document that contains a DOCTYPE fails to parse and
		        // comes out as a VastParserException. Parsers that lack the feature throw here,
		        // and parsing goes on without it.
		        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		    } catch (ParserConfigurationException ignored) {
		        // not every parser supports this feature
		    }
		    dbf.setExpandEntityReferences(false);

		    DocumentBuilder db;

		    db = dbf.newDocumentBuilder();

		    Document doc;
		    doc = db.parse(is);
		    
		    return buildVmap(doc);

		} catch (ParserConfigurationException | SAXException | IOException e) {
			// Configuration, XML and read failures all leave as VastParserException, which must be
			// unchecked because this override declares no checked exceptions.
			throw new VastParserException("Parser configuration error", e);
		}
	}
	
	@NonNull
	private Vmap buildVmap(Document doc) {
		Vmap vmap = new Vmap();
		
		if (doc == null) {
			throw new RuntimeException("doc is null");
		}
		
        // The "*" namespace matches AdBreak in any namespace, and the list also holds nested
        // AdBreak elements, in document order.
        NodeList adBreakList  = doc.getElementsByTagNameNS("*", "AdBreak");
    	int count = adBreakList.getLength();
		for (int idx = 0; idx < count; idx++) {
			Element adBreakElement = (Element) adBreakList.item(idx);
			AdBreak adBreak = new AdBreak();
			
	        NodeList adSourceList = adBreakElement.getElementsByTagNameNS("*", "AdSource");

	    	// should be only one AdSource tag
	        if (adSourceList.getLength() <= 0) {
	        	break;
	        }
			// Only the first AdSource found anywhere under this break is read; any later ones are
			// ignored.
			Element adSourceElement = (Element) adSourceList.item(0);

            // getAttribute returns an empty string for a missing attribute, so breakId stays null
            // when there is none.
            String breakId = adBreakElement.getAttribute("breakId");
            if (!breakId.isEmpty()) {
            	adBreak.setBreakId(breakId);
            }
			
			String timeOffset = adBreakElement.getAttribute("timeOffset");

            if (!timeOffset.isEmpty()) {
                // "start" maps to 0 and "end" to the TIME_OFFSET_END sentinel. Any other value
                // goes through VastUtils and is scaled by 1000, so a helper result of 30 is stored
                // as 30000. A missing attribute leaves the default of 0.
                if (timeOffset.equals("start")) {
                	adBreak.setTimeOffset(0);
                } else if (timeOffset.equals("end")) {
                	adBreak.setTimeOffset(AdBreak.TIME_OFFSET_END);
                } else if (!TextUtils.isEmpty(timeOffset)) {
                	adBreak.setTimeOffset(VastUtils.convertStringDateToInteger(timeOffset) * 1000);
                }
            }
            
            NodeList adSourceChildren = adSourceElement.getChildNodes();

        	int childCount = adSourceChildren.getLength();
    		for (int idx2 = 0; idx2 < childCount; idx2++) {
    			Node node = adSourceChildren.item(idx2);
                String nodeName = node.getNodeName();
                
        		// getNodeName gives the qualified name, so endsWith accepts both "VASTAdData" and
        		// a prefixed form such as "vmap:VASTAdData", while "#text" nodes match neither. If
        		// both kinds of child appear, the later one wins because setAdSource overwrites.
        		// If neither appears, the break keeps a null source.
        		if (nodeName.endsWith("VASTAdData")) {
        			AdResponse response = new DomVastParser().parseAdsFromElement((Element)node);
        			adBreak.setAdSource(new AdSource(response));
        		} else if (nodeName.endsWith("AdTagURI")) {
        			// trim strips surrounding whitespace, such as newlines around the URI text.
        			adBreak.setAdSource(new AdSource(node.getTextContent().trim()));
        		}
    		}
    		
    		vmap.getAdBreaks().add(adBreak);
		}
		
		return vmap;
	}
}
