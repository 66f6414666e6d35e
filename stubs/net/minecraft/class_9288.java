// Stand-in for the game's ContainerComponent (not shipped; see README): the stacks of a shulker box.
package net.minecraft;

import java.util.List;

public final class class_9288 {
    private final List<class_1799> stacks;

    public class_9288(List<class_1799> stacks) {
        this.stacks = stacks.stream().map(class_1799::method_7972).toList();
    }

    public Iterable<class_1799> method_59714() {
        return stacks.stream().filter(stack -> !stack.method_7960()).toList();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9288 container && class_1799.sameStacks(stacks, container.stacks);
    }

    @Override
    public int hashCode() {
        return stacks.size();
    }
}
