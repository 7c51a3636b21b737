/*
 * Lets the user write a follow-up record for one customer: a contact channel picked in a radio
 * group becomes a type code, one of four preset notes or typed text becomes the note, and voice
 * clips are recorded by holding a button. writeFollowUpBean is created in initViews and then
 * updated by the radio, button and submit handlers, so initViews has to run before any of them.
 * Recorded clips go into fileList and the voice adapter; delItem removes them again, and on submit
 * each is uploaded separately. When the number of successful uploads equals the size of fileList,
 * the clips with their URLs are attached and the bean is posted as JSON; with no clips it is
 * posted at once. On success an event is posted on the default EventBus and the page closes.
 */
package com.privevan.yc.fragment.news;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.lxj.xpopup.XPopup;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.FileUpBean;
import com.privevan.yc.core.http.entity.WriteFollowUpBean;
import com.privevan.yc.fragment.VoiceAdapter;
import com.privevan.yc.fragment.bean.ChatBean;
import com.privevan.yc.utils.Utils;
import com.privevan.yc.utils.audio.AudioPlayManager;
import com.privevan.yc.utils.audio.AudioRecordManager;
import com.privevan.yc.utils.audio.IAudioPlayListener;
import com.privevan.yc.utils.audio.IAudioRecordListener;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.privevan.yc.widget.VoicePopup;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.callback.UIProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
*
* 写跟进记录
* */
@Page(name = "写跟进")
public class WriteFollowUpFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, VoiceAdapter.VoiceItemClickListener {

    /**
     * Channel picker; onCheckedChanged turns the checked button's label into the bean's type code.
     */
    @BindView(R.id.batchfile_radiog)
    RadioGroup radioGroup;

    private String checkStr = "有看房意向";
    @BindView(R.id.writefollow_check_a)
    SuperButton check_a;

    @BindView(R.id.writefollow_check_b)
    SuperButton check_b;
    @BindView(R.id.writefollow_check_c)
    SuperButton check_c;
    @BindView(R.id.writefollow_check_d)
    SuperButton check_d;

    @BindView(R.id.writefollow_edit)
    EditText writefollow_edit;
    @BindView(R.id.writefollow_IBM)
    ImageView writefollow_IBM;//按住说话
    @BindView(R.id.voice_recycler)
    RecyclerView voice_recycler;
    @BindView(R.id.writefollow_check_btn)
    SuperButton check_btn;
    private RxPermissions rxPermissions;
    private VoiceAdapter voiceAdapter;
    private VoicePopup voicePopup;
    /**
     * Request body sent on submit, holding the customer id from the arguments, the type code, the
     * note and, after uploads, the voice clips.
     */
    private WriteFollowUpBean writeFollowUpBean;

    List<ChatBean> voiceList = new ArrayList<>();
    /**
     * Animation of the list item currently playing; playVoice stores it before playback starts and
     * playListener starts and stops it.
     */
    private AnimationDrawable drawable;
    private static final int NOT_NOTICE = 2;
    /**
     * Number of uploads that succeeded in the current batch; onUpFile resets it, and the record is
     * posted once it reaches fileList.size().
     */
    int taskCount = 0;

