/*
 * Base activity that sets up resources, an inflater and a preferences helper in onCreate, and
 * registers with EventBus until onDestroy. Every setContentView overload calls the subclass's
 * initView right after the content is set, so views can be looked up there. EventMessage events
 * reach closeWaitDialog and busEvent. A LoadEvent aimed at this instance's hashCode shows one
 * shared LoadingDialog, and onDestroy cancels the TaskManager tasks kept under the same hashCode.
 * A family of showDialog helpers builds ConfirmDialogs, putting default string resources in place
 * of empty titles, content or button labels.
 */
package com.britevel.sdk.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevel.sdk.ControlIds;
import com.britevel.sdk.StringRes;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.dialog.LoadingDialog;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.event.LoadEvent;
import com.britevel.sdk.task.TaskManager;
import com.britevel.sdk.j.request.Observer2;
import com.britevel.sdk.ui2.CancelableCallback;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有Activiy的基类
 *
 */
public abstract class LibBaseActivity extends Activity implements Observer2
{

    /**
     * mHelper of shared preference
     */
    public PrefsHelper mHelper;
    /**
     * 等待窗
     */
    protected LoadingDialog mWaitDialog;
    /**
     * Set in onCreate, so it is null before super.onCreate has run.
     */
    protected LayoutInflater mInflater;
    protected Resources mRe;

    /**
     * 获取确认框
     */
    private ConfirmDialog getConfirmDialog(final String title, final String content, final CancelableCallback callback, int mark)
    {
        // An empty or null title or content is replaced by the default string resources. The mark
        // value is passed to the ConfirmDialog constructor and the button labels are not set.
        final ConfirmDialog dialog = new ConfirmDialog(this, ControlIds.confirmDialogTheme, mark);
        dialog.showTitle(TextUtils.isEmpty(title) ? getString(StringRes.dialogDefaultTitle) : title);
        dialog.setContentText(TextUtils.isEmpty(content) ? getString(StringRes.dialogDefaultContent) : content);
        dialog.setConfirmCallback(callback);
        return dialog;
    }

    /**
     * 获取确认框
     */
    private ConfirmDialog getConfirmDialog(final String title, final String content, final String confirm, final String cancel, final CancelableCallback callback)
    {
        // Like the mark variant, but the confirm and cancel labels also fall back to default
        // strings when they are empty.
        final ConfirmDialog dialog = new ConfirmDialog(this, ControlIds.confirmDialogTheme);
        dialog.showTitle(TextUtils.isEmpty(title) ? getString(StringRes.dialogDefaultTitle) : title);
        dialog.setContentText(TextUtils.isEmpty(content) ? getString(StringRes.dialogDefaultContent) : content);
        dialog.setOkText(TextUtils.isEmpty(confirm) ? getString(StringRes.dialogConfirmText) : confirm);
        dialog.setCancelText(TextUtils.isEmpty(cancel) ? getString(StringRes.dialogCancelText) : cancel);
        dialog.setConfirmCallback(callback);
        return dialog;
    }

    /**
     * Hook for subclasses; onEvent calls it on the main thread for every EventMessage. The base
     * version does nothing.
     */
    public void busEvent(final EventMessage eventMessage)
    {
    }

    /**
     * Runs on the main thread. Only EVENT_CLOSE_WATING_DIALOG closes the wait dialog, and only when one was
     * created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeWaitDialog(final EventMessage event)
    {
        if (event.getParams() == EventMessage.EVENT_CLOSE_WATING_DIALOG && mWaitDialog != null)
        {
            mWaitDialog.cancel();
        }
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    /**
     * Reads the string through getResources() each time; the resource id must exist, or the call
     * throws.
     */
    public String getResString(final int strId)
    {
        return getResources().getString(strId);
    }

    /**
     * Called after every setContentView overload, so it runs again if content is set more than
     * once.
     */
    protected abstract void initView();

    /**
     * Back click
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mRe = getResources();
        mInflater = getLayoutInflater();
        mHelper = new PrefsHelper(this);
        // Registration is needed for the @Subscribe methods to receive events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Destroy
     */
    @Override
    protected void onDestroy()
    {
        ToastUtils.cancelToast();
        EventBus.getDefault().unregister(this);
        // Cancels the tasks kept under this activity's hashCode, the same key that showWaitDialog
        // matches against LoadEvent.targetHashCode.
        TaskManager.getInstance().cancel(hashCode());
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventMessage event)
    {
        // closeWaitDialog also subscribes to EventMessage, so each message reaches both methods.
        busEvent(event);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // initView runs only after super.setContentView, so findViewById can find the new views.
        initView();
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        initView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        initView();
    }

