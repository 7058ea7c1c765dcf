package com.evtavik.btvmobile.server.result;

public class CommentResult {

}
