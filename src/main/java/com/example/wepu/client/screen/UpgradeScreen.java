/*
 * Client screen that shows the upgrade choices as stacked cards inside a centred panel and sends
 * the picked slot index back. method_25426 sizes and places the panel from the number of choices.
 * The render method fades and scales the panel in over several frames, then hands off to drawPanel
 * and drawCard. Cards are placed with the same y formula that the click handler uses for hit
 * tests. A left click on a card or keys 1 to 3 both go through sendChoice, which sends the index
 * and closes the screen.
 */
package com.example.wepu.client.screen;

import com.example.wepu.network.WeaponNetwork;
import com.example.wepu.util.UpgradeDef;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1074;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class UpgradeScreen extends class_437 {

    /**
     * Only the exact value "lumberjack" selects the green lumberjack styling and milestone keys.
     * Any other value is treated as the warrior path.
     */
    private final String path;
    private final int level;
    /**
     * The list position is the slot index that sendChoice sends, and card i shows element i.
     */
    private final List<UpgradeDef> choices;

    // ── Colors ────────────────────────────────────────────────────────────────
    private static final int C_PANEL_BG        = 0xF0080A14;
    private static final int C_BORDER          = 0xFFD4AA00;
    private static final int C_BORDER_DIM      = 0x60D4AA00;
    private static final int C_CARD_NORMAL     = 0xCC101028;
    private static final int C_CARD_HOVER      = 0xCC1E2050;
    private static final int C_TITLE           = 0xFFFFD700;  // gold
    private static final int C_SUBTITLE_LJ     = 0xFF44FF44;  // green
    private static final int C_SUBTITLE_WA     = 0xFFFF6644;  // orange
    private static final int C_NAME_LJ         = 0xFF55FF55;
    private static final int C_NAME_WA         = 0xFFFF6655;
    private static final int C_NAME_ABIL      = 0xFFFFAA22;
    private static final int C_DESC            = 0xFFBBBBBB;
    private static final int C_HINT            = 0xFF666666;
    private static final int C_NUM_IDLE        = 0xFF887744;
    private static final int C_NUM_HOVER        = 0xFFFFD700;
    private static final int C_ABILITY_BG     = 0x88883300;
    private static final int C_ABILITY_TXT    = 0xFFFFCC66;
    private static final int C_BAR_LJ         = 0xFF44CC44;
    private static final int C_BAR_WA         = 0xFFCC4433;
    private static final int C_BAR_ABIL       = 0xFFFFAA22;

    /**
     * Pixel layout. Each card occupies a stride of CARD_H + CARD_GAP = 79 pixels.
     */
    private static final int PANEL_W   = 320;
    private static final int CARD_H    = 72;
    private static final int CARD_GAP  = 7;
    private static final int PAD       = 14;

    /**
     * Panel top-left corner and height. They are set in method_25426 and read by both drawing and
     * hit testing, so they are only meaningful after that method has run.
     */
    private int px, py, ph;

    // Open animation progress: 0 = hidden, 1 = done
    private float appear = 0f;

    public UpgradeScreen(String path, int level, List<UpgradeDef> choices) {
        super(class_2561.method_43471("wepu.screen.upgrade_title"));
        this.path    = path;
        this.level   = level;
        this.choices = choices;
    }

    // ── Layout ────────────────────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        // An empty choice list still reserves one card row, so the panel keeps its body. Example:
        // 3 choices give ph = 72 + 3 * 79 + 24 = 333.
        int rows = Math.max(1, choices.size());
        ph = 72 + rows * (CARD_H + CARD_GAP) + 24;
        px = (field_22789  - PANEL_W) / 2;
        py = (field_22790 - ph)      / 2;
        // The open animation restarts each time this layout method runs.
        appear = 0f;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // appear grows by 0.15 per unit of delta and is clamped at 1. With delta 1 per frame it
        // reaches 1 on the seventh frame (7 * 0.15 = 1.05). Meanwhile scale moves from 0.85 to 1
        // and alpha from 0 to 255.
        appear = Math.min(1f, appear + delta * 0.15f);
        float scale = 0.85f + 0.15f * appear;
        int   alpha = (int)(appear * 255);

        // Full-screen dim
        ctx.method_25294(0, 0, field_22789, field_22790, (int)(0x88 * appear) << 24);

        // Scale from panel center
        ctx.method_51448().method_22903();
        // Translating to the centre, scaling, and translating back leaves the centre point fixed,
        // so the panel shrinks toward its middle instead of toward the screen origin.
        float cx = px + PANEL_W / 2f;
        float cy = py + ph / 2f;
        ctx.method_51448().method_46416(cx, cy, 0);
        ctx.method_51448().method_22905(scale, scale, 1);
        ctx.method_51448().method_46416(-cx, -cy, 0);

        drawPanel(ctx, alpha, mouseX, mouseY);

        ctx.method_51448().method_22909();

        // Render children (none, but keeps pattern correct)
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    // ── Drawing ───────────────────────────────────────────────────────────────

    private void drawPanel(class_332 ctx, int alpha, int mouseX, int mouseY) {
        // Any path other than "lumberjack" gets the warrior colours.
        boolean lj = path.equals("lumberjack");

        // Outer border + background
        ctx.method_25294(px, py, px + PANEL_W, py + ph, withAlpha(C_PANEL_BG, alpha));
        fillBorder(ctx, px, py, PANEL_W, ph, 2, withAlpha(C_BORDER, alpha));
        fillBorder(ctx, px + 3, py + 3, PANEL_W - 6, ph - 6, 1, withAlpha(C_BORDER_DIM, alpha));

        // Header bar
        int hdrColor = lj ? withAlpha(C_BAR_LJ, alpha / 3) : withAlpha(C_BAR_WA, alpha / 3);
        // The bar uses a third of the current alpha (85 when fully shown), so it stays a faint
        // tint behind the title.
        ctx.method_25294(px + 2, py + 2, px + PANEL_W - 2, py + PAD + 34, hdrColor);

        // Title
        String title = class_1074.method_4662("wepu.screen.upgrade_header");
        int cx = px + PANEL_W / 2;
        ctx.method_25300(field_22793, title, cx, py + 11, withAlpha(C_TITLE, alpha));

        // Subtitle
        String milestoneName = getMilestoneName();
        // The level and the milestone name are passed as the two format arguments of the subtitle
        // translation.
        String subtitle = class_1074.method_4662("wepu.screen.upgrade_subtitle", level, milestoneName);
        int subColor = lj ? withAlpha(C_SUBTITLE_LJ, alpha) : withAlpha(C_SUBTITLE_WA, alpha);
        ctx.method_25300(field_22793, subtitle, cx, py + PAD + 14, subColor);

        // Divider line
        ctx.method_25294(px + PAD, py + PAD + 32, px + PANEL_W - PAD, py + PAD + 33, withAlpha(C_BORDER, alpha));

        // Cards
        for (int i = 0; i < choices.size(); i++) {
            // This must match the formula in method_25402, or clicks will miss the drawn cards.
            // The first card starts at py + 55; card 2 (index 2) starts at py + 55 + 158 = py +
            // 213.
            int cardY = py + PAD + 41 + i * (CARD_H + CARD_GAP);
            drawCard(ctx, choices.get(i), i, cardY, alpha, mouseX, mouseY);
        }

        // Footer hint
        int hintY = py + ph - 16;
        String hint = class_1074.method_4662("wepu.screen.upgrade_hint");
        ctx.method_25300(field_22793, hint, cx, hintY, withAlpha(C_HINT, alpha));
    }

    private void drawCard(class_332 ctx, UpgradeDef def, int idx, int cardY, int alpha, int mouseX, int mouseY) {
        int cardX = px + PAD;
        int cardW = PANEL_W - PAD * 2;

        // Both edges are inclusive, the same as the click test.
        boolean hov = mouseX >= cardX && mouseX <= cardX + cardW
                   && mouseY >= cardY && mouseY <= cardY + CARD_H;

        // Card background
        int bg = hov ? withAlpha(C_CARD_HOVER, alpha) : withAlpha(C_CARD_NORMAL, alpha);
        ctx.method_25294(cardX, cardY, cardX + cardW, cardY + CARD_H, bg);

        // Card border
        int borderC = hov ? withAlpha(C_BORDER, alpha) : withAlpha(0xFF334466, alpha);
        fillBorder(ctx, cardX, cardY, cardW, CARD_H, 1, borderC);

        // Left color bar
        boolean lj = path.equals("lumberjack");
        // Ability cards always get the ability colour, whatever the path.
        int barColor = def.isAbility() ? C_BAR_ABIL : (lj ? C_BAR_LJ : C_BAR_WA);
        ctx.method_25294(cardX + 1, cardY + 1, cardX + 5, cardY + CARD_H - 1, withAlpha(barColor, alpha));

        // Number key
        String key = "[" + (idx + 1) + "]";
        int numC = hov ? withAlpha(C_NUM_HOVER, alpha) : withAlpha(C_NUM_IDLE, alpha);
        // CARD_H / 2 - 9 puts the label 27 pixels below the card top, roughly at mid-height.
        ctx.method_25303(field_22793, key, cardX + 9, cardY + CARD_H / 2 - 9, numC);

        int nameX  = cardX + 8 + 28;         // 28px for the key column
        int nameY  = cardY + 7;
        int rightEdge = cardX + cardW - 8;

        // Name row
        String name = class_1074.method_4662(def.name());
        int nameColor = def.isAbility() ? withAlpha(C_NAME_ABIL, alpha)
                      : lj ? withAlpha(C_NAME_LJ, alpha) : withAlpha(C_NAME_WA, alpha);
        ctx.method_25303(field_22793, name, nameX, nameY, nameColor);

        // Ability badge (if applicable, appended after name)
        if (def.isAbility()) {
            String badge = class_1074.method_4662("wepu.screen.ability_tag");
            // The badge sits 6 pixels after the rendered name. If it would cross rightEdge it is
            // skipped entirely, not clipped.
            int badgeX = nameX + field_22793.method_1727(name) + 6;
            int badgeW = field_22793.method_1727(badge) + 6;
            if (badgeX + badgeW <= rightEdge) {
                ctx.method_25294(badgeX - 1, nameY - 1, badgeX + badgeW + 1, nameY + 9, withAlpha(C_ABILITY_BG, alpha));
                ctx.method_25303(field_22793, badge, badgeX + 2, nameY, withAlpha(C_ABILITY_TXT, alpha));
            }
        }

        // Description (word-wrap up to 2 lines)
        int maxW = rightEdge - nameX;
        String desc = class_1074.method_4662(def.description());
        int descY = nameY + 16;
        // A description that fits in maxW is drawn on one line. Otherwise it is split across two
        // lines.
        if (field_22793.method_1727(desc) <= maxW) {
            ctx.method_25303(field_22793, desc, nameX, descY, withAlpha(C_DESC, alpha));
        } else {
            // Two-line wrap
            String line1 = field_22793.method_27523(desc, maxW);
            int cut = line1.lastIndexOf(' ');
            // Backing up to the last space avoids splitting a word. With no space after the first
            // character, the hard cut is kept.
            if (cut > 0) line1 = line1.substring(0, cut);
            // The remainder starts right after line1, and trim removes the space that the cut left
            // at its start.
            String line2 = desc.substring(line1.length()).trim();
            // A remainder still wider than maxW is shortened to leave room for the ellipsis, and
            // anything past it is not shown.
            if (field_22793.method_1727(line2) > maxW) {
                line2 = field_22793.method_27523(line2, maxW - field_22793.method_1727("…")) + "…";
            }
            ctx.method_25303(field_22793, line1, nameX, descY, withAlpha(C_DESC, alpha));
            ctx.method_25303(field_22793, line2, nameX, descY + 11, withAlpha(C_DESC, alpha));
        }

        // Ability: right-side "[R]" label
        if (def.isAbility()) {
            String rLabel = "[R]";
            // The label is right-aligned 8 pixels inside the card edge and sits 13 pixels above
            // the card bottom.
            int rX = cardX + cardW - field_22793.method_1727(rLabel) - 8;
            ctx.method_25303(field_22793, rLabel, rX, cardY + CARD_H - 13,
                    withAlpha(0xFF997744, alpha));
        }
    }

    // ── Input ─────────────────────────────────────────────────────────────────

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 selects a card. Other buttons, and clicks outside every card, go to the
        // superclass.
        if (button == 0) {
            for (int i = 0; i < choices.size(); i++) {
                int cardX = px + PAD;
                // This geometry duplicates drawPanel and drawCard, so a layout change must be made
                // in all three places.
                int cardY = py + PAD + 41 + i * (CARD_H + CARD_GAP);
                int cardW = PANEL_W - PAD * 2;
                if (mouseX >= cardX && mouseX <= cardX + cardW
                        && mouseY >= cardY && mouseY <= cardY + CARD_H) {
                    // The first card that matches wins. The 7-pixel gap keeps cards from
                    // overlapping.
                    sendChoice(i);
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only keys 1 to 3 are mapped, so a fourth or later card can be chosen only by mouse. Each
        // key is ignored when its slot has no choice.
        if (keyCode == GLFW.GLFW_KEY_1 && choices.size() >= 1) { sendChoice(0); return true; }
        if (keyCode == GLFW.GLFW_KEY_2 && choices.size() >= 2) { sendChoice(1); return true; }
        if (keyCode == GLFW.GLFW_KEY_3 && choices.size() >= 3) { sendChoice(2); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25422() { return false; }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private void sendChoice(int slot) {
        // The payload is only the slot index, meaning the card's position in choices.
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(slot);
        ClientPlayNetworking.send(WeaponNetwork.CHOOSE_UPGRADE_ID, buf);
        // Passing null to the same method_1507 that WeaponUpgradeClient uses to open this screen
        // closes it after the choice is sent.
        if (field_22787 != null) field_22787.method_1507(null);
    }

    /**
     * All four strips lie inside the w by h rectangle with thickness t. The corners are covered
     * twice, so translucent colours look denser there.
     */
    private void fillBorder(class_332 ctx, int x, int y, int w, int h, int t, int color) {
        ctx.method_25294(x,         y,         x + w, y + t,     color); // top
        ctx.method_25294(x,         y + h - t, x + w, y + h,     color); // bottom
        ctx.method_25294(x,         y,         x + t, y + h,     color); // left
        ctx.method_25294(x + w - t, y,         x + w, y + h,     color); // right
    }

    private static int withAlpha(int argb, int alpha) {
        // The colour's own top byte is discarded and replaced by alpha. For example, C_BORDER_DIM
        // drawn with alpha 255 comes out fully opaque.
        return (alpha << 24) | (argb & 0x00FFFFFF);
    }

    private String getMilestoneName() {
        String pathStr = path.equals("lumberjack") ? "lumberjack" : "warrior";
        // Integer division floors the value, so level 12 gives idx 1 and slot 2. Levels below 5
        // give idx -1, and levels of 35 or more give idx 6 or more.
        int idx = (level / 5) - 1; // 0-based: L5->0, L10->1, L15->2, L20->3, L25->4, L30->5
        int slot = (idx >= 0 && idx < 6) ? idx + 1 : 6; // out of range falls back to 6
        return class_1074.method_4662("wepu.milestone." + pathStr + "." + slot + ".name");
    }
}