    protected ConfirmDialog showDialog(final int messageId, final CancelableCallback callback)
    {
        // The message comes from a string resource; the title and both buttons use default texts,
        // and the dialog is shown at once.
        final ConfirmDialog confirmDialog = getConfirmDialog(null, getResources().getString(messageId), null, null, callback);
        confirmDialog.show();
        return confirmDialog;
    }

    protected ConfirmDialog showDialog(final int messageId, final String confirm, final String cancel, final CancelableCallback callback)
    {
        final ConfirmDialog confirmDialog = getConfirmDialog(null, getResources().getString(messageId), confirm, cancel, callback);
        confirmDialog.show();
        return confirmDialog;
    }

    /**
     * The dialog is shown only when isReturn is true; otherwise it is returned unshown for the
     * caller to show.
     */
    public ConfirmDialog showDialog(final String title, final String content, final String confirm, final String cancel, final String hintText, boolean isReturn, final CancelableCallback callback)
    {
        ConfirmDialog confirmDialog = getConfirmDialog(title, content, confirm, cancel, callback);
        confirmDialog.setHintText(hintText);
        if (isReturn)
        {
            confirmDialog.show();
        }
        return confirmDialog;
    }

    protected ConfirmDialog showDialog(final String title, final String content, final String confirm, final String cancel, final boolean showExtraArea, final CancelableCallback callback)
    {
        // Left-aligned content and the extra view are always set; showExtraArea only decides
        // whether the dialog is shown now.
        final ConfirmDialog confirmDialog = getConfirmDialog(title, content, confirm, cancel, callback);
        confirmDialog.showLeftAlignedContent();
        confirmDialog.showExtraView();
        if (showExtraArea)
        {
            confirmDialog.show();
        }
        return confirmDialog;
    }

    protected ConfirmDialog showDialog(final String title, final String content, boolean showExtraArea, final CancelableCallback callback, int mark)
    {
        // Uses the mark constructor, so the button labels keep the dialog's defaults; it is shown
        // only when showExtraArea is true.
        final ConfirmDialog confirmDialog = getConfirmDialog(title, content, callback, mark);
        if (showExtraArea)
        {
            confirmDialog.show();
        }
        return confirmDialog;
    }

    public ConfirmDialog showDialogOneBtn(final String title, final String content, final CancelableCallback callback)
    {
        ConfirmDialog confirmDialog = getConfirmDialog(title, content, null, null, callback);
        // Switches the dialog to loading mode before showing it.
        confirmDialog.setLoadingMode();
        confirmDialog.show();
        return confirmDialog;
    }

    protected ConfirmDialog showDialogWithOneButton(final String title, final String button, final CancelableCallback callback)
    {
        // Builds the dialog directly and hides the title, confirm button and divider. The title
        // argument becomes the content text, and the cancel button, labelled with button, is the
        // only button left.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, ControlIds.confirmDialogTheme);
        final View contentView = confirmDialog.getContentView();
        contentView.findViewById(ViewIds.dialogTitle).setVisibility(View.GONE);
        contentView.findViewById(ViewIds.dialogConfirmButton).setVisibility(View.GONE);
        contentView.findViewById(ViewIds.dialogButtonDivider).setVisibility(View.GONE);
        confirmDialog.setContentText(title);
        confirmDialog.setCancelText(button);
        confirmDialog.setConfirmCallback(callback);
        confirmDialog.show();
        return confirmDialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showWaitDialog(final LoadEvent message)
    {
        // Events aimed at other instances are ignored. One LoadingDialog is made lazily and
        // reused, and a dialog already showing is left as it is, with its text not updated. A
        // resource id above 0 wins over messageText; for example, id 0 with empty text shows the
        // plain dialog.
        if (hashCode() == message.targetHashCode)
        {
            Logger.infoWithTag("wait_dialog", "显示对话框:" + getLocalClassName());
            if (mWaitDialog == null)
            {
                mWaitDialog = new LoadingDialog(this);
            }
            if (!mWaitDialog.isShowing())
            {
                if (message.messageResId > 0)
                {
                    mWaitDialog.showMessage(message.messageResId);
                }
                else if (!TextUtils.isEmpty(message.messageText))
                {
                    mWaitDialog.showText(message.messageText);
                }
                else
                {
                    mWaitDialog.show();
                }
            }
        }

    }
}
