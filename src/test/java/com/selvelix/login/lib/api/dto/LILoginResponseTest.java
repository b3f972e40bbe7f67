/*
 * Checks two parts of the stored login: picking the rdt_session cookie out of raw Set-Cookie
 * headers, and AesCipher round trips.
 */
package com.selvelix.login.lib.api.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.selvelix.login.lib.util.AesCipher;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LILoginResponseTest {

    @Test
    public void sessionCookieIsPickedFromRawSetCookieHeaders() {
        LILoginResponse response = new LILoginResponse(null, "jwt", null, null, null,
                Arrays.asList("AcctID=7; Path=/", "rdt_session=abc123; Path=/; HttpOnly"));
        // The cookie is found by name, here in the second of two headers, and only its value,
        // abc123, is returned.
        assertEquals("abc123", response.getRdtSessionCookie().getValue());
        response.setHttpHeaderRawCookies(Collections.singletonList("other=1"));
        // Replacing the headers with a list that lacks rdt_session gives null.
        assertNull(response.getRdtSessionCookie());
    }

    @Test
    public void storedResponseDecryptsOnlyWithItsKey() {
        String encrypted = AesCipher.INSTANCE.encrypt("key-1", "{\"JWT\":\"t\"}");
        assertNotEquals("{\"JWT\":\"t\"}", encrypted);
        assertEquals("{\"JWT\":\"t\"}", AesCipher.INSTANCE.decrypt("key-1", encrypted));
        // Decrypting with the wrong key gives null rather than throwing.
        assertNull(AesCipher.INSTANCE.decrypt("key-2", encrypted));
    }
}
