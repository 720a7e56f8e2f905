/*
 * Immutable pair of a library name and a version string, with equals, hashCode and toString based
 * on both values.
 */
package app.velmetro;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is null-checked: a null version throws NullPointerException with the
        // message "Null version", while libraryName is stored exactly as given.
        if (version != null) {
            this.version = version;
        } else {
            throw new NullPointerException("Null version");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances are equal when both names and both versions match under String.equals. An
        // object of any other type, or null, is not equal.
        boolean bool = false;
        if (obj == this) {
            bool = true;
        } else if (obj instanceof LibraryVersion) {
            LibraryVersion localLibraryVersion = (LibraryVersion)obj;
            
            if ((this.libraryName.equals(localLibraryVersion.libraryName)) && (this.version.equals(localLibraryVersion.version))) {
                bool = true;
            }
        }
        return bool;
    }

    @Override
    public final int hashCode() {
        // Mixes the hashes of the name and the version with a multiply and an XOR, so objects that
        // are equal under equals get the same hash. Like equals, it calls a method on libraryName,
        // so it needs libraryName to be non-null.
        return (1000003 * (1000003 ^ this.libraryName.hashCode())) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder localStringBuilder = new StringBuilder("LibraryVersion{libraryName=");
        localStringBuilder.append(this.libraryName);
        localStringBuilder.append(", version=");
        localStringBuilder.append(this.version);
        localStringBuilder.append("}");
        return localStringBuilder.toString();
    }
}
