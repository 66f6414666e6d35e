// Stand-in for the game's BundleContentsComponent (not shipped; see README): the stacks of a bundle.
package net.minecraft;

import java.util.List;

public final class class_9276 {
    private final List<class_1799> stacks;

    public class_9276(List<class_1799> stacks) {
        this.stacks = stacks.stream().map(class_1799::method_7972).toList();
    }

    public Iterable<class_1799> method_57421() {
        return stacks;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9276 bundle && class_1799.sameStacks(stacks, bundle.stacks);
    }

    @Override
    public int hashCode() {
        return stacks.size();
    }
}
