// Stand-in for the Open Measurement SDK's obstruction purposes as bundled in Amazon's SDK
// (com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose), not served here;
// app/listeners/MultiCallbackAdapter passes CLOSE_AD.
package com.iab.omid.library.amazon.adsession;

public enum FriendlyObstructionPurpose {
    CLOSE_AD
}
