/*
 * Draws a blocking class-selection screen and turns a click on a card's button into a selection
 * request to the server. Each render and each click rebuild the card rectangles with
 * calculateCards and pair them by index with SurvivorClasses.all(), so drawing and hit testing
 * agree. The screen keeps per-class preview stacks, per-class hover progress, a horizontal scroll
 * offset, and a waiting flag plus pending class that a click sets and setError clears. While
 * waiting, clicks are swallowed; key 256 is consumed and m_7379_ does nothing, so the screen stays
 * until it is replaced from outside.
 */
package de.draleza.classes.client;

import de.draleza.classes.classsystem.ClassDefinition;
import de.draleza.classes.classsystem.LoadoutEntry;
import de.draleza.classes.classsystem.SurvivorClass;
import de.draleza.classes.classsystem.SurvivorClasses;
import de.draleza.classes.network.ModNetwork;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * Fullscreen chooser that shows a card for every selectable class.
 *
 * <p>Every card has a deterministic rectangle calculated from the current
 * window size. The draw pass and hit testing use the same generated bounds
 * list. Small windows switch to a horizontally scrollable row of cards.
 * Long translated descriptions are clipped to a number of lines that depends
 * on the card height.</p>
 */
public final class ClassSelectionScreen extends Screen {
    /**
     * Colors are packed as 32-bit ints whose top byte is the alpha that withAlpha replaces.
     */
    private static final int TEXT = 0xFFECE8E5;
    private static final int MUTED_TEXT = 0xFFAAA3A0;
    private static final int PANEL = 0xED0B0D10;
    private static final int BUTTON = 0xFF511517;
    private static final int BUTTON_HOVER = 0xFF8E2528;

    /**
     * Per-class stacks shown on each card; index 0 is the large hero icon and index i pairs with
     * loadout entry i. updatePreviews replaces the whole map.
     */
    private final Map<SurvivorClass, List<ItemStack>> previews = new EnumMap<>(SurvivorClass.class);
    /**
     * Per-class hover animation value, read and written once per card on every render pass; it
     * moves toward 1 while the card is hovered and toward 0 otherwise.
     */
    private final Map<SurvivorClass, Float> hoverProgress = new EnumMap<>(SurvivorClass.class);

    /**
     * A non-null error is drawn near the bottom and makes calculateCards reserve 28 instead of 14
     * pixels below the cards.
     */
    private Component error;
    /**
     * True from a button click until setError; while set, every click is consumed and buttons draw
     * without their hover fill.
     */
    private boolean waitingForServer;
    /**
     * Class whose card shows the waiting label; only read while waitingForServer is true.
     */
    private SurvivorClass pendingClass;
    /**
     * Pixel offset of the scrollable row, kept between 0 and the maximum each time calculateCards
     * runs in that layout and on every scroll input.
     */
    private int horizontalScroll;

    /**
     * Copies the given previews and seeds every class with zero hover progress, so renderCard
     * starts from rest.
     */
    public ClassSelectionScreen(Map<SurvivorClass, List<ItemStack>> previews) {
        super(Component.m_237115_("screen.projectzombieclasses.title"));
        updatePreviews(previews);
        for (SurvivorClass survivorClass : SurvivorClass.values()) {
            hoverProgress.put(survivorClass, 0.0F);
        }
    }

    /**
     * Clears first, so a class absent from the new map has no previews and its card falls back to
     * an empty list; each stack goes through m_41777_ into an unmodifiable list.
     */
    public void updatePreviews(Map<SurvivorClass, List<ItemStack>> updatedPreviews) {
        previews.clear();
        updatedPreviews.forEach((survivorClass, stacks) ->
                previews.put(survivorClass, stacks.stream().map(ItemStack::m_41777_).toList()));
    }

