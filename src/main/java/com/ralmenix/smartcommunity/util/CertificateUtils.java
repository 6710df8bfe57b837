/*
 * Reads an X.509 certificate from an app asset and writes its public key to the debug log,
 * Base64-encoded. A certificate is read only when the tag URL contains one of two host fragments.
 * The class also exposes four public key strings as constants.
 */
package com.ralmenix.smartcommunity.util;

import android.util.Base64;

import com.ralmenix.smartcommunity.MerchantApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class CertificateUtils {
    /**
     * tagUrl must be non-null, or contains() throws NullPointerException. Both branches open the
     * same assetUrl, so a tag matching neither host fragment leaves the stream null and nothing is
     * logged.
     */
    public static void logPublicKeyFromAsset(String tagUrl, String assetUrl) {
        try {
            InputStream inputStream = null;
            if (tagUrl.contains("primary-api.example")) {
                inputStream = MerchantApp.getInstance().getAssets().open(assetUrl);
            } else if (tagUrl.contains("secondary-api.example")) {
                inputStream = MerchantApp.getInstance().getAssets().open(assetUrl);
            }
            // The stream stays null when neither host fragment matched, and that case is skipped.
            if (null != inputStream) {
                try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                Certificate ca;
                // Only the first certificate in the stream is read. A malformed asset throws
                // CertificateException, which the outer handler catches.
                ca = cf.generateCertificate(inputStream);
                PublicKey key = ca.getPublicKey();
                // Base64.DEFAULT wraps its output at 76 characters and ends with a newline, so the
                // logged key spans several lines.
                DebugLog.debug("SSLKey", "publicKey   " + new String(Base64.encode(key.getEncoded(), Base64.DEFAULT)));
                } finally {
                    // The finally block closes the stream even when parsing fails. An IOException
                    // from close() is caught by the outer handler.
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            // Failures are only printed; the method returns normally with nothing logged.
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        }
    }

    public final static String PUBLIC_KEY_1 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqmQ7kye1qF0z/6bwuQ/s85qSvtezIrg2928YuRKSH14J+NYK6c/HGtBov6CzgsqlAeLxVwSEZygrFv+C3aZg2InoAWEnXbZRPxqrDLSm4udxmxNXiy7gxQzOZwXPcqoQV/BpHauURaQv8nfKEewckR5RTko2PdsfHbJQcbwOJrob6YQkip1C6f8S1x/7gxjUSu2Yv5buxuZB/nzyJKFhHmorDfvkSuG9F3V5LGPCy7CDMz4c2LQGGL+nWISAVgKfEWoVZKph7Q36gF08t++FEbsWmZZ9lhYTYIAK4uumTD06v1hjbArKWBE0QcmH+Q6cqZrKRjnZWz9FR60epwvtpwIDAQAB";
    public final static String PUBLIC_KEY_2 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2m5DVVWZe9mVombEZVii0AwXOgCmiFskB42nM37j0tuCSswu/a1uUgjwfje83tQW6bFXuUl0/As/baprSxX1zAKvpBmgYSht1r7im58bRpJ8dAJCG6Vqoqk9xhg4+NPCCokDzgAViPyX8h5DyfTVXIK6swgcDjvy2zYboYa0THS5ycR9XZAdQvrgQLbKHvJtuijm/ycVZXiXH/Fx/GjGQVNWcAhGAesfa9R06JX2yU6LHfPko+zasrZttpyHxKHkZKSCnYdGhL+bLS0KrW+PIsl4/Ro3A93euTk7wuJ98t6/2P5QpmjS23RW9MuR0aZI3iHWZVjoOcZ87CnULlIrQwIDAQAB";
    public final static String PUBLIC_KEY_3 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAn8ITiuU5nsTdgFeA+nMjhcsGA+nJUx9y5G38VfFQOKcAxuSXtpMgu81tnkbB53o1SpETOGgPquyh4Cohv/RS7l/j7owNKf9IiXJKJvcZANTx+ojfrkTTxXsM7a2wDim+x7PYG/eCtB+xG3bTO8z6KiWNs5yKvZ/GNqqg6uzSze1iggmZEuf6zmS4wo+DDfEwBGmNeS1tIfsU3eXSEB2rXQuVKPBJiGhXAaPy96dmEKiXG06IQUkgc7ek9qicDL6MgN/0eubU8KQABdYDqqX7HW4wgHe+OzykaxuLTNaK4dRynRXQ9TV0+dojKdaj0KjqcvAQ9AsYNLpQzNmiERCdAQIDAQAB";
    public final static String PUBLIC_KEY_4 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAs94/rCRpvjV3JCHqYpygeq3eNEjFbkwO9/1DKI5HtV8XArrnp6zRQWIhvvg32lGe3MXVSBjMMa7emllUx2iVvGGbp1ZL04r+UV6Eo1PQ5gj1qqToX5TtwDqPFIL6IME9fB0XiuzcpHKndpCfqmOmnXKvsgHpjjO/vYR78+Vn/qsroicLpakrSc9U5hHuf2IO497UTgjFQwEf9Pff7eHK4fd29+CJZQ5SSN2kxvLFf5c2V7m4QiLIGyLgi9txMKHyu6J8IiLmYNeRmucxPyfB9gJXq/qQN1eRuAZEsqxHim5xsm1sqoiRQbG5kja3ul97ApFzmdZ5y8MFl/f6nUykDwIDAQAB";


}
