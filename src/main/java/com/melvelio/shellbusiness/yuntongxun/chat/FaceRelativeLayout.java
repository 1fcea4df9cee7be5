/*
 * Builds a chat input bar that switches between typed text, an emoji panel, a function panel of
 * picture actions and hold-to-talk voice recording, and hands every result to a
 * ChatActionListener. Touches on the record button drive runtime permission checks, a
 * MediaRecorder and a popup hint window that shows volume, cancel or too-short states. The
 * recording flag, sendFlag, start and stop times, voiceFilePath, currentChatType and currentPage
 * are shared between the touch handler, the pager callbacks and the amplitude loop. Views are
 * wired in onFinishInflate, and the host must call initRecordWindow, setRecordWindowHeigt and
 * setOnFaceListener before the user records or sends.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.util.PathManager;
import cn.com.zallaro.ytlibrary.log.Logger2;
import cn.com.zallaro.ytlibrary.util.KeyboardUtils;
import cn.com.zallaro.ytlibrary.util.KeyboardVisibilityObserver;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.ScreenUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ToastUtils;
import cn.com.zallaro.ytlibrary.util.TimeUtils;
import cn.com.zallaro.ytlibrary.util.permission.PermissionCallback;
import cn.com.zallaro.ytlibrary.util.permission.PermissionListenerWrapper;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.SessionInfo;
import com.melvelio.shellbusiness.yuntongxun.SessionList;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatEmoji;
import com.melvelio.shellbusiness.yuntongxun.im.RecordHintWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Listens for the soft keyboard through KeyboardVisibilityObserver so that opening the keyboard
 * collapses both panels; all other behaviour is wired inside bindViews.
 */
public class FaceRelativeLayout extends RelativeLayout implements KeyboardVisibilityObserver.KeyboardStateListener {


    /**
     * These views belong to the hint window popup. They stay null until initRecordWindow inflates
     * it, and the recording code uses several of them without null checks.
     */
    private ImageView animImage;
    private View animAreaView;
    private TextView cancelText;
    private View cancelAreaView;
    private ImageView cancelIcon;
    private View loadingView;
    private View recordingView;
    private View tooShortView;
    private TextView normalWordingText;
    /**
     * recordStartTime and recordStopTime are wall-clock milliseconds, and their difference decides
     * whether a recording is too short to send.
     */
    private long recordStartTime;
    private long recordStopTime;
    private Context context;
    /**
     * True means lifting the finger sends. ACTION_MOVE changes it, and each new press resets it to
     * true.
     */
    private boolean sendFlag = true;
    /**
     * Shared between startRecording, the touch handler and onDetachedFromWindow. sampleRunnable
     * checks it, so setting it false ends the amplitude polling loop.
     */
    boolean recording;
    private ChatActionListener faceListener;

    /**
     * Pages of the emoji pager in order: a blank first page, one grid per emoji group, then a
     * blank last page.
     */
    private ArrayList<View> expressionViews;
    /**
     * One list of emoji per grid page, taken from ChatInitializer; its size decides how many pages
     * and dots are built.
     */
    private List<List<ChatEmoji>> emojiGroups;

    private ViewPager expressionPager;
    private LinearLayout pointsLayout;
    /**
     * Holds one dot per expression page in the same order, so pointViews.get(i) always matches
     * pager position i.
     */
    private ArrayList<ImageView> pointViews;

    /**
     * Items shown in the function grid; a click uses the clicked item's session id as the action
     * key.
     */
    private ArrayList<SessionInfo> functionItems;

    private MoreFunctionAdapter functionAdapter;
    /**
     * Path of the file written by the latest recording. startRecording builds it from a timestamp,
     * and the release handler reads it again when the finger lifts.
     */
    private String voiceFilePath;
    /**
     * Holds the single function grid page built by initFunctionGrid.
     */
    private ArrayList<View> functionViews;
    private ViewPager functionPager;
    /**
     * Session id of the last function-grid item clicked; the permission callbacks switch on it to
     * choose between the audio and the camera action.
     */
    private String currentChatType;
    /**
     * Eight bounds make seven volume bands: band i is [AMP_THRESHOLDS[i], AMP_THRESHOLDS[i+1]) and
     * shows AMP_DRAWABLES[i]. The thresholds array must stay exactly one longer than the
     * drawables, or updateVolume reads past its end.
     */
    private static final int[] AMP_THRESHOLDS = {0, 15, 30, 45, 60, 75, 90, 100};
    private static final int[] AMP_DRAWABLES = {
            R.drawable.amp1, R.drawable.amp2, R.drawable.amp3, R.drawable.amp4,
            R.drawable.amp5, R.drawable.amp6, R.drawable.amp7
    };
    public static boolean enabled = true;
    private RelativeLayout expressionContainer;
    /**
     * Watches the root view for the keyboard showing and hiding, and calls back onKeyboardShown
     * and onKeyboardHidden on this view.
     */
    private KeyboardVisibilityObserver permissionHelper;
    private RelativeLayout functionContainer;
    private RecordHintWindow recordHintWindow;
    /**
     * messageEdit and messageInput are both looked up by the same id, so they refer to the one
     * text field.
     */
    private EmojiconEditText messageEdit;
    private ImageView voiceToggle;
    private Button voiceRecordButton;
    private EmojiconEditText messageInput;
    private View sendButton;
    private ImageButton moreButton;
    /**
     * Created in bindViews and reconfigured on every startRecording. It is released and nulled on
     * detach or when stopping throws, and startRecording creates a new one whenever it is null.
     */
    private MediaRecorder mediaRecorder;

