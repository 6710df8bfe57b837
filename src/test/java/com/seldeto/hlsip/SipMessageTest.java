/*
 * Checks SipMessageFactory and the message classes without any network. The tests cover an unlock
 * request encoded to XML and parsed back field by field, and unlock responses whose ErrorCode
 * decides success. They also cover pushInfo documents that become AccessConfigUpdate or null, the
 * PacketError made from sent text and a status code, and the caller number taken from call info.
 */
package com.seldeto.hlsip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seldeto.hlsip.condition.TypeCondition;
import com.seldeto.hlsip.error.CodedError;
import com.seldeto.hlsip.message.Message2;
import com.seldeto.hlsip.message.common.Header;
import com.seldeto.hlsip.message.factory.SipMessageFactory;
import com.seldeto.hlsip.message.packet.AccessConfigUpdate;
import com.seldeto.hlsip.message.packet.PacketError;
import com.seldeto.hlsip.message.packet.UnlockMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SipMessageTest {

    @Test
    public void unlockRequestEncodesAndParsesBack() {
        UnlockMessage request = new UnlockMessage(Header.Kind.REQ);
        request.setLockNumber("2");
        request.setScene("call");
        request.setClientType("app");
        request.setOperateId("op-1");
        String text = request.encode().toString();
        // The text is passed as the failure message, so a mismatch shows the whole encoding.
        assertTrue(text, text.contains("MsgType=\"MSG_UNLOCK_REQ\""));

        UnlockMessage parsed = (UnlockMessage) SipMessageFactory.parseRequest(text);
        assertEquals("UNLOCK", parsed.getType());
        // getValue survives the round trip; the response test below shows that it is read from
        // MsgSeq.
        assertEquals(request.getValue(), parsed.getValue());
        assertEquals("2", parsed.getLockNumber());
        assertEquals("call", parsed.getScene());
        assertEquals("app", parsed.getClientType());
        assertEquals("op-1", parsed.getOperateId());
        // A request carries no RESULT element, so it has no result.
        assertFalse(parsed.hasResult());
        assertTrue(TypeCondition.UNLOCK.matches(parsed));
    }

    @Test
    public void unlockResponseCarriesItsResult() {
        String ok = "<MESSAGE Version=\"1.0\"><HEADER MsgType=\"MSG_UNLOCK_RSP\" MsgSeq=\"7\"/>"
                + "<RESULT Value=\"2\" ErrorCode=\"0\"/></MESSAGE>";
        UnlockMessage rsp = (UnlockMessage) SipMessageFactory.parseRequest(ok);
        assertEquals("7", rsp.getValue());
        assertTrue(rsp.getResult().isSuccess());
        // In this text only ErrorCode holds "0", so the replace turns just that value into "1",
        // which must read as a failure.
        assertFalse(((UnlockMessage) SipMessageFactory.parseRequest(ok.replace("\"0\"", "\"1\"")))
                .getResult().isSuccess());
    }

    @Test
    public void pushAndUnknownMessages() {
        Message2 push = SipMessageFactory.parseRequest("<pushInfo><serviceType>notify</serviceType>"
                + "<msgType>accessconfigupdate</msgType></pushInfo>");
        assertTrue(push instanceof AccessConfigUpdate);
        assertEquals("notify", ((AccessConfigUpdate) push).getData());
        assertTrue(TypeCondition.ACCESS_CONFIG_UPDATE.matches(push));

        // A push type with no message class gives null, and so does text that is not XML.
        assertNull(SipMessageFactory.parseRequest("<pushInfo><msgType>accesspwdupdate</msgType></pushInfo>"));
        assertNull(SipMessageFactory.parseRequest("not xml"));
    }

    @Test
    public void failedSendBecomesErrorOfTheSentType() {
        String sent = new UnlockMessage(Header.Kind.REQ).encode().toString();
        // The status "404" becomes the error code, while the type comes from the sent text, so
        // UNLOCK still matches.
        PacketError error = (PacketError) SipMessageFactory.parseStatus(sent, "404");
        assertEquals("404", error.getErrorCode());
        assertTrue(TypeCondition.UNLOCK.matches(error));
        assertTrue(error.getCause() instanceof CodedError);
    }

    @Test
    public void callerNumberFromCallInfo() {
        // The number is the user part of the sip URI, and a bare number comes back unchanged.
        assertEquals("1001", SipMessageFactory.parseInfo("\"door\" <sip:1001@127.0.0.1>"));
        assertEquals("1001", SipMessageFactory.parseInfo("1001"));
    }
}
