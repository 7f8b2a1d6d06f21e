/*
 * Runs a liveness check screen: an ActivityGroup embeds a camera child activity, takes progress
 * messages from the BodyCheckFlowInstance singleton and shows them as text, colors and check
 * images, then uploads the outcome and returns it to its caller. onCreate creates the sound and
 * check-flow singletons; onResume embeds the camera view and hands mHandler to the flow, and OnMsg
 * routes each message to a parse method. A finish message releases the flow and starts an
 * UploadPhotoThread with this activity as its ResultCallBack, and callback packs the result into
 * an EntityBean and finishes. onPause releases the flow and pauses sound, and onResume restores
 * both.
 */
package com.dalvavex.szt.activity.pic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavex.szt.bean.EntityBean;
import com.dalvavex.szt.instance.BodyCheckFlowInstance;
import com.dalvavex.szt.instance.PlaySoundInstance;
import com.dalvavex.szt.instance.ResultCallBack;
import com.dalvavex.szt.instance.UploadPhotoThread;
import com.dalvavex.szt.struct.PersonTask;
import com.dalvavex.szt.util.App;
import com.dalvavex.szt.util.FileUtil;
import com.dalvavex.szt.util.MResource;
import com.dalvavex.szt.view.CustomProgressDialog;

import java.util.Timer;

public class AuthActivity extends BaseActivityGroup implements ResultCallBack {
    final String TAG = "AuthActivity";
    private Timer mTimer;
    /**
     * Set in onPause to whether sound was playing, so onResume restarts playback only in that
     * case.
     */
    private boolean bBeforePauseTickPlay = false;

    /**
     * Embeds the camera child activity in the CameraActivity_TakeInfo frame and returns false if
     * the manager, the frame or the child is missing; onResume exits the app on false. It runs on
     * every resume, so each step must be repeatable.
     */
    private boolean CreateCameraView() {
        LocalActivityManager localActivityManager = getLocalActivityManager();
        if (localActivityManager == null)
            return false;
        // Starting under the fixed CAMERAACTIVITYNAME id with SINGLE_TOP lets the local manager
        // hand this intent to a child already running under that id instead of creating another on
        // each resume.
        Intent intent = new Intent(this, CameraViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(CameraViewActivity.SURFACE_SIZE_RATE_KEY, false);
        localActivityManager.startActivity(CameraViewActivity.CAMERAACTIVITYNAME,
                intent);
        FrameLayout mCameraFrameLayout = (FrameLayout) findViewById(MResource.getIdByName(
                getApplicationContext(), "id", "CameraActivity_TakeInfo"));
        if (mCameraFrameLayout == null)
            return false;
        // Clearing the frame first detaches the decor view added on the previous resume; adding a
        // view that still has a parent throws, and the frame would otherwise collect duplicates.
        mCameraFrameLayout.removeAllViews();
        CameraViewActivity cameraActivity = (CameraViewActivity) localActivityManager
                .getActivity(CameraViewActivity.CAMERAACTIVITYNAME);
        if (cameraActivity == null)
            return false;
        {
            // The overlay image is optional: when the child layout has no GreenSurface view the
            // camera is still embedded, only without the saoyisao drawable.
            ImageView greenSurfaceView = (ImageView) cameraActivity
                    .findViewById(MResource.getIdByName(getApplicationContext(), "id",
                            "GreenSurface"));
            if (greenSurfaceView != null) {
                greenSurfaceView
                        .setBackgroundResource(MResource.getIdByName(getApplicationContext(), "drawable", "saoyisao"));
                greenSurfaceView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }

        // The child's whole window decor becomes the content of the frame, so the camera UI draws
        // inside this activity's layout.
        mCameraFrameLayout.addView(cameraActivity.getWindow().getDecorView());
        return true;
    }

    /**
     * 人脸检测以及活体检测组件句柄
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        // The Handler is built in a field initialiser, so it is bound to the main thread's Looper;
        // the check flow receives it in onResume, and each message it delivers is handled on the
        // UI thread by OnMsg.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            AuthActivity.this.OnMsg(msg);
        }
    };

    /**
     * Any message posted here, whatever its content, ends the upload thread and dismisses the
     * progress dialog if one exists; the message fields are not read.
     */
    Handler mUploadHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ExitThread();
            if (mProgressDialog != null) {
                mProgressDialog.dismissDialog();
            }
        }
    };
    /**
     * Created by startDialog only for a successful check; null before that and after onDestroy.
     */
    CustomProgressDialog mProgressDialog = null;
    /**
     * Non-null while an upload runs; startThread will not start a second one until ExitThread
     * clears it.
     */
    private UploadPhotoThread mUploadThread = null;

