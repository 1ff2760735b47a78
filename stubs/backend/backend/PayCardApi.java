// The backend stand-in's PayCardService endpoints: bank cards (look-up, bind with SMS, unbind) and quick pay by
// card with an SMS code (logged: the stand-in for the bank). Pay types: "1" fuel order, "2" voucher order,
// "3" U-market shares (sourceId = period ids, sourceTemp = counts).
package backend;

import com.google.gson.JsonObject;

import java.util.Random;

import static backend.Store.d;
import static backend.Store.list;
import static backend.Store.o;
import static backend.Store.r2;
import static backend.Store.s;

final class PayCardApi {
    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        Store s = b.store;
        b.route("GET", "/api/pay/findBankCard", req -> o("bank", s(bin(s, req.need("cardNum")), "bank")));
        b.route("GET", "/api/pay/checkBankCard", req -> {
            String num = number(req);
            JsonObject bin = bin(s, num);
            return o("cardType", s(bin, "cardType"), "issuer", s(bin, "bank"), "subPan", num.replaceAll("(\\d{4})(?=\\d)", "$1 "));
        });
        b.route("GET", "/api/pay/findBindBankCard", req -> o("functionPaySwcith", s(s.seed.getAsJsonObject("app"), "payFunctionSwitch"),
                "listUserPay", s.bag(s.me(req), "cards")));
        b.route("POST", "/api/pay/unbindCard", req -> {
            JsonObject u = s.me(req);
            s.bag(u, "cards").remove(card(s, u, req.need("cardNum")));
            return new JsonObject();
        });

