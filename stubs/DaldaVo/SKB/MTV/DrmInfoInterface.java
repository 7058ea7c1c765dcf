// Stand-in for the DRM vendor's device-info library DaldaVo.SKB.MTV.DrmInfoInterface (native, not served): collects nothing.
package DaldaVo.SKB.MTV;

import android.content.Context;

public class DrmInfoInterface {

    /** The vendor library throws its tamper and device-info exceptions from here. */
    public DrmInfoInterface(Context context) throws Exception {
    }
}
