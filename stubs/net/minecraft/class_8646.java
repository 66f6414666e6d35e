// Stand-in for the game's ScoreboardDisplaySlot (not shipped; see README): only the sidebar.
package net.minecraft;

public enum class_8646 {
    field_45157
}
