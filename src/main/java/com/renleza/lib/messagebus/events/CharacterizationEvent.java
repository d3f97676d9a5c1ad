/*
 * Pairs a long timestamp with a string key; both fields are package-private, so code in the same
 * package can change them.
 */
package com.renleza.lib.messagebus.events;

public class CharacterizationEvent
{
    long timestamp;
    String characterizationKey;

    public CharacterizationEvent(long timestamp, String characterizationKey)
    {
        this.timestamp = timestamp;
        this.characterizationKey = characterizationKey;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public String getCharacterizationKey()
    {
        return characterizationKey;
    }

    @Override
    public String toString()
    {
        // Joins the two values with a spaced dash; for example, timestamp 42 and key "abc" give
        // "42 - abc", and a null key prints as "null".
        return timestamp + " - " + characterizationKey;
    }
}
