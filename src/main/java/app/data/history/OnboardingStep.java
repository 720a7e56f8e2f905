/*
 * Onboarding steps identified only by name and ordinal, with no code.
 */
package app.data.history;

public enum OnboardingStep {
    NONE,
    TUTORIAL,
    TERM_OF_SERVICE,
    PRIVACY_POLICY,
    ALL_ACCEPT
}
