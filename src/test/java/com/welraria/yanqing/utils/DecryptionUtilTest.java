package com.welraria.yanqing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** Ids travel encoded between the app and the server: what one side encodes the other decodes. */
public class DecryptionUtilTest {

    @Test
    public void encodedIdsDecodeBackAndZeroPassesThrough() {
        for (int id : new int[]{1, 5, 42, 999, 8999}) {
            int code = DecryptionUtil.enCode(id);
            assertNotEquals(id, code);
            assertEquals(id, DecryptionUtil.deCode(code));
        }
        assertEquals(0, DecryptionUtil.deCode(0));
    }
}