    /**
     * Tells the upload thread to end and drops the reference so a later startThread can create a
     * new one; a second call does nothing because of the null check.
     */
    final void ExitThread() {
        if (mUploadThread != null) {
            mUploadThread.ThreadEnd();
            mUploadThread = null;
        }
    }

    /**
     * Maps the code in what to a UI update: codes 0 to 9 expect an Integer in obj and skip a null
     * obj, code 10 expects a String, and unknown codes are dropped. For example what 4 with obj 2
     * sets operation_success_count to the operation_done_count2 text.
     */
    final void OnMsg(Message msg) {
        int what = msg.what;
        Object objParam = msg.obj;

        switch (what) {
            case 3: {
                if (objParam != null) {
                    parseOperationResult((Integer) objParam);
                }
            }
            break;

            // Code 2 updates both the target-count text and the operation_count_range images, so
            // obj 3 shows operation_count3 and checks the first three images.
            case 2: {
                if (objParam != null) {
                    parseTargetOperationCount((Integer) objParam);
                    parseCheckImgView(MResource.getIdByName(getApplicationContext(), "id",
                            "operation_count_range"), (Integer) objParam);
                }
            }
            break;

            case 1: {
                if (objParam != null) {
                    parseTargetOperationAction((Integer) objParam);
                }
            }
            break;

            // Codes 4 and 5 share parseTotalCount and differ only in which TextView they update.
            case 4: {
                if (objParam != null) {
                    parseTotalCount(MResource.getIdByName(getApplicationContext(), "id",
                            "operation_success_count"), (Integer) objParam);
                }
            }
            break;

            case 5: {
                if (objParam != null) {
                    parseTotalCount(MResource.getIdByName(getApplicationContext(), "id",
                            "operation_fail_count"), (Integer) objParam);
                }
            }
            break;

            // Code 6 drives the countdown images; parseClockTimeCheckImgView turns obj into the
            // range of checked positions.
            case 6: {
                if (objParam != null) {
                    parseClockTimeCheckImgView(MResource.getIdByName(getApplicationContext(), "id",
                            "operation_count_time"), (Integer) objParam);
                }
            }
            break;

            case 7: {
                if (objParam != null) {
                    parseDoneOperationCount((Integer) objParam);
                }
            }
            break;

            case 8: {
                if (objParam != null) {
                    parseCheckImgView(MResource.getIdByName(getApplicationContext(),
                            "id", "operation_action_range"), (Integer) objParam);
                }
            }
            break;

            // Code 9 ends the check; obj 0 means success, any positive value failure.
            case 9: {
                if (objParam != null) {
                    parseFinishBodyCheck((Integer) objParam);
                }
            }
            break;

            case 0: {
                if (objParam != null) {
                    parseHintMsg((Integer) objParam);
                }
            }
            break;

            // Code 10 shows a ready-made String in CountTime_Warning instead of a resource id.
            case 10: {
                String strCountTimeMsg = (String) msg.obj;
                TextView mHintMsgView = (TextView) findViewById(MResource.getIdByName(
                        getApplicationContext(), "id", "CountTime_Warning"));
                mHintMsgView.setText(strCountTimeMsg);
            }
            break;

            default:
                break;
        }
    }

