/*
 * Thin Gson wrappers that turn JSON text into model objects and back. Parsed SSOBaseResult
 * instances get postProcess() before they are returned.
 */
package tid.sktelecom.ssolib.util;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import tid.sktelecom.ssolib.model.SSOBaseResult;

public class JsonUtil {
    private static String defaultCode = "0";
    private static String defaultMessage = "NO_RESULT";

    /**
     * A parse failure is logged and gives null. If postProcess throws, the already parsed object
     * is still returned.
     */
    public static <T> T fromJson(String str, Class<T> cls) {
        T t = null;
        try {
            t = new Gson().fromJson(str, cls);
            if (t instanceof SSOBaseResult) {
                ((SSOBaseResult) t).postProcess();
            }
        } catch (Exception e) {
            SsoLog.warn(e.getMessage());
        }
        return t;
    }

    public static String toJson(Object obj) {
        try {
            return new Gson().toJson(obj);
        } catch (Exception e) {
            SsoLog.warn(e.toString());
            return null;
        }
    }

    /**
     * Unlike fromJson, exceptions propagate here, and the returned list is fixed-size over the
     * parsed array.
     */
    public static final <T> List<T> listFromJson(String str, Class<T[]> cls) {
        return Arrays.asList(new Gson().fromJson(str, cls));
    }
}
