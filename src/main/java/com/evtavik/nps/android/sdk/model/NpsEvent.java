/*
 * Result value handed to callbacks: it pairs an event type with an error code and an optional
 * payload object. Constructors without an error code set OK, and constructors without an object
 * leave the payload null. toString shows the type and code but not the payload.
 */
package com.evtavik.nps.android.sdk.model;

public class NpsEvent {

    /**
     * Names the operation the event belongs to.
     */
    public enum EventType {
        DID_RECEIVE_AUTH_CODE,
        DID_RECEIVE_MESSAGE,
        DID_RECEIVE_QRCODE,
        DID_REGISTER_PAIRING_INFO,
        DID_RECEIVE_PAIRING_STATUS,
        DID_RECEIVE_MDNS,
        DID_RECEIVE_STB_INFO,
        DID_RECEIVE_UNPAIRING,
        DID_RECEIVE_UPDATE_AGREEMENT,
        DID_RECEIVE_AGREEMENT
    }

    /**
     * Outcome of the operation; the constructors that take no code use OK.
     */
    public enum ErrorCode {
        OK,
        NETWORK_ERROR,
        INTERNAL_ERROR,
        INVALID_ERROR,
        SERVER_ERROR,
        NOT_PAIRED_ERROR,
        AUTHCODE_TIMEOUT_ERROR,
        INVALID_AUTHCODE_ERROR,
        PAIRING_CONFIRM_TIMEOUT_ERROR,
        EXIST_PAIRED_DEVICE_ERROR,
        MAX_PAIRED_DEVICE_ERROR,
        QRCODE_INVALID_ERROR,
        HOST_DEVICE_NOT_CONNECTED_ERROR,
        SEND_MESSAGE_ERROR,
        MDNS_ERROR,
        NO_HOST_DEVICEINFO_ERROR,
        ENCRYPTION_ERROR,
        PAIRING_ERROR,
        UNPAIRING_ERROR,
        INIT_ERROR,
        INIT_NOT_EXECUTED_ERROR,
        BAD_REQUEST_ERROR,
        NO_RESPONSE_ERROR,
        REMOTE_CONTROL_BUSY_ERROR,
        ETC_ERROR
    }

    private EventType eventType;
    private ErrorCode errorCode;
    /**
     * Untyped payload; the recipient has to cast it to whatever the sender stored.
     */
    private Object obj;

    public NpsEvent(EventType type) {
        eventType = type;
        errorCode = ErrorCode.OK;
    }

    public NpsEvent(EventType type, ErrorCode error) {
        eventType = type;
        errorCode = error;
    }

    public NpsEvent(EventType type, Object object) {
        eventType = type;
        errorCode = ErrorCode.OK;
        obj = object;
    }

    public NpsEvent(EventType type, ErrorCode error, Object object) {
        eventType = type;
        errorCode = error;
        obj = object;
    }

    public EventType getEventType() {
        return eventType;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * Null when the event was built without an object.
     */
    public Object getObj() {
        return obj;
    }

    @Override
    public String toString() {
        return "NPSEvent {"
                + "eventType=" + eventType + ", errorCode=" + errorCode
                + "}";
    }
}
