/*
 * Provides the common lifecycle plumbing for the app's fragments. Android's onCreateView hands its
 * inflater and container to setContentView, which inflates getLayoutResource() into contentView.
 * initAfter then runs from onActivityCreated, once that view exists. onResume, onPause and
 * setUserVisibleHint all feed one visibility handler: it runs onLazyLoadOnce the first time the
 * fragment is both resumed and hinted visible, then onVisibleToUser or onInvisibleToUser. The
 * openActivity overloads route launches through PendingUtils or the plain fragment start methods,
 * and a single loading dialog is tracked for showing and dismissing.
 */
package com.norlano.GasApp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.utils.PendingUtils;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.view.dialog.FlippingLoadingDialog;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.lang.reflect.Field;

/**
 * Base fragment: inflates the layout from getLayoutResource(), registers on the shared bus from
 * onCreate to onDestroy, and reports lazy-load and visibility changes.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Held only between onCreateView and onDestroyView so that setContentView(int) can inflate; it
     * is null outside that window.
     */
    public LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;
    private Context context;
    /**
     * Set the first time a visible, resumed state is reported; nothing in this class resets it, so
     * onLazyLoadOnce does not run again when the view is rebuilt.
     */
    protected boolean mIsLoadedData = false;
    /**
     * Only one dialog is tracked at a time; showLoadingDialog replaces it and onDestroyView
     * dismisses it.
     */
    private FlippingLoadingDialog mLoadingDialog;


    @LayoutRes
    public abstract int getLayoutResource();

    /**
     * Runs from onActivityCreated, after onCreateView has set contentView, so findViewById can
     * reach the inflated layout here.
     */
    public abstract void initAfter(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 获取自定义单例bus */
        BusProvider.getInstance().register(this);
    }


    @Override
    public void onAttach(Activity activity) {
        // Stored for getApplicationContext, which therefore returns this Activity rather than the
        // application context.
        context = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both must be stored before onCreateView(Bundle) runs, because setContentView(int)
        // inflates with them; if a subclass override leaves contentView null, the superclass
        // result is returned instead.
        this.inflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        return contentView == null ? super.onCreateView(inflater, container, savedInstanceState) : contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAfter(savedInstanceState);

    }

    /**
     * Default content step; subclasses may override it to build their own view and pass it to
     * setContentView(View).
     */
    public void onCreateView(Bundle savedInstanceState) {
        setContentView(getLayoutResource());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references makes findViewById return null once the view is gone, and the
        // dialog is dismissed so it does not outlive the view.
        contentView = null;
        container = null;
        inflater = null;
        dismissLoadingDialog();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Returns the Activity captured in onAttach, or null before the fragment is first attached.
     */
    public Context getApplicationContext() {
        return context;
    }

    public void setContentView(int layoutResID) {
        // Inflates against the container for layout params without attaching, because the
        // framework adds the view returned from onCreateView itself.
        setContentView(this.inflater.inflate(layoutResID, this.container, false));
    }

    public void setContentView(View view) {
        this.contentView = view;
    }

    public View getContentView() {
        return this.contentView;
    }

    public View findViewById(int id) {
        return this.contentView != null ? this.contentView.findViewById(id) : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment whose hint says visible reports here; a fragment hinted invisible stays
        // silent on resume and pause.
        if (this.getUserVisibleHint()) {
            handleOnVisibilityChangedToUser(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.getUserVisibleHint()) {
            handleOnVisibilityChangedToUser(false);
        }
    }

    /**
     * Example: the hint is already true at the first resume, so mIsLoadedData flips to true and
     * onLazyLoadOnce runs, then onVisibleToUser; a later pause calls only onInvisibleToUser, and
     * the next resume calls only onVisibleToUser.
     */
    private void handleOnVisibilityChangedToUser(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (mIsLoadedData == false) {
                mIsLoadedData = true;
                onLazyLoadOnce();
            }
            onVisibleToUser();
        } else {
            onInvisibleToUser();
        }
    }

    protected void onLazyLoadOnce() {
    }

    protected void onVisibleToUser() {
    }

    protected void onInvisibleToUser() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 清除子FragmentManager，避免重新挂载时状态异常
        try {
            // Reaches the support Fragment's private field by reflection; if the field is absent
            // or access fails, detaching throws a RuntimeException wrapping the cause.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, (Object) null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed, the new hint is only stored and onResume reports it
        // later, so the change is not reported twice.
        if (isResumed()) {
            handleOnVisibilityChangedToUser(isVisibleToUser);
        }
    }

    public void openActivity(Class<?> pClass) {
        // 10000 is the sentinel for a launch with no result request; the other short overloads
        // fill in the same defaults for whatever they omit.
        openActivity(pClass, null, null, 10000);
    }

    public void openActivity(Class<?> pClass, int code) {
        openActivity(pClass, null, null, code);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle) {
        openActivity(pClass, pBundle, null, 10000);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle, int code) {
        openActivity(pClass, pBundle, null, code);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle, PendingUtils.PendingType type) {
        openActivity(pClass, pBundle, type, 10000);
    }

    public void openActivity(Class<?> pClass, PendingUtils.PendingType type) {
        openActivity(pClass, null, type, 10000);
    }

    /**
     * Type null or MOVE goes through PendingUtils' plain launchers, ALPHA through its alpha
     * launchers, and any other type through the fragment's own start methods; in each branch, code
     * 10000 means no result. Example: openActivity(X.class, 5) has type null and code 5, so
     * PendingUtils.startActivityForResult(this, intent, 5) is called.
     */
    public void openActivity(Class<?> pClass, Bundle pBundle, PendingUtils.PendingType type, int code) {
        // Uses the attached Activity as the context, so the fragment must be attached first.
        Intent intent = new Intent(getApplicationContext(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        if (type == null || type == PendingUtils.PendingType.MOVE) {
            if (code == 10000) {
                PendingUtils.startActivity(this, intent);
            } else {
                PendingUtils.startActivityForResult(this, intent, code);
            }
        } else if (type == PendingUtils.PendingType.ALPHA) {
            if (code == 10000) {
                PendingUtils.startAlphaActivity(this, intent);
            } else {
                PendingUtils.startAlphaActivityForResult(this, intent, code);
            }
        } else {
            if (code == 10000) {
                startActivity(intent);
            } else {
                startActivityForResult(intent, code);
            }
        }
    }

    public void openActivity(Intent intent) {
        openActivity(intent, null, null, 10000);
    }

    public void openActivity(Intent intent, int code) {
        openActivity(intent, null, null, code);
    }

    public void openActivity(Intent intent, Bundle pBundle) {
        openActivity(intent, pBundle, null, 10000);
    }

    public void openActivity(Intent intent, Bundle pBundle, int code) {
        openActivity(intent, pBundle, null, code);
    }

    public void openActivity(Intent intent, Bundle pBundle, PendingUtils.PendingType type) {
        openActivity(intent, pBundle, type, 10000);
    }

    public void openActivity(Intent intent, PendingUtils.PendingType type) {
        openActivity(intent, null, type, 10000);
    }

    public void openActivity(Intent intent, Bundle pBundle, PendingUtils.PendingType type, int code) {
        // A null intent is ignored silently; otherwise the extras are added to the caller's own
        // intent object, which is then dispatched exactly as in the class-based overload.
        if (intent == null) {
            return;
        }
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        if (type == null || type == PendingUtils.PendingType.MOVE) {
            if (code == 10000) {
                PendingUtils.startActivity(this, intent);
            } else {
                PendingUtils.startActivityForResult(this, intent, code);
            }
        } else if (type == PendingUtils.PendingType.ALPHA) {
            if (code == 10000) {
                PendingUtils.startAlphaActivity(this, intent);
            } else {
                PendingUtils.startAlphaActivityForResult(this, intent, code);
            }
        } else {
            if (code == 10000) {
                startActivity(intent);
            } else {
                startActivityForResult(intent, code);
            }
        }
    }

    /**
     * 显示加载对话框
     *
     * @param text 提示文字（未使用）
     */
    public void showLoadingDialog(String text) {
        // Dismissing the old dialog first keeps only one on screen before the field is replaced;
        // the text argument never reaches the new dialog.
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }
        this.mLoadingDialog = new FlippingLoadingDialog(getActivity());

        this.mLoadingDialog.show();
    }


    /**
     * 关闭加载对话框
     */
    public void dismissLoadingDialog() {
        // The field is not cleared, so a later call dismisses the same dialog again.
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }
    }

    public void ToastStr(String text) {
        // Text that StringFnUtils.isNotEmpty rejects shows nothing; the Activity from onAttach
        // serves as the toast context.
        if (StringFnUtils.isNotEmpty(text))
            Toast.makeText(getApplicationContext(), "" + text, Toast.LENGTH_SHORT).show();
    }

}
