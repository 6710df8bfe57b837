/*
 * Hand-written protobuf codec for the strategy reply: mergeFrom parses bytes with CodedInputStream
 * into the fields, and toByteArray writes them back through the shared write helper. Subclasses
 * supply newStrategy, so each field-7 entry becomes their own Strategy subtype. Strategy repeats
 * the same pattern for its nine fields.
 */
package com.fn.sdk.Response;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告策略应答的 protobuf 消息 (Splash/Interstitial/Reward/Banner/Flow 的 Data 共用这一结构):
 * <pre>
 * message Data {
 *   string dynamicKey = 1; int32 strategyIdentifier = 2; string strategyStr = 3;
 *   int32 parallelNumber = 4; string orderId = 5; string dataJson = 6;
 *   repeated StrategyArrDTO strategyArrDTO = 7;
 * }
 * message StrategyArrDTO {
 *   string appId = 1; string channelIdentifier = 2; string adsId = 3; string thirdAdsId = 4;
 *   string thirdAppId = 5; int32 isTest = 6; string secretKey = 7; int32 isLogo = 8;
 *   string thirdUnitId = 9;
 * }
 * </pre>
 */
public abstract class StrategyMessage<S extends StrategyMessage.Strategy> {
    /**
     * Strings start empty, as proto3 defaults do, so a field missing from the input reads as empty
     * rather than null.
     */
    private String dynamicKey = "";
    private int strategyIdentifier;
    private String strategyStr = "";
    private int parallelNumber;
    private String orderId = "";
    private String dataJson = "";
    /**
     * Entries are only ever added, by mergeFrom and addStrategyArrDTO; nothing removes them, so
     * merging two messages keeps the strategies of both.
     */
    private final List<S> strategyArrDTO = new ArrayList<>();

    protected abstract S newStrategy();

    public String getDynamicKey() {
        return dynamicKey;
    }

    public int getStrategyIdentifier() {
        return strategyIdentifier;
    }

    public String getStrategyStr() {
        return strategyStr;
    }

