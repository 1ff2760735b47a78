// The backend stand-in's AuthService endpoints: SMS/voice codes (logged: the stand-in for the SMS gateway), register, login.
package backend;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.Random;

import static backend.Store.o;
import static backend.Store.s;

final class AuthApi {
    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        Store s = b.store;
        Backend.Route code = req -> {
            String mobile = req.need("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Backend.Fail(400, "手机号格式不正确");
            }
            String sms = String.format("%06d", RANDOM.nextInt(1000000));
            s.codes.put(mobile, sms);
            Backend.LOG.info("SMS code for " + mobile + " (type " + req.p("type") + "): " + sms);
            JsonObject v = new JsonObject();
            v.addProperty("mobile", mobile);
            v.addProperty("vercode", md5(sms + Store.API_KEY));
            v.addProperty("isRegist", s.userByMobile(mobile) != null);
            return v;
        };
        b.route("GET", "/api/auth/smsCode", code);
        b.route("GET", "/api/auth/voiceCode", code);

        // password login, SMS quick login (the app checked the code; a new mobile is registered without
        // a password), and MainActivity's silent re-login with the saved mobile alone
        b.route("POST", "/api/auth/login", req -> {
            String mobile = req.need("mobile");
            JsonObject u = s.userByMobile(mobile);
            if (!req.p("password").isEmpty()) {
                if (u == null || !req.p("password").equalsIgnoreCase(s(u, "_password"))) {
                    throw new Backend.Fail(400, "手机号或密码错误");
                }
            } else if (u == null) {
                if (!s.codeSent(mobile)) {
                    throw new Backend.Fail(400, "请先获取验证码");
                }
                u = s.newUser(mobile);
            }
            return login(u, req);
        });
        b.route("POST", "/api/auth/register", req -> {
            String mobile = req.need("mobile");
            String password = req.need("password");
            if (s.userByMobile(mobile) != null) {
                throw new Backend.Fail(400, "该手机号已注册，请直接登录");
            }
            if (!s.codeSent(mobile)) {
                throw new Backend.Fail(400, "请先获取验证码");
            }
            JsonObject u = s.newUser(mobile);
            u.addProperty("_password", password.toLowerCase());
            return login(u, req);
        });
    }

    private static JsonObject login(JsonObject u, Backend.Req req) {
        u.addProperty("loginTime", Store.now());
        u.addProperty("_device", req.p("appVer"));
        u.addProperty("_pushId", req.p("token"));
        return o("user", u, "isPassword", !s(u, "_password").isEmpty());
    }

    static String md5(String text) throws Exception {
        return md5Bytes(text.getBytes("UTF-8"));
    }

    static String md5Bytes(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
