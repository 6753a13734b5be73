// Stand-in for Fabric API's PacketSender; receivers are handed none.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
