/*
 * Stores and uses per-edition content keys, checks signed session tokens, logs profile-install
 * results through the ResultCallback methods, and provides assorted encoding, lookup and path
 * helpers. storeContentKey must run for an edition before decryptChunk, because both reach the
 * same Android Keystore entry through editionKeyAlias. decryptChunk derives a fresh AES key for
 * each chunk from that stored key and discards it after use. parseSessionToken first checks an
 * Ed25519 signature and only then parses the JSON payload. The other companion functions are
 * stateless apart from the array cached by floatTable.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.util.Log
import androidx.lifecycle.Lifecycle
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import viewstate.NavBackStackEntry
import viewstate.NavDestination
import viewstate.NavViewModel
import installer.ResultCallback
import http.ProtocolEnum
import buffer.ByteBufferSink
import buffer.ByteStringValue
import buffer.ResourcePath
import bufferutil.HexUtils
import bufferutil.PathFactory
import session.SessionToken
import session.decodeBase64Url
import androidx.navigation.internal.NavContext
import buffer.name
import http.protocolName
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString

class CydatorUtils(@JvmField val mode: Int) : ResultCallback {

  /**
   * The argument is not read; every instance built this way gets mode 7.
   */
  constructor(other: CydatorUtils?) : this(7)

  @Throws(PackageManager.NameNotFoundException::class)
  fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
    // getPackageInfo throws NameNotFoundException when the package is not installed; signatures
    // may be null.
    return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
  }

  fun decryptChunk(edition: String, chunkId: String, blob: ByteArray): ByteArray {
    // A chunk is a 12-byte nonce followed by the ciphertext and its 16-byte tag.
    require(blob.size > 28) { "chunk $chunkId is truncated" }

    // Loading with null opens the device keystore; a missing alias or a non-secret entry ends in
    // the error below.
    val key = (KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
      .getKey(editionKeyAlias(edition), null) as? SecretKey)
      ?: error("no content key stored for edition $edition")

    // One HMAC-SHA256 pass over the edition/chunk label plus a 0x01 counter byte gives 32 bytes,
    // so each chunk gets its own AES-256 key.
    val chunkKey = run {
      val mac = Mac.getInstance("HmacSHA256")
      mac.init(key)
      mac.update("cydator/chunk/v1|$edition/$chunkId".toByteArray(Charsets.UTF_8))
      mac.update(1.toByte())
      mac.doFinal()
    }

    return try {
      Cipher.getInstance("AES/GCM/NoPadding").run {
        // The 128-bit tag length and the first 12 bytes of the blob as the nonce must match the
        // layout the encryptor wrote.
        init(
          Cipher.DECRYPT_MODE,
          SecretKeySpec(chunkKey, "AES"),
          GCMParameterSpec(128, blob, 0, 12),
        )
        // Decrypts ciphertext and trailing tag together; a tag mismatch throws instead of
        // returning data.
        doFinal(blob, 12, blob.size - 12)
      }
    } finally {
      // Runs even when decryption throws, so the derived key bytes never outlive the call.
      chunkKey.fill(0)
    }
  }

  /**
   * Rejects every sequence.
   */
  fun accepts(sequence: CharSequence): Boolean = false

  override fun onResult(code: Int, data: Serializable?) {
    // Mode 14 silences all result logging.
    when (mode) {
      14 -> {}
      else -> {
        // Code 9 and unknown codes log an empty message.
        val message = when (code) {
          1 -> "RESULT_INSTALL_SUCCESS"
          2 -> "RESULT_ALREADY_INSTALLED"
          3 -> "RESULT_UNSUPPORTED_ART_VERSION"
          4 -> "RESULT_NOT_WRITABLE"
          5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
          6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
          7 -> "RESULT_IO_EXCEPTION"
          8 -> "RESULT_PARSE_EXCEPTION"
          10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
          11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
          else -> ""
        }
        // Failure results carry the throwable that caused them.
        if (code != 6 && code != 7 && code != 8) {
          Log.d("ProfileInstaller", message)
        } else {
          Log.e("ProfileInstaller", message, data as Throwable?)
        }
      }
    }
  }

  override fun onDiagnostic() {
    when (mode) {
      14 -> {}
      else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
  }

  private fun noOp() {}

  private fun ignoreResult(code: Int, data: Serializable?) {}

  companion object {
    @JvmField
    var instance: CydatorUtils? = null

    @JvmStatic
    fun parseSessionToken(token: String): SessionToken? {
      // Expects exactly "payload.signature", both base64url; extra or missing dots return null.
      val parts = token.split('.')
      if (parts.size != 2) return null

      val (payloadJson, signatureEnc) = parts

      val isValid = try {
        val publicKey = Ed25519PublicKeyParameters("B6VY2nYfbBC_iGbmQNcgAUmIxOnJUC4939rvyOt-3Q8".decodeBase64Url(), 0)
        val signer = Ed25519Signer().apply {
          init(false, publicKey)
          // The signature covers the encoded payload text, not the decoded JSON bytes.
          val bytes = payloadJson.toByteArray(Charsets.US_ASCII)
          update(bytes, 0, bytes.size)
        }
        signer.verifySignature(signatureEnc.decodeBase64Url())
      } catch (_: Exception) {
        false
      }

      if (!isValid) return null

      // A missing required field, a non-numeric time or malformed JSON falls into the catch and
      // yields null; only wm is optional and defaults to an empty string.
      return try {
        val obj = SessionToken.json.parseToJsonElement(
          String(payloadJson.decodeBase64Url(), Charsets.UTF_8),
        ).jsonObject

        SessionToken(
          hrid = obj["acct"]!!.jsonPrimitive.content,
          institution = obj["inst"]!!.jsonPrimitive.content,
          editions = obj["ed"]!!.jsonArray.map {
            it.jsonPrimitive.content
          },
          watermark = obj["wm"]?.jsonPrimitive?.content ?: "",
          issuedAtEpochSeconds = obj["iat"]!!.jsonPrimitive.content.toLong(),
          expiresAtEpochSeconds = obj["exp"]!!.jsonPrimitive.content.toLong(),
        )
      } catch (_: Exception) {
        null
      }
    }

    @JvmStatic
    fun encodeUtf8(byteString: String): ByteStringValue {
      return byteString.encodeUtf8()
    }

    @JvmStatic
    fun protocolsToStrings(protocols: List<ProtocolEnum>): ArrayList<String> {
      // HTTP_1_0 entries are dropped before names are taken.
      val kept = protocols.filter { protocol -> protocol != ProtocolEnum.HTTP_1_0 }
      return kept.mapTo(ArrayList(kept.size)) { it.protocolName }
    }

    @JvmStatic
    fun encodeProtocols(protocols: List<ProtocolEnum>): ByteArray {
      val result = ByteBufferSink()
      for (protocol in protocolsToStrings(protocols)) {
        // Each name is prefixed by its length in one byte, so "h2" becomes 0x02 'h' '2'.
        result.writeByte(protocol.length)
        result.writeUtf8(protocol)
      }
      return result.readByteArray(result.size)
    }

    @JvmStatic
    fun createNavEntry(
      context: Context?,
      destination: NavDestination,
      arguments: Bundle?,
      hostLifecycleState: Lifecycle.State,
      viewModel: NavViewModel?,
    ): NavBackStackEntry = NavBackStackEntry.create(
      context?.let { NavContext(it) },
      destination,
      arguments,
      hostLifecycleState,
      viewModel,
      UUID.randomUUID().toString(),
      null,
    )

    @JvmStatic
    fun convertToPipelineItem(file: File): ResourcePath {
      // Uses the file's string form with normalization off.
      return toResourcePath(file.toString(), false)
    }

    /**
     * Binary-searches the newline-separated, sorted entries in [bytes] for the
     * dot-joined [labels] starting at [labelIndex], returning the matching entry.
     */
    @JvmStatic
    fun binarySearch(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
      // low and high are byte offsets into bytes; each probe widens mid to the full line around
      // it, which needs a newline after the last entry.
      var low = 0
      var high = bytes.size
      while (low < high) {
        // Step back to the newline before the entry around the midpoint.
        var mid = (low + high) / 2
        while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
          mid--
        }
        val start = mid + 1

        // Starting at 1 assumes every entry holds at least one byte.
        var end = 1
        while (bytes[start + end] != '\n'.code.toByte()) {
          end++
        }
        val entryEnd = start + end
        val entryLength = entryEnd - start

        var currentLabel = labelIndex
        var expectDot = false
        var labelOffset = 0
        var entryOffset = 0
        var compareResult = 0
        // Compares the key one byte at a time, inserting a dot between labels; labelOffset is set
        // to -1 so the increment after the dot brings it back to 0.
        while (true) {
          val labelByte: Int
          if (expectDot) {
            labelByte = '.'.code
            expectDot = false
          } else {
            labelByte = labels[currentLabel][labelOffset].toInt() and 0xff
          }
          val entryByte = bytes[start + entryOffset].toInt() and 0xff
          compareResult = labelByte - entryByte
          if (compareResult != 0) break
          entryOffset++
          labelOffset++
          if (entryOffset == entryLength) break
          if (labels[currentLabel].size != labelOffset) continue
          if (currentLabel == labels.size - 1) break
          currentLabel++
          expectDot = true
          labelOffset = -1
        }

        // Positive means the key sorts after this entry, so the search moves past its newline.
        if (compareResult >= 0) {
          if (compareResult > 0) {
            low = entryEnd + 1
            continue
          }
          // Equal so far: the remaining lengths decide. For labels ["b","c"] and entry "b", the
          // entry runs out with 1 label byte left, so the key is longer and low moves on; equal
          // remainders return the entry.
          val entryRemaining = entryLength - entryOffset
          var labelsRemaining = labels[currentLabel].size - labelOffset
          for (i in currentLabel + 1 until labels.size) {
            labelsRemaining += labels[i].size
          }
          if (labelsRemaining >= entryRemaining) {
            if (labelsRemaining <= entryRemaining) {
              return String(bytes, start, entryLength, StandardCharsets.UTF_8)
            }
            low = entryEnd + 1
            continue
          }
        }
        // A negative comparison or a shorter key keeps the search before this line.
        high = mid
      }
      return null
    }

    @JvmStatic
    fun floatTable(): FloatArray {
      // Creates the 91-float zero array once and returns the same cached array afterwards.
      var table = FloatCache.table
      if (table == null) {
        table = FloatArray(91)
        FloatCache.table = table
      }
      return table
    }

    @JvmStatic
    fun isNonClassFile(path: ResourcePath): Boolean {
      // Case-insensitive, so "A.CLASS" also counts as a class file.
      return !path.name().endsWith(".class", ignoreCase = true)
    }

    @JvmStatic
    fun editionKeyAlias(edition: String): String = "cydator_content_$edition"

    /** [parseSessionToken] of a stored or received entitlement token; null when it fails the check. */
    @JvmStatic
    fun verifyEntitlement(token: String): SessionToken? = parseSessionToken(token)

    @JvmStatic
    fun decodeHex(hex: String): ByteStringValue {
      // Odd lengths are rejected before any digit is read.
      require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }
      val result = ByteArray(hex.length / 2)
      for (i in result.indices) {
        // The first digit of each pair fills the high four bits and the second digit is added as
        // the low four.
        val high = HexUtils.digitValue(hex[i * 2]) shl 4
        result[i] = (HexUtils.digitValue(hex[i * 2 + 1]) + high).toByte()
      }
      return result.toByteString()
    }

    @JvmStatic
    fun toResourcePath(path: String, normalize: Boolean): ResourcePath {
      val sink = ByteBufferSink()
      sink.writeUtf8(path)
      // The path text reaches PathFactory as UTF-8 bytes in a buffer.
      return PathFactory.toPath(sink, normalize)
    }

    @JvmStatic
    fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

    @JvmStatic
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun storeContentKey(edition: String, contentKey: ByteArray) {
      // Exactly 32 bytes, matching the HMAC-SHA256 output size used for chunk keys.
      require(contentKey.size == 32) { "content key must be 32 bytes, was ${contentKey.size}" }
      val keyStore = KeyStore.getInstance("AndroidKeyStore")
      keyStore.load(null)
      keyStore.setEntry(
        editionKeyAlias(edition),
        KeyStore.SecretKeyEntry(SecretKeySpec(contentKey, "HmacSHA256")),
        KeyProtection.Builder(KeyProperties.PURPOSE_SIGN).build(),
      )
      // Overwrites the caller's array, so callers cannot reuse contentKey after this call.
      contentKey.fill(0)
    }
  }
}
