/*
 * Wraps a Smack Message together with values parsed from one custom extension element, plus the
 * flags used to show it. The three-argument constructor works in a fixed order: it URL-decodes the
 * resource part of the sender address in place, then reads the user, user number and type values
 * from the extension named by node. When the type is action, it parses the body as JSON into a
 * ChattingAction. It then checks whether the body is exactly one pattern match, and only after
 * that stores the message. Getters fall back to empty strings, null or placeholder text when no
 * message is held.
 */
package com.evtavik.btvmobile.zeta.media.chat.data.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.chat.data.ChattingAction;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;

public class ChattingMessage {

    /**
     * Each match of these alternatives counts as one unit in isOneEmojiOnlyMessage2, whether it is
     * a single char or a surrogate pair.
     */
    private static final Pattern EMOJI_PATTERN = Pattern.compile(
            "[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|" +
                    "[\u2600-\u26FF]|[\u2700-\u27BF]");

    public static final String EXT_TYPE = "type";
    public static final String EXT_TYPE_NORMAL = "normal";
    public static final String EXT_TYPE_GUIDE = "guide";
    public static final String EXT_TYPE_CHAT_BOT = "chatBot";
    public static final String EXT_TYPE_EMOTICON = "emoticon";
    public static final String EXT_TYPE_JOINED = "joined";
    public static final String EXT_TYPE_ACTION = "action";
    public static final String EXT_TYPE_TEAM = "team";
    public static final String EXT_TYPE_UNKNOWN = "unknown";
    public static final String EXT_USER = "user";
    public static final String EXT_USER_NO = "user_no";

    String userJid;
    String userNo;
    /**
     * Stays EXT_TYPE_UNKNOWN when there is no extension, no type value, or the sender-prefix check
     * returns early, which makes isValidMessage false.
     */
    String extensionType = EXT_TYPE_UNKNOWN;
    Object extra;
    Message smackMessage;
    /**
     * Computed once in the constructor; setBody does not recompute it.
     */
    boolean oneEmojiOnly;
    /**
     * Set only for the action type; otherwise null, so forLikeAction reports false and
     * getLikeCount reports 0.
     */
    ChattingAction chattingAction;
    public boolean mIsMine;
    public boolean mIsFailed;
    public String mNickname;

    /**
     * Extension fields keep their defaults, so isValidMessage stays false until setExtensionType
     * supplies a listed type.
     */
    public ChattingMessage(){
        smackMessage = new Message();
    }

    public ChattingMessage(Message message, String node, AbstractXMPPConnection connection) {
        decodeNickname2(message);
        setupExtensions2(message, node, connection);
        oneEmojiOnly = isOneEmojiOnlyMessage2(message);
        // Stored after the helpers run, so getFrom returns the rewritten address; the helpers take
        // the message as a parameter because smackMessage is still null at that point.
        this.smackMessage = message;
    }

    public Message.Type getType() {
        return smackMessage != null ? smackMessage.getType() : null;
    }

    public String getStanzaId(){
        return smackMessage != null ? smackMessage.getStanzaId() : "";
    }

    public String getSubject(){
        return smackMessage != null ? smackMessage.getSubject() : "";
    }

    /**
     * Returns literal placeholder text instead of null, so callers always get a displayable
     * string.
     */
    public String getBody() {
        if(smackMessage == null){
            return "message is null";
        }
        String body = smackMessage.getBody();
        return body == null ? "body is null" :  body;
    }

    public String getFrom() {
        return smackMessage != null ? smackMessage.getFrom() : "";
    }

    public String getTo() {
        return smackMessage != null ? smackMessage.getTo() : "";
    }

    public String getNicknameFrom() {
        if(mNickname == null) {
            if (TextUtils.isEmpty(mNickname)) {
                String from = getFrom();
                if (!TextUtils.isEmpty(from)) {
                    int startIndex = from.lastIndexOf('/');
                    String nickname = "";
                    if (startIndex > 10) {
                        nickname = from.substring(startIndex + 1);
                    }
                    mNickname = nickname;
                } else {
                    mNickname = "GUEST";
                }
            }
        }
        return mNickname;
    }

    public String getExtensionType() {
        return extensionType;
    }

    public Object getExtra() {
        return extra;
    }

    public String getUserJidFrom() {
        return userJid;
    }

