// Stand-in for the game's Team (not shipped; see README).
package net.minecraft;

public final class class_268 {
    private final String prefix;
    private final String suffix;

    public class_268(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    /** The name between the team's prefix and suffix; the name alone without a team. */
    public static class_2561 method_1142(class_268 team, class_2561 name) {
        // Plain strings only; the game keeps styles and team color.
        return team == null ? name : class_2561.method_43470(team.prefix + name.getString() + team.suffix);
    }
}
