/*
 * Declares two native calls reached through JNA, each passing its values by reference so the
 * native side can read or fill them.
 */
package com.quaterio.diagfw.application.util;

import com.sun.jna.Library;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.NativeLongByReference;

/*
 * JNA mapping of the native DES functions.
 */
public interface IDecryptDLL extends Library {
  void deskey(NativeLongByReference x, ByteByReference er, Integer env);

  void des(NativeLongByReference c, ByteByReference k);
}
