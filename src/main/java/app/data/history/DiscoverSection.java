/*
 * Holds a discover model, its AdClick header and an untyped section list in final fields, stored
 * exactly as passed with no copying or null checks.
 */
package app.data.history;

import com.calvotor.mage2.generated.model.MediahomeDiscover;

import java.util.List;

public final class DiscoverSection {
    public final MediahomeDiscover discover;
    public final AdClick header;
    public final List sections;

    public DiscoverSection(MediahomeDiscover discover, AdClick header, List sections) {
        this.discover = discover;
        this.header = header;
        this.sections = sections;
    }
}
