package app.installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class UuidGenerator
{

	public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);
	public static final byte CLEAR_MASK = Byte.parseByte("00001111", 2);

	public final String generateId()
	{
		UUID uuid = UUID.randomUUID();
		// 17 bytes: the 16 UUID bytes plus a slot for the copied first byte.
		ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
		buffer.putLong(uuid.getMostSignificantBits());
		buffer.putLong(uuid.getLeastSignificantBits());
		byte[] bytes = buffer.array();
		// Move the first byte to the end and replace its high bits with the fixed prefix
		bytes[16] = bytes[0];
		// The low four bits of the original byte are kept; the high four become 0111.
		bytes[0] = (byte) ((bytes[0] & CLEAR_MASK) | VERSION_BITS);
		// Flags 11 are URL_SAFE | NO_WRAP | NO_PADDING. The 17 bytes encode to 23 characters, and
		// the first 22 are kept (132 bits).
		return new String(Base64.encode(bytes, 11), Charset.defaultCharset()).substring(0, 22);
	}
}
