// Stand-in for Amazon Publisher Services' slot size (com.amazon.device.ads.DTBAdSize), written
// from BaseViewerFragment.loadBannerAd: new DTBAdSize(300, 250, slotUuid). It keeps its values.
package com.amazon.device.ads;

public final class DTBAdSize {
    private final int width;
    private final int height;
    private final String slotUUID;

    public DTBAdSize(int width, int height, String slotUUID) {
        this.width = width;
        this.height = height;
        this.slotUUID = slotUUID;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getSlotUUID() {
        return slotUUID;
    }

    @Override
    public String toString() {
        return width + "x" + height + "/" + slotUUID;
    }
}
