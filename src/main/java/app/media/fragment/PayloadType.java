/*
 * Payload type codes 0 to 4 as enum constants.
 */
package app.media.fragment;

public enum PayloadType {
    MPU(0x0),
    GenericObject(0x1),
    SignallingMessage(0x2),
    RepairSymbol(0x3),
    Reserved(0x4);

    private final int code;

    PayloadType(int code) {
        this.code = code;
    }

    /**
     * Any unmatched code, negative ones included, maps to Reserved rather than null.
     */
    public static PayloadType fromCode(int value) {
        for (PayloadType type : PayloadType.values()) {
            if (type.code == value)
                return type;
        }
        return PayloadType.Reserved;
    }
}
