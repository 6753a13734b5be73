// Stand-in for Fabric API's FabricDataGenerator: no providers can be added, so it writes nothing.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
