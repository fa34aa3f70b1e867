/*
 * Checks a Base64 RSA public key, a Base64 signature and the signed text with SHA1withRSA, and
 * returns whether the signature matches.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Base64;

import app.concurrent.ThLogger;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class RsaSignatureVerifier {
    public static final ThLogger log = new ThLogger("Security");

    public static boolean verifySignature(String public_key, String signedText, String signature) throws IOException {
        boolean isVerifySuccessful = false;
        // Empty signed text, an empty key or an empty signature returns false without any crypto
        // work.
        if (!TextUtils.isEmpty(signedText)) {
            if (TextUtils.isEmpty(public_key)) {
                return false;
            }
            if (TextUtils.isEmpty(signature)) {
                return false;
            }
            PublicKey key;
            try {
                // The key is decoded with default Base64 flags and must be an X.509 encoded public
                // key. A bad key spec is rethrown as IOException, so callers see a malformed key
                // as an error rather than as false.
                byte[] decodeBytes = Base64.decode(public_key, 0);
                key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodeBytes));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeySpecException e2) {
                throw new IOException("Invalid key specification: " + e2);
            }

            byte[] signatureBytes;
            try {
                // A signature that cannot be decoded returns false instead of throwing.
                signatureBytes = Base64.decode(signature, 0);
            } catch (IllegalArgumentException e3) {
                return isVerifySuccessful;
            }

            try {
                Signature sig = Signature.getInstance("SHA1withRSA");
                sig.initVerify(key);
                // The text bytes come from the platform default charset, so the signer must have
                // used the same encoding.
                sig.update(signedText.getBytes());
                isVerifySuccessful = sig.verify(signatureBytes);
                return isVerifySuccessful;
            } catch (NoSuchAlgorithmException e4) {
                log.logError(null, e4);
                throw new RuntimeException(e4);
            } catch (InvalidKeyException e5) {
                log.logError(null, e5);
                return isVerifySuccessful;
            } catch (SignatureException e6) {
                log.logError(null, e6);
                return isVerifySuccessful;
            }
        }
        return false;
    }
}
