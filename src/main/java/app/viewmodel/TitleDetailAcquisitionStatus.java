/*
 * Value pair of two flags recording whether a title's episode list and comic list were updated.
 * Equality, hashing and text are all built from both fields.
 */
package app.viewmodel;

public final class TitleDetailAcquisitionStatus {
    public final boolean isUpdatedEpisodeList;
    public final boolean isUpdatedComicList;

    public TitleDetailAcquisitionStatus(boolean isUpdatedEpisodeList, boolean isUpdatedComicList) {
        this.isUpdatedEpisodeList = isUpdatedEpisodeList;
        this.isUpdatedComicList = isUpdatedComicList;
    }

    /**
     * Equal only to another instance of this class with both flags matching; null fails the
     * instanceof test.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TitleDetailAcquisitionStatus)) {
            return false;
        }

        TitleDetailAcquisitionStatus other = (TitleDetailAcquisitionStatus) o;
        if (this.isUpdatedEpisodeList != other.isUpdatedEpisodeList) {
            return false;
        }
        return this.isUpdatedComicList == other.isUpdatedComicList;
    }

    /**
     * The hash is the episode flag times 31 plus the comic flag. So (true, false) gives 31,
     * (false, true) gives 1, (true, true) gives 32 and (false, false) gives 0, four distinct
     * values.
     */
    public final int hashCode() {
        boolean flag = this.isUpdatedEpisodeList;
        int result = flag ? 1 : 0;
        result = result * 31;
        flag = this.isUpdatedComicList;
        result += flag ? 1 : 0;
        return result;
    }

    public final String toString() {
        return "TitleDetailAcquisitionStatus(isUpdatedEpisodeList=" + this.isUpdatedEpisodeList + ", isUpdatedComicList=" + this.isUpdatedComicList + ")";
    }
}
