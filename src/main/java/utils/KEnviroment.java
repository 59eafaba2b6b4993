/*
 * Deployment environments; KConfig starts in PROD and init can switch it to STAGING.
 */
package utils;

public enum KEnviroment {
    DEV,
    STAGING,
    PROD
}