    /**
     * Only RESULT_OK is handled: a non-null EntityBean under FileUtil.APP_RESULT forwards the same
     * Intent as this activity's result, and finish runs even when data is null, the bean is
     * missing or reading it throws. Other result codes leave this screen open.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    EntityBean entity = (EntityBean) data
                            .getSerializableExtra(FileUtil.APP_RESULT);
                    if(entity != null) {
                        // The bean is logged only in debug builds and only when it carries a photo
                        // string.
                        if (SDK_CONSTS.isDebug) {
                            if(!TextUtils.isEmpty(entity.getStrDataPhotoBase64())) {
                                Log.i("AuthActivity", "" + entity.toString());
                            }
                        }
                        setResult(resultCode, data);
                    } else {
                        if (SDK_CONSTS.isDebug) {
                            Log.i(TAG, "AuthActivity entity is null");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (SDK_CONSTS.isDebug) {
                        Log.i(TAG, "authactivity Error:" + e.toString());
                    }
                }
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getApplicationContext(), "layout",
                "activity_auth"));
        // The context-taking getInstance is called only when the no-argument form yields null, so
        // an instance that already exists is kept.
        if (PlaySoundInstance.getInstance() == null) {
            PlaySoundInstance.getInstance(this);
        }
        if (BodyCheckFlowInstance.getInstance() == null) {
            BodyCheckFlowInstance.getInstance(this);
        }
    }

    /**
     * Releases both singletons, cancels any timer, ends the upload thread and dismisses the dialog
     * when the screen is destroyed.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (BodyCheckFlowInstance.getInstance() != null){
            BodyCheckFlowInstance.getInstance().Release();
        }
        if (PlaySoundInstance.getInstance() != null) {
            PlaySoundInstance.getInstance().Release();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        ExitThread();
        if (mProgressDialog != null) {
            mProgressDialog.dismissDialog();
            mProgressDialog = null;
        }
    }

    /**
     * Remembers whether sound was playing and pauses it, then releases the check flow; onResume
     * calls Init again when IsInit reports false.
     */
    protected void onPause() {
        super.onPause();
        bBeforePauseTickPlay = PlaySoundInstance.getInstance().IsMediaPlaying();
        if (bBeforePauseTickPlay) {
            PlaySoundInstance.getInstance().pauseMediaPlay();
        }
        if (BodyCheckFlowInstance.getInstance() != null) {
            BodyCheckFlowInstance.getInstance().Release();
        }
    }

    /**
     * The camera view is embedded first, sound is initialised, and the handler is set before Init
     * so messages from a freshly initialised flow reach mHandler; playback restarts only if it was
     * playing at pause.
     */
    protected void onResume() {
        super.onResume();
        boolean bOk = CreateCameraView();
        // A missing manager, frame or child ends the app through App.ExitApp.
        if (!bOk) {
            App.ExitApp();
        }
        if (PlaySoundInstance.getInstance() != null) {
            PlaySoundInstance.getInstance().Init();
        }
        if (BodyCheckFlowInstance.getInstance() != null) {
            BodyCheckFlowInstance.getInstance().setHandler(mHandler);
            if (!BodyCheckFlowInstance.getInstance().IsInit()) {
                BodyCheckFlowInstance.getInstance().Init();
            }
        }
        if (bBeforePauseTickPlay) {
            PlaySoundInstance.getInstance().startMediaPlay();
        }
    }

    /**
     * Checks the first integer images in the layout and unchecks the rest: integer 2 with five
     * images checks images 1 and 2, and 0 unchecks all; a negative value or missing layout returns
     * false with no change.
     */
    private boolean parseCheckImgView(int id, int integer) {
        if (integer < 0) {
            return false;
        }
        LinearLayout checkImgViewLayout = (LinearLayout) findViewById(id);
        if (checkImgViewLayout == null) {
            return false;
        }
        if (integer >= 0) {
            setCheckImgViewChanged(checkImgViewLayout, 1, integer);
        }

        return true;

    }

