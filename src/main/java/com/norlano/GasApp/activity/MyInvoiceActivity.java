/*
 * Shows the invoice titles stored for the id saved in Hawk under "id". The screen either sets the
 * chosen title on the user profile or hands the tapped title back to the caller. getInvoiceList()
 * fetches the titles, builds a new adapter and attaches the tap and long-press handlers.
 * updateUserInfo() and deleteInvoice() act on rows by position in the shared list field. A delete,
 * or a successful return from the add screen, triggers a fresh fetch. The clickPos and invoice
 * fields carry the current selection between these callbacks.
 */
package com.norlano.GasApp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlano.GasApp.adapter.InvoiceListAdapter;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.Invoice;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.User;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的发票
 */
public class MyInvoiceActivity extends BaseActivity {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.myinvoice_listview)
    UnscrollListView myinvoice_listview;

    /**
     * Title passed in through the "Invoice" extra; each fetch compares it with the list titles to
     * mark the current choice, and updateUserInfo replaces it after a successful change.
     */
    String invoice;
    /**
     * Index of the selected row, or -1 when none matches; taps on this index send no request.
     */
    int clickPos = -1;
    /**
     * 0 (also the default when the extra is missing) means a tap updates the profile title; any
     * other value means a tap returns the title to the caller and closes.
     */
    int operrateType;
    /**
     * Replaced on every successful fetch; deleteInvoice and updateUserInfo index into it by row
     * position, so it must match what the adapter shows.
     */
    public List<Invoice> list;
    public InvoiceListAdapter adapter;
    public BaseDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinvoice);
        ButterKnife.bind(this);

        setTitleBar();

        // The extras must be read before getInvoiceList(), because its success callback reads both
        // fields.
        invoice = getIntent().getStringExtra("Invoice");
        operrateType = getIntent().getIntExtra("operrateType", 0);

        getInvoiceList();
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selfTitleBar.setLeftTvText("发票抬头");
    }

    @OnClick(R.id.myinvoice_addinvoice)
    public void clickAddInvoice(View view) {
        // Request code 1 is the value onActivityResult checks before reloading.
        openActivity(AddInvoiceActivity.class, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed add reloads the list; a cancelled add screen or any other request
        // leaves it as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getInvoiceList();
        }
    }

    public void getInvoiceList() {
        // Binding until DESTROY ends the subscription when the activity is destroyed, so late
        // responses do not touch views that are gone; the loading dialog opens in onStart and
        // closes in onFinish.
        BaseApi.getRetrofit(UserService.class)
                .getInvoiceList(Hawk.get("id", ""))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<List<Invoice>>normalSchedulers())
                .map(new ServerResponseFunc<List<Invoice>>())
                .subscribe(new RxSubscribe<List<Invoice>>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        MyInvoiceActivity.this.showLoadingDialog("获取发票列表");
                    }

                    @Override
                    public void onSuccess(List<Invoice> invoices) {
                        super.onSuccess(invoices);
                        // A null list leaves the previous adapter, handlers and selection in
                        // place.
                        if (null != invoices) {
                            MyInvoiceActivity.this.list = invoices;
                            // A new adapter is built on every fetch, and both handlers are
                            // attached again to read the new list.
                            adapter = new InvoiceListAdapter(MyInvoiceActivity.this, MyInvoiceActivity.this.list, operrateType);
                            myinvoice_listview.setAdapter(adapter);
                            myinvoice_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Example: with clickPos 2, tapping row 2 does nothing, while
                                    // tapping row 3 sends row 3's title as "invoiceTitle".
                                    if (operrateType == 0) {
                                        if (clickPos != position) {
                                            updateUserInfo("invoiceTitle", MyInvoiceActivity.this.list.get(position).getTitle(), position);
                                        }
                                    } else {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("resultInvoice", MyInvoiceActivity.this.list.get(position).getTitle());
                                        intent.putExtras(bundle);
                                        // The caller gets result code 120, not RESULT_OK, with the
                                        // title under "resultInvoice".
                                        setResult(120, intent);
                                        finish();
                                    }
                                }
                            });
                            myinvoice_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                                    // The dialog is held in mDialog so that both button handlers
                                    // can dismiss it; the row position is fixed when the long
                                    // press happens.
                                    mDialog = new BaseDialog.Builder(MyInvoiceActivity.this)
                                            .setTitle("提示")
                                            .setMessage("确认删除？")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mDialog.dismiss();
                                                }
                                            }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    deleteInvoice(position);
                                                    mDialog.dismiss();
                                                }
                                            }).create();
                                    mDialog.show();
                                    // consume the long press so the item click does not fire as well
                                    return true;
                                }
                            });
                            // mark the invoice title passed in by the caller as selected
                            clickPos = -1;
                            // Example: with invoice "A" and titles [B, A, C], clickPos becomes 1
                            // and row 1 is marked. If titles repeat, every match is marked and
                            // clickPos keeps the last one.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getTitle().equals(invoice)) {
                                    clickPos = i;
                                    list.get(i).setChoose(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // String concatenation turns a null message into the text "null" instead
                        // of failing.
                        MyInvoiceActivity.this.ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        MyInvoiceActivity.this.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Sends the invoice id of the row at position as a string; the row is read again in onSuccess,
     * so the list must not change while the request runs.
     */
    public void deleteInvoice(final int position) {
        BaseApi.getRetrofit(UserService.class)
                .deleteInvoice(Hawk.get("id", ""), "" + list.get(position).getId())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<String>normalSchedulers())
                .map(new ServerResponseFunc<String>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        MyInvoiceActivity.this.showLoadingDialog("删除发票");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Must run before list.clear(). If the deleted row was the chosen title,
                        // the locally cached user's title is blanked.
                        if (list.get(position).isChoose()) {
                            StaticUser.getStaticUser().setInvoiceTitle("");
                        }
                        // The list empties at once, and getInvoiceList() then replaces the list
                        // and the adapter.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getInvoiceList();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        MyInvoiceActivity.this.ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        MyInvoiceActivity.this.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Sends a one-entry map with the field name as key; posotion is the row to mark once the
     * server accepts the change.
     */
    public void updateUserInfo(String key, String value, final int posotion) {
        Map<String, String> param = new HashMap<>();
        param.put(key, value);
        BaseApi.getRetrofit(UserService.class)
                .updateUserInfo(Hawk.get("id", ""), param)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.<User>normalSchedulers())
                .map(new ServerResponseFunc<User>())
                .subscribe(new RxSubscribe<User>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        MyInvoiceActivity.this.showLoadingDialog("提交修改信息");
                    }

                    @Override
                    public void onSuccess(User user) {
                        super.onSuccess(user);
                        // A success response with no user body counts as a failed submit.
                        if (null != user) {
                            MyInvoiceActivity.this.ToastStr("修改成功");
                            StaticUser.setStaticUser(user);
                            // The selection changes only after the server confirms, so a failed
                            // request keeps the previous choice and its row mark.
                            clickPos = posotion;
                            invoice = value;
                            // Leaves exactly one row marked, the tapped one, and clears any mark
                            // set by an earlier fetch.
                            for (int i1 = 0; i1 < list.size(); i1++) {
                                if (i1 == posotion) {
                                    list.get(i1).setChoose(true);
                                } else {
                                    list.get(i1).setChoose(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            MyInvoiceActivity.this.ToastStr("提交失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        MyInvoiceActivity.this.ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        MyInvoiceActivity.this.dismissLoadingDialog();
                    }
                });
    }

}
