package com.daltavia.helpsend;

import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The mobile check of login, addresses and certification, and the web pages' token handling. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void mobileCheckAcceptsElevenDigitMainlandNumbersOnly() {
        assertTrue(StringUtil.isMobile("13800000000"));
        assertTrue(StringUtil.isMobile("19912345678"));
        for (String bad : new String[]{null, "", "12800000000", "1380000000", "138000000001", "+8613800000000",
                "1380000000a", " 13800000000", "23800000000"}) {
            assertFalse(bad, StringUtil.isMobile(bad));
        }
    }

    @Test
    public void accessTokenAddedOnceWithTheRightSeparator() {
        SettingHelper.setAccessToken("tk1");
        assertEquals("https://app.example/a.php?access_token=tk1", StringUtil.linkUrlAddAccessToken("https://app.example/a.php"));
        assertEquals("https://app.example/a.php?from=az&access_token=tk1",
                StringUtil.linkUrlAddAccessToken("https://app.example/a.php?from=az"));
        assertEquals("https://app.example/a.php?from=az&access_token=tk1#top",
                StringUtil.linkUrlAddAccessToken("https://app.example/a.php?access_token=old&from=az#top"));
    }

    @Test
    public void removeParamsDropsOnlyTheNamedOnes() {
        String[] names = {"access_token", "b"};
        assertEquals("https://x.example/p?a=1&c=3", StringUtil.removeParams("https://x.example/p?a=1&b=2&access_token=t&c=3", names));
        assertEquals("https://x.example/p#f", StringUtil.removeParams("https://x.example/p?access_token=t#f", names));
        assertEquals("https://x.example/p?ab=1", StringUtil.removeParams("https://x.example/p?ab=1", names));
        assertEquals("https://x.example/p", StringUtil.removeParams("https://x.example/p", names));
        assertNull(StringUtil.removeParams(null, names));
    }
}
