package com.evtavik.btvmobile.iap.converter;

/**
 * The converter registered under "json": it reads and writes the same JSON as the Gson one.
 */
public class JsonSimpleConverter extends GsonConverter {
}
