/*
 * Decodes numbers from raw byte arrays. readInt reads four bytes with the most significant byte
 * first, and readShort reads two bytes with the least significant byte first.
 */
package com.selvelix.app.ble;

/**
 * Reading byte array into int and short.
 */
public class ByteArrayReader {
  /**
   * The four bytes at index through index+3 must exist, or the array access throws. Example: bytes
   * 00 00 01 02 give 0x0102 = 258.
   */
  public static int readInt(byte[] ba, int index) {
    int intValue = 0;
    for (int i = 0; i < 4; i++) {
      int shift = (3 - i) * 8;
      intValue = intValue + ((ba[i + index] & 0xFF) << shift);
    }

    return intValue;
  }

  public static short readShort(byte[] ba, int index) {
    // When fewer than two bytes remain from index, the method returns 0 instead of throwing.
    // Example: bytes 34 12 give 0x1234 = 4660.
    if (ba.length <= index + 1) {
      return 0;
    }
    return (short) ((ba[index + 1] << 8) | ba[index] & 0xFF);
  }
}
