/*
 * Keeps chat messages in insertion order in an ArrayList that trims itself. After each
 * single-element add, once size reaches maxSize, the removeCount entries at the front are deleted.
 */
package com.evtavik.btvmobile.zeta.media.chat.data.message;

import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.ArrayList;

public class ChattingMessageCache extends ArrayList<ChattingMessage> {

    private static int DEFAULT_MAX_SIZE = 100000;
    private static int DEFAULT_REMOVE_COUNT = 20000;
    private int maxSize;
    private int removeCount;

    public ChattingMessageCache(){
        maxSize = DEFAULT_MAX_SIZE;
        removeCount = DEFAULT_REMOVE_COUNT;
    }

    public ChattingMessageCache(int maxSize, int removeCount){
        this.maxSize = maxSize;
        this.removeCount = removeCount;
    }

    /**
     * With the defaults, the add that reaches 100000 items drops indexes 0 to 19999, leaving
     * 80000. removeCount must not exceed maxSize, or removeRange throws IndexOutOfBoundsException
     * when size first reaches maxSize.
     */
    private void trimCache(){
        int size = this.size();
        if(size >= maxSize) {
            removeRange(0, removeCount);
            LogWriter.debug("ChattingMessageCache", "checkCache() clear " + removeCount +" cached items.");
        }
    }

    @Override
    public boolean add(ChattingMessage chattingMessage){
        boolean result = super.add(chattingMessage);
        trimCache();
        return result;
    }

    @Override
    public void add(int index, ChattingMessage element){
        super.add(index, element);
        trimCache();
    }
}
