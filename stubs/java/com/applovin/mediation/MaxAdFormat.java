// Stand-in for AppLovin MAX's ad formats (com.applovin.mediation.MaxAdFormat); BaseViewerFragment
// makes its viewer banners with MREC.
package com.applovin.mediation;

public final class MaxAdFormat {
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC");

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
