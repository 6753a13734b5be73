/*
 * Prints a fixed line to standard output at the start of MinecraftServer.method_3735. It changes
 * no game state.
 */
package com.example.wepu.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class ExampleMixin {
	@Inject(at = @At("HEAD"), method = "method_3735")
	private void init(CallbackInfo info) {
		System.out.println("Логика HardUpgrade: Мир загружается!");
	}
}