    /**
     * Shows the message and re-enables the buttons by clearing the waiting state and the pending
     * class.
     */
    public void setError(Component error) {
        this.error = error;
        this.waitingForServer = false;
        this.pendingClass = null;
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draw order matters: backdrop, headings, cards, then the error and tooltip last so they
        // sit on top.
        renderApocalypseBackdrop(graphics);

        drawScaledCentered(graphics, this.f_96539_, this.f_96543_ / 2, 13,
                Math.max(120, this.f_96543_ - 24), TEXT, 1.18F);
        drawScaledCentered(graphics, Component.m_237115_("screen.projectzombieclasses.subtitle"),
                this.f_96543_ / 2, 31, Math.max(120, this.f_96543_ - 28), MUTED_TEXT, 0.82F);

        // In the scrollable layout the hint line appears and the card pass is bracketed by
        // m_280588_ here and m_280618_ after the loop, over the band from y 53 to max(54, f_96544_
        // - 18).
        boolean scrollableLayout = usesScrollableLayout();
        if (scrollableLayout) {
            drawScaledCentered(graphics, Component.m_237115_("screen.projectzombieclasses.scroll_hint"),
                    this.f_96543_ / 2, 42, Math.max(120, this.f_96543_ - 28), MUTED_TEXT, 0.72F);
            graphics.m_280588_(0, 53, this.f_96543_, Math.max(54, this.f_96544_ - 18));
        }

        // Cards are paired by index with SurvivorClasses.all(); the min keeps a size mismatch
        // between that list and SurvivorClass.values() from indexing out of range.
        List<CardBounds> cards = calculateCards();
        ItemStack hoveredStack = ItemStack.f_41583_;
        List<ClassDefinition> definitions = SurvivorClasses.all();
        for (int index = 0; index < Math.min(cards.size(), definitions.size()); index++) {
            ClassDefinition definition = definitions.get(index);
            ItemStack cardHover = renderCard(graphics, definition, cards.get(index), mouseX, mouseY);
            // When several cards report a hovered stack, the later card wins; only one tooltip is
            // drawn.
            if (!cardHover.m_41619_()) {
                hoveredStack = cardHover;
            }
        }

        if (scrollableLayout) {
            graphics.m_280618_();
        }

        if (this.error != null) {
            drawScaledCentered(graphics, this.error, this.f_96543_ / 2, this.f_96544_ - 14,
                    Math.max(120, this.f_96543_ - 20), 0xFFFF7272, 0.86F);
        }
        // The tooltip is drawn after the bracketed card pass ends, so it is not confined to the
        // card band.
        if (!hoveredStack.m_41619_()) {
            graphics.m_280153_(this.f_96547_, hoveredStack, mouseX, mouseY);
        }
    }