    @Override
    protected TitleBar initTitle() {
        // 状态栏一体化
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitleColor(getResources().getColor(R.color.app_text_color));
        titleBar.setTitle("写跟进");
        titleBar.setTitleSize(DensityUtils.sp2px(17));
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    /**
     * Recorded clips in recording order; onFinish appends, delItem removes, and onUpFile uploads
     * each entry.
     */
    List<ChatBean> fileList = new ArrayList<>();
    /**
     * Stays null until audio permission is granted, and the touch handler uses that null to show
     * the permission toast.
     */
    private AudioRecordManager audioRecordManager = null;

    /**
     * Points the recorder at a "voice" folder under the app's external files directory, creating
     * it first, and registers recordListener.
     */
    private void setRecordManager() {
        audioRecordManager = AudioRecordManager.getInstance(getContext());
        File voice = new File(getActivity().getExternalFilesDir("voice").getAbsolutePath());
        if (!voice.exists()) {
            voice.mkdirs();
        }
        audioRecordManager.setAudioSavePath(voice.getAbsolutePath());
        audioRecordManager.setAudioRecordListener(recordListener);
    }

    private final IAudioRecordListener recordListener = new IAudioRecordListener() {

        @Override
        public void initTipView() {
        }

        @Override
        public void setTimeoutTipView(int PCounter) {
        }

        @Override
        public void setRecordingTipView() {

        }

        @Override
        public void setAudioShortTipView() {
        }

        @Override
        public void setCancelTipView() {

        }

        @Override
        public void destroyTipView() {

        }

        @Override
        public void onStartRecord() {

        }

        // Measures the clip by loading it into the shared mediaPlayer: getDuration gives
        // milliseconds, and integer division floors it to seconds, so 2500 ms gives 2 and 400 ms
        // gives 0, which is raised to 1. If prepare throws, time stays 0.
        @Override
        public void onFinish(Uri audioPath, int duration) {
            File file = new File(audioPath.getPath());
            int time = 0;
            try {
                mediaPlayer.setDataSource(audioPath.getPath());
                mediaPlayer.prepare();
                time = mediaPlayer.getDuration();
                time = time / 1000;
                if (time < 1) {
                    time = 1;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Resetting in finally returns the player to its idle state, so setDataSource can
                // be called again for the next clip even after a failure.
                mediaPlayer.reset();
            }
            ChatBean bean = new ChatBean();
            bean.setFile(file);
            bean.setDrution(time);
            // The same bean goes into fileList for upload and into the adapter for display, so a
            // later setUrl on it is reflected in both.
            fileList.add(bean);
            voiceAdapter.addData(bean);
        }

        @Override
        public void onAudioDBChanged(int DB) {
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_writefollow_layout;
    }

    /**
     * Used only to read clip lengths in onFinish, never for playback.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void initViews() {
        rxPermissions = new RxPermissions(getActivity());
        // The permission result arrives later, so audioRecordManager stays null until the user
        // grants both permissions; a refusal leaves recording off for this page.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                .subscribe(granted -> {
                    if (granted) {
                        setRecordManager();
                    }
                });
        initVoice();
        listId.add(check_a);
        listId.add(check_b);
        listId.add(check_c);
        listId.add(check_d);
        check_a.setBackground(getResources().getDrawable(R.drawable.super_bg));
        check_b.setBackground(getResources().getDrawable(R.drawable.super_bg));
        check_c.setBackground(getResources().getDrawable(R.drawable.super_bg));
        check_d.setBackground(getResources().getDrawable(R.drawable.super_bg));
        // The first preset starts highlighted, to match the default note text set just below.
        listId.get(0).setTextColor(getResources().getColor(R.color.white));
        listId.get(0).setBackground(getResources().getDrawable(R.drawable.feedback_shape_6_pro));
        writefollow_edit.setText("有看房意向");// 设置默认选中按钮的备注信息
        // The fragment must be opened with arguments containing customerId, because getArguments()
        // is used here without a null check.
        String customerId = getArguments().getString("customerId");
        writeFollowUpBean = new WriteFollowUpBean();
        writeFollowUpBean.setCustomerId(customerId);
        // Type starts at "1", the code onCheckedChanged uses for 在线聊, until another channel is
        // checked.
        writeFollowUpBean.setType("1");
        writeFollowUpBean.setNote(check_a.getText().toString());

        radioGroup.setOnCheckedChangeListener(this);
        check_a.setOnClickListener(this);
        check_b.setOnClickListener(this);
        check_c.setOnClickListener(this);
        check_d.setOnClickListener(this);
        check_btn.setOnClickListener(this);

        // Returning false when there is no recorder, or when the adapter already shows three
        // clips, leaves the gesture unconsumed, so no recording starts. DOWN opens the popup and
        // starts recording, UP closes it and stops recording, and CANCEL closes it and cancels the
        // recording.
        this.writefollow_IBM.setOnTouchListener((v, event) -> {
            if (audioRecordManager == null) {
                ToastUtils.toast("请前往设置选项开启权限！");
                return false;
            }
            if (voiceAdapter.getItemCount() == 3) {
                return false;
            } else {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    new XPopup.Builder(getContext())
                            .dismissOnTouchOutside(true)
                            .dismissOnBackPressed(true)
                            .asCustom(voicePopup)
                            .show();
                    audioRecordManager.startRecord();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (voicePopup != null) {
                        voicePopup.dismiss();
                    }
                    audioRecordManager.stopRecord();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (voicePopup != null) voicePopup.dismiss();
                    if (audioRecordManager != null) audioRecordManager.willCancelRecord();
                    return true;
                } else {
                    return false;
                }
            }

        });
    }

    /*
     * @inTouchInslideOfView	触摸点坐标是否在控件内部
     * @param	event	触摸事件，用getX()和getY()取坐标
     * @param 	v	要判断的View
     * */
    public static boolean inTouchInslideOfView(View v, MotionEvent event) {
        int[] p = new int[2];// 控件左上角在窗口中的位置
        v.getLocationInWindow(p);
        int left = p[0], right = left + v.getWidth();
        int top = p[1], bottom = top + v.getHeight();
        return event.getX() > left && event.getX() < right &&
                event.getY() > top && event.getY() < bottom;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch outside the voice list stops playback; the event is then passed on unchanged.
        boolean inInside = inTouchInslideOfView(voice_recycler, ev);
        if (!inInside) {
            if (audioPlayManager != null) audioPlayManager.stopPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A single popup instance is built here and reused for every press of the talk button.
     */
    private void initVoice() {
        voicePopup = new VoicePopup(getContext());
        voiceAdapter = new VoiceAdapter(voiceList, this, getContext());
        voice_recycler.setAdapter(voiceAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        voice_recycler.setLayoutManager(layoutManager);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button's label text to a type code; a label not in the switch leaves
        // the previous type unchanged.
        RadioButton radbtn = (RadioButton) findViewById(checkedId);
        String value = radbtn.getText().toString();
        switch (value) {
            case "在线聊":
                writeFollowUpBean.setType("1");
                break;
            case "电话":
                writeFollowUpBean.setType("2");
                break;
            case "微信":
                writeFollowUpBean.setType("3");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.writefollow_check_a:
                setCheck(check_a);// 设置被点击按钮样式
                // 将选中按钮上备注信息填充到输入框中
                setCheckData(check_a);
                break;
            case R.id.writefollow_check_b:
                setCheck(check_b);
                // 将选中按钮上备注信息填充到输入框中
                setCheckData(check_b);
                break;
            case R.id.writefollow_check_c:
                setCheck(check_c);
                // 将选中按钮上备注信息填充到输入框中
                setCheckData(check_c);
                break;
            case R.id.writefollow_check_d:
                setCheck(check_d);
                // 将选中按钮上备注信息填充到输入框中
                setCheckData(check_d);
                break;
            case R.id.writefollow_check_btn:

                //选择备注，录音，输入框内容，一起提交
                if (!StringUtils.isEmpty(writefollow_edit.getText().toString()))
                    writeFollowUpBean.setNote(writefollow_edit.getText().toString());
                if(fileList.size()>0) {
                    onUpFile();// 去批量上传文件
                }else{
                    upPutInfo(UserInfoUtils.mGson.toJson(writeFollowUpBean));// 提交跟进记录
                }

                break;
        }
    }
    /*
    * 批量上传录音文件
    * */
    private void onUpFile(){
      taskCount = 0;
      urls.clear();
      for (ChatBean chatBean :
                fileList) {
            upFile(chatBean);
        }
    }

    /**
     * Overwrites both the bean's note and the text box, so any typed text is replaced when a
     * preset is tapped.
     */
    private void setCheckData(SuperButton checkId) {
        String checkStr = checkId.getText().toString();
        writeFollowUpBean.setNote(checkStr);
        writefollow_edit.setText(checkStr);//将备注信息设置在输入框中

    }

    List<SuperButton> listId = new ArrayList<>();

    /**
     * Highlights the button with the given id and puts every other preset button back to the plain
     * style.
     */
    private void setTextState(int id) {
        for (SuperButton superButton : listId) {
            if (superButton.getId() == id) {
                superButton.setTextColor(getResources().getColor(R.color.white));// 设置按钮上文字颜色
                superButton.setBackground(getResources().getDrawable(R.drawable.feedback_shape_6_pro));//设置按钮背景色
            } else {
                superButton.setTextColor(getResources().getColor(R.color.app_coffee_color));
                superButton.setBackground(getResources().getDrawable(R.drawable.feedback_6_shape));
            }
        }
    }

    private void setCheck(SuperButton checkId) {
        setTextState(checkId.getId());
        checkStr = checkId.getText().toString().trim();
    }


    /**
     * Every callback uses drawable without a null check, so playVoice must have stored one first.
     */
    IAudioPlayListener playListener = new IAudioPlayListener() {
        @Override
        public void onStart(Uri var1) {
            drawable.start();
        }

        @Override
        public void onStop(Uri var1) {
            drawable.stop();
            drawable.selectDrawable(0);
        }

        @Override
        public void onComplete(Uri var1) {
            drawable.stop();
            drawable.selectDrawable(0);
        }
    };

    /**
     * Clips from the current submit whose upload succeeded, each with its URL set.
     */
    List<ChatBean> urls = new ArrayList<>();

    private void upFile(ChatBean bean) {
        // The progress callback closes the loading dialog when the body has been sent, before the
        // server's reply arrives.
        XHttp.post("/common/oss/upload").uploadFile("multipartFiles", bean.getFile(), new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                if (done) {
                    loadingDialog.dismiss();
                }
            }
        }).syncRequest(false)
                .onMainThread(true)
                .execute(new SimpleCallBack<List<FileUpBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadingDialog.setTitle("上传中...");
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(List<FileUpBean> response) {
                        // Only successes are counted, so if any upload fails the total never
                        // reaches fileList.size() and the record is not posted; tapping submit
                        // again restarts every upload.
                        taskCount++;
                        loadingDialog.dismiss();
                        // Only the first entry of the server's response is used as this clip's
                        // URL.
                        bean.setUrl(response.get(0).getFileUrl());
                        urls.add(bean);
                        if (taskCount == fileList.size()) {
                            writeFollowUpBean.setVoices(urls);
                            upPutInfo(UserInfoUtils.mGson.toJson(writeFollowUpBean));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error message is parsed as JSON with a msg field, or shown as it is.
                        ToastUtils.toast(Utils.getErrorMsg(e));
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Posts the finished record as JSON. onCompleted and onError both close the dialog, and on
     * success the "WriteFollowUpFragment" string is posted on the default EventBus before the page
     * is popped.
     */
    private void upPutInfo(String upJson) {
        XHttp.post("/v1/customer/follow/customer_follow").upJson(upJson)
                .syncRequest(false)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadingDialog.show();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.toast("提交成功！");
                        EventBus.getDefault().post("WriteFollowUpFragment");
                        popToBack();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toast(Utils.getErrorMsg(e));
                        loadingDialog.dismiss();
                    }
                });
    }

    private AudioPlayManager audioPlayManager;

    @Override
    public void delItem(ChatBean bean, int position) {
        File file = bean.getFile();
        // The clip is removed from the list only if the file exists.
        if (file.exists()) {
            file.delete();
            fileList.remove(bean);
            voiceAdapter.delItem(position);
        }
    }

    @Override
    public void playVoice(ChatBean bean, int position, AnimationDrawable drawable) {
        this.drawable = drawable;
        if (audioPlayManager == null) {
            audioPlayManager = new AudioPlayManager();
        }
        audioPlayManager.startPlay(getContext(), Uri.fromFile(bean.getFile()), playListener);
    }

}
