/*
 * Relies on Robolectric creating the application before each test. It checks that startup stored
 * an OAID, that DyIdApi reports the same id, and that analytics init was recorded.
 */
package com.fentetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fentetro.headerInfo.SPManager;
import com.melvilia.dyid.sdk.openapi.DyIdApi;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedPigAppTest {

    @Test
    public void startStoresAndReportsTheOaidThenStartsAnalytics() {
        String oaid = SPManager.getValue("oaid", null);
        assertNotNull(oaid);
        assertEquals(oaid, DyIdApi.getApi().getOAID());
        // The expected entry is init with its arguments, in the stub's record format.
        assertTrue(TalkingDataGA.events.contains("init [, haoyoukuaibao]"));
    }
}
