/*
 * Client-only Mixin that injects a handler at the end of method_1753 of class_329; the handler
 * receives that method's class_332 and float arguments plus the Mixin callback info.
 */
package com.example.wepu.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class ExampleClientMixin {
	@Inject(at = @At("TAIL"), method = "method_1753")
	private void onRender(class_332 context, float tickDelta, CallbackInfo ci) {
	}
}
