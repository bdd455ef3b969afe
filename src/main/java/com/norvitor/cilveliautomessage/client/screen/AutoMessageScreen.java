/*
 * Edits the auto-message settings in a centered panel. The panel holds a scrollable list of
 * editable message rows with delete buttons, an interval field with a low-interval warning,
 * buttons for rotation mode, random delay and start/stop, and a save button. The rotation and
 * random-delay buttons write into the shared config at once and mark it dirty. Message and
 * interval text stays in the widgets until applyFieldsToConfig copies it over on start/stop, save
 * or close. Positions are recomputed from the current screen size wherever they are needed, and
 * the status colour only animates while onClientTick is driven from outside.
 */
package com.norvitor.cilveliautomessage.client.screen;

import com.norvitor.cilveliautomessage.config.ModConfig;
import com.norvitor.cilveliautomessage.manager.AutoMessageManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class AutoMessageScreen extends class_437 {

    /**
     * Colours are packed ARGB ints: the top byte is alpha, so the panel fill is slightly
     * translucent while the other colours are opaque.
     */
    private static final int PANEL_COLOR = 0xE0181028;
    private static final int PANEL_BORDER = 0xFF7B2FBE;
    private static final int ACCENT = 0xFFBB6BD9;
    private static final int HEADER_COLOR = 0xFF9B59B6;
    private static final int WARNING_COLOR = 0xFFFF6B6B;
    private static final int SUCCESS_COLOR = 0xFF2ECC71;

    private static final int PANEL_W = 340;
    private static final int PANEL_H = 260;
    private static final int ROW_H = 22;

    /**
     * Inclusive limit: an interval of 5 seconds shows the warning, 6 does not.
     */
    private static final int SPAM_THRESHOLD = 5;

    /**
     * Kept in display order. A row's index here decides its vertical slot and is what removeRow
     * receives.
     */
    private final List<MessageRow> messageRows = new ArrayList<>();
    private class_342 intervalField;
    private class_342 newMessageField;
    private class_4185 rotationButton;
    private class_4185 randomDelayButton;
    private class_4185 toggleButton;
    private class_4185 saveButton;

    /**
     * Index of the first visible row; scroll clamps it to 0..size-maxVisibleRows.
     */
    private int scrollOffset = 0;
    /**
     * Also sizes the list background and places the down arrow, so changing it moves both.
     */
    private int maxVisibleRows = 5;
    private boolean showSpamWarning = false;

    // Counts ticks 0..39; the status text blinks during the first half
    private int statusPulse = 0;

    public AutoMessageScreen() {
        super(class_2561.method_43471("screen.cilveli-automessage.title"));
    }

    /**
     * Widgets are built from the config on the first init; a later init, for example after a
     * resize, rebuilds them from the widgets' own text so unsaved edits stay. Rows are cleared
     * first to avoid duplicates.
     */
    @Override
    protected void method_25426() {
        int cx = field_22789 / 2;
        int panelLeft = cx - PANEL_W / 2;
        int panelTop = (field_22790 - PANEL_H) / 2;

        List<String> texts = ModConfig.get().messages;
        String intervalText = String.valueOf(ModConfig.get().intervalSeconds);
        // A non-null interval field means widgets survive from an earlier init, so texts come from
        // the rows instead of the config, including rows that are blank or not yet applied.
        if (intervalField != null) {
            texts = new ArrayList<>();
            for (MessageRow row : messageRows) texts.add(row.field.method_1882());
            intervalText = intervalField.method_1882();
        }
        messageRows.clear();
        for (String msg : texts) {
            // Rows are created at y 0; repositionRows right after sets their real positions and
            // visibility.
            addMessageRow(msg, panelLeft + 14, 0);
        }
        repositionRows(panelLeft, panelTop);

        intervalField = new class_342(
                field_22793,
                panelLeft + 130, panelTop + PANEL_H - 88,
                60, 18,
                class_2561.method_43471("screen.cilveli-automessage.interval")
        );
        // Four characters cap the interval at 9999, though a minus sign also fits.
        intervalField.method_1880(4);
        intervalField.method_1852(intervalText);
        // Unparseable text counts as 30 through parseInterval, so typing letters hides the
        // warning; "-1" parses as -1 and shows it.
        intervalField.method_1863(text -> showSpamWarning = parseInterval(text) <= SPAM_THRESHOLD);
        method_37063(intervalField);

        newMessageField = new class_342(
                field_22793,
                panelLeft + 14, panelTop + PANEL_H - 62,
                PANEL_W - 100, 18,
                class_2561.method_43471("screen.cilveli-automessage.new_message")
        );
        newMessageField.method_1880(256);
        method_37063(newMessageField);

        int listTop = panelTop + 52;

        method_37063(class_4185.method_46430(
                class_2561.method_43470("▲"),
                btn -> scroll(-1, panelLeft, panelTop)
        ).method_46434(panelLeft + PANEL_W - 28, listTop, 16, 16).method_46431());

        method_37063(class_4185.method_46430(
                class_2561.method_43470("▼"),
                btn -> scroll(1, panelLeft, panelTop)
        ).method_46434(panelLeft + PANEL_W - 28, listTop + maxVisibleRows * 24 - 16, 16, 16).method_46431());

        method_37063(class_4185.method_46430(
                class_2561.method_43471("screen.cilveli-automessage.add"),
                btn -> addNewMessage(panelLeft, panelTop)
        ).method_46434(panelLeft + PANEL_W - 80, panelTop + PANEL_H - 64, 66, 20).method_46431());

        int btnTop = panelTop + PANEL_H - 38;
        rotationButton = class_4185.method_46430(getRotationLabel(), btn -> cycleRotation())
                .method_46434(panelLeft + 14, btnTop, 150, 20).method_46431();
        method_37063(rotationButton);

        randomDelayButton = class_4185.method_46430(getRandomDelayLabel(), btn -> toggleRandomDelay())
                .method_46434(panelLeft + 172, btnTop, 150, 20).method_46431();
        method_37063(randomDelayButton);

        int bottomTop = panelTop + PANEL_H - 14;
        toggleButton = class_4185.method_46430(getToggleLabel(), btn -> toggleActive())
                .method_46434(panelLeft + 14, bottomTop, 150, 20).method_46431();
        method_37063(toggleButton);

        saveButton = class_4185.method_46430(
                class_2561.method_43471("screen.cilveli-automessage.save"),
                btn -> saveAndClose()
        ).method_46434(panelLeft + PANEL_W - 80, bottomTop, 66, 20).method_46431();
        method_37063(saveButton);

        // Starts the warning from the field's text rather than the listener, which only fires when
        // the text changes.
        showSpamWarning = parseInterval(intervalText) <= SPAM_THRESHOLD;
    }

    /**
     * Registers both widgets of the row with the screen. The row starts at the given position and
     * visible, so callers follow with repositionRows.
     */
    private void addMessageRow(String text, int x, int y) {
        MessageRow row = new MessageRow(text, x, y);
        messageRows.add(row);
        method_37063(row.field);
        method_37063(row.deleteButton);
    }

    /**
     * Blank or whitespace-only input is ignored. The trimmed text becomes the new last row, and it
     * stays hidden if it falls below the visible window, because scrollOffset is not moved.
     */
    private void addNewMessage(int panelLeft, int panelTop) {
        String text = newMessageField.method_1882().trim();
        if (text.isEmpty()) return;
        addMessageRow(text, panelLeft + 14, 0);
        newMessageField.method_1852("");
        repositionRows(panelLeft, panelTop);
    }

    /**
     * Places each row by its index relative to scrollOffset. With offset 2, row 3 lands at listTop
     * + 24, while row 1 gets slot -1 and is hidden. Hidden rows keep a y outside the list, so both
     * widget flags must follow show for them to stay invisible.
     */
    private void repositionRows(int panelLeft, int panelTop) {
        int listTop = panelTop + 52;
        for (int i = 0; i < messageRows.size(); i++) {
            MessageRow row = messageRows.get(i);
            int visible = i - scrollOffset;
            boolean show = visible >= 0 && visible < maxVisibleRows;
            int y = listTop + visible * 24;
            row.field.method_46421(panelLeft + 14);
            row.field.method_46419(y);
            row.field.method_25358(PANEL_W - 80);
            row.field.field_22764 = show;
            row.deleteButton.method_46421(panelLeft + PANEL_W - 62);
            row.deleteButton.method_46419(y);
            row.deleteButton.field_22764 = show;
            row.deleteButton.field_22763 = show;
        }
    }

    private void scroll(int direction, int panelLeft, int panelTop) {
        // Does nothing when every row fits.
        if (messageRows.size() <= maxVisibleRows) return;
        // Example: 8 rows, 5 visible, offset 3, direction +1 gives min(3, 4) = 3, so scrolling
        // stops with the last row in the bottom slot.
        scrollOffset = Math.max(0, Math.min(messageRows.size() - maxVisibleRows, scrollOffset + direction));
        repositionRows(panelLeft, panelTop);
    }

    private void removeRow(int index, int panelLeft, int panelTop) {
        // Index -1, from indexOf when the row is already gone, is ignored.
        if (index < 0 || index >= messageRows.size()) return;
        MessageRow row = messageRows.remove(index);
        method_37066(row.field);
        method_37066(row.deleteButton);
        // Pulls the offset back when it would leave empty slots. Example: 7 rows at offset 2, one
        // removed leaves 6; 2 >= 6 - 5 + 1 = 2, so the offset becomes 1 and the last row stays in
        // the bottom slot.
        if (scrollOffset > 0 && scrollOffset >= messageRows.size() - maxVisibleRows + 1) {
            scrollOffset = Math.max(0, messageRows.size() - maxVisibleRows);
        }
        repositionRows(panelLeft, panelTop);
    }

    /**
     * Labels read the live config, so calling them after a change shows the new value.
     */
    private class_2561 getRotationLabel() {
        return ModConfig.get().rotationMode == ModConfig.RotationMode.SEQUENTIAL
                ? class_2561.method_43471("screen.cilveli-automessage.rotation.sequential")
                : class_2561.method_43471("screen.cilveli-automessage.rotation.random");
    }

    private class_2561 getRandomDelayLabel() {
        return ModConfig.get().randomDelay
                ? class_2561.method_43471("screen.cilveli-automessage.random_delay.on")
                : class_2561.method_43471("screen.cilveli-automessage.random_delay.off");
    }

    private class_2561 getToggleLabel() {
        return ModConfig.get().enabled
                ? class_2561.method_43471("screen.cilveli-automessage.stop").method_27692(class_124.field_1061)
                : class_2561.method_43471("screen.cilveli-automessage.start").method_27692(class_124.field_1060);
    }

    private void cycleRotation() {
        ModConfig.ConfigData c = ModConfig.get();
        // Any mode other than SEQUENTIAL switches to SEQUENTIAL.
        c.rotationMode = c.rotationMode == ModConfig.RotationMode.SEQUENTIAL
                ? ModConfig.RotationMode.RANDOM
                : ModConfig.RotationMode.SEQUENTIAL;
        rotationButton.method_25355(getRotationLabel());
        ModConfig.markDirty();
    }

    private void toggleRandomDelay() {
        ModConfig.get().randomDelay = !ModConfig.get().randomDelay;
        randomDelayButton.method_25355(getRandomDelayLabel());
        ModConfig.markDirty();
    }

    /**
     * Copies the widget text into the config first, so the empty check sees what is on screen.
     * With no non-blank rows nothing toggles and the label stays. The config is marked dirty here
     * but not saved.
     */
    private void toggleActive() {
        applyFieldsToConfig();
        if (ModConfig.get().messages.isEmpty()) return;
        AutoMessageManager.toggle();
        toggleButton.method_25355(getToggleLabel());
    }

    /**
     * Saves unconditionally, resets the manager's timer, then passes null to method_1507 when the
     * client reference is present.
     */
    private void saveAndClose() {
        applyFieldsToConfig();
        ModConfig.save();
        AutoMessageManager.resetTimer();
        if (field_22787 != null) field_22787.method_1507(null);
    }

    private void applyFieldsToConfig() {
        ModConfig.ConfigData c = ModConfig.get();

        // Unparseable text falls back to 30, and negatives such as -5 become 0.
        c.intervalSeconds = Math.max(0, parseInterval(intervalField.method_1882()));

        // Rebuilds the list from the rows in display order, so deleted rows vanish from the
        // config; each kept text is trimmed and blank ones are dropped.
        c.messages.clear();
        for (MessageRow row : messageRows) {
            String txt = row.field.method_1882().trim();
            if (!txt.isEmpty()) c.messages.add(txt);
        }
        c.sanitize();
        ModConfig.markDirty();
    }

    /**
     * Returns 30 for anything Integer.parseInt rejects, including empty text and numbers beyond
     * int range.
     */
    private static int parseInterval(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 30;
        }
    }

    /**
     * Called once per client tick by the client tick listener; at 20 ticks a second a full 40-step
     * cycle takes two seconds.
     */
    public void onClientTick() {
        statusPulse = (statusPulse + 1) % 40;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Dims the whole screen behind the panel.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0100818);

        int cx = field_22789 / 2;
        int panelLeft = cx - PANEL_W / 2;
        int panelTop = (field_22790 - PANEL_H) / 2;

        // Background, panel and labels are drawn before super, so the widgets end up on top of
        // them.
        drawPanel(context, panelLeft, panelTop);

        class_2561 title = class_2561.method_43471("screen.cilveli-automessage.title").method_27692(class_124.field_1067);
        context.method_27534(field_22793, title, cx, panelTop + 10, HEADER_COLOR);

        class_2561 sign = class_2561.method_43470("examplemaker")
                .method_27695(class_124.field_1076, class_124.field_1056);
        context.method_27534(field_22793, sign, cx, panelTop + 22, ACCENT);

        class_2561 msgLabel = class_2561.method_43471("screen.cilveli-automessage.messages_label");
        context.method_27535(field_22793, msgLabel, panelLeft + 14, panelTop + 38, 0xFFCCCCCC);

        int listTop = panelTop + 52;
        // Background height covers the visible slots: 5 * 24 = 120 pixels.
        int listH = maxVisibleRows * 24;
        context.method_25294(panelLeft + 12, listTop - 2, panelLeft + PANEL_W - 12, listTop + listH, 0x60000000);

        // Checks the rows rather than the config, so the placeholder reflects unsaved deletions.
        if (messageRows.isEmpty()) {
            context.method_27534(field_22793,
                    class_2561.method_43471("screen.cilveli-automessage.no_messages").method_27692(class_124.field_1080),
                    cx, listTop + listH / 2 - 4, 0xFF888888);
        }

        context.method_27535(field_22793,
                class_2561.method_43471("screen.cilveli-automessage.interval_label"),
                panelLeft + 14, panelTop + PANEL_H - 84, 0xFFCCCCCC);

        if (showSpamWarning) {
            context.method_27535(field_22793,
                    class_2561.method_43471("screen.cilveli-automessage.spam_warning").method_27692(class_124.field_1061),
                    panelLeft + 200, panelTop + PANEL_H - 84, WARNING_COLOR);
        }

        renderStatusBar(context, panelLeft, panelTop);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws a rectangle 2 pixels larger on each side as the border, the panel over it, then a
     * 3-pixel accent strip along the top.
     */
    private void drawPanel(class_332 context, int x, int y) {
        context.method_25294(x - 2, y - 2, x + PANEL_W + 2, y + PANEL_H + 2, PANEL_BORDER);
        context.method_25294(x, y, x + PANEL_W, y + PANEL_H, PANEL_COLOR);
        context.method_25294(x, y, x + PANEL_W, y + 3, ACCENT);
    }

    private void renderStatusBar(class_332 context, int panelLeft, int panelTop) {
        ModConfig.ConfigData c = ModConfig.get();
        // Placed 8 pixels below the panel, outside its border.
        int barY = panelTop + PANEL_H + 8;

        int dotColor;
        class_2561 status;
        if (c.enabled) {
            dotColor = SUCCESS_COLOR;
            // During the first 20 steps of statusPulse the darker green is used, giving the blink.
            if (statusPulse < 20) dotColor = 0xFF27AE60;
            status = class_2561.method_43469("screen.cilveli-automessage.status_on",
                    AutoMessageManager.getRemainingSeconds(), c.messages.size());
        } else {
            dotColor = 0xFF888888;
            // While disabled, the first argument is fixed at 0 instead of the manager's remaining
            // time.
            status = class_2561.method_43469("screen.cilveli-automessage.status_off",
                    0, c.messages.size());
        }

        context.method_25294(panelLeft, barY, panelLeft + PANEL_W, barY + 16, 0xC0100818);
        context.method_27534(field_22793, status, panelLeft + PANEL_W / 2, barY + 4, dotColor);
    }

    /**
     * Applies text edits before the base close runs, so leaving without Save still keeps them; the
     * write goes through saveIfDirty.
     */
    @Override
    public void method_25419() {
        applyFieldsToConfig();
        ModConfig.saveIfDirty();
        super.method_25419();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Inner class, so the delete handler can reach the screen's rows and size.
     */
    private class MessageRow {

        final class_342 field;
        final class_4185 deleteButton;

        MessageRow(String text, int x, int y) {
            this.field = new class_342(
                    field_22793, x, y,
                    PANEL_W - 80, 18,
                    class_2561.method_43473()
            );
            field.method_1880(256);
            field.method_1852(text);

            this.deleteButton = class_4185.method_46430(
                    class_2561.method_43470("✕"),
                    btn -> {
                        // The index is looked up at click time because earlier deletions shift the
                        // indices.
                        int idx = messageRows.indexOf(this);
                        // The panel position is recomputed from the current screen size, not the
                        // one at creation.
                        int panelLeft = field_22789 / 2 - PANEL_W / 2;
                        int panelTop = (field_22790 - PANEL_H) / 2;
                        removeRow(idx, panelLeft, panelTop);
                    }
            ).method_46434(x + PANEL_W - 80, y, 20, 18).method_46431();
        }
    }
}
