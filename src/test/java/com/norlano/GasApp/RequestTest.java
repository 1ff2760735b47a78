/*
 * Sends one SMS-code request through the same chain the screens use: Retrofit, the RxUtil
 * schedulers, ServerResponseFunc and an RxSubscribe. Each callback is recorded as a string so the
 * tests can check both content and order. request() returns only after "finish" has been recorded,
 * so every list it returns ends with "finish". One test covers a success and a refusal from the
 * server. The other stops the backend and restarts it in a finally block, so later tests still
 * have a server.
 */
package com.norlano.GasApp;

import com.norlano.GasApp.api.AuthService;
import com.norlano.GasApp.bean.Vcode;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.Constants;
import com.norlano.GasApp.utils.Md5Utils;
import com.norlano.GasApp.utils.RxUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A request as every screen makes it: BaseApi, RxUtil, ServerResponseFunc and RxSubscribe against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    private List<String> request(String mobile) throws Exception {
        List<String> events = new ArrayList<>();
        // The request is built first; compose is applied before map, so ServerResponseFunc unwraps
        // the response on whatever schedulers RxUtil.normalSchedulers sets up.
        BaseApi.getRetrofit(AuthService.class).getSms(mobile, "", 2)
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<Vcode>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(Vcode vcode) {
                        // The success is recorded as the mobile and the code joined by a space,
                        // the same shape the first test rebuilds from the stored SMS code.
                        events.add(vcode.getMobile() + " " + vcode.getVercode());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        events.add(code + " " + msg);
                    }

                    @Override
                    public void onFinish() {
                        events.add("finish");
                    }
                });
        // Waits on "finish" instead of on a result, since both tests expect onFinish to come after
        // onSuccess or onFailure; the limit is 10000 ms.
        Env.idleUntil(() -> events.contains("finish"), 10000);
        return events;
    }

    @Test
    public void successReachesOnSuccessAndAServerRefusalOnFailure() throws Exception {
        Env.backend();
        List<String> ok = request("13812345678");
        // The code is read back from the backend's store after the request. The expected vercode
        // is the MD5 of that code with Constants.APPAPIKey appended.
        String code = Env.backend().store.smsCode("13812345678");
        assertEquals("13812345678 " + Md5Utils.getMD5String(code + Constants.APPAPIKey), ok.get(0));
        // Only the success line and "finish" are recorded, so no failure callback ran alongside
        // the success.
        assertEquals(2, ok.size());
        // A malformed number comes back as code 400 with the server's message, and "finish"
        // follows it.
        assertEquals("[400 手机号格式不正确, finish]", request("123").toString());
    }

    @Test
    public void noAnswerReachesOnFailure() throws Exception {
        Env.backend();
        Env.stop();
        try {
            // With no server answering, the failure carries code -1 and the network-failure
            // message.
            assertEquals("[-1 网络连接失败，请检查网络, finish]", request("13812345678").toString());
        } finally {
            Env.restart();
        }
    }
}
