// Stand-in for Minecraft's PacketByteBuf: reads back in order what was written.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private ByteBuffer data = ByteBuffer.allocate(64);
    private int readIndex;

    private void ensure(int more) {
        if (data.remaining() < more) {
            ByteBuffer bigger = ByteBuffer.allocate((data.capacity() + more) * 2);
            bigger.put(data.flip());
            data = bigger;
        }
    }

    public class_2540 writeInt(int value) {
        ensure(4);
        data.putInt(value);
        return this;
    }

    public int readInt() {
        if (readIndex + 4 > data.position()) throw new IndexOutOfBoundsException("read past the written bytes");
        int value = data.getInt(readIndex);
        readIndex += 4;
        return value;
    }

    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // Writes the length as a four-byte int with no limit, unlike Minecraft, which writes a
        // VarInt and rejects strings over 32767 characters.
        writeInt(bytes.length);
        ensure(bytes.length);
        data.put(bytes);
        return this;
    }

    public String method_19772() {
        int length = readInt();
        if (length < 0 || readIndex + length > data.position()) throw new IndexOutOfBoundsException("bad string length " + length);
        String value = new String(data.array(), readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        return value;
    }
}
