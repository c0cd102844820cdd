/*
 * Checks the JSON parsing helpers: how TextTypePayload keeps a string payload, how DataTypePayload
 * parsers fill or keep uniqId and createTime, how chat payload id types follow the class
 * arguments, and the event-code lookup of PayloadDataType.
 */
package com.spring.boxes.socket.payload;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.spring.boxes.socket.payload.source.ChatPullPayload;
import com.spring.boxes.socket.payload.source.ChattingPayload;
import com.spring.boxes.socket.payload.source.HeartbeatPayload;

import java.util.List;

import org.junit.jupiter.api.Test;

class PayloadTest {

    @Test
    void payloadSentAsAStringIsKeptAsTheString() {
        // A payload sent as a JSON string is unescaped once, not serialised again with surrounding
        // quotes.
        assertEquals("{\"data\":\"x\"}", TextTypePayload.of("{\"dataType\":\"a\",\"payload\":\"{\\\"data\\\":\\\"x\\\"}\"}").getPayload());
    }

    @Test
    void parsersFillMissingMetadataAndKeepGivenOne() {
        // Missing metadata is filled in, a positive createTime and an all-digit uniqId, while
        // given values such as 7 and 42 are kept as sent.
        ChatPullPayload<Long> pull = DataTypePayload.toChatPullPayload("{\"fromId\":5,\"count\":3}", Long.class);
        assertEquals(5L, pull.getFromId());
        assertTrue(pull.getCreateTime() > 0);
        assertTrue(pull.getUniqId().matches("\\d+"));

        HeartbeatPayload heartbeat = DataTypePayload.toHeartbeatPayload("{\"uniqId\":\"7\",\"createTime\":42}");
        assertEquals("7", heartbeat.getUniqId());
        assertEquals(42, heartbeat.getCreateTime());

        // Unparseable text gives null rather than an exception.
        assertNull(DataTypePayload.toAuthorityPayload("not json"));
    }

    @Test
    void chattingIdTypeComesFromTheClassArgument() {
        ChattingPayload<String> single = DataTypePayload.toChattingPayload("{\"fromId\":1,\"toId\":2}", String.class);
        assertEquals("1", single.getFromId());

        // List and Long together build a List<Long> id type, so numbers in the id arrays come back
        // as Long.
        ChattingPayload<?> many = DataTypePayload.toChattingPayload(
                "{\"fromId\":[1,2],\"toId\":[3],\"content\":\"yo\"}", List.class, Long.class);
        assertEquals(List.of(1L, 2L), many.getFromId());
        assertEquals(List.of(3L), many.getToId());
        assertEquals("yo", many.getContent());
        assertTrue(many.getCreateTime() > 0 && many.getUniqId() != null);
    }

    @Test
    void getByEvent() {
        // Unmapped codes such as 99 give null rather than a default type.
        assertEquals(PayloadDataType._CHAT_TING_SINGLE, PayloadDataType.getByEvent(20));
        assertNull(PayloadDataType.getByEvent(99));
    }
}
