package com.seldeto.hlsip.message.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 消息序号 (MsgSeq) 生成器, 进程内递增
 */
public class IdGenerator {
    private static final AtomicInteger sequence = new AtomicInteger();

    public static String next() {
        // Gives MsgSeq strings "1", "2" and so on from one shared atomic counter, so concurrent
        // calls each get a distinct value until the counter wraps.
        return String.valueOf(sequence.incrementAndGet());
    }
}
