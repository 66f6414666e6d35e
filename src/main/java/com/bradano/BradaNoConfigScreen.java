/*
 * Builds a client screen for editing BradaNoConfig: a searchable, scrollable list of items where
 * clicking a row toggles that item's selection, plus fields for the pickup target, extra delay and
 * command, and a button that flips the escape action. The constructor builds allItems once, sorted
 * by id. filterItems narrows allItems into filteredItems when the search text changes, after
 * Clear, and at layout. Drawing and clicking share scrollOffset, visibleRows and visibleEnd, so
 * the rows drawn and the rows that can be clicked are the same. Row toggles and action changes
 * save at once, while the three text fields reach the config only through saveFields.
 */
package com.bradano;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class BradaNoConfigScreen extends class_437 {
    /**
     * Pixel height of each list row; a click's row is (y - listTop - LIST_BORDER) / ROW_HEIGHT, so
     * y = listTop + 65 gives (65 - 1) / 30 = row 2.
     */
    private static final int ROW_HEIGHT = 30;
    /**
     * Thickness of the list frame; rows start this far below listTop, and visibleRows subtracts it
     * at both top and bottom.
     */
    private static final int LIST_BORDER = 1;
    /**
     * Upper clamp for pickupTarget in saveFields; the lower clamp is 1, so typing 0 stores 1.
     */
    private static final int MAX_PICKUP_TARGET = 99;
    /**
     * Upper clamp for extraDelayMs; the field accepts five digits, so a typed 99999 is cut to
     * 10000.
     */
    private static final int MAX_EXTRA_DELAY_MS = 10_000;

    /**
     * Screen passed back by closeToParent when this one closes.
     */
    private final class_437 parent;
    private final BradaNoConfig config;
    /**
     * Every selectable item, sorted by id and filled only by the constructor; filteredItems is
     * rebuilt from it, and all row indices and scrollOffset refer to filteredItems.
     */
    private final List<ItemOption> allItems = new ArrayList<>();
    private final List<ItemOption> filteredItems = new ArrayList<>();

    private class_342 searchField;
    private class_342 pickupTargetField;
    private class_342 extraDelayField;
    private class_342 commandField;
    private class_4185 actionButton;
    private class_4185 clearButton;

    /**
     * Layout values set by method_25426 and read by drawing, click and scroll code; they stay zero
     * until layout has run.
     */
    private int contentLeft;
    private int contentWidth;
    private int listTop;
    private int listBottom;
    /**
     * Index in filteredItems of the first drawn row, kept within 0..maxScroll().
     */
    private int scrollOffset;

    /**
     * Fills the item cache up front, so the list has data by the time layout first calls
     * filterItems.
     */
    public BradaNoConfigScreen(class_437 parent, BradaNoConfig config) {
        super(class_2561.method_43471("bradano.screen.title"));
        this.parent = parent;
        this.config = config;
        rebuildItemCache();
    }

    /**
     * Rebuilds every widget from the current size: the content is at most 680 px wide with 16 px
     * margins and is centred, so a width of 500 gives contentWidth 468 and contentLeft 16. Field
     * text is reloaded from config each time, and the list is refiltered at the end using the new
     * listTop and listBottom.
     */
    @Override
    protected void method_25426() {
        contentWidth = Math.min(this.field_22789 - 32, 680);
        contentLeft = (this.field_22789 - contentWidth) / 2;

        int searchY = 28;
        searchField = new class_342(this.field_22793, contentLeft, searchY, contentWidth, 20, class_2561.method_43471("bradano.search"));
        searchField.method_47404(class_2561.method_43471("bradano.search"));
        searchField.method_1880(80);
        // Any edit to the search text jumps back to the top before refiltering, so the new matches
        // are shown from their first row.
        searchField.method_1863(ignored -> {
            scrollOffset = 0;
            filterItems();
        });
        method_37063(searchField);

        // The 620 px threshold must match extraDelayLabelX, or the delay label will not line up
        // with its field.
        boolean compact = contentWidth < 620;

        int controlsY = 56;
        pickupTargetField = new class_342(this.field_22793, contentLeft + 112, controlsY, 42, 20, class_2561.method_43471("bradano.threshold"));
        pickupTargetField.method_1852(Integer.toString(config.pickupTarget));
        pickupTargetField.method_1880(2);
        // The predicate admits only empty or all-digit text, which is the form saveFields passes
        // to Integer.parseInt.
        pickupTargetField.method_1890(value -> value.isEmpty() || value.chars().allMatch(Character::isDigit));
        method_37063(pickupTargetField);

        // In compact layout the delay field moves to its own row under the pickup field; otherwise
        // it shares that row, 342 px in.
        int delayY = compact ? controlsY + 26 : controlsY;
        int delayX = compact ? contentLeft + 112 : contentLeft + 342;
        extraDelayField = new class_342(this.field_22793, delayX, delayY, 70, 20, class_2561.method_43471("bradano.extra_delay"));
        extraDelayField.method_1852(Integer.toString(config.extraDelayMs));
        extraDelayField.method_1880(5);
        extraDelayField.method_1890(value -> value.isEmpty() || value.chars().allMatch(Character::isDigit));
        method_37063(extraDelayField);

        // Flips between the two actions, relabels the button from the new value and saves at once,
        // independent of the text fields.
        actionButton = class_4185.method_46430(actionText(), button -> {
            config.action = config.action == BradaNoConfig.EscapeAction.COMMAND
                ? BradaNoConfig.EscapeAction.DISCONNECT
                : BradaNoConfig.EscapeAction.COMMAND;
            button.method_25355(actionText());
            config.save();
        }).method_46434(compact ? contentLeft : contentLeft + contentWidth - 128, compact ? controlsY + 52 : controlsY, 128, 20).method_46431();
        method_37063(actionButton);

        // Compact layout stacks pickup, delay, action and command on rows 26 px apart (56, 82,
        // 108, 134), which is why the list starts at 164 instead of 112.
        int commandY = compact ? controlsY + 78 : controlsY + 28;
        int commandX = contentLeft + 112;
        int commandWidth = contentWidth - 112;
        commandField = new class_342(this.field_22793, commandX, commandY, commandWidth, 20, class_2561.method_43471("bradano.command"));
        commandField.method_1852(config.command);
        commandField.method_1880(80);
        method_37063(commandField);

        listTop = compact ? 164 : 112;
        // Leaves 38 px at the bottom for the Clear and Done buttons, which sit at height - 28.
        listBottom = this.field_22790 - 38;

        // Empties the selection and saves; the refilter only re-clamps the scroll, because
        // selection is read from config while drawing.
        clearButton = class_4185.method_46430(class_2561.method_43471("bradano.clear"), button -> {
            config.valuableItemIds.clear();
            config.save();
            filterItems();
        }).method_46434(contentLeft, this.field_22790 - 28, 72, 20).method_46431();
        method_37063(clearButton);

        // Saves the typed values before switching screens, so text in the fields is not dropped.
        method_37063(class_4185.method_46430(class_2561.method_43471("bradano.done"), button -> {
            saveFields();
            closeToParent();
        }).method_46434(contentLeft + contentWidth - 72, this.field_22790 - 28, 72, 20).method_46431());

        // Filters once listTop and listBottom are known, so maxScroll clamps against the real list
        // height.
        filterItems();
        method_48265(searchField);
    }

    /**
     * Draws a full-screen tint, then the widgets, then the list, then the labels; delay and
     * command labels are placed at their field's y + 5, so they follow the compact layout, and the
     * threshold label's fixed 61 equals controlsY + 5.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xBB05070A);
        super.method_25394(context, mouseX, mouseY, delta);
        renderItemList(context, mouseX, mouseY);

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, -1);
        context.method_27535(this.field_22793, class_2561.method_43471("bradano.threshold"), contentLeft, 61, -1);
        context.method_27535(this.field_22793, class_2561.method_43471("bradano.extra_delay"), extraDelayLabelX(), extraDelayField.method_46427() + 5, -1);
        context.method_27535(this.field_22793, class_2561.method_43471("bradano.command"), contentLeft, commandField.method_46427() + 5, -1);
        // The count is the size of valuableItemIds, so it follows row toggles and Clear on the
        // next frame.
        context.method_27535(this.field_22793, class_2561.method_43469("bradano.selected", config.valuableItemIds.size()), contentLeft + 84, this.field_22790 - 23, -1);
    }

    /**
     * Widgets get the click first; only a click where method_74245() returns 0 and that falls
     * inside the list frame toggles a row. With scrollOffset 10 and y = listTop + 95, row is (95 -
     * 1) / 30 = 3 and index is 13.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (super.method_25402(click, doubled)) {
            return true;
        }
        if (click.method_74245() != 0 || !isInsideList(click.comp_4798(), click.comp_4799())) {
            return false;
        }

        int row = (int) ((click.comp_4799() - listTop - LIST_BORDER) / ROW_HEIGHT);
        int index = scrollOffset + row;
        // Rejects indexes at or past visibleEnd, which covers clicks on the bottom frame and on
        // empty space under a short list.
        if (index < 0 || index >= visibleEnd()) {
            return false;
        }

        ItemOption option = filteredItems.get(index);
        // Flips the item and saves right away, so the change persists even if the screen is left
        // without pressing Done.
        config.setSelected(option.item(), !config.isSelected(option.item()));
        config.save();
        return true;
    }

    /**
     * Each wheel event moves three rows by the sign of verticalAmount only, clamped to
     * 0..maxScroll(); with 50 matches and 10 visible rows, offsets run from 0 to 40. Scrolling
     * outside the list goes to the superclass.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (isInsideList(mouseX, mouseY)) {
            scrollOffset = class_3532.method_15340(scrollOffset - (int) Math.signum(verticalAmount) * 3, 0, maxScroll());
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Saves the typed values whenever this callback runs, independent of the Done button.
     */
    @Override
    public void method_25432() {
        saveFields();
    }

    /**
     * Saves and returns to the parent, the same steps as Done.
     */
    @Override
    public void method_25419() {
        saveFields();
        closeToParent();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Draws the frame and only rows scrollOffset..visibleEnd-1, each at listTop + LIST_BORDER +
     * (index - scrollOffset) * ROW_HEIGHT, the same arithmetic the click handler inverts. Selected
     * rows get one fill, other rows alternate by index parity, and hovering swaps in a second pair
     * of fills.
     */
    private void renderItemList(class_332 context, int mouseX, int mouseY) {
        int x1 = contentLeft;
        int x2 = contentLeft + contentWidth;
        context.method_25294(x1, listTop, x2, listBottom, 0xF20D1218);
        context.method_25294(x1, listTop, x2, listTop + LIST_BORDER, -1);
        context.method_25294(x1, listBottom - LIST_BORDER, x2, listBottom, -1);
        context.method_25294(x1, listTop, x1 + LIST_BORDER, listBottom, -1);
        context.method_25294(x2 - LIST_BORDER, listTop, x2, listBottom, -1);

        int end = visibleEnd();
        for (int index = scrollOffset; index < end; index++) {
            ItemOption option = filteredItems.get(index);
            int rowY = listTop + LIST_BORDER + (index - scrollOffset) * ROW_HEIGHT;
            boolean hovered = mouseX >= x1 && mouseX <= x2 && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            boolean selected = config.isSelected(option.item());

            int color = selected ? 0xFF245C31 : index % 2 == 0 ? 0xFF171F28 : 0xFF202A35;
            if (hovered) {
                color = selected ? 0xFF2F7440 : 0xFF354252;
            }
            context.method_25294(x1 + LIST_BORDER, rowY, x2 - LIST_BORDER, rowY + ROW_HEIGHT, color);

            String marker = selected ? "[x]" : "[ ]";
            context.method_25303(this.field_22793, marker, x1 + 8, rowY + 11, selected ? 0xFF9CFF9C : 0xFFE6E6E6);
            context.method_51427(new class_1799(option.item()), x1 + 38, rowY + 7);

            int textX = x1 + 64;
            // Name and id share one width limit of at least 40 px; the 64 px on the left hold the
            // marker and the item icon.
            int maxTextWidth = Math.max(40, contentWidth - 74);
            String name = this.field_22793.method_27523(option.name(), maxTextWidth);
            String id = this.field_22793.method_27523(option.id(), maxTextWidth);
            context.method_25303(this.field_22793, name, textX, rowY + 5, selected ? 0xFFE9FFE9 : -1);
            context.method_25303(this.field_22793, id, textX, rowY + 17, 0xFFC6D4E1);
        }
    }

    /**
     * Streams class_7923.field_41178, skips the class_1802.field_8162 entry, and pairs each item
     * with its id string and display name. Sorting by id keeps the row order the same for every
     * search.
     */
    private void rebuildItemCache() {
        allItems.clear();
        class_7923.field_41178.method_10220()
            .filter(item -> item != class_1802.field_8162)
            .map(item -> {
                class_2960 id = class_7923.field_41178.method_10221(item);
                return new ItemOption(item, id.toString(), item.method_63680().getString());
            })
            .sorted(Comparator.comparing(ItemOption::id))
            .forEach(allItems::add);
    }

    /**
     * Keeps options whose id or name, lowercased with Locale.ROOT, contains the trimmed lowercased
     * query; an empty query keeps everything, so "DIAM" matches any id containing "diam". Before
     * layout searchField is null and the query counts as empty. The scroll is re-clamped because
     * the list may have shrunk.
     */
    private void filterItems() {
        String query = searchField == null ? "" : searchField.method_1882().trim().toLowerCase(Locale.ROOT);
        filteredItems.clear();
        for (ItemOption option : allItems) {
            if (!query.isEmpty()
                && !option.id().toLowerCase(Locale.ROOT).contains(query)
                && !option.name().toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            filteredItems.add(option);
        }
        scrollOffset = class_3532.method_15340(scrollOffset, 0, maxScroll());
    }

    /**
     * Whole rows that fit inside the frame, never fewer than 1; a list 200 px tall gives (200 - 2)
     * / 30 = 6.
     */
    private int visibleRows() {
        return Math.max(1, (listBottom - listTop - LIST_BORDER * 2) / ROW_HEIGHT);
    }

    /**
     * Clicks use the same end as drawing, so no row below the drawn ones can be toggled.
     */
    private int visibleEnd() {
        return Math.min(filteredItems.size(), scrollOffset + visibleRows());
    }

    /**
     * Largest offset that still fills the window; 0 when every match fits.
     */
    private int maxScroll() {
        return Math.max(0, filteredItems.size() - visibleRows());
    }

    /**
     * Inclusive on every edge, so the frame lines count as inside the list.
     */
    private boolean isInsideList(double mouseX, double mouseY) {
        return mouseX >= contentLeft && mouseX <= contentLeft + contentWidth && mouseY >= listTop && mouseY <= listBottom;
    }

    /**
     * In compact layout the delay label starts at the row's left edge; otherwise it sits 190 px
     * in, beside its field at 342.
     */
    private int extraDelayLabelX() {
        return contentWidth < 620 ? contentLeft : contentLeft + 190;
    }

    private class_2561 actionText() {
        return config.action == BradaNoConfig.EscapeAction.COMMAND
            ? class_2561.method_43471("bradano.action.command")
            : class_2561.method_43471("bradano.action.disconnect");
    }

    /**
     * Null checks cover a call before layout. A blank pickup field keeps the old target, a blank
     * delay becomes 0, and a blank command becomes "/hub"; otherwise values are clamped, so
     * "12345" ms is stored as 10000. config.save() runs at the end in every case.
     */
    private void saveFields() {
        if (pickupTargetField != null) {
            String value = pickupTargetField.method_1882();
            if (!value.isBlank()) {
                config.pickupTarget = class_3532.method_15340(Integer.parseInt(value), 1, MAX_PICKUP_TARGET);
            }
        }
        if (extraDelayField != null) {
            String value = extraDelayField.method_1882();
            config.extraDelayMs = value.isBlank() ? 0
                : class_3532.method_15340(Integer.parseInt(value), 0, MAX_EXTRA_DELAY_MS);
        }
        if (commandField != null) {
            config.command = commandField.method_1882().isBlank() ? "/hub" : commandField.method_1882().trim();
        }
        config.save();
    }

    /**
     * Does nothing when field_22787 is null; otherwise passes parent to its method_1507.
     */
    private void closeToParent() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    /**
     * One list row: the item, its id string used for sorting and search, and the name read when
     * the cache was built.
     */
    @Environment(EnvType.CLIENT)
    private record ItemOption(class_1792 item, String id, String name) {
    }
}
