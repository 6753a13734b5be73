/*
 * Sword item type that adds nothing but its tooltip. When a world is given and its field_9236 flag
 * is set, it lazily creates a TooltipProvider by reflection and lets it append lines.
 */
package com.example.wepu.item;

import com.example.wepu.util.TooltipProvider;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class CustomSwordItem extends class_1829 {

    /**
     * Kept apart from CustomAxeItem's field, so each of the two classes builds its own provider
     * instance. It stays null, and is retried on each call, while the load fails.
     */
    private static TooltipProvider tooltipHelper;

    public CustomSwordItem(class_1832 material, int attackDamage,
                           float attackSpeed, class_1792.class_1793 settings) {
        super(material, attackDamage, attackSpeed, settings);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world,
                            List<class_2561> tooltip, class_1836 context) {
        // A null world or an unset field_9236 leaves the tooltip untouched.
        if (world != null && world.field_9236) {
            if (tooltipHelper == null) {
                try {
                    // Any reflective failure is ignored and leaves the field null.
                    tooltipHelper = (TooltipProvider)
                            Class.forName("com.example.wepu.client.ClientTooltipProvider")
                                    .getDeclaredConstructor().newInstance();
                } catch (Exception ignored) {
                }
            }
            if (tooltipHelper != null) {
                tooltipHelper.appendAdvancedTooltip(stack, tooltip);
            }
        }
    }
}