    public int getParallelNumber() {
        return parallelNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDataJson() {
        return dataJson;
    }

    public int getStrategyArrDTOCount() {
        return strategyArrDTO.size();
    }

    public S getStrategyArrDTO(int index) {
        return strategyArrDTO.get(index);
    }

    /**
     * Setters chain on the base type StrategyMessage; a null string stored here fails later in
     * toByteArray, which encodes every string field.
     */
    public StrategyMessage<S> setDynamicKey(String dynamicKey) {
        this.dynamicKey = dynamicKey;
        return this;
    }

    public StrategyMessage<S> setStrategyIdentifier(int strategyIdentifier) {
        this.strategyIdentifier = strategyIdentifier;
        return this;
    }

    public StrategyMessage<S> setStrategyStr(String strategyStr) {
        this.strategyStr = strategyStr;
        return this;
    }

    public StrategyMessage<S> setParallelNumber(int parallelNumber) {
        this.parallelNumber = parallelNumber;
        return this;
    }

    public StrategyMessage<S> setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public StrategyMessage<S> setDataJson(String dataJson) {
        this.dataJson = dataJson;
        return this;
    }

    public StrategyMessage<S> addStrategyArrDTO(S strategy) {
        strategyArrDTO.add(strategy);
        return this;
    }

    /**
     * Reads tags until readTag returns 0 at end of input; the field number alone picks the reader,
     * and scalars keep the last value read while each field 7 appends a strategy.
     */
    protected <T extends StrategyMessage<S>> T mergeFrom(byte[] data) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(data);
            int tag;
            while ((tag = in.readTag()) != 0) {
                // Example: tag 0x1A is 26, and 26 >> 3 is field 3, so strategyStr is read; the low
                // three bits, 2, mark a length-delimited value.
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1: dynamicKey = in.readString(); break;
                    case 2: strategyIdentifier = in.readInt32(); break;
                    case 3: strategyStr = in.readString(); break;
                    case 4: parallelNumber = in.readInt32(); break;
                    case 5: orderId = in.readString(); break;
                    case 6: dataJson = in.readString(); break;
                    case 7: {
                        S strategy = newStrategy();
                        // readByteArray takes the length-prefixed bytes of one embedded message,
                        // which Strategy.mergeFrom parses with its own stream.
                        strategy.mergeFrom(in.readByteArray());
                        strategyArrDTO.add(strategy);
                        break;
                    }
                    // skipField steps over the value using the tag's wire type, so unknown fields
                    // from a newer schema do not stop parsing.
                    default: in.skipField(tag); break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // InvalidProtocolBufferException is itself an IOException, so it is caught first and
            // rethrown unchanged instead of being rewrapped below.
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        // Unchecked cast to the caller's T; requesting a type this object is not fails with
        // ClassCastException where the result is assigned.
        @SuppressWarnings("unchecked") T self = (T) this;
        return self;
    }

    /**
     * Writes every field in number order, defaults such as 0 or empty strings included, unlike
     * generated proto3 code; they still parse back to the same values.
     */
    public byte[] toByteArray() {
        return write(out -> {
            out.writeString(1, dynamicKey);
            out.writeInt32(2, strategyIdentifier);
            out.writeString(3, strategyStr);
            out.writeInt32(4, parallelNumber);
            out.writeString(5, orderId);
            out.writeString(6, dataJson);
            for (S s : strategyArrDTO) {
                out.writeByteArray(7, s.toByteArray());
            }
        });
    }

    interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    static byte[] write(Writer writer) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writer.write(out);
            // flush moves CodedOutputStream's internal buffer into bytes; without it the returned
            // array could miss the tail.
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            // Writes into a ByteArrayOutputStream do not throw IOException, so the checked
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 一条渠道策略
     */
    public static class Strategy {
        /**
         * isTest, secretKey, isLogo and thirdUnitId have no setters, so they get values only from
         * mergeFrom.
         */
        private String appId = "";
        private String channelIdentifier = "";
        private String adsId = "";
        private String thirdAdsId = "";
        private String thirdAppId = "";
        private int isTest;
        private String secretKey = "";
        private int isLogo;
        private String thirdUnitId = "";

        public String getAppId() {
            return appId;
        }

        public String getChannelIdentifier() {
            return channelIdentifier;
        }

        public String getAdsId() {
            return adsId;
        }

        public String getThirdAdsId() {
            return thirdAdsId;
        }

        public String getThirdAppId() {
            return thirdAppId;
        }

        public int getIsTest() {
            return isTest;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public int getIsLogo() {
            return isLogo;
        }

        public String getThirdUnitId() {
            return thirdUnitId;
        }

        public Strategy setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Strategy setChannelIdentifier(String channelIdentifier) {
            this.channelIdentifier = channelIdentifier;
            return this;
        }

        public Strategy setAdsId(String adsId) {
            this.adsId = adsId;
            return this;
        }

        public Strategy setThirdAdsId(String thirdAdsId) {
            this.thirdAdsId = thirdAdsId;
            return this;
        }

        public Strategy setThirdAppId(String thirdAppId) {
            this.thirdAppId = thirdAppId;
            return this;
        }

        /**
         * Same tag loop as the outer mergeFrom, over fields 1 to 9; IOExceptions propagate to the
         * outer mergeFrom, which converts them.
         */
        void mergeFrom(byte[] data) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1: appId = in.readString(); break;
                    case 2: channelIdentifier = in.readString(); break;
                    case 3: adsId = in.readString(); break;
                    case 4: thirdAdsId = in.readString(); break;
                    case 5: thirdAppId = in.readString(); break;
                    // Example: tag 0x30 is 48, and 48 >> 3 is field 6 with wire type 0, a varint
                    // read into isTest.
                    case 6: isTest = in.readInt32(); break;
                    case 7: secretKey = in.readString(); break;
                    case 8: isLogo = in.readInt32(); break;
                    case 9: thirdUnitId = in.readString(); break;
                    default: in.skipField(tag); break;
                }
            }
        }

        /**
         * Writes all nine fields in number order, defaults included; the outer toByteArray embeds
         * the result under field 7.
         */
        byte[] toByteArray() {
            return write(out -> {
                out.writeString(1, appId);
                out.writeString(2, channelIdentifier);
                out.writeString(3, adsId);
                out.writeString(4, thirdAdsId);
                out.writeString(5, thirdAppId);
                out.writeInt32(6, isTest);
                out.writeString(7, secretKey);
                out.writeInt32(8, isLogo);
                out.writeString(9, thirdUnitId);
            });
        }
    }
}
