// Stand-in for a Five ad SDK internal callback type (com.five_corp.ad.internal.ad_report.b_2, an R8 name), not served here;
// app/listeners/MultiCallbackAdapter implements it with a().
package com.five_corp.ad.internal.ad_report;

public interface b_2 {
    void a();
}