    /**
     * With ingoreResource, drops everything from the first '/', so "user@host/res" becomes
     * "user@host"; a slash at index 0 leaves the string unchanged. A null userJid comes back as
     * "".
     */
    public String getUserJidFrom(boolean ingoreResource) {
        String jid = userJid != null ? userJid : "";
        if (ingoreResource && !TextUtils.isEmpty(jid)) {
            int delimPos = jid.indexOf('/');
            if (delimPos > 0) {
                jid = jid.substring(0, delimPos);
            }
        }
        LogWriter.debug("ChattingMessage", "getUserJidFrom() " + jid);
        return jid;
    }

    /**
     * Keeps the part before the first '@', so "user@host/res" gives "user"; with no '@' the whole
     * jid is returned.
     */
    public String getUserIdFrom() {
        String jid = userJid != null ? userJid : "";
        if (!TextUtils.isEmpty(jid)) {
            int delimPos = jid.indexOf('@');
            if (delimPos > 0) {
                jid = jid.substring(0, delimPos);
            }
        }
        LogWriter.debug("ChattingMessage", "getUserJidFrom() " + jid);
        return jid;
    }

    public String getUserNoFrom() {
        String no = userNo;
        LogWriter.debug("ChattingMessage", "getUserNoFrom() " + no);
        return no;
    }

    public void setExtensionType(String extType) {
        this.extensionType = extType;
    }

    /**
     * Creates a message lazily so a null smackMessage never throws here.
     */
    public void setBody(String body) {
        if(smackMessage == null){
            smackMessage = new Message();
        }
        smackMessage.setBody(body);
    }

    /**
     * Accepts exactly the seven listed types; EXT_TYPE_UNKNOWN and any other string from the
     * extension are rejected.
     */
    public boolean isValidMessage() {
        boolean isValid = EXT_TYPE_NORMAL.equals(extensionType) ||
                EXT_TYPE_TEAM.equals(extensionType) ||
                EXT_TYPE_JOINED.equals(extensionType) ||
                EXT_TYPE_GUIDE.equals(extensionType) ||
                EXT_TYPE_CHAT_BOT.equals(extensionType) ||
                EXT_TYPE_EMOTICON.equals(extensionType) ||
                EXT_TYPE_ACTION.equals(extensionType);
        LogWriter.debug("ChattingMessage", "isValidMessage() " + isValid);
        return isValid;
    }

    public boolean isMine() {
        return mIsMine;
    }

    public boolean isFailed() {
        return mIsFailed;
    }

    public boolean isOneEmojiOnly() {
        LogWriter.debug("ChattingMessage", "isOneEmojiOnly() " + oneEmojiOnly);
        return oneEmojiOnly;
    }

    public boolean isEmoticon() {
        return EXT_TYPE_EMOTICON.equals(extensionType);
    }

    public boolean forLikeAction() {
        boolean forLike = chattingAction != null && chattingAction.isLike();
        LogWriter.debug("ChattingMessage", "forLikeAction() " + forLike);
        return forLike;
    }

