/*
 * Fixed set of survivor classes, each with a lower-case string id that fromId resolves back to its
 * constant.
 */
package de.draleza.classes.classsystem;

import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;

public enum SurvivorClass {
    DUELANT("duelant"),
    BERSERKER("berserker"),
    GRENADIER("grenadier"),
    DOCTOR("doctor"),
    HUNTER("hunter"),
    BARTENDER("bartender"),
    ANTI_TANK("anti_tank"),
    ASSASSIN("assassin");

    private final String id;

    SurvivorClass(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public static Optional<SurvivorClass> fromId(String id) {
        if (id == null)
            return Optional.empty();

        // Lower-casing with Locale.ROOT makes lookup case-insensitive, so 'Anti_Tank' finds
        // ANTI_TANK; unknown ids give an empty Optional.
        String normalized = id.toLowerCase(Locale.ROOT);
        return Arrays.stream(values()).filter(type -> type.id.equals(normalized)).findFirst();
    }
}
