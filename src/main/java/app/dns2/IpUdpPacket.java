/*
 * Parses a raw IPv4 datagram held in a byte array into IP header fields, UDP header fields and a
 * payload, then builds an a0_2 from the payload. The constructor rejects any protocol other than
 * UDP, and turns any failure while building the a0_2 into InvalidObjectException.
 */
package app.dns2;

import java.io.InvalidObjectException;
import java.util.Arrays;

import t7.a0_2;

public final class IpUdpPacket {
	public final byte[] data;
	public final int version;
	public final int headerLength;
	public final int typeOfService;
	public final int ttl;
	public final IpAddress sourceAddress;
	public final IpAddress destinationAddress;
	public final int protocol;
	public final int totalLength;
	public final int sourcePort;
	public final int destinationPort;
	public final int length;
	public final byte[] payload;
	public final a0_2 message;

	/**
	 * An array shorter than the headers makes the constructor throw
	 * ArrayIndexOutOfBoundsException, not InvalidObjectException.
	 */
	public IpUdpPacket(final byte[] data) throws InvalidObjectException {
			this.data = data;
			// For a first byte of 0x45, the high nibble gives version 4.
			version = data[0] >> 4;
			// IHL counts 32-bit words, so a shift left by 2 converts it to bytes, and 0x45 gives
			// 20.
			headerLength = (data[0] & 0x0f) << 2;
			typeOfService = data[1];
			ttl = data[8];
			// Offsets follow the IPv4 header: TTL at byte 8, protocol at 9, source address at 12
			// and destination at 16.
			sourceAddress = new IpAddress(data[12], data[13], data[14], data[15]);
			destinationAddress = new IpAddress(data[16], data[17], data[18], data[19]);
			protocol = data[9];

			// Total length is the unsigned 16-bit big-endian value at bytes 2 and 3.
			totalLength = readUnsignedShort(data[2], data[3]);

			// Only UDP packets are accepted
			if (protocol != 17) {
				throw new InvalidObjectException("Received Packet with Protocol: " + this.protocol);
			}

			// Process UDP Header
			sourcePort = readUnsignedShort(data[headerLength], data[headerLength + 1]);
			// The UDP header begins at headerLength: ports at +0 and +2, length at +4 and checksum
			// at +6.
			destinationPort = readUnsignedShort(data[headerLength + 2], data[headerLength + 3]);
			length = readUnsignedShort(data[headerLength + 4], data[headerLength + 5]);
			final byte checkSumHigh = data[headerLength + 6];
			final byte checkSumLow = data[headerLength + 7];

			// The payload runs from the end of the 8-byte UDP header to the end of the array.
			payload = Arrays.copyOfRange(data, headerLength + 8, data.length);

			try {
				message = new a0_2(this.payload);
			} catch (final Exception me) {
					System.out.println("Message Exception: " + me.getMessage());
					throw new InvalidObjectException("Caught Unexpected Exception: " + me.getMessage());
			}
	}

	/**
	 * low is masked to undo sign extension, and the final mask keeps 16 bits. For example, 0x01
	 * and 0xBB give 443, and 0xFF and 0xFF give 65535.
	 */
	public static int readUnsignedShort(final byte hi, final byte low) {
		return ((hi << 8) | (low & 0xff)) & 0xffff;
	}

	@Override
	public String toString() {
		return this.version + " " + this.headerLength + " " + this.typeOfService + " " + this.ttl + " " + this.sourceAddress.toString() + " " + this.destinationAddress.toString() + " " + this.totalLength + " " + this.protocol + " " + this.sourcePort + " " + this.destinationPort + " " + this.length + " " + this.data.length + " " + this.payload.length;
	}
}
