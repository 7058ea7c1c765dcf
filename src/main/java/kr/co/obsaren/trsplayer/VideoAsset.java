/*
 * Holds one video asset's size, id and extra data; close drops the extra data.
 */
package kr.co.obsaren.trsplayer;

class VideoAsset {
    int width = 0;
    int height = 0;
    int assetId = 0;
    byte[] extraData = null;

    void close() {
        extraData = null;
    }
}
