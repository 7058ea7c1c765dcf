/*
 * In-memory ordered list of server entries, each holding a key, a URL and a description, addressed
 * by index. Callers read URLs, descriptions and keys by position, and URLs can be replaced whole
 * by index or edited in place through ServerUrlInfo. The index getters fall back to the text
 * "null", or to a null entry, only when the list is empty; an out-of-range index on a non-empty
 * list throws from ArrayList.
 */
package com.evtavik.oksusutracer.server;

import java.util.ArrayList;

public class ServerUrlList {
    protected class ServerUrlInfo{
        private String key = null;
        private String url = null;
        private String description = null;
        ServerUrlInfo(String key, String url, String desc){
            this.key = key;
            this.url = url;
            this.description = desc;
        }
        /**
         * The getters return an empty string for null fields, so callers can use contains or
         * equals without null checks.
         */
        String getKey(){ return (this.key != null)? key : ""; }
        String getUrl(){ return (this.url != null)? url : ""; }
        String getDescription(){ return (this.description != null)? description : ""; }
        void setUrl(String url){ this.url = url; }
        /**
         * Replaces every occurrence: with "a" as oldStr and "b" as newStr, "a/a" becomes "b/b".
         */
        void replaceInUrl(String oldStr, String newStr) { this.url = this.url.replace(oldStr, newStr);}
    }

    private ArrayList<ServerUrlInfo> serverInfos = new ArrayList<ServerUrlInfo>();

    public void addServerUrlInfo(String key, String value, String desc){
        if( serverInfos != null ) serverInfos.add(new ServerUrlInfo(key, value, desc));
    }

    public String getServerUrl(int index){
        if( serverInfos.isEmpty() == false ) return serverInfos.get(index).getUrl();
        return "null";
    }

    public String getServerDesc(int index){
        if( serverInfos.isEmpty() == false ) return serverInfos.get(index).getDescription();
        return "null";
    }

    public String getServerKey(int index){
        // Reads the raw key field, so a null key comes back as null rather than the empty string
        // getKey gives.
        if( serverInfos.isEmpty() == false ) return serverInfos.get(index).key;
        return "null";
    }

    public ServerUrlInfo getServerInfo(int index){
        if( serverInfos.isEmpty() == false ) return serverInfos.get(index);
        return null;
    }

    public int getListSize(){
        return (serverInfos!=null)? serverInfos.size() : 0;
    }

    public void changeServerUrl(String key, String url, int index){
        // Changes the URL only when the index is below the size and the entry's key equals the
        // given key; otherwise it does nothing.
        if( serverInfos != null && index < serverInfos.size() && serverInfos.get(index).getKey().equals(key)){
            serverInfos.get(index).setUrl(url);
        }
    }
}