    private ItemStack renderCard(GuiGraphics graphics, ClassDefinition definition, CardBounds original,
                                 int mouseX, int mouseY) {
        // Hover is tested on the unmoved bounds, the same rectangles that mouse clicks are tested
        // against.
        boolean cardHovered = original.contains(mouseX, mouseY);
        float previous = this.hoverProgress.getOrDefault(definition.survivorClass(), 0.0F);
        // Blends the stored value toward 1 or 0 with factor 0.20 on every render; with progress in
        // 0..1 the lift is 0 to 2 pixels and the frame alpha 125 to 225.
        float progress = Mth.m_14179_(0.20F, previous, cardHovered ? 1.0F : 0.0F);
        this.hoverProgress.put(definition.survivorClass(), progress);

        // Lift the hovered card slightly; its layout bounds stay unchanged.
        int lift = Math.round(progress * 2.0F);
        CardBounds card = original.moveUp(lift);
        int accent = definition.accentColor();

        // Three fills: an accent frame one pixel outside the card, the dark panel, then a 3-pixel
        // accent strip along the top.
        graphics.m_280509_(card.x - 1, card.y - 1, card.right() + 1, card.bottom() + 1,
                withAlpha(accent, 125 + Math.round(progress * 100.0F)));
        graphics.m_280509_(card.x, card.y, card.right(), card.bottom(), PANEL);
        graphics.m_280509_(card.x, card.y, card.right(), card.y + 3, withAlpha(accent, 235));

        List<ItemStack> classPreviews = previews.getOrDefault(definition.survivorClass(), List.of());
        // The first preview doubles as the hero icon, drawn at 1.25 scale from (right - 30, y + 9)
        // so it covers a 20 by 20 square; the tooltip check near the end tests that same square.
        ItemStack heroItem = classPreviews.isEmpty() ? ItemStack.f_41583_ : classPreviews.get(0);
        if (!heroItem.m_41619_()) {
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(card.right() - 30.0F, card.y + 9.0F, 0.0F);
            graphics.m_280168_().m_85841_(1.25F, 1.25F, 1.0F);
            graphics.m_280480_(heroItem, 0, 0);
            graphics.m_280168_().m_85849_();
        }

        // The name gets 50 pixels less than the card width so it stays clear of the hero icon.
        drawScaledCentered(graphics, definition.name(), card.centerX(), card.y + 11,
                card.width - 50, TEXT, 1.0F);
        drawScaledCentered(graphics, definition.role(), card.centerX(), card.y + 27,
                card.width - 16, withAlpha(accent, 255), 0.82F);

        int descriptionY = card.y + 41;
        int descriptionWidth = Math.max(50, card.width - 20);
        List<FormattedCharSequence> descriptionLines =
                this.f_96547_.m_92923_(definition.description(), descriptionWidth);
        // Under 150 pixels tall no description is shown, under 180 one line, under 220 two,
        // otherwise three; extra wrapped lines are dropped. A 209-pixel card shows two.
        int maxDescriptionLines = card.height < 150 ? 0 : card.height < 180 ? 1 : card.height < 220 ? 2 : 3;
        int renderedDescriptionLines = Math.min(maxDescriptionLines, descriptionLines.size());
        for (int line = 0; line < renderedDescriptionLines; line++) {
            FormattedCharSequence text = descriptionLines.get(line);
            // Each line is centered on its own measured width, with a 9-pixel line step.
            graphics.m_280649_(this.f_96547_, text,
                    card.centerX() - this.f_96547_.m_92724_(text) / 2,
                    descriptionY + line * 9, MUTED_TEXT, false);
        }

        ButtonBounds button = card.buttonBounds();
        // Equipment starts 6 pixels below the last shown description line and is given a bottom 5
        // pixels above the button.
        int contentY = descriptionY + renderedDescriptionLines * 9 + 6;
        // Cards under 220 tall or 190 wide use the two-column short-name grid; larger cards list
        // full names one per row.
        boolean compact = card.height < 220 || card.width < 190;
        ItemStack hoveredItem = compact
                ? renderCompactEquipment(graphics, definition, classPreviews, card, contentY, button.y - 5,
                mouseX, mouseY)
                : renderFullEquipment(graphics, definition, classPreviews, card, contentY, button.y - 5,
                mouseX, mouseY);

        boolean buttonHovered = button.contains(mouseX, mouseY);
        graphics.m_280509_(button.x, button.y, button.right(), button.bottom(),
                buttonHovered && !this.waitingForServer ? BUTTON_HOVER : BUTTON);
        graphics.m_280509_(button.x, button.y, button.right(), button.y + 1,
                withAlpha(accent, buttonHovered ? 255 : 180));
        // Only the pending class's card shows the waiting label; the others keep the select label
        // but switch to muted text.
        Component buttonText = this.waitingForServer && this.pendingClass == definition.survivorClass()
                ? Component.m_237115_("screen.projectzombieclasses.waiting")
                : Component.m_237110_("screen.projectzombieclasses.select", definition.name());
        drawScaledCentered(graphics, buttonText, button.centerX(), button.y + 6,
                button.width - 8, this.waitingForServer ? MUTED_TEXT : TEXT, 0.88F);

        // The hero icon takes precedence over any equipment stack for the tooltip.
        if (!heroItem.m_41619_()
                && mouseX >= card.right() - 30 && mouseX < card.right() - 10
                && mouseY >= card.y + 9 && mouseY < card.y + 29) {
            return heroItem;
        }
        return hoveredItem;
    }

    /**
     * Lists each loadout entry on its own row under an equipment heading, icon on the left and the
     * display name trimmed to card width minus 48. Row height is the space per entry bounded to
     * 17..22; for example 100 pixels for 6 entries gives 16, raised to 17.
     */
    private ItemStack renderFullEquipment(GuiGraphics graphics, ClassDefinition definition,
                                          List<ItemStack> classPreviews, CardBounds card,
                                          int top, int bottom, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, Component.m_237115_("screen.projectzombieclasses.equipment"),
                card.x + 12, top, 0xFFD6CECA, false);
        int rowTop = top + 13;
        // The row count comes from the loadout, not the previews; an entry without a matching
        // preview still gets its name row but no icon.
        int count = definition.loadout().entries().size();
        int rowHeight = Math.max(17, Math.min(22, (bottom - rowTop) / Math.max(1, count)));
        ItemStack hovered = ItemStack.f_41583_;

