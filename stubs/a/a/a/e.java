// Stand-in for the obfuscated Gson class a.a.a.e (com.google.gson.Gson under another name; no served jar holds this name): hands on to Gson 2.8.5.
package a.a.a;

import com.google.gson.Gson;

public class e {

    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public String a(Object src) {
        return gson.toJson(src);
    }
}
