/*
 * Maps a 16-bit signalling message identifier to one of a fixed set of kinds, using single codes
 * for specific messages and whole ranges for the table-related and reserved kinds.
 * SignallingMessage and SignallingPayloadReader call fromId on the id taken from a message header
 * and branch on the result to choose the width of the length field and the parser.
 */
package app.media.fragment;

public enum MessageType {
    PA_Mssage,
    MPI_Message,
    MPT_Message,
    Reserved,
    CRI_Message,
    DCI_Message,
    SSWR_Message,
    AL_FEC_Message,
    HRBM_Message,
    MC_Message,
    AC_Message,
    AF_Message,
    RQF_Message,
    ADC_Message,
    HRBM_Removal_Message,
    LS_Message,
    LR_Message,
    NAMF_Message,
    LDC_Message,
    ReservedForISO_16,
    ReservedForISO_32,
    ATSC3_Message,
    ReservedPrivate;

    /**
     * Tests the ranges in ascending order, so each id hits exactly one branch; for example 0x15
     * falls in 0x11 to 0x20 and yields MPT_Message, and 0x205 yields MC_Message.
     */
    public static MessageType fromId(int messageId)
    {
        if (messageId == 0) {
            return PA_Mssage;
        }
        else if (messageId >= 0x1 && messageId <= 0x10) {
            return MPI_Message;
        }
        else if (messageId >= 0x11 && messageId <= 0x20) {
            return MPT_Message;
        }
        else if (messageId >= 0x21 && messageId <= 0x1FF) {
            return Reserved;
        }
        else if (messageId == 0x200) {
            return CRI_Message;
        }
        else if (messageId == 0x201) {
            return DCI_Message;
        }
        else if (messageId == 0x202) {
            return SSWR_Message;
        }
        else if (messageId == 0x203) {
            return AL_FEC_Message;
        }
        else if (messageId == 0x204) {
            return HRBM_Message;
        }
        else if (messageId == 0x205) {
            return MC_Message;
        }
        else if (messageId == 0x206) {
            return AC_Message;
        }
        else if (messageId == 0x207) {
            return AF_Message;
        }
        else if (messageId == 0x208) {
            return RQF_Message;
        }
        else if (messageId == 0x209) {
            return ADC_Message;
        }
        else if (messageId == 0x20a) {
            return HRBM_Removal_Message;
        }
        else if (messageId == 0x20b) {
            return LS_Message;
        }
        else if (messageId == 0x20c) {
            return LR_Message;
        }
        else if (messageId == 0x20d) {
            return NAMF_Message;
        }
        else if (messageId == 0x20e) {
            return LDC_Message;
        }
        else if (messageId >= 0x20f && messageId <= 0x6fff) {
            return ReservedForISO_16;
        }
        else if (messageId >= 0x7000 && messageId <= 0x7fff) {
            return ReservedForISO_32;
        }
        else if (messageId >= 0x8000 && messageId <= 0xffff){
            // Within the private range only 0x8100 has its own kind; every other id there is
            // ReservedPrivate.
            if (messageId == 0x8100) {
                return ATSC3_Message;
            }
            return ReservedPrivate;
        }

        // Ids outside 0 to 0xFFFF, such as negative values, also end up as ReservedPrivate.
        return ReservedPrivate;
    }
}
