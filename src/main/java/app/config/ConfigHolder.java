package app.config;

/**
 * The shared configuration holder. Callers only check that its instance is there.
 */
public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder();
}
