/*
 * D-Bus struct of four descriptive strings (title, description, platform and version), marshalled
 * in that order by the Position annotations.
 */
package com.renleza.api.subsystems.v1;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;

public class Metadata extends Struct {

    @Position(0)
    public final String title;
    @Position(1)
    public final String description;
    @Position(2)
    public final String platform;
    @Position(3)
    public final String version;

    /**
     * Argument order matches the wire order; every value, including null, is stored as given with
     * no check.
     */
    public Metadata(String title, String description, String platform, String version) {
        this.title = title;
        this.description = description;
        this.platform = platform;
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }
}
