/*
 * Subclass of i_2 that only keeps the UserAgentCache it is built with.
 */
package continuation

import app.ads2.UserAgentCache
import com.facebook.appevents.i_2

internal class RelativeWrapper(val relativeTo: UserAgentCache) : i_2()