        for (int index = 0; index < count; index++) {
            int y = rowTop + index * rowHeight;
            ItemStack stack = previewAt(classPreviews, index);
            if (!stack.m_41619_()) {
                // The icon is drawn 4 pixels above the text's y, and the 16 by 16 hover square
                // uses the same origin.
                graphics.m_280480_(stack, card.x + 12, y - 4);
                graphics.m_280370_(this.f_96547_, stack, card.x + 12, y - 4);
                if (inside(mouseX, mouseY, card.x + 12, y - 4, 16, 16)) {
                    hovered = stack;
                }
            }
            LoadoutEntry entry = definition.loadout().entries().get(index);
            graphics.m_280614_(this.f_96547_, trim(entry.displayName(), card.width - 48),
                    card.x + 35, y, TEXT, false);
        }
        return hovered;
    }

    /**
     * Lays entries out in two columns, left to right then down. Example: 5 entries on a 226-wide
     * card give 3 rows and cells max(44, 212 / 2) = 106 wide, with names trimmed to 86 pixels;
     * cell height is the available height split across rows but at least 18.
     */
    private ItemStack renderCompactEquipment(GuiGraphics graphics, ClassDefinition definition,
                                             List<ItemStack> classPreviews, CardBounds card,
                                             int top, int bottom, int mouseX, int mouseY) {
        int count = definition.loadout().entries().size();
        int columns = 2;
        int rows = Math.max(1, (count + columns - 1) / columns);
        int cellWidth = Math.max(44, (card.width - 14) / columns);
        int cellHeight = Math.max(18, (bottom - top) / rows);
        ItemStack hovered = ItemStack.f_41583_;

        for (int index = 0; index < count; index++) {
            int column = index % columns;
            int row = index / columns;
            int x = card.x + 7 + column * cellWidth;
            int y = top + row * cellHeight;

            ItemStack stack = previewAt(classPreviews, index);
            if (!stack.m_41619_()) {
                graphics.m_280480_(stack, x, y);
                graphics.m_280370_(this.f_96547_, stack, x, y);
                if (inside(mouseX, mouseY, x, y, 16, 16)) {
                    hovered = stack;
                }
            }
            Component shortName = definition.loadout().entries().get(index).shortName();
            graphics.m_280614_(this.f_96547_, trim(shortName, cellWidth - 20),
                    x + 19, y + 4, TEXT, false);
        }
        return hovered;
    }

    /**
     * Returns the empty stack past the end of the preview list, so loadout and previews may differ
     * in length.
     */
    private ItemStack previewAt(List<ItemStack> stacks, int index) {
        return index >= 0 && index < stacks.size() ? stacks.get(index) : ItemStack.f_41583_;
    }

    /**
     * Returns the component unchanged when it fits; otherwise its plain string is cut to maxWidth
     * minus the ellipsis width and rebuilt as a literal with the original's m_7383_ style, so
     * nested parts lose any separate styling.
     */
    private Component trim(Component component, int maxWidth) {
        if (this.f_96547_.m_92852_(component) <= maxWidth) {
            return component;
        }
        String ellipsis = "...";
        String value = this.f_96547_.m_92834_(component.getString(),
                Math.max(0, maxWidth - this.f_96547_.m_92895_(ellipsis)));
        return Component.m_237113_(value + ellipsis).m_130948_(component.m_7383_());
    }

    /**
     * Fills a vertical gradient, darkens the top third, adds a 1-pixel stripe every 10 rows and a
     * 1-pixel column every 72 pixels, then darkens both side edges over max(18, f_96543_ / 12)
     * pixels.
     */
    private void renderApocalypseBackdrop(GuiGraphics graphics) {
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xFF07090C, 0xFF150607);
        graphics.m_280024_(0, 0, this.f_96543_, Math.max(1, this.f_96544_ / 3), 0x991E090A, 0x001E090A);
        for (int y = 0; y < this.f_96544_; y += 10) {
            graphics.m_280509_(0, y, this.f_96543_, y + 1, 0x10000000);
        }
        for (int x = -this.f_96544_; x < this.f_96543_; x += 72) {
            int start = Math.max(0, x);
            int end = Math.min(this.f_96543_, x + this.f_96544_);
            if (end > start) {
                graphics.m_280509_(start, 0, Math.min(end, start + 1), this.f_96544_, 0x0CFF3030);
            }
        }
        int vignette = Math.max(18, this.f_96543_ / 12);
        graphics.m_280024_(0, 0, vignette, this.f_96544_, 0xB0000000, 0x00000000);
        graphics.m_280024_(this.f_96543_ - vignette, 0, this.f_96543_, this.f_96544_, 0x00000000, 0xB0000000);
    }

    /**
     * Builds one rectangle per SurvivorClass value in enum order and, as a side effect, bounds
     * horizontalScroll, so render and clicks always see an offset that fits the current size.
     */
    private List<CardBounds> calculateCards() {
        int margin = Mth.m_14045_(this.f_96543_ / 24, 8, 24);
        int gap = Mth.m_14045_(this.f_96543_ / 48, 6, 16);
        int bottomReserve = this.error == null ? 14 : 28;
        List<CardBounds> cards = new ArrayList<>(SurvivorClass.values().length);

        // Scrollable row: top fixed at 55, cards 170 to 280 wide and at least 120 tall. Example
        // with f_96543_ = 600 and four classes: margin 24, gap 12, card width 280, maximum scroll
        // 4 * 280 + 3 * 12 - 552 = 604.
        if (usesScrollableLayout()) {
            int top = 55;
            int cardWidth = Math.min(280, Math.max(170, this.f_96543_ - margin * 2));
            int cardHeight = Math.max(120, this.f_96544_ - top - bottomReserve);
            int maximumScroll = Math.max(0, cardWidth * SurvivorClass.values().length
                    + gap * (SurvivorClass.values().length - 1) - (this.f_96543_ - margin * 2));
            this.horizontalScroll = Mth.m_14045_(this.horizontalScroll, 0, maximumScroll);
            int left = margin - this.horizontalScroll;
            for (int index = 0; index < SurvivorClass.values().length; index++) {
                cards.add(new CardBounds(left + index * (cardWidth + gap), top, cardWidth, cardHeight));
            }
            return cards;
        }

        // Four-column grid centered as a block, with card height sized for two rows. Example at
        // 1000 by 500 with no error: margin 24, gap 16, width min(280, 904 / 4) = 226, left edge
        // 24, height (500 - 52 - 14 - 16) / 2 = 209; index 5 lands in column 1, row 1 at (266,
        // 277).
        int columns = 4;
        int availableWidth = Math.max(400, this.f_96543_ - margin * 2 - gap * (columns - 1));
        int cardWidth = Math.min(280, availableWidth / columns);
        int totalWidth = cardWidth * columns + gap * (columns - 1);
        int left = (this.f_96543_ - totalWidth) / 2;
        int top = 52;
        int cardHeight = Math.max(112, (this.f_96544_ - top - bottomReserve - gap) / 2);
        for (int index = 0; index < SurvivorClass.values().length; index++) {
            int column = index % columns;
            int row = index / columns;
            cards.add(new CardBounds(left + column * (cardWidth + gap), top + row * (cardHeight + gap),
                    cardWidth, cardHeight));
        }
        return cards;
    }

    /**
     * Uses the scrollable row when f_96543_ is under 780 or f_96544_ under 340; layout, scrolling
     * and the hint line all consult this test.
     */
    private boolean usesScrollableLayout() {
        return this.f_96543_ < 780 || this.f_96544_ < 340;
    }

    /**
     * Repeats the width math of the scrollable branch of calculateCards so scroll input can bound
     * the offset without building cards; the two must change together.
     */
    private int maximumHorizontalScroll() {
        if (!usesScrollableLayout()) {
            return 0;
        }
        int margin = Mth.m_14045_(this.f_96543_ / 24, 8, 24);
        int gap = Mth.m_14045_(this.f_96543_ / 48, 6, 16);
        int cardWidth = Math.min(280, Math.max(170, this.f_96543_ - margin * 2));
        return Math.max(0, cardWidth * SurvivorClass.values().length
                + gap * (SurvivorClass.values().length - 1) - (this.f_96543_ - margin * 2));
    }

    /**
     * Scale is the smaller of preferredScale and maxWidth / textWidth: a 300-pixel text with
     * maxWidth 150 and preferred 1.18 draws at 0.5. Drawing at -textWidth / 2 in scaled space
     * keeps it centered on centerX, and the width floor of 1 avoids dividing by zero on empty
     * text.
     */
    private void drawScaledCentered(GuiGraphics graphics, Component component, int centerX,
                                    int y, int maxWidth, int color, float preferredScale) {
        int textWidth = Math.max(1, this.f_96547_.m_92852_(component));
        float scale = Math.min(preferredScale, maxWidth / (float) textWidth);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(centerX, y, 0.0F);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        graphics.m_280614_(this.f_96547_, component, -textWidth / 2, 0, color, false);
        graphics.m_280168_().m_85849_();
    }

    /**
     * Clamps alpha to 0..255 and puts it in the top byte, keeping the low 24 color bits.
     */
    private static int withAlpha(int color, int alpha) {
        return Mth.m_14045_(alpha, 0, 255) << 24 | (color & 0x00FFFFFF);
    }

    private static boolean inside(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * Rebuilds the same bounds as render so clicks hit what was drawn. Button 0 on a card's button
     * marks that class pending, clears the error, plays a sound when f_96541_ is non-null and
     * sends the class id; any other button, and any click while waiting, returns true and is
     * consumed.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0 && !this.waitingForServer) {
            List<CardBounds> cards = calculateCards();
            List<ClassDefinition> definitions = SurvivorClasses.all();
            for (int index = 0; index < Math.min(cards.size(), definitions.size()); index++) {
                if (cards.get(index).buttonBounds().contains(mouseX, mouseY)) {
                    ClassDefinition definition = definitions.get(index);
                    // Waiting is set before sending, so the check above blocks a second request
                    // until setError or the screen closing.
                    this.waitingForServer = true;
                    this.pendingClass = definition.survivorClass();
                    this.error = null;
                    if (this.f_96541_ != null) {
                        this.f_96541_.m_91106_().m_120367_(
                                SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                    }
                    ModNetwork.selectClass(definition.survivorClass().id());
                    return true;
                }
            }
            return super.m_6375_(mouseX, mouseY, button);
        }
        return true;
    }

    /**
     * In the scrollable layout the wheel only moves the row and reports the event handled;
     * otherwise the default handling runs.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (usesScrollableLayout()) {
            // One wheel notch scrolls 54 pixels. A positive delta moves the row to the right,
            // revealing earlier cards.
            this.horizontalScroll = Mth.m_14045_(this.horizontalScroll - (int) Math.round(delta * 54.0),
                    0, maximumHorizontalScroll());
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Key 256 is consumed without effect, which together with m_7379_ keeps the screen open.
        if (keyCode == 256) {
            return true;
        }
        // Keys 263 and 262 step the row 54 pixels toward earlier or later cards, matching one
        // wheel notch.
        if (usesScrollableLayout() && (keyCode == 263 || keyCode == 262)) {
            int direction = keyCode == 263 ? -1 : 1;
            this.horizontalScroll = Mth.m_14045_(this.horizontalScroll + direction * 54,
                    0, maximumHorizontalScroll());
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public void m_7379_() {
        // Closing is disabled; the player has to pick a class.
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Right and bottom edges are exclusive; contains takes doubles so click coordinates need no
     * rounding.
     */
    private record CardBounds(int x, int y, int width, int height) {
        int right() { return x + width; }
        int bottom() { return y + height; }
        int centerX() { return x + width / 2; }
        boolean contains(double mouseX, double mouseY) {
            return mouseX >= x && mouseX < right() && mouseY >= y && mouseY < bottom();
        }
        CardBounds moveUp(int amount) {
            return new CardBounds(x, y - amount, width, height);
        }
        /**
         * The select button is inset 10 pixels on each side, 20 tall, with its bottom edge 9
         * pixels above the card's bottom.
         */
        ButtonBounds buttonBounds() {
            return new ButtonBounds(x + 10, bottom() - 29, width - 20, 20);
        }
    }

    /**
     * Same exclusive-edge rules as CardBounds.
     */
    private record ButtonBounds(int x, int y, int width, int height) {
        int right() { return x + width; }
        int bottom() { return y + height; }
        int centerX() { return x + width / 2; }
        boolean contains(double mouseX, double mouseY) {
            return mouseX >= x && mouseX < right() && mouseY >= y && mouseY < bottom();
        }
    }
}