    /**
     * Parses the like action's message as a decimal int, so message "42" gives 42. A non-numeric
     * or null message throws inside the try, is caught, and leaves 0.
     */
    public int getLikeCount() {
        int likeCount = 0;
        if(chattingAction != null && chattingAction.isLike()) {
            try {
                likeCount = Integer.parseInt(chattingAction.message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogWriter.debug("ChattingMessage", "getLikeCount() " + likeCount);
        return likeCount;
    }

    public Message getSmackMessage() {
        return smackMessage;
    }

    @Override
    public String toString() {
        // Reads the raw body, so a null body prints as "null" instead of getBody's placeholder;
        // mNickname is printed as stored, not derived.
        String body =  smackMessage != null ? smackMessage.getBody() : "";
        return new StringBuffer()
                .append("nick:").append(mNickname).append(",")
                .append("  body:").append(body)
                .toString();
    }

    private void decodeNickname2(Message message) {
        LogWriter.debug("ChattingMessage", "decodeNickname()");
        if (message == null) {
            LogWriter.error("ChattingMessage", "decodeNickname() invocation is failed.");
            return;
        }

        String from = message.getFrom();
        if (TextUtils.isEmpty(from)) {
            LogWriter.error("ChattingMessage", "decodeNickname() from is empty.");
            return;
        }

        // Splits on every '/' but keeps only the first two segments: "r@h/a%20b" becomes "r@h/a
        // b", and any text after a second '/' is dropped.
        String[] splits = from.split("/");
        if (splits != null && splits.length > 1) {
            String nickName = splits[1];
            try {
                // URLDecoder also turns '+' into a space; if the charset were unsupported, the raw
                // segment is kept.
                nickName = URLDecoder.decode(nickName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String afterConverted = splits[0] + "/" + nickName;
            // Mutates the caller's Message, so anyone else holding it also sees the decoded from.
            message.setFrom(afterConverted);
        }
    }

    private void setupExtensions2(Message message, String node, AbstractXMPPConnection connection) {
        LogWriter.debug("ChattingMessage", "setupExtensions() " + node);
        if (message == null) {
            LogWriter.error("ChattingMessage", "setupExtensions() invocation is failed.");
            return;
        }

        // node is the element name used for the lookup; a missing element skips all extension
        // parsing, leaving every field at its default.
        DefaultExtensionElement extension = ((DefaultExtensionElement) message.getExtension(node));

        if (extension != null) {

            String userJid = extension.getValue(EXT_USER);
            if (!TextUtils.isEmpty(userJid)) {

                // Returning here skips userJid, userNo and type, so these senders end with an
                // unknown type and isValidMessage false.
                if (userJid.startsWith("bmguest@")) {
                    return;
                }

                String myJid = "";
                if (connection != null) {
                    myJid = connection.getUser();
                }
                // With no connection, myJid is "", so a non-empty userJid never counts as mine; a
                // null getUser result also compares false.
                mIsMine = userJid.equals(myJid);

                this.userJid = userJid;
                LogWriter.debug("ChattingMessage", "userJid : " + userJid);
                LogWriter.debug("ChattingMessage", "myJid : " + myJid);
            }

            String userNo = extension.getValue(EXT_USER_NO);
            if (!TextUtils.isEmpty(userNo)) {
                this.userNo = userNo;
            } else {
                // userNo becomes "" when absent, but stays null if the method returned earlier.
                this.userNo = "";
            }
            LogWriter.debug("ChattingMessage", "userNo : " + this.userNo);

            String type = extension.getValue(EXT_TYPE);
            if (!TextUtils.isEmpty(type)) {
                extensionType = type;
                // The value of the element named by the type string itself: type "emoticon" makes
                // extra the emoticon element's value, and it is null when that element is absent.
                extra = extension.getValue(type);
                if(EXT_TYPE_ACTION.equals(type)){
                    Gson gson = new Gson();
                    // The body must be JSON with action and message keys, for example
                    // {"action":"like","message":"3"}.
                    chattingAction = gson.fromJson(message.getBody(), ChattingAction.class);
                    LogWriter.debug("ChattingMessage", "" + chattingAction);
                }
            }
        }
    }

    /**
     * Returns true only when exactly one match is found and nothing else remains, so one match
     * plus a space, or two matches, give false.
     */
    private boolean isOneEmojiOnlyMessage2(Message message) {
        boolean isOneEmojiOnlyMessage = false;

        if (message == null) {
            return false;
        }

        String body = message.getBody();

        if (TextUtils.isEmpty(body)) {
            return false;
        }

        Matcher matcher = EMOJI_PATTERN.matcher(body);

        StringBuffer sb = new StringBuffer();

        int emojiCount = 0;
        while (matcher.find()) {
            // An empty replacement deletes the match while copying the unmatched text before it
            // into sb.
            matcher.appendReplacement(sb, "");
            emojiCount ++;
        }
        // Copies the text after the last match, so trailing characters make sb non-empty.
        matcher.appendTail(sb);

        if(sb.length() == 0 && emojiCount == 1) {
            isOneEmojiOnlyMessage = true;
        }

        LogWriter.debug("ChattingMessage", "isOneEmojiOnlyMessage() sb : " + sb.toString());
        LogWriter.debug("ChattingMessage", "isOneEmojiOnlyMessage() emojiCount : " + emojiCount);
        LogWriter.debug("ChattingMessage", "isOneEmojiOnlyMessage() isOneEmojiOnlyMessage : " + isOneEmojiOnlyMessage);

        return isOneEmojiOnlyMessage;
    }
}
