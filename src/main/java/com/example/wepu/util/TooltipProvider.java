package com.example.wepu.util;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * Implemented by items that show extra info in their tooltip.
 */
public interface TooltipProvider {
    /**
     * Receives the stack and the tooltip list that lines are added to.
     */
    void appendAdvancedTooltip(class_1799 stack, List<class_2561> tooltip);
}
