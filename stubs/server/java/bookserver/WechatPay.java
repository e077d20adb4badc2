// Stand-in for WeChat Pay (an outside payment service that can't be had here). It opens a prepay
// order and signs the fields the app hands to the WeChat SDK by WeChat's app-pay rule: the fields
// sorted by name as k=v joined with '&', then "&key=" + merchant key, MD5, upper-case hex.
// Whether an order is paid is answered by BookServer.wechatPaid, which says unpaid; only test code
// may replace it.
package bookserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

class WechatPay {
    static final String APPID = "wx00b00c00d00e00f0", MCH_ID = "1900000109";
    private static final String KEY = "bookserver0stand0in0merchant0key";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The pay fields for one order: appid, mch_id, prepay_id, noncestr, timestamp and sign. */
    static Map<String, Object> prepay(String outTradeNo) {
        Map<String, String> f = new TreeMap<>();
        f.put("appid", APPID);
        f.put("partnerid", MCH_ID);
        f.put("prepayid", "wx" + outTradeNo + hex(6));
        f.put("package", "Sign=WXPay");
        f.put("noncestr", hex(16));
        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("appid", APPID);
        out.put("mch_id", MCH_ID);
        out.put("prepay_id", f.get("prepayid"));
        out.put("noncestr", f.get("noncestr"));
        out.put("timestamp", f.get("timestamp"));
        out.put("sign", sign(f));
        return out;
    }

    static String sign(Map<String, String> sorted) {
        StringBuilder s = new StringBuilder();
        sorted.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
        s.append("key=").append(KEY);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }
}
