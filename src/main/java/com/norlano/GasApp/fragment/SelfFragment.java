/*
 * Shows the cached user's head picture, name and phone above a list of eight entries, and opens
 * the matching Activity when a row is tapped. initAfter builds the rows and the adapter once.
 * showUser then fills the header and the message row's unread count from StaticUser.staticUser
 * whenever the fragment resumes or is shown again. The rows, PAGES and MESSAGE are tied together
 * by index.
 */
package com.norlano.GasApp.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlano.GasApp.activity.AddgasOrderActivity;
import com.norlano.GasApp.activity.HelpCenterActivity;
import com.norlano.GasApp.activity.MessageActivity;
import com.norlano.GasApp.activity.MyShareCodeActivity;
import com.norlano.GasApp.activity.MyStationListActivity;
import com.norlano.GasApp.activity.SettingActivity;
import com.norlano.GasApp.activity.UserInfoActivity;
import com.norlano.GasApp.activity.company.MyCompanyAcctountActivity;
import com.norlano.GasApp.activity.wallet.MyWalletActivity;
import com.norlano.GasApp.adapter.DrawerAdapter;
import com.norlano.GasApp.base.BaseFragment;
import com.norlano.GasApp.bean.DrawerItem;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.User;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.utils.StringFnUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 我的：用户头像、昵称，以及个人中心各入口（消息条目带未读数）
 */
public class SelfFragment extends BaseFragment {

    /**
     * Index of the message row in itemList and of MessageActivity in PAGES; both showUser and
     * clearMessage write to that row.
     */
    private static final int MESSAGE = 4;
    /**
     * Read by row position: row 0 opens MyWalletActivity, row 4 MessageActivity and row 7
     * SettingActivity, so this array must keep the same order and length as the rows added in
     * initAfter.
     */
    private static final Class<?>[] PAGES = {MyWalletActivity.class, AddgasOrderActivity.class,
            MyCompanyAcctountActivity.class, MyStationListActivity.class, MessageActivity.class,
            MyShareCodeActivity.class, HelpCenterActivity.class, SettingActivity.class};

    private ImageView self_head;
    private TextView self_name, self_phone;
    private List<DrawerItem> itemList;
    private DrawerAdapter adapter;

    public static SelfFragment newInstance() {
        return new SelfFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_self;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        self_head = (ImageView) findViewById(R.id.self_head);
        self_name = (TextView) findViewById(R.id.self_name);
        self_phone = (TextView) findViewById(R.id.self_phone);
        findViewById(R.id.self_head_layout).setOnClickListener(v -> openActivity(UserInfoActivity.class));
        itemList = new ArrayList<>();
        itemList.add(new DrawerItem(R.drawable.pay_type_card, "我的钱包", "", 0, true, true));
        itemList.add(new DrawerItem(R.drawable.oil_record_icon, "优品账单", "", 0, false, true));
        itemList.add(new DrawerItem(R.drawable.cmp_comsume_icon, "我的企业", "", 0, false, true));
        itemList.add(new DrawerItem(R.drawable.collect_true, "我的油站", "", 0, false, false));
        itemList.add(new DrawerItem(android.R.drawable.ic_dialog_email, "消息中心", "", 0, true, true));
        itemList.add(new DrawerItem(R.drawable.share, "分享有礼", "", 0, false, false));
        itemList.add(new DrawerItem(android.R.drawable.ic_menu_help, "客服与帮助", "", 0, true, true));
        itemList.add(new DrawerItem(android.R.drawable.ic_menu_manage, "设置", "", 0, false, false));
        ListView self_lv = (ListView) findViewById(R.id.self_lv);
        self_lv.setAdapter(adapter = new DrawerAdapter(this, itemList));
        self_lv.setOnItemClickListener((parent, view, position, id) -> {
            // The unread count is zeroed before the message screen opens, so the badge is already
            // clear on return.
            if (position == MESSAGE) {
                clearMessage();
            }
            openActivity(PAGES[position]);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首次显示，以及从个人设置等页面返回时刷新
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with hide and show get no onResume, so the header is also refreshed
        // here when the fragment is shown again.
        if (!hidden) showUser();
    }

    public void showUser() {
        User user = StaticUser.staticUser;
        // With no cached user nothing changes, and the header keeps whatever it showed before.
        if (user == null) return;
        Glide.with(getApplicationContext())
                .load(BaseUrl.url_img + user.getHeadURL())
                .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                .error(R.drawable.round_griaffe_true)
                .placeholder(R.drawable.round_griaffe_true)
                .into(self_head);
        // The phone comes from the username stored in Hawk rather than from the User object, and
        // it is an empty string when none is stored.
        String phone = StringFnUtils.getHidePhone(Hawk.<String>get("username", ""));
        // When isNotEmpty rejects the nickname, the getHidePhone form of the username is shown in
        // its place.
        self_name.setText(StringFnUtils.isNotEmpty(user.getNickname()) ? user.getNickname() : phone);
        self_phone.setText(phone);
        itemList.get(MESSAGE).setMsgCount(user.getMessageCount());
        // The row is changed in place, so the adapter must be told to redraw it.
        adapter.notifyDataSetChanged();
    }

    /**
     * 清除未读消息数（拖走消息角标或进入消息中心）
     */
    public void clearMessage() {
        // Both the cached user and the row are zeroed, so a later showUser does not restore the
        // old count from the cached user.
        if (StaticUser.staticUser != null) StaticUser.staticUser.setMessageCount(0);
        itemList.get(MESSAGE).setMsgCount(0);
        adapter.notifyDataSetChanged();
    }
}
