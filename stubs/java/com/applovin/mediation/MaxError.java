// Stand-in for AppLovin MAX's error report (com.applovin.mediation.MaxError), written from the
// mini-game listeners that read error.code.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