    /**
     * Shows a countdown by checking the tail of five positions: trueIndex becomes 6 - integer, and
     * images trueIndex to 5 are checked. For example 2 gives 4, checking images 4 and 5; 0 gives
     * 6, an empty range that unchecks all; 5 gives 1 and checks all five.
     */
    private boolean parseClockTimeCheckImgView(int id, int integer) {
        if (integer < 0) {
            return false;
        }
        LinearLayout checkImgViewLayout = (LinearLayout) findViewById(id);
        if (checkImgViewLayout == null) {
            return false;
        }
        if (integer >= 0) {
            integer = 6 - integer;
            setCheckImgViewChanged(checkImgViewLayout, integer, 5);
        }

        return true;
    }

    /**
     * Sets child i (counted from 1) to check when trueIndex <= i <= finalFalse and to uncheck
     * otherwise; an empty range, such as trueIndex 6 with finalFalse 5, unchecks every child.
     * Every child must be an ImageView for the cast to hold.
     */
    private boolean setCheckImgViewChanged(LinearLayout checkImgViewLayout,
                                           int trueIndex, int finalFalse) {
        if (checkImgViewLayout == null) {
            return false;
        }
        for (int i = 1; i <= checkImgViewLayout.getChildCount(); i++) {
            ImageView imgView = (ImageView) checkImgViewLayout.getChildAt(i - 1);
            if (i >= trueIndex && i <= finalFalse) {
                imgView.setImageResource(MResource.getIdByName(getApplicationContext(),
                        "drawable", "check"));
            } else {
                imgView.setImageResource(MResource.getIdByName(getApplicationContext(),
                        "drawable", "uncheck"));
            }
        }
        return true;
    }

    /**
     * Marks the first trueIndex children with check2_enable and leaves the others as they were, so
     * repeated calls only add marks; trueIndex 0 changes nothing.
     */
    private boolean setCheckAbleImgViewChanged(LinearLayout checkImgViewLayout,
                                               int trueIndex) {
        if (checkImgViewLayout == null) {
            return false;
        }
        for (int i = 1; i <= checkImgViewLayout.getChildCount(); i++) {
            ImageView imgView = (ImageView) checkImgViewLayout.getChildAt(i - 1);
            if (i > 0 && i <= trueIndex) {
                imgView.setImageResource(MResource.getIdByName(getApplicationContext(),
                        "drawable", "check2_enable"));
            }
        }
        return true;
    }

    /**
     * Values 0 to 3 mark that many operation_count_range images as done; larger values pass the
     * checks and return true without changing anything.
     */
    private boolean parseDoneOperationCount(int actionValue) {
        if (actionValue < 0) {
            return false;
        }
        LinearLayout mTotalCheckImgViewLayout = (LinearLayout) findViewById(MResource
                .getIdByName(getApplicationContext(), "id", "operation_count_range"));
        if (mTotalCheckImgViewLayout == null) {
            return false;
        }
        if (actionValue >= 0 && actionValue <= 3) {
            setCheckAbleImgViewChanged(mTotalCheckImgViewLayout, actionValue);
        }
        return true;
    }

    /**
     * Sets the TextView with the given id to operation_done_count0 to 3 for param 0 to 3; other
     * non-negative values leave the text and still return true, negative ones return false.
     */
    private boolean parseTotalCount(int id, int param) {
        if (param < 0) {
            return false;
        }
        TextView mDoneCountView = (TextView) findViewById(id);
        if (mDoneCountView == null) {
            return false;
        }
        if (param == 0) {
            mDoneCountView
                    .setText(MResource.getIdByName(getApplicationContext(), "string",
                            "operation_done_count0"));
        } else if (param == 1) {
            mDoneCountView
                    .setText(MResource.getIdByName(getApplicationContext(), "string",
                            "operation_done_count1"));
        } else if (param == 2) {
            mDoneCountView
                    .setText(MResource.getIdByName(getApplicationContext(), "string",
                            "operation_done_count2"));
        } else if (param == 3) {
            mDoneCountView
                    .setText(MResource.getIdByName(getApplicationContext(), "string",
                            "operation_done_count3"));
        }
        return true;
    }

