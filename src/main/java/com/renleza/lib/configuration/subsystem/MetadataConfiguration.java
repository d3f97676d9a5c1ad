package com.renleza.lib.configuration.subsystem;

/**
 * The metadata of a configuration file: title, description, platform and version, as the sub
 * system's Metadata carries them.
 */
public class MetadataConfiguration {
    public String title;
    public String description;
    public String platform;
    public String version;
}
