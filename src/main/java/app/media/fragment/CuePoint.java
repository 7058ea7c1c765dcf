/*
 * An XML element that also carries its cue time, in milliseconds once the cue parser adds its
 * offset.
 */
package app.media.fragment;

import java.util.List;
import java.util.Map;

class CuePoint extends XmlElement {

    public final long time;
    
    public CuePoint(String name, long time, Map<String, String> attributes, List<XmlNode> children) {
        super(name, attributes, children);
        this.time = time;
    }

}
