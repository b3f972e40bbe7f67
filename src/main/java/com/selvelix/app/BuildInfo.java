/*
 * Exposes one fixed build timestamp as a shared, publicly readable static Date.
 */
package com.selvelix.app;

import java.util.Date;

/**
 * The build information.
 */
public final class BuildInfo {

    public static final Date buildTime = new Date(1659676052740L);

}