    /**
     * Shows the required action count: 0 uses operation_default, 1 to 3 the matching
     * operation_count text, and larger values change nothing.
     */
    private boolean parseTargetOperationCount(int param) {
        if (param < 0) {
            return false;
        }
        TextView mCountView = (TextView) findViewById(MResource.getIdByName(
                getApplicationContext(), "id", "operation_count"));
        if (mCountView == null) {
            return false;
        }
        if (param == 0) {
            mCountView
                    .setText(MResource.getIdByName(getApplicationContext(), "string",
                            "operation_default"));
        } else if (param == 1) {
            mCountView.setText(MResource.getIdByName(getApplicationContext(), "string",
                    "operation_count1"));
        } else if (param == 2) {
            mCountView.setText(MResource.getIdByName(getApplicationContext(), "string",
                    "operation_count2"));
        } else if (param == 3) {
            mCountView.setText(MResource.getIdByName(getApplicationContext(), "string",
                    "operation_count3"));
        }
        return true;
    }

    /**
     * Shows the action the user must perform, 0 being the default text; for 3, 5, 6 and 7 it also
     * asks the flow to play a sound through PlaySoundChanged before the text changes, while 1, 2
     * and 4 change the text only. Values above 7 leave the view as it was.
     */
    private boolean parseTargetOperationAction(int param) {
        if (param < 0) {
            return false;
        }
        TextView mOperationView = (TextView) findViewById(MResource.getIdByName(
                getApplicationContext(), "id", "operation_action"));
        if (mOperationView == null) {
            return false;
        }
        if (param == 0) {
            mOperationView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "operation_default"));
        } else if (param == 1) {
            mOperationView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "operation_action_lefthead"));
        } else if (param == 2) {
            mOperationView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "operation_action_righthead"));
        } else if (param == 3) {
            BodyCheckFlowInstance.getInstance().PlaySoundChanged(7, 0);
            mOperationView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "operation_action_uphead"));
        } else if (param == 4) {
            mOperationView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "operation_action_downhead"));
        } else if (param == 5) {
            BodyCheckFlowInstance.getInstance().PlaySoundChanged(5, 0);
            mOperationView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "operation_action_openmouth"));
        } else if (param == 6) {
            BodyCheckFlowInstance.getInstance().PlaySoundChanged(6, 0);
            mOperationView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "operation_action_closeeye"));
        } else if (param == 7) {
            BodyCheckFlowInstance.getInstance().PlaySoundChanged(8, 0);
            mOperationView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "operation_action_shakehead"));
        }
        return true;
    }

    /**
     * Highlights one of two labels: 0 makes operation_success white and operation_fail lowwhite, 1
     * the reverse, and any other non-negative value dims both. Returns false when either view is
     * missing.
     */
    private boolean parseOperationResult(int param) {
        if (param < 0) {
            return false;
        }
        final TextView mFailView = (TextView) findViewById(MResource.getIdByName(
                getApplicationContext(), "id", "operation_fail"));
        final TextView mSuccessView = (TextView) findViewById(MResource.getIdByName(
                getApplicationContext(), "id", "operation_success"));
        if (mFailView != null && mSuccessView != null) {
            if (param == 0) {
                mSuccessView.setTextColor(getResources().getColor(
                        MResource.getIdByName(getApplicationContext(), "color",
                                "white")));
                mFailView.setTextColor(getResources().getColor(
                        MResource.getIdByName(getApplicationContext(), "color",
                                "lowwhite")));
            } else if (param == 1) {
                mFailView.setTextColor(getResources().getColor(
                        MResource.getIdByName(getApplicationContext(), "color",
                                "white")));
                mSuccessView.setTextColor(getResources().getColor(
                        MResource.getIdByName(getApplicationContext(), "color",
                                "lowwhite")));
            } else {
                mFailView.setTextColor(getResources().getColor(
                        MResource.getIdByName(getApplicationContext(), "color",
                                "lowwhite")));
                mSuccessView.setTextColor(getResources().getColor(
                        MResource.getIdByName(getApplicationContext(), "color",
                                "lowwhite")));
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets hint_msg from a code: 0 clears it, 1 to 7 pick a hint string, and 3 and 4 also trigger
     * a sound through the flow; values above 7 change nothing.
     */
    private boolean parseHintMsg(int param) {
        if (param < 0) {
            return false;
        }
        TextView mHintMsgView = (TextView) findViewById(MResource.getIdByName(
                getApplicationContext(), "id", "hint_msg"));
        if (mHintMsgView == null) {
            return false;
        }
        if (param == 0) {
            mHintMsgView.setText("");
        } else if (param == 1) {
            mHintMsgView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "hint_msg_nodo_warn"));
        } else if (param == 2) {
            mHintMsgView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "hint_msg_nodo_fail"));
        } else if (param == 3) {
            BodyCheckFlowInstance.getInstance().PlaySoundChanged(4, 0);
            mHintMsgView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "hint_msg_straight_camera"));
        } else if (param == 4) {
            BodyCheckFlowInstance.getInstance().PlaySoundChanged(3, 0);
            mHintMsgView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "hint_msg_close_camera"));
        } else if (param == 5) {
            mHintMsgView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "hint_msg_moreface"));
        }else if(param == 6){
            mHintMsgView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "hint_msg_nobody"));
        }else if(param == 7){
            mHintMsgView.setText(MResource.getIdByName(getApplicationContext(),
                    "string", "hint_msg_timeout"));
        }
        return true;
    }

    /**
     * Ends the check: the flow is released first, a PersonTask records success only for param 0,
     * the progress dialog is shown only on success, and the upload thread starts in both cases. If
     * an upload is already running, startThread leaves it alone and this task is not sent.
     */
    private boolean parseFinishBodyCheck(int param) {
        if (param < 0) {
            return false;
        }
        if (BodyCheckFlowInstance.getInstance() != null) {
            BodyCheckFlowInstance.getInstance().Release();
        }
        PersonTask task = new PersonTask();
        if (param == 0) {
            task.setbBodySuccess(true);
        } else {
            task.setbBodySuccess(false);
        }
        if (task.isbBodySuccess()) {
            startDialog();
        }
        startThread(task);
        return true;
    }

    /**
     * Each call replaces mProgressDialog; mUploadHandler dismisses whichever one is current.
     */
    private void startDialog() {
        mProgressDialog = new CustomProgressDialog(this, false);
        mProgressDialog.setMessage(MResource.getIdByName(getApplicationContext(),
                "string", "label_loading_txt1"));

        mProgressDialog.showDialog();
    }

    /**
     * The thread receives mUploadHandler, whose messages end it and dismiss the dialog, and this
     * activity as its ResultCallBack.
     */
    private void startThread(PersonTask task) {
        if (mUploadThread == null) {
            mUploadThread = new UploadPhotoThread(task, mUploadHandler, this);
            mUploadThread.ThreadBegin();
        }
    }

    /**
     * Returns the outcome to the caller: the task guid, check flag and Base64 photo go into an
     * EntityBean under FileUtil.APP_RESULT with RESULT_OK, then the activity finishes. In debug
     * builds the fields, including the whole photo string, are logged first.
     */
    @Override
    public void callback(PersonTask task, boolean isBodyCheckSussess,
                         String strDataPhotoBase64) {
        if (SDK_CONSTS.isDebug) {
            Log.i("ResultActivity", "getiCompareSucess-->"
                    + task.getiCompareSucess());
            Log.i("ResultActivity",
                    "getStrCompareResult-->" + task.getStrCompareResult());
            Log.i("ResultActivity", "getStrTaskGuid-->" + task.getStrTaskGuid());
            Log.i("ResultActivity", "isbCompareFinish-->"
                    + task.isbCompareFinish());
            Log.i("ResultActivity", "isBodyCheckSussess--> "
                    + isBodyCheckSussess);
            Log.i("ResultActivity", "strDataPhotoBase64-->"
                    + strDataPhotoBase64);
        }
        EntityBean bean = new EntityBean();
        bean.setStrTaskGuid(task.getStrTaskGuid());
        bean.setBodyCheckSussess(isBodyCheckSussess);
        bean.setStrDataPhotoBase64(strDataPhotoBase64);
        Intent intent = new Intent();
        intent.putExtra(FileUtil.APP_RESULT, bean);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