    /**
     * Shared formatter for recording file names. A name only changes once per second, so two
     * recordings started within the same second get the same path.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    /**
     * Index into emojiAdapters for the page on screen. It is the pager position minus one, because
     * position 0 is a blank placeholder page.
     */
    private int currentPage = 0;


    // 录音时间太短时延时关闭提示窗并恢复按钮
    private final Handler resetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (recordHintWindow != null) {
                recordHintWindow.dismiss();
            }
            // Restores the idle background and re-enables the button once the too-short notice has
            // been shown.
            voiceRecordButton.setBackgroundDrawable(getDrawable2(getContext(), R.drawable.voice_rcd_btn_talk_nor));
            voiceRecordButton.setEnabled(true);
        }
    };
    /**
     * Height in pixels of the area the hint window is centred in, set by setRecordWindowHeigt. At
     * its default of 0 on a density-2 screen, showRecordWindow compares 100 with 360 and leaves
     * the popup hidden.
     */
    private int recordWindowHeight;
    /**
     * Posts sampleRunnable for the amplitude loop; like resetHandler, it is bound to the looper of
     * the constructing thread.
     */
    private final Handler handler = new Handler();
    com.karumi.dexter.listener.single.PermissionListener permissionListener;
    /**
     * Both permission flags keep their value across presses. Each permission result updates only
     * the flag that matches its permission name.
     */
    private boolean audioPermissionGranted = false; // 麦克风权限
    private boolean storagePermissionGranted = false; // 存储权限

    /**
     * While recording is true, this runnable reposts itself through sampleAmplitude every
     * sampleIntervalMs. The first run after recording turns false does nothing, which ends the
     * loop.
     */
    private Runnable sampleRunnable = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                sampleAmplitude();
            }
        }
    };
    private OnCorpusSelectedListener corpusSelectedListener;

    /**
     * One adapter per emoji grid, in page order without the leading placeholder, so
     * emojiAdapters.get(currentPage) is the grid on screen.
     */
    private List<ChatEmojiAdapter> emojiAdapters;
    /**
     * The raw max amplitude is divided by amplitudeDivisor before it is converted to decibels;
     * with 1, the full range of getMaxAmplitude is used.
     */
    private int amplitudeDivisor = 1;
    private int sampleIntervalMs = 100;

    /**
     * Converts the loudest sample since the previous call into decibels, shows the matching band
     * and schedules the next sample. For example, a max amplitude of 1000 gives 20*log10(1000) =
     * 60, which falls in the 60–75 band and shows amp5; 32767 gives about 90.3 and shows amp7.
     */
    private void sampleAmplitude() {
        double amp = (double) mediaRecorder.getMaxAmplitude() / amplitudeDivisor;
        // Values of 1 or less map to 0, so log10 is never given zero, which would yield negative
        // infinity.
        double db = amp > 1 ? 20 * Math.log10(amp) : 0;
        updateVolume(db);
        handler.postDelayed(sampleRunnable, sampleIntervalMs);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceRelativeLayout(Context context) {
        this(context, null);
    }

    /**
     * Every constructor ends here. Only the context is stored; views are looked up later in
     * onFinishInflate, once the children exist.
     */
    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
        this.corpusSelectedListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // emojiGroups must be set before initViews, because initExpressionViews builds one grid
        // per group.
        emojiGroups = ChatInitializer.getInstance().emojiLists;
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing recording stops the amplitude loop at its next tick, and releasing the recorder
        // frees the microphone. startRecording builds a new recorder if the view is used again.
        recording = false;
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Order matters here. bindViews finds the pagers and containers, initExpressionViews fills
     * expressionViews and attaches the pager adapters, and initIndicators needs the finished
     * expressionViews list to make one dot per page.
     */
    private void initViews() {
        bindViews();


        initExpressionViews();

        // 初始化指引页面
        initIndicators();

        initPermissions();

    }

    /**
     * The wrapped callback routes a granted result to the audio or camera action using
     * currentChatType, which the function grid sets before asking. A denial shows a toast for the
     * same two types; any other type falls through without action.
     */
    private void initPermissions() {
        permissionListener = new PermissionListenerWrapper(new PermissionCallback() {
            @Override public void onGranted(String s) {
                LogUtils.debugMessage(s + "权限通过");
                switch (currentChatType) {
                    case "Chat-audio":
                        faceListener.onAudio();
                        break;
                    case "Chat-camera":
                        faceListener.onTakePhoto();
                        break;
                }
            }

            @Override public void onDenied(String s, boolean b) {
                Log.e("onPermissionDenied_", "showPermissionRationale失败了" + s + "  " + b);
                switch (currentChatType) {
                    case "Chat-audio":
                        ToastUtils.showToast("您拒绝了音频录制权限");
                        break;
                    case "Chat-camera":
                        ToastUtils.showToast("您拒绝了照相机开启权限");
                        break;
                }
            }

            @Override public void onRationale(com.karumi.dexter.PermissionToken permissionToken) {
                Log.e("onPermissionRationa", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            }
        });

    }

    /**
     * 隐藏表情布局
     *
     * @return true 表情布局显示状态, false 表情布局隐藏状态
     */
    public boolean hideExpressions() {
        // Only the container is hidden; the pager and dots keep their visibility. The emoji button
        // sets all three visible again when it reopens the panel.
        if (isExpressionShowing()) {
            expressionContainer.setVisibility(GONE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回表情布局显示状态
     */
    public boolean isExpressionShowing() {
        return expressionContainer.getVisibility() == VISIBLE;
    }

    /**
     * 返回功能区显示状态
     */
    public boolean isFunctionShowing() {
        return functionContainer.getVisibility() == VISIBLE;
    }

    /**
     * 隐藏功能区,
     *
     * @return true 隐藏成功, false 隐藏失败
     */
    public boolean hideFunctions() {
        // Returns true only when a visible function panel was actually hidden, so the caller can
        // tell whether anything changed.
        if (functionContainer.getVisibility() == VISIBLE) {
            functionContainer.setVisibility(GONE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks up the bar's child views and attaches every listener: send, text watcher, voice
     * toggle, hold-to-talk, text field, emoji button and more button. It ends by registering for
     * keyboard visibility.
     */
    @SuppressLint("ClickableViewAccessibility") private void bindViews() {
        expressionPager = (ViewPager) findViewById(R.id.vp_input_expression_list);
        functionPager = (ViewPager) findViewById(R.id.vp_input_more_function);
        messageEdit = (EmojiconEditText) findViewById(R.id.et_chat_message_content);
        pointsLayout = (LinearLayout) findViewById(R.id.llyt_input_expression_choose_dot);
        expressionContainer = (RelativeLayout) findViewById(R.id.rlyt_input_expression_choose);
        // The emoji panel starts hidden, while the function panel keeps the visibility set in the
        // layout.
        expressionContainer.setVisibility(View.GONE);
        functionContainer = (RelativeLayout) findViewById(R.id.rlyt_input_more_function);
        voiceToggle = (ImageView) findViewById(R.id.ibtn_chat_voice);
        voiceRecordButton = (Button) findViewById(R.id.btn_chat_voice_record);
        messageInput = (EmojiconEditText) findViewById(R.id.et_chat_message_content);
        sendButton = (View) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Trimmed text that is empty sends nothing. Otherwise the text goes to the
                // listener, the field is cleared and any open panel is closed.
                String message = messageInput.getText().toString().trim();
                if ("".equals(message)) return;
                faceListener.onSendText(message);
                messageInput.setText("");
                if (expressionContainer.getVisibility() == VISIBLE) {
                    expressionContainer.setVisibility(GONE);
                    expressionPager.setVisibility(GONE);
                    pointsLayout.setVisibility(GONE);
                }
                if (functionContainer.getVisibility() == VISIBLE) {
                    functionContainer.setVisibility(GONE);
                    functionPager.setVisibility(GONE);
                }
            }
        });
        moreButton = (ImageButton) findViewById(R.id.ibtn_chat_more);
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The send button and the more button share one slot: blank text shows more and hides
            // send, and any non-blank text does the reverse. Clearing the field after a send flips
            // them back.
            @Override public void afterTextChanged(Editable s) {
                if (s == null) return;
                if (StringUtils.isBlank(s.toString())) {
                    sendButton.setVisibility(View.GONE);
                    moreButton.setVisibility(View.VISIBLE);
                } else {
                    sendButton.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.GONE);
                }
            }
        });

        // The first recorder is made here; startRecording configures it on each press.
        mediaRecorder = new MediaRecorder();
        voiceToggle.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Hides the keyboard and closes both panels, then swaps between the hold-to-talk
                // button and the text field. The toggle icon changes to show which mode a further
                // tap returns to.
                KeyboardUtils.hideKeyboard(getContext(), v);
                if (expressionContainer.getVisibility() == VISIBLE) {
                    expressionContainer.setVisibility(GONE);
                    expressionPager.setVisibility(GONE);
                    pointsLayout.setVisibility(GONE);
                }
                if (functionContainer.getVisibility() == VISIBLE) {
                    functionContainer.setVisibility(GONE);
                    functionPager.setVisibility(GONE);
                }
                if (voiceRecordButton.getVisibility() == VISIBLE) {
                    voiceRecordButton.setVisibility(GONE);
                    messageEdit.setVisibility(VISIBLE);
                    voiceToggle.setImageResource(R.drawable.btn_chat_voice_selector);
                } else {
                    voiceRecordButton.setVisibility(VISIBLE);
                    messageEdit.setVisibility(GONE);
                    voiceToggle.setImageResource(R.drawable.btn_chat_keyboard_selector);
                }
            }
        });

        // Hold-to-talk state machine: a press asks for permissions and starts recording, a move
        // picks send or cancel from the finger position, and lifting or cancelling stops the
        // recorder and sends the file when allowed. Returning true keeps the rest of the gesture's
        // events coming to this listener.
        voiceRecordButton.setOnTouchListener(new OnTouchListener() {
            @Override public boolean onTouch(View v, final MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new press starts in send mode.
                        sendFlag = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // On API 16 and above, two permissions are named. The subscriber gets
                            // one Permission result per permission, so onResult runs once for
                            // each.
                            RxPermissions.getInstance(context).d(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new rx.functions.Action1() {
                                    @Override public void call(Object o) {
                                        onResult((Permission) o);
                                    }

                                    public void onResult(Permission permission) {
                                        // Any result whose b is false shows a toast, but the two
                                        // flags below still decide whether recording starts.
                                        if (!permission.b) {
                                            ToastUtils.showToast("获取权限失败,请开启权限");
                                        }
                                        // The result's a is compared with each permission name,
                                        // and its b is stored in the matching flag.
                                        if (TextUtils.equals(permission.a, Manifest.permission.RECORD_AUDIO)) {
                                            audioPermissionGranted = permission.b;
                                        }
                                        if (TextUtils.equals(permission.a, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                            storagePermissionGranted = permission.b;
                                        }
                                        //先请求录音的权限,同意之后,2个都为true
                                        if (audioPermissionGranted && storagePermissionGranted) {
                                            // Because && binds tighter than ||, recording starts
                                            // when no window exists yet, or when the window is not
                                            // showing and the event was a press. Once the window
                                            // is displayed after the first result, the second
                                            // result of the same press takes the return branch
                                            // instead of starting again.
                                            if (recordHintWindow == null || !recordHintWindow.isShowing() && event.getAction() == MotionEvent.ACTION_DOWN) {
                                                startRecording();
                                            } else {
                                                return;
                                            }
                                        }
                                    }
                                });
                        } else {
                            // Below API 16 only the microphone is named, and a single positive
                            // result starts recording.
                            RxPermissions.getInstance(context).d(Manifest.permission.RECORD_AUDIO).subscribe(new rx.functions.Action1() {
                                @Override public void call(Object o) {
                                    onResult((Permission) o);
                                }

                                public void onResult(Permission permission) {
                                    if (!permission.b) {
                                        ToastUtils.showToast("获取权限失败,请开启权限");
                                    } else {
                                        startRecording();
                                    }
                                }
                            });
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Before initRecordWindow there is no hint window, so returning false
                        // leaves the move event unconsumed.
                        if (recordHintWindow == null) {
                            return false;
                        }
                        // The finger counts as on the button while x is strictly between 0 and the
                        // button width and y is above -60 px, meaning less than 60 px above its
                        // top edge. For example, x=40 and y=-80 on a 300 px button is outside, so
                        // the cancel state shows and sendFlag becomes false.
                        if (!(event.getX() <= 0) && !(event.getY() <= -60) && !(event.getX() >= voiceRecordButton.getWidth())) {
                            // 手指仍在按钮范围内
                            cancelText.setText("手指上滑，取消发送");
                            voiceRecordButton.setText("松开 结束");
                            voiceRecordButton.setBackgroundResource(R.drawable.voice_rcd_btn_talk_press);
                            cancelAreaView.setVisibility(View.GONE);
                            tooShortView.setVisibility(View.GONE);
                            animAreaView.setVisibility(View.VISIBLE);
                            sendFlag = true;
                        } else {
                            cancelText.setText("松开手指，取消发送");
                            voiceRecordButton.setText("松开手指，取消发送");
                            voiceRecordButton.setBackgroundResource(R.drawable.voice_rcd_btn_talk_press);
                            cancelAreaView.setVisibility(View.VISIBLE);
                            animAreaView.setVisibility(View.GONE);
                            tooShortView.setVisibility(View.GONE);
                            sendFlag = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Clearing recording first stops the amplitude loop before the recorder is
                        // stopped below.
                        recording = false;
                        LogUtils.debugMessage("sendFlag == " + sendFlag);
                        try {
                            recordStopTime = System.currentTimeMillis();
                            resetRecordWindow();
                            voiceRecordButton.setText("按住 说话");
                            voiceRecordButton.setBackgroundResource(R.drawable.voice_rcd_btn_talk_nor);
                            if (mediaRecorder != null) {
                                // 停止录音
                                mediaRecorder.setOnErrorListener(null);
                                mediaRecorder.setPreviewDisplay(null);
                                mediaRecorder.stop();
                                // Recordings of 1100 ms or less are not sent. A press at 1000
                                // released at 2000 gives 1000, so the too-short view appears and
                                // resetHandler closes it 500 ms later; a release at 2200 gives
                                // 1200 and continues. The break leaves the switch and skips the
                                // send.
                                if (recordStopTime - recordStartTime <= 1100) {
                                    showTooShort();
                                    showRecordWindow();
                                    break;
                                }

                                // The voice is sent only when the last move left the finger on the
                                // button and the file exists. The Boolean from the microphone
                                // check then chooses between onSendVoice and a toast.
                                if (sendFlag) {
                                    File fileFlag = new File(voiceFilePath);
                                    if (fileFlag.exists()) {
                                        RxPermissions.getInstance(getContext()).c(Manifest.permission.RECORD_AUDIO).subscribe(new rx.functions.Action1() {
                                            @Override public void call(Object o) {
                                                onResult((Boolean) o);
                                            }

                                            public void onResult(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    Logger2.logInfo("============ mVoiceFilePath =============");
                                                    faceListener.onSendVoice(voiceFilePath);
                                                } else {
                                                    ToastUtils.showToast("您关闭了录音权限，请打开手机设置获取权限");
                                                }
                                            }
                                        });

                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while stopping drops the recorder, so the next
                            // startRecording sees null and creates a fresh one.
                            mediaRecorder.release();
                            mediaRecorder = null;
                        }
                        break;
                    default:
                        break;
                }

                return true;
            }
        });
        // Tapping the text field closes both panels, so they are not left open under the keyboard.
        messageEdit.setOnClickListener(new OnClickListener() {

            @Override public void onClick(View v) {
                if (expressionContainer.getVisibility() == VISIBLE) {
                    expressionContainer.setVisibility(GONE);
                    expressionPager.setVisibility(GONE);
                    pointsLayout.setVisibility(GONE);
                }
                if (functionContainer.getVisibility() == VISIBLE) {
                    functionContainer.setVisibility(GONE);
                    functionPager.setVisibility(GONE);
                }
            }
        });

        // Toggles the emoji panel. Opening it also closes the function panel and switches back to
        // text mode, because emoji are appended to the text field.
        findViewById(R.id.ibtn_chat_expression).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getContext(), v);
                if (expressionContainer.getVisibility() == VISIBLE) {
                    expressionContainer.setVisibility(GONE);
                    expressionPager.setVisibility(GONE);
                    pointsLayout.setVisibility(GONE);
                    functionContainer.setVisibility(GONE);
                    functionPager.setVisibility(GONE);
                } else {
                    expressionContainer.setVisibility(VISIBLE);
                    expressionPager.setVisibility(VISIBLE);
                    pointsLayout.setVisibility(VISIBLE);
                    functionContainer.setVisibility(GONE);
                    functionPager.setVisibility(GONE);
                    voiceToggle.setImageResource(R.drawable.btn_chat_voice_selector);
                    messageEdit.setVisibility(VISIBLE);
                    voiceRecordButton.setVisibility(GONE);
                }
            }
        });
        // Toggles the function panel. Both branches leave the emoji panel closed, so at most one
        // panel is open after a tap.
        moreButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getContext(), v);
                if (functionContainer.getVisibility() == VISIBLE) {
                    functionContainer.setVisibility(GONE);
                    functionPager.setVisibility(GONE);
                    expressionContainer.setVisibility(GONE);
                    expressionPager.setVisibility(GONE);
                    pointsLayout.setVisibility(GONE);
                } else {
                    expressionContainer.setVisibility(GONE);
                    expressionPager.setVisibility(GONE);
                    pointsLayout.setVisibility(GONE);
                    functionContainer.setVisibility(VISIBLE);
                    functionPager.setVisibility(VISIBLE);
                }
            }
        });
        // Registering this view means onKeyboardShown closes both panels whenever the keyboard
        // appears.
        permissionHelper = new KeyboardVisibilityObserver(getRootView().getRootView());
        permissionHelper.addListener(this);
    }

    /**
     * Configures the recorder, shows the hint window in its recording state and starts volume
     * sampling, then writes to a new timestamped AMR file. Source, format and encoder are set on
     * every call, because a stopped MediaRecorder returns to its initial state and must be
     * configured again.
     */
    private void startRecording() {
        recording = true;
        if (mediaRecorder == null) mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            // The start time is taken before prepare, so the duration checked on release also
            // includes the preparation time.
            recordStartTime = System.currentTimeMillis();
            // 开始录音
            showRecording();
            showRecordWindow();
            sampleAmplitude(); // 开始采样音量
            voiceRecordButton.setText("松开 结束");
            voiceRecordButton.setBackgroundResource(R.drawable.voice_rcd_btn_talk_press);
            String timestamp = TimeUtils.formatNowWith(DATE_FORMAT);
            // The file goes in the directory returned by PathManager.getLogDir and is named from
            // the yyyyMMddHHmmss timestamp plus .amr.
            voiceFilePath = PathManager.getInstance().getLogDir() + timestamp + ".amr";
            File file = new File(voiceFilePath);
            mediaRecorder.setOutputFile(voiceFilePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.errorMessage("Face" + e.getMessage());
            recording = false;
            resetRecordWindow();
            voiceRecordButton.setText("按住 说话");
            voiceRecordButton.setBackgroundResource(R.drawable.voice_rcd_btn_talk_nor);
            ToastUtils.showToast("录音失败");
            return;
        }
    }

    // 执行初始化表情view的任务
    private void initExpressionViews() {
        expressionViews = new ArrayList<View>();
        View keyboardExpression = new View(context);
        keyboardExpression.setBackgroundColor(Color.TRANSPARENT);
        this.expressionViews.add(keyboardExpression);

        emojiAdapters = new ArrayList<ChatEmojiAdapter>();
        Logger2.logInfo("emo size == " + emojiGroups.size());
        for (int i = 0; i < emojiGroups.size(); i++) {
            GridView gridView = new GridView(context);
            ChatEmojiAdapter adapter = new ChatEmojiAdapter(context, emojiGroups.get(i));
            gridView.setAdapter(adapter);
            emojiAdapters.add(adapter);
            //点击表情.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // A tap on an emoji first leaves voice mode if needed, then either deletes or
                // inserts. The item is read from emojiAdapters at currentPage, which the pager
                // listener keeps in step with the page on screen.
                @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (voiceRecordButton.getVisibility() == VISIBLE) {
                        voiceRecordButton.setVisibility(GONE);
                        messageEdit.setVisibility(VISIBLE);
                    }
                    ChatEmoji emoji = (ChatEmoji) emojiAdapters.get(currentPage).getItem(position);
                    // The delete icon is recognised by its drawable id. With the cursor at 0
                    // nothing happens. Otherwise the range of the last image span returned by
                    // getSpans is removed, or, when there are no image spans, the one character
                    // before the cursor.
                    if (emoji.getId() == R.drawable.face_del_icon) {
                        int selection = messageEdit.getSelectionStart();
                        if (selection > 0) {
                            SpannableString spannable = new SpannableString(messageEdit.getText());
                            ImageSpan[] spans = spannable.getSpans(0, spannable.length(), ImageSpan.class);
                            if (spans.length > 0) {
                                ImageSpan span = spans[spans.length - 1];
                                int start = spannable.getSpanStart(span);
                                int end = spannable.getSpanEnd(span);
                                messageEdit.getText().delete(start, end);
                            } else {
                                messageEdit.getText().delete(selection - 1, selection);
                            }
                        }
                    } else {
                        // Emoji with empty text are ignored. Others notify the corpus listener
                        // first, then append an image span built by ChatInitializer at the end of
                        // the text.
                        String text = emoji.getCharacter();
                        if (!TextUtils.isEmpty(text)) {
                            if (corpusSelectedListener != null) {
                                corpusSelectedListener.onEmojiSelected(emoji);
                            }
                            SpannableString spannable = ChatInitializer.getInstance().getExpression(getContext(), emoji.getId(), text);
                            messageEdit.append(spannable);
                        }
                    }

                }
            });
            // Seven columns per grid; the padding and spacing values are raw pixels.
            gridView.setNumColumns(7);
            gridView.setBackgroundColor(getResources().getColor(R.color.colorF9F9F9));
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(1);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setPadding(0, 20, 0, 0);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            gridView.setGravity(Gravity.CENTER);
            expressionViews.add(gridView);
        }

        // 末尾占位页
        View keyboardFunction = new View(context);
        keyboardFunction.setBackgroundColor(getResources().getColor(R.color.colorF9F9F9));
        expressionViews.add(keyboardFunction);

        functionViews = new ArrayList<View>();
        // 新建更多分享的表
        SessionList functionList = new SessionList();
        SessionInfo camera = new SessionInfo();
        SessionInfo photo = new SessionInfo();
        camera.setSessionToken("拍照");
        camera.setSessionId("Chat-camera");
        camera.setSessionKey(String.valueOf(R.drawable.chat_take_photo_normal));
        photo.setSessionToken("照片");
        photo.setSessionId("Chat-photo");
        photo.setSessionKey(String.valueOf(R.drawable.chat_select_photo_normal));
        ArrayList<SessionInfo> list = new ArrayList<SessionInfo>();
        list.add(camera);
        list.add(photo);
        functionList.setSessions(list);
        initFunctionGrid(functionList);
    }

    /**
     * Builds the single function grid page. initPagers is called at the end, so both pagers get
     * their adapters during initExpressionViews.
     */
    private void initFunctionGrid(SessionList list) {
        functionItems = list.getSessions();

        GridView gridView = new GridView(context);
        functionAdapter = new MoreFunctionAdapter(context, functionItems);
        gridView.setAdapter(functionAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                SessionInfo session = functionItems.get(position);
                // currentChatType is set before any permission check, so the permission callbacks
                // know which action was chosen.
                currentChatType = session.getSessionId();
                switch (session.getSessionId()) {
                    case "Chat-audio":
                        RxPermissions.getInstance(context).c(Manifest.permission.RECORD_AUDIO).subscribe(new rx.functions.Action1() {
                            @Override public void call(Object o) {
                                onResult((Boolean) o);
                            }

                            public void onResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    faceListener.onAudio();
                                } else {
                                    ToastUtils.showToast("请开启录音权限");
                                }
                                switch (currentChatType) {
                                    case "Chat-audio":
                                        faceListener.onAudio();
                                        break;
                                    case "Chat-camera":
                                        faceListener.onTakePhoto();
                                        break;
                                }
                            }
                        });

                        break;
                    case "Chat-video":
                        faceListener.onVideo();
                        break;
                    case "Chat-photo":
                        // On API 16 and above the storage check must pass before onPickPhoto runs;
                        // below that, the picker opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            RxPermissions.getInstance(getContext()).c(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new rx.functions.Action1() {
                                @Override public void call(Object o) {
                                    onResult((Boolean) o);
                                }

                                public void onResult(Boolean aBoolean) {
                                    if (aBoolean) {
                                        faceListener.onPickPhoto();
                                    } else {
                                        ToastUtils.showToast("您关闭了手机存储权限，请打开手机设置获取权限");
                                    }
                                }
                            });
                        } else {
                            faceListener.onPickPhoto();
                        }
                        break;
                    case "Chat-camera":
                        // The camera action runs only when the emitted Boolean is true; otherwise
                        // a toast asks for the permission.
                        RxPermissions.getInstance(context).c(Manifest.permission.CAMERA).subscribe(new rx.functions.Action1() {
                            @Override public void call(Object o) {
                                onResult((Boolean) o);
                            }

                            public void onResult(Boolean aBoolean) {
                                if (aBoolean) {
                                    faceListener.onTakePhoto();
                                } else {
                                    ToastUtils.showToast("请开启拍照权限");
                                }
                            }
                        });
                        break;
                    case "Chat-phone":
                        faceListener.onPhone();
                        break;
                    case "Chat-quickReply":
                        faceListener.onQuickReply();
                        break;
                }
            }
        });

        // 功能布局
        gridView.setNumColumns(4);
        gridView.setBackgroundColor(getResources().getColor(R.color.colorF9F9F9));
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setCacheColorHint(0);
        gridView.setPadding(0, 15, 0, 0);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gridView.setGravity(Gravity.CENTER);

        functionViews.add(gridView);

        initPagers(); // 完成初始化显示
    }

    /**
     * Makes one dot per expression page, in the same order. For example, three emoji groups give
     * five pages and five dots: dots 0 and 4 are hidden for the placeholders, and dot 1 starts
     * selected to match setCurrentItem(1).
     */
    private void initIndicators() {
        pointViews = new ArrayList<ImageView>();
        for (int i = 0; i < expressionViews.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.drawable.view_pager_point);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Margins and size are raw pixels, not dp.
            layoutParams.leftMargin = 15;
            layoutParams.rightMargin = 15;
            layoutParams.width = 14;
            layoutParams.height = 14;
            pointsLayout.addView(imageView, layoutParams);
            if (i == 0 || i == expressionViews.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.view_pager_point_selected);
            }
            pointViews.add(imageView);
        }
    }


    private void initPagers() {
        expressionPager.setAdapter(new ViewListPagerAdapter(expressionViews));
        // Opens the emoji pager on page 1, the first real grid, which is why currentPage starts at
        // 0.
        expressionPager.setCurrentItem(1);
        currentPage = 0;
        expressionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageScrollStateChanged(int state) {

            }

            @Override public void onPageSelected(int position) {
                //position-1就是最初那个从index==0的开始的
                currentPage = position - 1;
                // 改变指引图片
                updateIndicator(position);
                // A swipe onto a placeholder page jumps back one step inward. That setCurrentItem
                // call fires onPageSelected again for the new page, which resets currentPage and
                // the dots. With five pages, landing on 4 jumps to 3 and gives currentPage 2.
                if (position == pointViews.size() - 1 || position == 0) {
                    if (position == 0) {
                        expressionPager.setCurrentItem(position + 1);
                        pointViews.get(1).setBackgroundResource(R.drawable.view_pager_point_selected);
                    } else {
                        expressionPager.setCurrentItem(position - 1);
                        pointViews.get(position - 1).setBackgroundResource(R.drawable.view_pager_point_selected);
                    }
                }

            }
        });
        functionPager.setAdapter(new ViewListPagerAdapter(functionViews));
        functionPager.setCurrentItem(0);
    }

    /**
     * Marks the dot at position as selected and resets every other dot from index 1 up. Dot 0
     * belongs to the hidden first placeholder and is skipped.
     */
    public void updateIndicator(int position) {

        for (int i = 1; i < pointViews.size(); i++) {
            if (position == i) {
                pointViews.get(i).setBackgroundResource(R.drawable.view_pager_point_selected);
            } else {
                pointViews.get(i).setBackgroundResource(R.drawable.view_pager_point);
            }
        }

    }

    /**
     * 初始化提示条
     */
    public final void initRecordWindow() {
        // Creates the hint popup once, full width with wrap-content height, and caches its child
        // views; later calls do nothing. It must run before the first press, because starting a
        // recording and handling moves need these views.
        if (recordHintWindow == null) {
            recordHintWindow = new RecordHintWindow(View.inflate(getContext(), R.layout.voice_rcd_hint_window2, null), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            animImage = (ImageView) recordHintWindow.getContentView().findViewById(R.id.voice_rcd_hint_anim);
            animAreaView = recordHintWindow.getContentView().findViewById(R.id.voice_rcd_hint_anim_area);
            cancelAreaView = recordHintWindow.getContentView().findViewById(R.id.voice_rcd_hint_cancel_area);
            cancelText = (TextView) recordHintWindow.getContentView().findViewById(R.id.voice_rcd_hint_cancel_text);
            cancelIcon = (ImageView) recordHintWindow.getContentView().findViewById(R.id.voice_rcd_hint_cancel_icon);
            loadingView = recordHintWindow.getContentView().findViewById(R.id.voice_rcd_hint_loading);
            recordingView = recordHintWindow.getContentView().findViewById(R.id.voice_rcd_hint_rcding);
            tooShortView = recordHintWindow.getContentView().findViewById(R.id.voice_rcd_hint_tooshort);
            normalWordingText = (TextView) recordHintWindow.getContentView().findViewById(R.id.voice_rcd_normal_wording);
        }
    }


    /**
     * Places the popup centred over the recording area, offset 50 dp from the top of this view,
     * and skips showing it when the area plus the offset is shorter than the popup. On a density-2
     * screen the popup is 360 px and the offset 100 px: a recordWindowHeight of 400 gives y = 100
     * + (400-360)/2 = 120, while 200 gives 300 < 360, so nothing is shown.
     */
    public final void showRecordWindow() {
        int voiceRecWindowHeight = Math.round(getDensity(getContext()) * 180); // 语音提示窗口固定高度
        int pY1 = ScreenUtils.dpToPx(getContext(), 50); // 附属于输入面板的录音提示窗口位置
        int y = pY1 + (recordWindowHeight - voiceRecWindowHeight) / 2; // 设定了一个居中的展示位置
        if (pY1 + recordWindowHeight < voiceRecWindowHeight) {
            y = -1;
        }
        if (y != -1) {
            recordHintWindow.showAtLocation(this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
        }
    }

    public void updateVolume(double volume) {
        // Picks the band whose lower bound is at most volume and whose upper bound is above it,
        // and shows that band's drawable. A volume below 0, or of 100 and above, matches no band
        // and leaves the image unchanged.
        for (int i = 0; i < AMP_DRAWABLES.length; i++) {
            if (!(volume < AMP_THRESHOLDS[i]) && !(volume >= AMP_THRESHOLDS[i + 1])) {
                animImage.setBackgroundDrawable(getDrawable2(getContext(), AMP_DRAWABLES[i]));

                if (volume == -1 && recordHintWindow != null) {
                    recordHintWindow.dismiss();
                    loadingView.setVisibility(View.VISIBLE);
                    recordingView.setVisibility(View.GONE);
                    tooShortView.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    /**
     * 显示正在录制
     */
    public void showRecording() {
        // Uses hint window views without null checks, so initRecordWindow must have run first.
        loadingView.setVisibility(View.GONE);
        recordingView.setVisibility(View.VISIBLE);
        tooShortView.setVisibility(View.GONE);
        animAreaView.setVisibility(View.VISIBLE);
    }

    /**
     * 重置控件
     */
    public final void resetRecordWindow() {
        // Closes the popup and returns its children to the recording layout, so the next show does
        // not start in the cancel or too-short state.
        if (recordHintWindow != null) {
            recordHintWindow.dismiss();
            recordingView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            tooShortView.setVisibility(View.GONE);
            cancelAreaView.setVisibility(View.GONE);
            animAreaView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 录音时间太短
     */
    public synchronized void showTooShort() {
        // Switches the popup to the too-short view without closing it; the release handler shows
        // the window again right after this call. The delayed message then dismisses it and
        // restores the button.
        if (recordHintWindow != null) {
            tooShortView.setVisibility(View.VISIBLE);
            recordingView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            animAreaView.setVisibility(View.GONE);
            recordHintWindow.update(); // 必须调用此方法刷新界面显示
        }
        //录音时间太短，手指抬起后，0.5秒恢复显示 录音显示界面。
        if (resetHandler != null) {
            resetHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    public static Drawable getDrawable2(Context context, int id) {
        // Returns null for a null context instead of throwing; otherwise it uses the
        // Resources.getDrawable(int) form.
        if (context == null) {
            return null;
        }
        return context.getResources().getDrawable(id);
    }

    public static float getDensity(Context context) {
        // Falls back to the application context when none is given, so a density is still
        // returned.
        if (context == null) {
            context = App.getAppContext();
        }
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 设置聊天事件监听
     */
    public void setOnFaceListener(ChatActionListener listener) {
        // Must be set before the user sends text or voice or picks an action, because the handlers
        // call it without a null check.
        this.faceListener = listener;
    }

    /**
     * 设置文本内容
     *
     * @param text
     */
    public void setChatText(String text) {
        // A null text leaves the field unchanged. Setting text also runs the text watcher, which
        // shows the send button for non-blank text.
        if (text != null) messageInput.setText(text);
    }

    /**
     * 设置录音窗
     */
    public void setRecordWindowHeigt(int h) {
        // Read only by showRecordWindow to place the popup; the value is in pixels.
        this.recordWindowHeight = h;
    }

    @Override
    public void onKeyboardShown(int _keyboardHeightInPx) {
        // Showing the keyboard closes both panels, so they do not stack under it.
        hideExpressions();
        hideFunctions();
    }

    @Override
    public void onKeyboardHidden() {
    }

    /**
     * Receives each inserted emoji just before it is appended to the text field; taps on the
     * delete icon are not reported.
     */
    public interface OnCorpusSelectedListener {

        void onEmojiSelected(ChatEmoji emoji);

    }

}
