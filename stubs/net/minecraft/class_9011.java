// Stand-in for the game's ScoreboardEntry (not shipped; see README): owner, value and display text.
package net.minecraft;

public record class_9011(String comp_2127, int comp_2128, class_2561 comp_2129) {
    public boolean method_55385() {
        return comp_2127.startsWith("#");
    }

    public class_2561 method_55387() {
        return comp_2129 != null ? comp_2129 : class_2561.method_43470(comp_2127);
    }
}