        // binding alone: an SMS to the card's phone, then userBindPurchase with the code
        b.route("POST", "/api/pay/bindCard", req -> {
            JsonObject u = s.me(req);
            return payOrder(s, u, newCard(s, req), "bind", "", "", 0);
        });
        b.route("POST", "/api/pay/userBindPurchase", req -> {
            JsonObject p = confirm(s, req, "bind");
            bindCard(s, s.user(s(p, "_uid")), p.getAsJsonObject("_card"));
            return "绑卡成功";
        });
        // paying with a new card (bound on success) or a bound one, each confirmed by userPurchase
        b.route("POST", "/api/pay/userBindPayCard", req -> {
            JsonObject u = s.me(req);
            JsonObject card = newCard(s, req);
            return payOrder(s, u, card, req.need("type"), req.need("sourceId"), req.p("sourceTemp"),
                    amount(s, u, req.p("type"), req.p("sourceId"), req.p("sourceTemp")));
        });
        b.route("POST", "/api/pay/userPayAgainNum", req -> {
            JsonObject u = s.me(req);
            JsonObject card = card(s, u, req.need("cardNum"));
            return payOrder(s, u, card, req.need("type"), req.need("sourceId"), req.p("sourceTemp"),
                    amount(s, u, req.p("type"), req.p("sourceId"), req.p("sourceTemp")));
        });
        b.route("POST", "/api/pay/userPurchase", req -> {
            JsonObject p = confirm(s, req, null);
            JsonObject u = s.user(s(p, "_uid"));
            String type = s(p, "_type");
            if (r2(amount(s, u, type, s(p, "_source"), s(p, "_temp"))) != d(p, "_amount")) {
                throw new Backend.Fail(400, "订单金额已变化，请重新支付");
            }
            if (type.equals("1")) {
                ConsumeApi.paid(s, ConsumeApi.unpaid(s, u, s(p, "_source")), 3);
            } else if (type.equals("2")) {
                UserVoucherApi.paid(s, UserVoucherApi.unpaid(s, u, s(p, "_source")));
            } else {
                UpimMaketApi.join(s, u, s(p, "_source"), s(p, "_temp"), "3");
            }
            bindCard(s, u, p.getAsJsonObject("_card"));
            return "支付成功";
        });
    }

    static String number(Backend.Req req) {
        String num = req.need("cardNum").replaceAll("\\s", "");
        if (!num.matches("\\d{12,19}")) {
            throw new Backend.Fail(400, "银行卡号不正确");
        }
        return num;
    }

    static JsonObject bin(Store s, String num) {
        for (JsonObject x : list(s.seedList("bankBins"))) {
            if (num.startsWith(s(x, "bin"))) {
                return x;
            }
        }
        throw new Backend.Fail(400, "暂不支持该银行卡");
    }

    /** a card from the request's holder fields (BankCard bean plus the details kept for paying) */
    static JsonObject newCard(Store s, Backend.Req req) {
        String num = number(req);
        JsonObject bin = bin(s, num);
        if (req.p("cardHolderName").isEmpty() || req.p("cardHolderId").isEmpty()) {
            throw new Backend.Fail(400, "请填写持卡人信息");
        }
        if (!req.need("phoneNo").matches("1\\d{10}")) {
            throw new Backend.Fail(400, "预留手机号不正确");
        }
        if (s(bin, "cardType").equals("0001") && (req.p("expiredDate").isEmpty() || !req.p("cvv2").matches("\\d{3}"))) {
            throw new Backend.Fail(400, "请填写信用卡有效期和安全码");
        }
        return o("storablePan", num.substring(0, 6) + num.substring(num.length() - 4), "phoneNo", req.p("phoneNo"),
                "issuer", s(bin, "bank"), "cardType", s(bin, "cardType"), "cardIco", s(bin, "ico"), "payType", 0,
                "_number", num, "_holder", req.p("cardHolderName"));
    }

    /** a bound card by its storable or full number */
    static JsonObject card(Store s, JsonObject u, String num) {
        for (JsonObject c : list(s.bag(u, "cards"))) {
            if (s(c, "storablePan").equals(num) || s(c, "_number").equals(num.replaceAll("\\s", ""))) {
                return c;
            }
        }
        throw new Backend.Fail(404, "银行卡未绑定");
    }

    static void bindCard(Store s, JsonObject u, JsonObject card) {
        for (JsonObject c : list(s.bag(u, "cards"))) {
            if (s(c, "_number").equals(s(card, "_number"))) {
                return;
            }
        }
        s.bag(u, "cards").add(card);
    }

    static JsonObject payOrder(Store s, JsonObject u, JsonObject card, String type, String source, String temp, double amount) {
        String id = "P" + s.newId();
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.payOrders.put(id, o("_uid", s(u, "id"), "_card", card, "_type", type, "_source", source, "_temp", temp,
                "_amount", r2(amount), "_code", code));
        Backend.LOG.info("bank SMS code for " + s(card, "phoneNo") + " (pay order " + id + ", " + r2(amount) + " yuan): " + code);
        return o("userPayOrderId", id);
    }

    static JsonObject confirm(Store s, Backend.Req req, String type) {
        JsonObject p = s.payOrders.get(req.need("userPayOrderId"));
        if (p == null || !s(p, "_uid").equals(s(s.me(req), "id")) || type != null && !s(p, "_type").equals(type)) {
            throw new Backend.Fail(404, "支付订单不存在");
        }
        if (!req.need("validCode").equals(s(p, "_code"))) {
            throw new Backend.Fail(400, "短信验证码错误");
        }
        s.payOrders.remove(req.p("userPayOrderId"));
        return p;
    }

    /** what a pay source costs: a fuel order's cash part, a voucher order, or U-market shares in cash */
    static double amount(Store s, JsonObject u, String type, String source, String temp) {
        if (type.equals("1")) {
            return d(ConsumeApi.unpaid(s, u, source), "payMoney");
        } else if (type.equals("2")) {
            return d(UserVoucherApi.unpaid(s, u, source), "_money");
        } else if (type.equals("3")) {
            double sum = 0;
            String[] ids = source.split(","), counts = temp.split(",");
            for (int k = 0; k < ids.length; k++) {
                JsonObject c = UpimMaketApi.commodity(s, UpimMaketApi.open(s, ids[k].trim()));
                sum += d(c, "baseChangeMoney") * UpimMaketApi.count(counts, k);
            }
            return sum;
        }
        throw new Backend.Fail(400, "未知的支付类型");
    }
}
